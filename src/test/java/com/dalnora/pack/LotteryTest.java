/*
 * Exercises the lottery panel under Robolectric, each test on a fresh returning-player Device that
 * is closed afterwards. The first test earns a draw with three right answers, spends it, and then
 * checks the balance, the prize toast, the clip resuming and the progress going back to 0/3. The
 * second opens the panel with nothing earned, taps draw, watches the two-second popup come and go,
 * and closes the panel.
 */
package com.dalnora.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    private Device device;

    @Before
    public void setUp() {
        device = new Device(false);
    }

    @After
    public void tearDown() {
        device.close();
    }

    /** After 3 right answers a draw credits and flies the prize, updates the lottery and resumes the clip. */
    @Test
    public void drawAfterThreeRightAnswers() {
        // Each round answers right and then lets 5500 ms of clock time pass, enough for the next
        // question to come up before the next answer; three rounds fill the 3/3 progress.
        for (int i = 0; i < 3; i++) {
            device.answer(true);
            device.run(5500);
        }
        // At 3/3 the lottery line switches to the draw prompt and the progress field is emptied
        // rather than showing 3/3.
        assertEquals("点击抽奖", device.text(R.id.tv_lottery));
        assertEquals("", device.text(R.id.tv_lottery_pro));
        device.run(1000);
        device.click(R.id.rl_lottery);
        // Opening the panel pauses the clip, and the test later requires it to play again once the
        // panel goes.
        assertEquals(Jzvd.STATE_PAUSE, Jzvd.CURRENT_JZVD.state);
        Dialog lottery = Device.dialog();
        assertEquals("剩余抽奖次数：1", Device.text(lottery.findViewById(R.id.tv_slot_count)));
        lottery.findViewById(R.id.click_slot_iv).performClick();
        // 100 ms lets posted work run before the checks.
        device.run(100);
        assertFalse(lottery.isShowing());
        // The balance counts the three answers plus the 0.6 prize, and the pending-task count
        // rises to 1.
        assertEquals("余额 1.40元  答题新秀  待领任务 1", device.text(R.id.title_view));
        assertEquals(" +0.6元", device.text(R.id.tv_toast_cash));
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
        // Four views are joined to read the reset progress as one sentence.
        assertEquals("再答对3题可抽奖 0/3", device.text(R.id.tv_lottery) + device.text(R.id.tv_lottery_title)
                + device.text(R.id.tv_lottery_end) + " " + device.text(R.id.tv_lottery_pro));
        // A zero progress bar width matches 0/3.
        assertEquals(0, device.view(R.id.iv_lottery_pro).getLayoutParams().width);
    }

    /** With no draw left the dialog shows what is missing, a draw only says so, closing resumes the clip. */
    @Test
    public void noDrawLeftThenClose() {
        device.run(1000);
        device.click(R.id.rl_lottery);
        assertEquals(Jzvd.STATE_PAUSE, Jzvd.CURRENT_JZVD.state);
        Dialog lottery = Device.dialog();
        // With no draw earned, the count field shows how many right answers are still needed
        // instead of a count.
        assertEquals("再答对3题可抽奖", Device.text(lottery.findViewById(R.id.tv_slot_count)));
        lottery.findViewById(R.id.click_slot_iv).performClick();
        device.run(100);
        // The popup is a second dialog whose content's first child holds the message.
        assertEquals("再答对3题\n即可抽奖", Device.text(((ViewGroup) Device.dialog().findViewById(android.R.id.content)).getChildAt(0)));
        device.run(2000);
        // After 2 s the popup is gone and Device.dialog() gives null even though the panel is
        // still showing, so it does not fall back to the earlier dialog.
        assertNull(Device.dialog());
        assertTrue(lottery.isShowing());
        lottery.findViewById(R.id.close_iv).performClick();
        device.run(100);
        assertFalse(lottery.isShowing());
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
        // A draw with nothing earned credits nothing and leaves the progress at 0/3.
        assertEquals("余额 0.00元  答题新秀  待领任务 0", device.text(R.id.title_view));
        assertEquals("再答对 0/3", device.text(R.id.tv_lottery) + " " + device.text(R.id.tv_lottery_pro));
    }
}
