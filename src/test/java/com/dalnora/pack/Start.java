/*
 * Runs the app for 20 s of simulated time and prints a text snapshot of the screen every 5 s. Each
 * snapshot names the current clip URL and walks the visible view tree of the activity and of any
 * dialog. Whether the run starts as a new player comes from a system property.
 */
package com.dalnora.pack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnora.pack.view.StrokeTextView;
import com.dalnora.pack.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;

/**
 * The start (README): runs the app against the game-server stand-in for 20 s of simulated time and
 * prints what the screen shows. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Boolean.getBoolean reads the system property newPlayer and is false when it is unset.
        Device device = new Device(Boolean.getBoolean("newPlayer"));
        // Prints five snapshots, at 1, 6, 11, 16 and 21 s, with 5000 ms run between them.
        for (int second = 1; second <= 21; second += 5) {
            if (second > 1) {
                device.run(5000);
            }
            System.out.println("== " + second + " s, clip " + Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
            print(device.activity().getWindow().getDecorView());
            Dialog dialog = Device.dialog();
            if (dialog != null) {
                System.out.println("  dialog:");
                print(dialog.getWindow().getDecorView());
            }
        }
        device.close();
    }

    private static void print(View v) {
        // A view that is not shown is skipped together with all its children.
        if (!v.isShown()) {
            return;
        }
        // Only views with an id are prefixed with their resource name.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
        // liandui_num draws its digits as child backgrounds, so the resource each drawable was
        // created from is printed by name.
        if (v.getId() == R.id.liandui_num) {
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                int res = shadowOf(((ViewGroup) v).getChildAt(i).getBackground()).getCreatedFromResId();
                digits.append(v.getResources().getResourceEntryName(res)).append(' ');
            }
            System.out.println("  " + name + digits);
        } else if (v instanceof TextView || v instanceof StrokeTextView || v instanceof TitleView) {
            String text = Device.text(v).replace('\n', ' ');
            if (!text.isEmpty()) {
                System.out.println("  " + name + text);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
