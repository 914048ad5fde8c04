/*
 * Writes each tracking event as one info-level log line, with the category and name joined by a
 * space.
 */
package app.log.adapter;

import android.util.Log;

/**
 * 把埋点事件写入日志
 */
public final class EventReporter {
    private static final String TAG = "EventReporter";

    public static void onEvent(String category, String name) {
        Log.i(TAG, category + " " + name);
    }
}
