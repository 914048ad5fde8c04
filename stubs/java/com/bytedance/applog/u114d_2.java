// Stand-in for the ByteDance AppLog SDK (not served): only the members this app calls.
package com.bytedance.applog;

import org.json.JSONObject;

public interface u114d_2 {
    void ᅍ(boolean atHome, JSONObject jsonObject);

    void 㮔(String category, String name);

    void 㮔(boolean atFront, JSONObject payload);

    void 㮔(String category, String name, String value);

    void 㮔(boolean atHome, String appID, String category, String name, String source, String value, String encryption);
}
