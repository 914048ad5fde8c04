// Stand-in for the ByteDance AppLog SDK (not served): only the members this app calls.
package com.bytedance.applog;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    private static final String APP_ID = "100001";
    private static final List<u114d_2> OBSERVERS = new CopyOnWriteArrayList<>();

    public static void addDataObserver(u114d_2 observer) {
        OBSERVERS.add(observer);
    }

    /** Delivers the event to every observer through the seven-argument form. */
    public static void onEventV3(String event, JSONObject params) {
        String value = params == null ? null : params.toString();
        for (u114d_2 o : OBSERVERS) {
            o.㮔(false, APP_ID, "event_v3", event, "", value, "");
        }
    }
}
