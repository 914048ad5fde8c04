// Stand-in for the NewbieGuide library (not served): only the members this app calls.
package com.app.hubert.guide.core;

import android.view.View;
import android.view.ViewGroup;

public class Controller {
    private final View overlay;

    Controller(View overlay) {
        this.overlay = overlay;
    }

    /** Takes the overlay away (no-op when already removed). */
    public void remove() {
        if (overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
    }
}
