// Stand-in for the appbox baseutils library (not served): only the members this app calls.
package com.appbox.baseutils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class ClickUtils {
    private static final Map<Integer, Long> LAST = new HashMap<>();

    /** True when the same id was clicked less than 1000 ms before; every call counts as a click. */
    public static boolean isFastClick(int id) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST.put(id, now);
        return last != null && now - last < 1000;
    }
}
