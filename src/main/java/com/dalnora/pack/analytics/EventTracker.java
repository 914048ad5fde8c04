/*
 * Sends a named event to the AppLog analytics library, converting the parameter map into a JSON
 * object. A null map sends null parameters.
 */
package com.dalnora.pack.analytics;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * 埋点事件统计
 */
public class EventTracker {
    public static void track(String event, Map<String, String> params) {
        AppLog.onEventV3(event, params == null ? null : new JSONObject(params));
    }
}
