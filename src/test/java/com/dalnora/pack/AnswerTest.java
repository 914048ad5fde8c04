/*
 * Robolectric tests of answering: right and wrong answers, resent submits, clip choice, the
 * lottery bar, counters and the streak digits. Each test starts a Device for an existing player,
 * with the two answer sounds already loaded. The screen is read back through shown(), which joins
 * the clip name and the chosen views' states into one string, so one assertion checks them all.
 */
package com.dalnora.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnora.pack.fragment.video.VideoFragment;
import com.dalnora.pack.sound.SoundPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    private Device device;
    private ShadowSoundPool sounds;

    @Before
    public void setUp() {
        device = new Device(false);
        // Playing each sound once makes SoundPlayer create its pool, and the shadow then marks
        // that sound loaded so later plays are recorded.
        for (int r : new int[] {R.raw.answer_right, R.raw.answer_error}) {
            SoundPlayer.getInstance().play(device.activity(), r);
            sounds = shadowOf((SoundPool) ReflectionHelpers.getField(SoundPlayer.getInstance(), "pool"));
            sounds.notifyResourceLoaded(r, true);
        }
        // The setup plays are cleared, so wasResourcePlayed sees only what the test itself causes.
        sounds.clearPlayed();
    }

    @After
    public void tearDown() {
        device.close();
    }

    private String shown(int... ids) {
        StringBuilder s = new StringBuilder(Device.clip());
        // Each id adds '|' and its state: streak digits for liandui_num, visibility for images and
        // relative layouts (0 visible, 8 gone), and text otherwise.
        for (int id : ids) {
            View v = device.view(id);
            s.append('|').append(id == R.id.liandui_num ? digits((ViewGroup) v)
                    : v instanceof ImageView || v instanceof RelativeLayout ? v.getVisibility() : Device.text(v));
        }
        return s.toString();
    }

    private static String digits(ViewGroup g) {
        String s = "";
        for (int i = 0; i < g.getChildCount(); i++) {
            // Each digit child's background resource is named zero to nine, and its index in that
            // list is the digit: backgrounds four then zero give 40, and an unknown name gives -1.
            s += Arrays.asList("zero one two three four five six seven eight nine".split(" "))
                    .indexOf(g.getResources().getResourceEntryName(shadowOf(g.getChildAt(i).getBackground()).getCreatedFromResId()));
        }
        return s;
    }

    /** Right answer: clip, event, sound, credit, red packets, toast, double button, next question. */
    @Test
    public void rightAnswerIsCreditedThenNextQuestion() throws Exception {
        String[] event = Device.watch("b_click_answer");
        ReflectionHelpers.setField(device.server, "total", 4);
        device.click(R.id.tv_answer_one);
        // The expected string holds the clip name and then the eight views, in the order they are
        // passed.
        assertEquals("verse_right.mp4|5题|1|余额 0.30元  答题达人  待领任务 0| +0.3元|答对了|0|0.3|1/3", shown(R.id.tv_right_count,
                R.id.liandui_num, R.id.title_view, R.id.tv_toast_cash, R.id.tv_toast, R.id.iv_receive_double, R.id.tv_double_cash, R.id.tv_lottery_pro));
        // The cash animation layer holds 10 children right after the reward.
        assertEquals(10, ((ViewGroup) device.view(R.id.rl_cash_anim)).getChildCount());
        assertTrue(sounds.wasResourcePlayed(R.raw.answer_right));
        JSONObject e = new JSONObject(event[0]);
        // Each of the four fields is 1, so joined they read 1111.
        assertEquals("1111", "" + e.get("isRight") + e.get("answerCount") + e.get("questionId") + e.get("verseId"));
        assertTrue(e.getLong("answerTime") >= 0);
        device.server.stop();
        device.run(5200);
        // After 5200 ms the next question shows, and the double button is still visible (0).
        assertEquals("q2.mp4|一年有多少个月？|第2题|0", shown(R.id.tv_answer, R.id.tv_answer_count, R.id.rl_receive_double));
        assertNotNull(device.view(R.id.rl_question).getAnimation());
        device.run(900);
        // 900 ms later the double button and the cash layer are both gone (8).
        assertEquals("q2.mp4|8|8", shown(R.id.rl_receive_double, R.id.rl_cash_anim));
    }

    /** Wrong answer: fail clip, sound, revive dialog; "not revive" goes on. */
    @Test
    public void wrongAnswerOpensReviveDialog() {
        device.click(R.id.tv_answer_two);
        assertTrue(sounds.wasResourcePlayed(R.raw.answer_error));
        device.run(5200);
        // 5200 ms after a wrong answer, the question number is still 1 and no answer counts as
        // right.
        assertEquals("verse_fail.mp4|第1题|0题", shown(R.id.tv_answer_count, R.id.tv_right_count));
        Device.dialog().findViewById(R.id.tv_not_relive).performClick();
        device.run(100);
        assertNull(Device.dialog());
        assertEquals("q2.mp4|一年有多少个月？|第2题", shown(R.id.tv_answer, R.id.tv_answer_count));
    }

    /** A submit that fails is sent again, and its result opens the revive dialog. */
    @Test
    public void failedSubmitIsSentAgain() {
        device.server.refuse("/game/submit_answer");
        device.answer(false);
        device.run(3000);
        assertNotNull(Device.dialog().findViewById(R.id.tv_not_relive));
    }

    /** Right answers: clip by lottery count or force; lottery bar and text; task count. */
    @Test
    public void rightAnswersChooseClipAndFillLottery() {
        View bar = device.view(R.id.iv_lottery_pro);
        device.answer(true);
        assertEquals("verse_right.mp4|再答对|2|题可抽奖|1/3", shown(R.id.tv_lottery, R.id.tv_lottery_title, R.id.tv_lottery_end, R.id.tv_lottery_pro));
        // One of three right answers gives the bar a width of 69; it drops to 0 once the lottery
        // is ready.
        assertEquals(69, bar.getLayoutParams().width);
        device.run(5200);
        device.answer(true);
        assertEquals("verse_right_next_reward.mp4|2/3", shown(R.id.tv_lottery_pro));
        device.run(5200);
        device.answer(true);
        assertEquals("verse_right.mp4|点击抽奖||8|3|余额 0.80元  答题新秀  待领任务 1",
                shown(R.id.tv_lottery, R.id.tv_lottery_pro, R.id.rl_lottery_txt, R.id.liandui_num, R.id.title_view));
        assertEquals(0, bar.getLayoutParams().width);
        device.run(5200);
        device.answer(true);
        // The fourth right answer plays the forced clip.
        assertEquals("verse_right_force.mp4|第4题", shown(R.id.tv_answer_count));
    }

    /** Closing the revive dialog goes on; a wrong answer zeroes the streak, not the total; 0.01 shows iv_receive. */
    @Test
    public void countersFollowAnswersAndSmallRewardShowsReceive() {
        device.answer(true);
        device.run(5200);
        // n runs from 2 to 6: five wrong answers, each closing the revive dialog with iv_close,
        // leave the streak at 0 and the right total at 1.
        for (int n = 2; n < 7; n++) {
            device.answer(false);
            assertEquals("verse_fail.mp4|第" + n + "题|1题|0", shown(R.id.tv_answer_count, R.id.tv_right_count, R.id.liandui_num));
            Device.dialog().findViewById(R.id.iv_close).performClick();
            device.run(100);
        }
        device.answer(true);
        // The right answer to the seventh question pays 0.01, and iv_receive shows (0).
        assertEquals("verse_right_next_reward.mp4|第7题|2题|0|0.01| +0.01元", shown(R.id.tv_answer_count,
                R.id.tv_right_count, R.id.iv_receive, R.id.tv_double_cash, R.id.tv_toast_cash));
    }

    /** Streak digits, one image each, capped at 9999. */
    @Test
    public void streakDigitsUpTo9999() {
        VideoFragment page = (VideoFragment) device.activity().getSupportFragmentManager().getFragments().get(0);
        LinearLayout row = new LinearLayout(device.activity());
        // 12345 is above the cap, so it shows as 9999.
        for (int n : new int[] {7, 40, 305, 2024, 12345}) {
            page.setNums(n, row);
            assertEquals("" + Math.min(n, 9999), digits(row));
        }
    }
}
