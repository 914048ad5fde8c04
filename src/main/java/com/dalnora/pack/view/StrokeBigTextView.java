/*
 * Passes 32 sp to StrokeTextView's protected constructor, so both layers start at 32 sp unless
 * android:textSize overrides it.
 */
package com.dalnora.pack.view;

import android.content.Context;
import android.util.AttributeSet;

/** StrokeTextView with a larger default text size. */
public class StrokeBigTextView extends StrokeTextView {

    public StrokeBigTextView(Context context) {
        this(context, null);
    }

    public StrokeBigTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 32);
    }
}
