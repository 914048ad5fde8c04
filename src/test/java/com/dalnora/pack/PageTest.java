/*
 * Covers the video page's extras under Robolectric. The settings switch turns the barrage off and
 * on and stores its state for the next start. The anchor button shows a two-second popup. The
 * barrage scrolls public messages. The answer time reported to analytics leaves out time spent
 * paused or hidden. EventBus messages play and pause the clip. Each test gets a fresh
 * returning-player Device.
 */
package com.dalnora.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appbox.baseutils.SPUtils;
import com.dalnora.pack.message.BarrageMessageEvent;
import com.dalnora.pack.message.ControlVideoMessageEvent;
import com.dalnora.pack.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    private Device device;

    @Before
    public void setUp() {
        device = new Device(false);
    }

    @After
    public void tearDown() {
        device.close();
    }

    /**
     * Needs a dialog to be showing, since it dereferences Device.dialog() directly.
     */
    private static View content() {
        return ((ViewGroup) Device.dialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The barrage switch stops/hides and starts/shows the barrage; the next start honours it. */
    @Test
    public void settingsSwitchTheBarrageAndTheNextStartKeepsIt() {
        ViewGroup barrage = (ViewGroup) device.view(R.id.barrage_view);
        device.run(2000);
        // The first barrage item appears within 2 s.
        assertEquals(1, barrage.getChildCount());
        device.click(R.id.iv_settings);
        Switch barrageSwitch = (Switch) content();
        assertTrue(barrageSwitch.isChecked());
        barrageSwitch.performClick();
        // Switching off both hides the barrage and clears its items at once.
        assertEquals(View.INVISIBLE, barrage.getVisibility());
        assertEquals(0, barrage.getChildCount());
        device.run(2000);
        // While off, no new items are added over the next 2 s.
        assertEquals(0, barrage.getChildCount());
        barrageSwitch.performClick();
        assertEquals(View.VISIBLE, barrage.getVisibility());
        device.run(2000);
        // Index 0 holds a fresh message, because the earlier items were cleared.
        assertEquals("用户186****2468 连对10题", Device.text(barrage.getChildAt(0)));
        barrageSwitch.performClick();
        // The state is stored under key_barrage_status, default true, and it survives closing the
        // device within the test.
        assertFalse(SPUtils.getBoolean("key_barrage_status", true));
        device.close();
        device = new Device(false);
        device.run(2500);
        // The restarted device reads the stored off state: no items after 2.5 s, and the switch is
        // unchecked.
        assertEquals(0, ((ViewGroup) device.view(R.id.barrage_view)).getChildCount());
        device.click(R.id.iv_settings);
        assertFalse(((Switch) content()).isChecked());
    }

    /** The anchor button shows "敬请期待" for 2 s. */
    @Test
    public void anchorShowsComingSoon() {
        device.click(R.id.rl_anchor);
        assertEquals("敬请期待", Device.text(content()));
        device.run(2000);
        // The popup dismisses itself after 2 s.
        assertNull(Device.dialog());
    }

    /** The account's public messages scroll across the video, one every 2 s; other codes are not shown. */
    @Test
    public void publicMessagesScrollAcrossTheBarrage() {
        ViewGroup barrage = (ViewGroup) device.view(R.id.barrage_view);
        device.run(2000);
        TextView first = (TextView) barrage.getChildAt(0);
        assertEquals("用户138****1234 刚刚提现0.3元", first.getText().toString());
        float x = first.getTranslationX();
        device.run(2000);
        // A smaller translationX 2 s later shows the item moving left.
        assertTrue(first.getTranslationX() < x);
        assertEquals("用户159****5678 刚刚提现1元", Device.text(barrage.getChildAt(1)));
        // A message with code 2 is not added, so the count stays at 2.
        EventBus.getDefault().post(new BarrageMessageEvent(2, "x"));
        assertEquals(2, barrage.getChildCount());
        device.run(4000);
        // 4 s later the first item has scrolled out and been removed.
        assertEquals(-1, barrage.indexOfChild(first));
    }

    /** Leaving the app or the page holds the clip, and the answer time leaves that time out. */
    @Test
    public void pauseAndHiddenTimeAreLeftOutOfTheAnswerTime() throws Exception {
        // event[0] receives the JSON payload sent with b_click_answer.
        String[] event = Device.watch("b_click_answer");
        Fragment page = device.activity().getSupportFragmentManager().getFragments().get(0);
        device.run(1000);
        // 10 s pass while the activity is paused, and another 10 s while the page is hidden, 20 s
        // held in all.
        device.controller.pause();
        assertEquals(Jzvd.STATE_PAUSE, Jzvd.CURRENT_JZVD.state);
        device.run(10000);
        device.controller.resume();
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
        page.setUserVisibleHint(false);
        assertEquals(Jzvd.STATE_PAUSE, Jzvd.CURRENT_JZVD.state);
        device.run(10000);
        page.setUserVisibleHint(true);
        long shown = SystemClock.uptimeMillis();
        device.run(500);
        assertEquals("q1.mp4", Device.clip());
        long click = SystemClock.uptimeMillis();
        device.click(R.id.tv_answer_one);
        long time = new JSONObject(event[0]).getLong("answerTime");
        // The answer time must be at least the 1000 ms played before the pause plus the time since
        // showing again, here 1000 + 500 = 1500. It must be at most the uptime at the click minus
        // the 20 s held, so the held time is left out.
        assertTrue(time + " ms", time >= click - shown + 1000 && time <= click - 20000);
    }

    /** Play (1) only while shown, pause (2); MessageEvent 4 resumes and flies its value only while shown. */
    @Test
    public void messagesPlayAndPauseTheClip() {
        EventBus bus = EventBus.getDefault();
        Fragment page = device.activity().getSupportFragmentManager().getFragments().get(0);
        device.run(1000);
        bus.post(new ControlVideoMessageEvent(2));
        assertEquals(Jzvd.STATE_PAUSE, Jzvd.CURRENT_JZVD.state);
        bus.post(new ControlVideoMessageEvent(1));
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
        page.setUserVisibleHint(false);
        // A play message is ignored while the page is hidden, so the clip stays paused.
        bus.post(new ControlVideoMessageEvent(1));
        assertEquals(Jzvd.STATE_PAUSE, Jzvd.CURRENT_JZVD.state);
        // MessageEvent 4 resumes the clip even when hidden, but shows no cash toast.
        bus.post(new MessageEvent(4, "0.6"));
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
        assertEquals(View.INVISIBLE, device.view(R.id.reward_cash_toast).getVisibility());
        page.setUserVisibleHint(true);
        bus.post(new MessageEvent(4, "0.6"));
        device.run(100);
        assertEquals(View.VISIBLE, device.view(R.id.reward_cash_toast).getVisibility());
        // Once shown, the same message flies " +0.6元" within 100 ms.
        assertEquals(" +0.6元", device.text(R.id.tv_toast_cash));
    }
}
