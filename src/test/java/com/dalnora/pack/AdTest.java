/*
 * Robolectric tests of the ad flows: revive after a wrong answer, reward doubling, forced-video
 * and interrupted ads, next-reward clips and a new player's extract clip. They are driven through
 * Device, which runs simulated time and reports the clip, texts and dialogs. Each test builds its
 * own Device, and tearDown closes it. The balances checked are traced from zero.
 */
package com.dalnora.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private Device device;

    @After
    public void tearDown() {
        device.close();
    }

    private void tap(int id) {
        // Clicks a view inside the dialog showing now; Device.dialog() is null when none is open,
        // so a dialog must be up.
        Device.dialog().findViewById(id).performClick();
        device.run(100);
    }

    private void answerRight(int n) {
        for (int i = 0; i < n; i++) {
            device.answer(true);
            // 5500 ms is enough for a right answer's clip to play and the next question to appear.
            device.run(5500);
        }
    }

    private String balance() {
        // The first eight characters cover "余额 0.10元" exactly; a balance of ten or more would be
        // cut off before its 元.
        return device.text(R.id.title_view).substring(0, 8);
    }

    /** Revive through an ad, then the same question again. */
    @Test
    public void reviveReplaysTheSameQuestion() {
        device = new Device(false);
        // In this first question tv_answer_two is the wrong answer, which leads to the revive
        // dialog.
        device.click(R.id.tv_answer_two);
        device.run(500);
        tap(R.id.iv_btn);
        assertEquals("看完视频\n立即复活", device.text(R.id.tv_toast));
        // The player stays paused while the ad plays.
        assertEquals(Jzvd.STATE_PAUSE, Jzvd.CURRENT_JZVD.state);
        device.run(5500);
        assertNull(Device.dialog());
        assertEquals("恭喜你\n复活成功", device.text(R.id.tv_toast));
        assertEquals(" +0.1元", device.text(R.id.tv_toast_cash));
        // Revive pays 0.1, so the balance goes from zero to 0.10.
        assertEquals("余额 0.10元", balance());
        assertEquals("verse_relive.mp4", Device.clip());
        // The answer buttons stay disabled while the revive clip plays, and they come back with
        // the replayed question.
        assertFalse(device.view(R.id.tv_answer_one).isEnabled());
        device.run(5500);
        assertEquals("第1题", device.text(R.id.tv_answer_count));
        assertEquals("q1.mp4", Device.clip());
        assertTrue(device.view(R.id.tv_answer_one).isEnabled());
    }

    /** A failed ad_reward call is sent again, and the revive goes on. */
    @Test
    public void failedAdRewardIsSentAgain() {
        device = new Device(false);
        device.server.refuse("/game/ad_reward");
        device.answer(false);
        device.run(500);
        tap(R.id.iv_btn);
        // 8500 ms leaves room for the refused first ad_reward request to be sent again.
        device.run(8500);
        assertEquals("verse_relive.mp4", Device.clip());
        assertEquals("余额 0.10元", balance());
    }

    /** Double the reward through an ad; a fast second tap is ignored. */
    @Test
    public void doubleCreditsTheAdRewardThenNextQuestion() {
        device = new Device(false);
        device.click(R.id.tv_answer_one);
        device.click(R.id.rl_receive_double);
        // The second tap comes 100 ms after the first; the dialog count of two and the hidden
        // button are what the test checks.
        device.click(R.id.rl_receive_double);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, device.view(R.id.rl_receive_double).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("EventReporter").stream().anyMatch(l -> l.msg.endsWith(" b_click_double_video")));
        device.run(5500);
        assertEquals("恭喜你\n领奖翻倍", device.text(R.id.tv_toast));
        assertEquals(" +0.3元", device.text(R.id.tv_toast_cash));
        // 0.30 from the right answer plus 0.3 from doubling gives 0.60.
        assertEquals("余额 0.60元", balance());
        assertEquals("verse_double.mp4", Device.clip());
        device.run(5500);
        assertEquals("第2题", device.text(R.id.tv_answer_count));
    }

    /** A forced-video question holds the reward back until its ad. */
    @Test
    public void forcedVideoCreditsBothAmountsAfterTheAd() {
        device = new Device(false);
        // Three right answers bring the balance to 0.80, and the fourth question is a forced-video
        // one.
        answerRight(3);
        assertEquals(View.VISIBLE, device.view(R.id.iv_answer_tow_red).getVisibility());
        assertEquals(View.GONE, device.view(R.id.iv_answer_one_red).getVisibility());
        device.click(R.id.tv_answer_two);
        assertEquals("verse_right_force.mp4", Device.clip());
        assertEquals("看完视频\n翻倍领奖", device.text(R.id.tv_toast));
        // The reward is held back: the balance stays at 0.80 while the forced clip plays.
        assertEquals("余额 0.80元", balance());
        device.run(4000);
        assertNull(Device.dialog());
        device.run(5300);
        assertEquals(" +1元", device.text(R.id.tv_toast_cash));
        // After the ad, 1 is added at once: 0.80 + 1 = 1.80.
        assertEquals("余额 1.80元", balance());
        device.run(5500);
        assertEquals("第5题", device.text(R.id.tv_answer_count));
    }

    /** An ad closed early credits the reward passed in after 800 ms, then a new question. */
    @Test
    public void interruptedAdCreditsHeldRewardAndMovesOn() {
        device = new Device(false);
        answerRight(3);
        device.click(R.id.tv_answer_two);
        device.run(4600);
        // 4600 ms in, the ad dialog is up, and its close control carries the tag ad_close.
        Device.dialog().getWindow().getDecorView().findViewWithTag("ad_close").performClick();
        device.run(100);
        assertEquals("余额 0.80元", balance());
        assertEquals("第5题", device.text(R.id.tv_answer_count));
        // 900 ms passes the 800 ms delay, and 0.50 is credited, taking 0.80 to 1.30.
        device.run(900);
        assertEquals("余额 1.30元", balance());
        assertEquals("广告中断\n领取失败", Device.text(((ViewGroup) Device.dialog().findViewById(android.R.id.content)).getChildAt(0)));
    }

    /** One right answer short of the lottery, the relive and double clips take their next-reward form. */
    @Test
    public void nextRewardClipsWhenOneAnswerIsLeft() {
        device = new Device(false);
        // With this answer and the right answer below, two are right, one short of the three the
        // lottery needs.
        answerRight(1);
        device.click(R.id.tv_answer_two);
        device.click(R.id.rl_receive_double);
        device.run(5500);
        assertEquals("verse_double_next_reward.mp4", Device.clip());
        device.run(5500);
        device.click(R.id.tv_answer_two);
        // tv_answer_two is clicked here and the revive button follows, so this clip is the revive
        // form.
        tap(R.id.iv_btn);
        device.run(5500);
        assertEquals("verse_relive_next_reward.mp4", Device.clip());
    }

    /** A new player's first double plays the extract clip, paused 3.5 s in for the reward dialog. */
    @Test
    public void noviceExtractPausesForTheRewardDialog() {
        device = new Device(true);
        device.run(5500);
        tap(R.id.tv_btn);
        device.run(5600);
        // The guide highlight sits in the activity's window, not in a dialog, so it is found from
        // the activity's decor view.
        device.activity().getWindow().getDecorView().findViewWithTag("guide_highlight").performClick();
        device.run(100);
        device.click(R.id.rl_receive_double);
        device.run(5500);
        assertEquals("verse_extract_pre.mp4", Device.clip());
        assertNull(Device.dialog());
        device.run(4000);
        assertEquals("0.3元", Device.text(Device.dialog().findViewById(R.id.tv_cash)));
        assertEquals(Jzvd.STATE_PAUSE, Jzvd.CURRENT_JZVD.state);
        // Tapping the reward dialog's button resumes the paused extract clip.
        tap(R.id.tv_btn);
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
    }
}
