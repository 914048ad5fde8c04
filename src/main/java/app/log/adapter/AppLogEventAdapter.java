/*
 * Implements u114d_2 so that the two 㮔 overloads taking a category, a name and further strings
 * pass category and name to EventReporter.onEvent, while the other three callbacks do nothing.
 */
package app.log.adapter;

import com.bytedance.applog.u114d_2;
import org.json.JSONObject;

public final class AppLogEventAdapter implements u114d_2 {
    /**
     * Empty bodies, so these callbacks, including the JSONObject ones, produce no event.
     */
    @Override public void ᅍ(boolean atHome, JSONObject jsonObject) {}
    @Override public void 㮔(String category, String name) {}
    @Override public void 㮔(boolean atFront, JSONObject payload) {}

    @Override
    public void 㮔(String category, String name, String value) {
        EventReporter.onEvent(category, name);
    }

    @Override
    public void 㮔(boolean atHome, String appID, String category, String name, String source, String value, String encryption) {
        // Forwards the category and the event name; the other arguments are dropped.
        EventReporter.onEvent(category, name);
    }
}
