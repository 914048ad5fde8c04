package com.dalnora.pack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.appbox.baseutils.ClickUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.u114d_2;
import com.dalnora.pack.manager.UserInfoManager;
import com.dalnora.pack.view.StrokeTextView;
import com.dalnora.pack.view.TitleView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ExecutorService;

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

    /** refuse: server paths whose first request fails. */
    public Device(boolean newPlayer, String... refuse) {
        ReflectionHelpers.setStaticField(UserInfoManager.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ClickUtils.class, "LAST")).clear();
        // frames run as simulated time passes, not all at once on idle
        ShadowChoreographer.setPaused(true);
        Jzvd.CURRENT_JZVD = null;
        JZMediaInterface.SAVED_SURFACE = null;
        server = new GameServer(newPlayer);
        server.refuse(refuse);
        System.setProperty("quizgame.server", server.start());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        run(1000);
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

    /** Runs what is due until the HTTP calls made so far are answered, giving each new clip its surface. */
    private void settle() {
        ExecutorService http = ReflectionHelpers.getStaticField(RetrofitHttpManager.class, "EXECUTOR");
        boolean idle;
        do {
            try {
                http.submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Jzvd jzvd = Jzvd.CURRENT_JZVD;
            if (jzvd != null && jzvd.textureView != null && jzvd.textureView != surfaced) {
                surfaced = jzvd.textureView;
                surfaced.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
                idle = false;
            }
        } while (!idle);
    }

    /** The file name of the clip playing. */
    public static String clip() {
        return Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString().replaceAll(".*/", "");
    }

    /** Taps the right or the wrong answer, as the buttons' tags tell. */
    public void answer(boolean right) {
        click((Integer) view(R.id.tv_answer_one).getTag() == 1 == right ? R.id.tv_answer_one : R.id.tv_answer_two);
    }

    /** Holds the params of the event last tracked under this name, as AppLog hands them to its observers. */
    public static String[] watch(String name) {
        String[] params = new String[1];
        AppLog.addDataObserver((u114d_2) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[]{u114d_2.class},
                (p, m, a) -> a != null && a.length == 7 && a[3].equals(name) ? params[0] = (String) a[5] : null));
        return params;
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
