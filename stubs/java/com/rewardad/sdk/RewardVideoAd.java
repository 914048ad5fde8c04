// Stand-in for the rewarded-video ad network SDK (a service, not served): only the members this app calls.
package com.rewardad.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a 5 s full-screen "ad" dialog; one onFinished per show. The unit id is not used. */
public class RewardVideoAd {
    public static final String PLATFORM = "rewardad";

    public interface Listener {
        void onShow();

        void onFinished(boolean complete, boolean clicked);
    }

    public RewardVideoAd(String unitId) {
    }

    public String getEcpm() {
        return "0";
    }

    public void show(Activity activity, Listener listener) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        TextView count = new TextView(activity);
        count.setTextColor(Color.WHITE);
        root.addView(count, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(30, 30, 30, 30);
        close.setTag("ad_close");
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        Session session = new Session(dialog, count, listener);
        close.setOnClickListener(session);
        dialog.show();
        listener.onShow();
        session.run();
    }

    /** Counts "广告 N" down once a second; at 0 (5 s) it completes, a close tap ends it early. */
    private static class Session implements Runnable, View.OnClickListener {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Dialog dialog;
        private final TextView count;
        private final Listener listener;
        private int left = 5;
        private boolean done;

        Session(Dialog dialog, TextView count, Listener listener) {
            this.dialog = dialog;
            this.count = count;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (left == 0) {
                finish(true);
                return;
            }
            count.setText("广告 " + left--);
            handler.postDelayed(this, 1000);
        }

        @Override
        public void onClick(View v) {
            finish(false);
        }

        private void finish(boolean complete) {
            if (done) return;
            done = true;
            handler.removeCallbacks(this);
            dialog.dismiss();
            listener.onFinished(complete, false);
        }
    }
}
