/*
 * Checks what a returning player sees on the main screen: the account line, a pager holding only
 * the video page, and a light status bar. It also follows the first question, whose clip gives way
 * to a looping wait clip. A third test rebuilds the device with two requests that fail at first,
 * and checks that the question and clips still arrive after they are retried.
 */
package com.dalnora.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalnora.pack.fragment.video.VideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Device device;

    @Before
    public void setUp() {
        device = new Device(false);
    }

    @After
    public void tearDown() {
        device.close();
    }

    /** The account line, the video page in the pager and the status bar it sets. */
    @Test
    public void startShowsAccountAndVideoPage() {
        // The balance starts at 0.00 with nothing pending.
        assertEquals("余额 0.00元  答题新秀  待领任务 0", device.text(R.id.title_view));
        ViewPager pager = (ViewPager) device.view(R.id.view_pager);
        // The first fragment must be the video page, and the adapter must hold only that one page.
        assertTrue(device.activity().getSupportFragmentManager().getFragments().get(0) instanceof VideoFragment);
        assertEquals(1, pager.getAdapter().getCount());
        int flags = device.activity().getWindow().getDecorView().getSystemUiVisibility();
        // Only the light-status-bar bit is checked; other visibility flags may be set or not.
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The first question, its clip, then the looping wait clip. */
    @Test
    public void firstQuestionPlaysItsClipThenTheWaitClipLoops() {
        assertEquals("中国的首都是哪座城市？", device.text(R.id.tv_answer));
        assertEquals("北京", device.text(R.id.tv_answer_one));
        assertEquals("上海", device.text(R.id.tv_answer_two));
        assertEquals("第1题", device.text(R.id.tv_answer_count));
        assertEquals("0题", device.text(R.id.tv_right_count));
        assertEquals("再答对", device.text(R.id.tv_lottery));
        assertEquals("0/3", device.text(R.id.tv_lottery_pro));
        assertEquals("q1.mp4", Device.clip());
        assertEquals(View.GONE, device.view(R.id.poster_bg).getVisibility());
        // 5 s in, the question clip has given way to the wait clip, which is set to loop.
        device.run(5000);
        assertEquals("verse_wait.mp4", Device.clip());
        assertTrue(Jzvd.CURRENT_JZVD.jzDataSource.looping);
        // Six more seconds run past the wait clip's first pass, and it must still be playing.
        device.run(6000);
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
    }

    /** verse_info and get_question, failing at first, are asked again, and the clips go on. */
    @Test
    public void failedFirstRequestsAreMadeAgain() {
        // The setUp device is closed first so that only one runs; the extra arguments name the
        // request paths that fail on their first try.
        device.close();
        device = new Device(false, "/game/verse_info", "/game/get_question");
        // 2500 ms allows the retries to finish before the question text is checked.
        device.run(2500);
        assertEquals("中国的首都是哪座城市？", device.text(R.id.tv_answer));
        assertEquals("q1.mp4", Device.clip());
        device.run(6000);
        assertEquals("verse_wait.mp4", Device.clip());
    }
}
