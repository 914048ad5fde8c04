package com.dalnora.pack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.appbox.baseutils.ClickUtils;
import com.dalnora.pack.manager.UserInfoManager;
import com.dalnora.pack.view.StrokeTextView;
import com.dalnora.pack.view.TitleView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import gameserver.GameServer;

/**
 * The host's and the device's part, for the tests and the start: the game-server stand-in on
 * 127.0.0.1, MainActivity, a surface for each clip, simulated time, and what the screen shows.
 */
public class Device {
    public final GameServer server;
    public final ActivityController<MainActivity> controller;
    private TextureView surfaced;

    public Device(boolean newPlayer) {
        ReflectionHelpers.setStaticField(UserInfoManager.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ClickUtils.class, "LAST")).clear();
        Jzvd.CURRENT_JZVD = null;
        JZMediaInterface.SAVED_SURFACE = null;
        server = new GameServer(newPlayer);
        System.setProperty("quizgame.server", server.start());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        run(300);
    }

    public MainActivity activity() {
        return controller.get();
    }

    /** Lets simulated time run in 100 ms steps. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
    }

    /** Runs what is due until the HTTP thread is idle, giving each new clip its surface. */
    private void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Jzvd jzvd = Jzvd.CURRENT_JZVD;
            if (jzvd != null && jzvd.textureView != null && jzvd.textureView != surfaced) {
                surfaced = jzvd.textureView;
                surfaced.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
                quiet = 0;
                continue;
            }
            quiet = httpBusy() ? 0 : quiet + 1;
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean httpBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("http-post") && t.getState() != Thread.State.WAITING) {
                return true;
            }
        }
        return false;
    }

    public View view(int id) {
        return activity().findViewById(id);
    }

    /** The text of a TextView, StrokeTextView or TitleView, as shown. */
    public static String text(View v) {
        CharSequence s = v instanceof StrokeTextView ? ((StrokeTextView) v).getText()
                : v instanceof TitleView ? ((TitleView) v).getText() : ((TextView) v).getText();
        return String.valueOf(s);
    }

    public String text(int id) {
        return text(view(id));
    }

    public void click(int id) {
        view(id).performClick();
        run(100);
    }

    /** The dialog shown last, or null when it is closed. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public void close() {
        controller.pause().stop().destroy();
        server.stop();
    }
}
