/*
 * Builds the single text line of the account bar from balance, title and count of waiting tasks.
 */
package com.dalnora.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/** The account line: balance, title and waiting tasks. */
public class TitleView extends LinearLayout {

    private final TextView textView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(14);
        addView(textView);
    }

    public void update(double balance, String title, int taskCount) {
        // Locale.US keeps a dot as the decimal mark. update(0.5, "答题达人", 1) gives "余额 0.50元  答题达人
        // 待领任务 1"; a null or empty title drops both itself and its two spaces.
        textView.setText("余额 " + String.format(Locale.US, "%.2f", balance) + "元  "
                + (title == null || title.isEmpty() ? "" : title + "  ") + "待领任务 " + taskCount);
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
