// Stand-in for the NewbieGuide library (not served): only the members this app calls.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

/** One guide page; the public fields are read by core.Builder. Shape and round are not drawn. */
public class GuidePage {
    public View view;
    public int padding;
    public HighlightOptions options;
    public boolean everywhereCancelable;
    public int layoutRes;
    public int[] clickIds = new int[0];
    public OnLayoutInflatedListener inflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.padding = padding;
        this.options = options;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setLayoutRes(int layout, int... clickIdsThatRemove) {
        layoutRes = layout;
        clickIds = clickIdsThatRemove;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        inflatedListener = listener;
        return this;
    }
}
