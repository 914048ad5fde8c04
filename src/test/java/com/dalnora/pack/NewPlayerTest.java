/*
 * Compares the new-player path with the returning-player path. A new player hears greetings over
 * the HD clip, with the question hidden and answers disabled, and gets a welcome dialog at about
 * 5.5 s. Dismissing it plays the red-packet clip, then the first question, and then a guide
 * overlay whose tap target answers right. A returning player goes straight to the first question
 * with none of this. The guide is found through the tag that the guide Builder puts on its tap
 * target.
 */
package com.dalnora.pack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnora.pack.utils.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class NewPlayerTest {
    private Device device;

    @After
    public void tearDown() {
        device.close();
    }

    /**
     * Null while no guide overlay is attached, because the tagged target lives only inside that
     * overlay.
     */
    private View guide() {
        return device.activity().getWindow().getDecorView().findViewWithTag("guide_highlight");
    }

    /** HD clip and greetings, welcome dialog, red-packet clip, guide, guided right answer. */
    @Test
    public void newPlayerIsGreetedWelcomedAndGuidedToTheRightAnswer() {
        device = new Device(true);
        assertEquals("hd.mp4", Device.clip());
        assertEquals("欢迎来到答题高手\n我是你的主播莹莹", device.text(R.id.tv_toast));
        // The greeting text changes after 3 s while the HD clip keeps playing.
        device.run(3000);
        assertEquals("领取你的幸运\n红包吧", device.text(R.id.tv_toast));
        assertEquals("hd.mp4", Device.clip());
        // Until the guide, the question panel is hidden and the first answer is disabled, so no
        // answer can be given early.
        assertEquals(View.GONE, device.view(R.id.rl_question).getVisibility());
        assertFalse(device.view(R.id.tv_answer_one).isEnabled());
        // ImageLoader's private set of fetched URLs is read by reflection to prove the
        // right-answer clip was requested ahead of time from the server set in the quizgame.server
        // property.
        Set<String> fetched = ReflectionHelpers.getField(ImageLoader.getInstance(), "fetched");
        assertTrue(fetched.contains(System.getProperty("quizgame.server") + "/media/verse_new_right.mp4"));
        // At 5.5 s in total the welcome dialog with its Lottie view is up.
        device.run(2500);
        Dialog dialog = Device.dialog();
        assertTrue(dialog.findViewById(R.id.lottie) instanceof LottieAnimationView);
        dialog.findViewById(R.id.tv_btn).performClick();
        device.run(100);
        assertNull(Device.dialog());
        assertEquals("verse_new_redpackage.mp4", Device.clip());
        assertEquals("继续答题可以\n领取红包", device.text(R.id.tv_toast));
        // The red-packet clip runs 5 s, then q1 shows its question, but the guide comes only after
        // another 600 ms.
        device.run(5000);
        assertEquals("q1.mp4", Device.clip());
        assertEquals(View.VISIBLE, device.view(R.id.rl_question).getVisibility());
        assertNull(guide());
        device.run(600);
        View target = guide(), question = device.view(R.id.guide_question_view);
        // Builder sets the target to the highlighted view's position minus the content origin
        // minus padding, which puts it at the view's screen position minus padding. Equal screen
        // positions and sizes therefore show that the padding is 0: with padding 10, the target
        // would start 10 px up and left and be 20 px wider and taller.
        int[] at = new int[2], want = new int[2];
        target.getLocationOnScreen(at);
        question.getLocationOnScreen(want);
        assertArrayEquals(want, at);
        assertEquals(question.getWidth() + "x" + question.getHeight(), target.getWidth() + "x" + target.getHeight());
        assertNotNull(device.activity().findViewById(R.id.iv_guide).getAnimation());
        // Tapping the target counts as the guided right answer and removes the overlay.
        target.performClick();
        device.run(100);
        assertNull(guide());
        assertEquals("verse_new_right.mp4", Device.clip());
        assertEquals("再对4题\n即可提现哦", device.text(R.id.tv_toast));
        // The guided answer credits 0.30.
        assertEquals("余额 0.30元  答题新秀  待领任务 0", device.text(R.id.title_view));
    }

    /** The wait clip repeats under the guide; after the guided answer play is normal. */
    @Test
    public void waitClipRepeatsUnderTheGuideThenPlayIsNormal() {
        device = new Device(true);
        device.run(5500);
        Device.dialog().findViewById(R.id.tv_btn).performClick();
        // 15 s on, the wait clip plays under the guide without looping, yet 5 s later it is still
        // playing, so it is started again instead.
        device.run(15000);
        assertEquals("verse_wait.mp4", Device.clip());
        assertFalse(Jzvd.CURRENT_JZVD.jzDataSource.looping);
        device.run(5000);
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
        assertEquals("verse_wait.mp4", Device.clip());
        guide().performClick();
        // After the guided answer, 5500 ms brings q2, enables the answers and leaves no guide.
        device.run(5500);
        assertEquals("q2.mp4", Device.clip());
        assertEquals("第2题", device.text(R.id.tv_answer_count));
        assertNull(guide());
        assertTrue(device.view(R.id.tv_answer_one).isEnabled());
    }

    /** A returning player gets no HD clip, greeting, dialog or guide. */
    @Test
    public void returningPlayerGetsNoneOfIt() {
        device = new Device(false);
        assertEquals("q1.mp4", Device.clip());
        assertEquals(View.GONE, device.view(R.id.tv_toast).getVisibility());
        assertTrue(device.view(R.id.tv_answer_one).isEnabled());
        device.run(5500);
        assertNull(Device.dialog());
        assertNull(guide());
        // For a returning player the wait clip loops, unlike the new player's wait clip under the
        // guide.
        assertTrue(Jzvd.CURRENT_JZVD.jzDataSource.looping);
    }
}
