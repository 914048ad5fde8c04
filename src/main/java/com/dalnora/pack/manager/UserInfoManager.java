/*
 * Singleton that keeps the account state in memory and pushes changes to registered listeners.
 * requestUserInfo fills user_type, hd_url, verse_id, balance and title from the server. It then
 * calls accountStateChange and updateAccountInfo on each listener, schedules the public messages
 * as barrage events, and calls updatePublicMsg. addReward, updateTitle and updateTaskCount each
 * change one value locally and notify listeners without making a request. All notifications
 * iterate over a copy of the list, so a listener may add or remove itself during a callback.
 */
package com.dalnora.pack.manager;

import android.os.Handler;
import android.os.Looper;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.dalnora.pack.message.BarrageMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户信息：用户类型、余额、称号、待领任务和公共消息
 */
public class UserInfoManager {
    private static UserInfoManager instance;
    /**
     * Public, and written on each successful load. It reads 0 before the first load and when the
     * response lacks user_type.
     */
    public int userType;
    private String hdUrl, verseId, title;
    private double balance;
    private int taskCount;
    /**
     * Keeps registration order. addListener skips duplicates, so no listener is called twice for
     * one change.
     */
    private final List<UserInfoListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed barrage posts run on the UI thread whatever thread
     * the HTTP callback uses.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public void addListener(UserInfoListener listener) {
        // contains uses equals, so adding the same activity again has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserInfoListener listener) {
        listeners.remove(listener);
    }

    /**
     * 获取账户信息，公共消息每 2 秒发出一条弹幕
     */
    public void requestUserInfo() {
        RetrofitHttpManager.post("https://api.quizgame.example/user/info")
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String res = (String) o;
                        super.onSuccess(res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // Only code 1 changes state. Other codes, or a missing data object,
                            // leave every field as it was and notify nobody.
                            if (jsonObject.optInt("code") == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                userType = data.optInt("user_type");
                                hdUrl = data.optString("hd_url");
                                verseId = data.optString("verse_id");
                                // The explicit default gives 0 for a missing balance, where
                                // optDouble without a default would give NaN.
                                balance = data.optDouble("balance", 0);
                                title = data.optString("title");
                                // Each listener gets accountStateChange before updateAccountInfo.
                                for (UserInfoListener listener : new ArrayList<>(listeners)) {
                                    listener.accountStateChange();
                                    listener.updateAccountInfo();
                                }
                                JSONArray msgs = data.optJSONArray("public_msg");
                                for (int i = 0; msgs != null && i < msgs.length(); i++) {
                                    final String msg = msgs.getString(i);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new BarrageMessageEvent(1, msg));
                                        }
                                    }, 2000L * (i + 1));
                                }
                                // Runs immediately, before any scheduled barrage event has fired.
                                for (UserInfoListener listener : new ArrayList<>(listeners)) {
                                    listener.updatePublicMsg();
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * 增加余额
     */
    public void addReward(double reward) {
        // Only the local balance changes; nothing is sent to the server. Listeners get the amount
        // as String.valueOf, so 0.5 becomes "0.5" and 2 becomes "2.0".
        balance += reward;
        for (UserInfoListener listener : new ArrayList<>(listeners)) {
            listener.addMoneyListener(String.valueOf(reward));
            listener.updateAccountInfo();
        }
    }

    public void updateTitle(String title) {
        // The next successful requestUserInfo overwrites this title with the server's value.
        this.title = title;
        notifyAccountInfo();
    }

    public void updateTaskCount(int taskCount) {
        // requestUserInfo does not read a task count, so this is the only place it is set. It
        // starts at 0.
        this.taskCount = taskCount;
        notifyAccountInfo();
    }

    private void notifyAccountInfo() {
        for (UserInfoListener listener : new ArrayList<>(listeners)) {
            listener.updateAccountInfo();
        }
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public String getVerseId() {
        return verseId;
    }

    public String getTitle() {
        return title;
    }

    public double getBalance() {
        return balance;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public interface UserInfoListener {
        /** 余额、称号或任务数变化 */
        void updateAccountInfo();

        /** 账户信息已加载 */
        void accountStateChange();

        /** 公共消息已更新 */
        void updatePublicMsg();

        /** 余额增加了 value 元 */
        void addMoneyListener(String value);
    }
}
