/*
 * Checks under Robolectric that tracked events reach the EventReporter log and that the account
 * line follows rewards, each test on a fresh Device closed afterwards.
 */
package com.dalnora.pack;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private Device device;

    @Before
    public void setUp() {
        device = new Device(false);
    }

    @After
    public void tearDown() {
        device.close();
    }

    /** The page event and the game's events reach EventReporter's log through AppLog. */
    @Test
    public void trackedEventsReachEventReporter() {
        device.click(R.id.tv_answer_one);
        device.click(R.id.rl_receive_double);
        device.run(5500);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventReporter")) {
            // Repeats are dropped and first-seen order is kept, so the expected list holds each
            // event once.
            if (!logged.contains(item.msg)) logged.add(item.msg);
        }
        assertEquals(List.of("event_v3 p_video", "event_v3 b_click_answer", "event_v3 b_click_double_video",
                "event_v3 b_ad_show", "event_v3 b_ad_complete"), logged);
    }

    /** Account line: rewards add to the balance; title and waiting tasks follow the answers. */
    @Test
    public void rightAnswersUpdateTheAccountLine() {
        // The server's total and interval fields are set before any answer. With them, two right
        // answers leave 1 waiting task, and 0.30 + 0.20 gives the 0.50 balance.
        ReflectionHelpers.setField(device.server, "total", 3);
        ReflectionHelpers.setField(device.server, "interval", 1);
        device.click(R.id.tv_answer_one);
        device.run(5500);
        device.click(R.id.tv_answer_two);
        assertEquals("余额 0.50元  答题达人  待领任务 1", device.text(R.id.title_view));
    }
}
