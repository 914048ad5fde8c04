/*
 * Shows messages as single-line white text that crosses the view from right to left in six
 * seconds, spread over three lanes. start() opens the gate for addMessage. stop() closes it,
 * cancels each child's animator kept in its tag and clears the children.
 */
package com.dalnora.pack.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnora.pack.message.BarrageMessageEvent;
import com.dalnora.pack.utils.DisplayUtils;

/**
 * Scrolls each message from the right edge across to the left while started.
 */
public class BarrageView extends FrameLayout {

    private boolean running;
    private int row;

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
        // Cancelling also fires onAnimationEnd, which removes that child, so the loop walks
        // backwards and the indexes not yet visited stay valid.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ((Animator) getChildAt(i).getTag()).cancel();
        }
        removeAllViews();
    }

    public void addMessage(BarrageMessageEvent e) {
        if (!running) return;
        final TextView tv = new TextView(getContext());
        tv.setText(e.text);
        tv.setTextColor(Color.WHITE);
        tv.setShadowLayer(2, 1, 1, Color.BLACK);
        tv.setSingleLine();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Lanes cycle 0, 1, 2: the fifth message (row 4) gets 4 % 3 = 1, a 28 dp top margin.
        lp.topMargin = (row++ % 3) * DisplayUtils.dpToPx(getContext(), 28);
        // measure(0, 0) gives the natural width before layout, so the end value puts the text
        // fully past the left edge.
        tv.measure(0, 0);
        ObjectAnimator anim = ObjectAnimator.ofFloat(tv, "translationX", getWidth(), -tv.getMeasuredWidth());
        anim.setDuration(6000);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(tv);
            }
        });
        tv.setTag(anim);
        // Placing the text off the right edge before addView keeps it out of sight until the
        // animator moves it in.
        tv.setTranslationX(getWidth());
        addView(tv, lp);
        anim.start();
    }
}
