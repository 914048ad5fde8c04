// Stand-in for the NewbieGuide library (not served): only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/** Builds one guide (the last page added); label and alwaysShow are accepted, the guide always shows. */
public class Builder {
    private final Activity activity;
    private GuidePage page;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        return this;
    }

    public Builder alwaysShow(boolean always) {
        return this;
    }

    /**
     * Only the last page is kept here, whereas the NewbieGuide library keeps every page added and
     * shows them in turn.
     */
    public Builder addGuidePage(GuidePage page) {
        this.page = page;
        return this;
    }

    /** Adds the overlay (page layout + tap target tagged "guide_highlight") over android.R.id.content. */
    public Controller show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout overlay = new FrameLayout(activity);
        final Controller controller = new Controller(overlay);
        overlay.setBackgroundColor(0xB3000000);
        overlay.setClickable(true);
        View.OnClickListener remove = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.remove();
            }
        };
        if (page.everywhereCancelable) overlay.setOnClickListener(remove);
        content.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (page.layoutRes != 0) {
            View layout = LayoutInflater.from(activity).inflate(page.layoutRes, overlay, false);
            overlay.addView(layout);
            for (int id : page.clickIds) {
                View b = layout.findViewById(id);
                if (b != null) b.setOnClickListener(remove);
            }
            if (page.inflatedListener != null) page.inflatedListener.onLayoutInflated(layout, controller);
        }
        if (page.view != null) {
            int[] v = new int[2];
            int[] p = new int[2];
            page.view.getLocationOnScreen(v);
            content.getLocationOnScreen(p);
            int pad = page.padding;
            View target = new View(activity);
            // The highlight here is a transparent view laid over the target; the library instead
            // draws a cut-out in the dimmed layer.
            target.setTag("guide_highlight");
            target.setX(v[0] - p[0] - pad);
            target.setY(v[1] - p[1] - pad);
            if (page.options != null) target.setOnClickListener(page.options.onClickListener);
            overlay.addView(target, new FrameLayout.LayoutParams(page.view.getWidth() + 2 * pad, page.view.getHeight() + 2 * pad));
        }
        return controller;
    }
}
