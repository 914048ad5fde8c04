/*
 * Extends the standard Jiaozi player with one optional listener; a per-clip flag keeps the start
 * report to the first playing state after each startVideo.
 */
package com.dalnora.pack.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that tells a listener when a clip starts playing (once per clip, not on resume) and
 * when it reaches its end.
 */
public class VideoPlayer extends JzvdStd {

    public interface VideoCompleteListener {
        void onVideoEnd();

        void onVideoStart();
    }

    private VideoCompleteListener listener;
    /**
     * True once onVideoStart has fired for the current clip; only startVideo resets it.
     */
    private boolean clipStarted;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoComplete(VideoCompleteListener l) {
        listener = l;
    }

    @Override
    public void startVideo() {
        // Reset before super.startVideo, so the playing state this start reaches reports a new
        // clip.
        clipStarted = false;
        super.startVideo();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // A resume after a pause reaches onStatePlaying again but finds the flag set, so no second
        // start is reported.
        if (!clipStarted) {
            clipStarted = true;
            if (listener != null) listener.onVideoStart();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Fires each time the clip auto-completes; a null listener is skipped.
        if (listener != null) listener.onVideoEnd();
    }
}
