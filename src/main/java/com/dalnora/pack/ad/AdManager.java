/*
 * Shows a rewarded video ad on the activity that BaseApplication reports as current, and tells the
 * video player to pause and resume around it. The player learns of this through
 * ControlVideoMessageEvent posts on the default EventBus: code 2 when the ad appears and code 1
 * when it ends. Results go back to the caller through AdListener.
 */
package com.dalnora.pack.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalnora.pack.BaseApplication;
import com.dalnora.pack.message.ControlVideoMessageEvent;
import com.rewardad.sdk.RewardVideoAd;

import org.greenrobot.eventbus.EventBus;

/**
 * 激励视频广告：展示时暂停视频，结束时恢复播放
 */
public class AdManager {
    private static final String AD_ID = "reward_video_1";
    private static AdManager instance;

    /**
     * Lazily created singleton. The method is synchronized so two threads cannot each create an
     * instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static String getAdId() {
        return AD_ID;
    }

    /**
     * 在当前页面上展示激励视频
     *
     * @param container 为空时全屏展示
     */
    public void showAd(AdListener listener, String adId, boolean preload, ViewGroup container, String scene) {
        Activity activity = BaseApplication.getInstance().getCurrentActivity();
        // With no resumed activity there is nothing to show the ad on. The listener gets onAdFail
        // at once and no ad object is made.
        if (activity == null) {
            listener.onAdFail(adId);
            return;
        }
        final RewardVideoAd ad = new RewardVideoAd(adId);
        ad.show(activity, new RewardVideoAd.Listener() {
            @Override
            public void onShow() {
                // A pause is posted on show and a resume on finish, so each pause is paired with a
                // resume.
                EventBus.getDefault().post(new ControlVideoMessageEvent(2));
                listener.onAdShow(adId);
            }

            @Override
            public void onFinished(boolean complete, boolean clicked) {
                EventBus.getDefault().post(new ControlVideoMessageEvent(1));
                // The ad id is passed both as adId and as unitId. The eCPM is read from the ad
                // object once it has finished, and the install flag is always false.
                listener.onAdFinished(adId, complete, ad.getEcpm(), adId, RewardVideoAd.PLATFORM, clicked, false);
            }
        });
    }

    public interface AdListener {
        void onAdShow(String adId);

        void onAdFail(String adId);

        void onAdFinished(String adId, boolean isComplete, String cpm, String unitId, String platform,
                          boolean isClick, boolean isInstallApp);

        void onAdClick(String adId);
    }
}
