/*
 * Draws outlined text by stacking two centred TextViews in a FrameLayout: a stroke-only layer and,
 * above it, a filled white layer. Text and size go to both layers, so the outline stays aligned
 * with the fill. The XML textSize, textColor and text are read after the default size is set, so
 * they override it.
 */
package com.dalnora.pack.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnora.pack.utils.DisplayUtils;

/**
 * Outlined text: a dark stroke layer under {@link #textView}, the fill layer callers colour.
 */
public class StrokeTextView extends FrameLayout {

    public TextView textView;
    private final TextView strokeView;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 16);
    }

    protected StrokeTextView(Context context, AttributeSet attrs, float defaultSp) {
        super(context, attrs);
        // The stroke layer is added first, so FrameLayout draws it beneath the fill layer.
        strokeView = addLayer(context);
        textView = addLayer(context);
        strokeView.getPaint().setStyle(Paint.Style.STROKE);
        strokeView.getPaint().setStrokeWidth(DisplayUtils.dpToPx(context, 3));
        strokeView.setTextColor(0xFF4A2500);
        textView.setTextColor(0xFFFFFFFF);
        // The default size is set before the attributes are read, so an XML textSize replaces it.
        setTextSize(defaultSp);
        // attribute ids in ascending order, as obtainStyledAttributes needs
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text});
        if (a.hasValue(0)) {
            // getDimensionPixelSize already turns sp or dp into pixels, so both layers take it as
            // COMPLEX_UNIT_PX rather than as sp.
            float px = a.getDimensionPixelSize(0, 0);
            strokeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
        // Only the fill layer takes the XML colour; the outline keeps its own.
        ColorStateList color = a.getColorStateList(1);
        if (color != null) textView.setTextColor(color);
        CharSequence text = a.getText(2);
        // The XML text goes through setText, so both layers get it.
        if (text != null) setText(text);
        a.recycle();
    }

    private TextView addLayer(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return tv;
    }

    public void setText(CharSequence text) {
        strokeView.setText(text);
        textView.setText(text);
    }

    public CharSequence getText() {
        // Read from the fill layer; both layers hold the same text whenever it was set through
        // setText.
        return textView.getText();
    }

    /** Size in sp, both layers. */
    public void setTextSize(float sp) {
        // TextView.setTextSize(float) reads the value as sp, and both layers get the same size so
        // the outline matches the fill.
        strokeView.setTextSize(sp);
        textView.setTextSize(sp);
    }
}
