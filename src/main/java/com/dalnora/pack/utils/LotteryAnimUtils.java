/*
 * Static helpers that start and stop small attention animations on lottery views: an icon pulse
 * kept in the view's tag, a text fade in and out, and a hand nudge.
 */
package com.dalnora.pack.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LotteryAnimUtils {

    /** A repeating gentle scale/rotate of the icon; the animator is kept in the view's tag. */
    public static void startIconAnim(ImageView view) {
        // A tag that already holds an Animator means the icon is pulsing, so a second call does
        // not stack animators.
        if (view.getTag() instanceof Animator) return;
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("rotation", 0f, -8f, 8f, 0f));
        // Keyframes are spread evenly over 1200 ms: scale peaks at 600 ms, and rotation reaches -8
        // degrees at 400 ms and 8 degrees at 800 ms.
        anim.setDuration(1200);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        view.setTag(anim);
        anim.start();
    }

    public static void stopIconAnim(ImageView view) {
        if (view.getTag() instanceof Animator) {
            ((Animator) view.getTag()).cancel();
            view.setTag(null);
        }
        // cancel() leaves the view at the frame it reached, so scale and rotation are reset to
        // rest here, even when no animator was stored.
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setRotation(0f);
    }

    public static void showTxtAnim(RelativeLayout layout) {
        layout.setVisibility(View.VISIBLE);
        layout.setAlpha(0f);
        layout.animate().alpha(1f).setDuration(300).start();
    }

    public static void hideTxtAnim(RelativeLayout layout) {
        // Cancelling first keeps a running fade-in from raising alpha again after the layout is
        // gone.
        layout.animate().cancel();
        layout.setAlpha(1f);
        layout.setVisibility(View.GONE);
    }

    /** A repeating small up-down move of the hand (a view animation, so setY still places it). */
    public static void playGuideAnim(ImageView view) {
        // The hand moves 12 dp down and, with REVERSE, back up, 600 ms each way.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, DisplayUtils.dpToPx(view.getContext(), 12));
        anim.setDuration(600);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
    }
}
