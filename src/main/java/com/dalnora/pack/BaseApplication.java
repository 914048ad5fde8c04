/*
 * Holds the process-wide application object and tracks which activity is in front, so code outside
 * any activity can show dialogs and ads on it. onCreate stores the instance, initialises SPUtils
 * storage, registers an observer with the AppLog analytics library and then listens to activity
 * lifecycle callbacks. Only two of those callbacks act: onActivityResumed sets the current
 * activity, and onActivityDestroyed clears it.
 */
package com.dalnora.pack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.appbox.baseutils.SPUtils;
import com.bytedance.applog.AppLog;

import app.log.adapter.AppLogEventAdapter;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private Activity currentActivity;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before anything else, since getInstance returns null until this line
        // runs.
        instance = this;
        SPUtils.init(this);
        AppLog.addDataObserver(new AppLogEventAdapter());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The identity check keeps a newer activity current. For example, if B resumes
                // before A is destroyed, destroying A leaves B as the current activity.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * 当前显示的页面，弹窗和广告展示在它上面
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 播放器读取视频的地址（没有视频缓存服务，即视频本身的地址）
     */
    public String getProxyUrl(String url) {
        // Returns the URL unchanged, so a caller may pass its result straight to the player.
        return url;
    }
}
