/*
 * Plays a Jzvd clip with IjkMediaPlayer, drawing onto the surface texture of the Jzvd's
 * TextureView. The first onSurfaceTextureAvailable stores that texture in the shared static
 * SAVED_SURFACE and calls prepare(). prepare() builds a player, wraps the texture in a Surface and
 * prepares it asynchronously; any later texture is swapped for the saved one, so the picture stays
 * on one texture. Player callbacks are handed through post() to the Jzvd on the main thread. With
 * no player, control calls do nothing and position and duration read 0.
 */
package com.dalnora.pack.utils;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Jiaozi media interface over IjkMediaPlayer. Playback is prepared once the texture's surface is
 * available; player callbacks reach the Jzvd through {@link #handler} (main thread).
 */
public class JZIjkMediaPlayer extends JZMediaInterface implements IjkMediaPlayer.OnPreparedListener,
        IjkMediaPlayer.OnCompletionListener, IjkMediaPlayer.OnInfoListener {

    private IjkMediaPlayer ijkPlayer;
    private Surface surface;

    public JZIjkMediaPlayer(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Any player left from an earlier prepare is released first, so one interface never holds
        // two live IjkMediaPlayers.
        release();
        // The handler is made before the listeners are registered, so every callback that reaches
        // post() finds it set.
        handler = new Handler(Looper.getMainLooper());
        ijkPlayer = new IjkMediaPlayer();
        ijkPlayer.setOnPreparedListener(this);
        ijkPlayer.setOnCompletionListener(this);
        ijkPlayer.setOnInfoListener(this);
        ijkPlayer.setLooping(jzvd.jzDataSource.looping);
        ijkPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
        surface = new Surface(SAVED_SURFACE);
        ijkPlayer.setSurface(surface);
        // prepareAsync returns at once; onPrepared later tells the Jzvd on the main thread that
        // the clip is ready.
        ijkPlayer.prepareAsync();
    }

    @Override
    public void start() {
        if (ijkPlayer != null) ijkPlayer.start();
    }

    @Override
    public void pause() {
        if (ijkPlayer != null) ijkPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return ijkPlayer != null && ijkPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (ijkPlayer != null) ijkPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (ijkPlayer != null) {
            ijkPlayer.release();
            // Nulling the player turns every guarded control call into a no-op until prepare()
            // runs again.
            ijkPlayer = null;
            surface.release();
            // Clearing the static SAVED_SURFACE lets the next onSurfaceTextureAvailable store a
            // fresh texture and prepare again.
            SAVED_SURFACE = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkPlayer == null ? 0 : ijkPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkPlayer == null ? 0 : ijkPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkPlayer != null) ijkPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkPlayer != null) ijkPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkPlayer != null) ijkPlayer.setSurface(surface);
    }

    /** Runs on the Jzvd only while this is still its media interface (a replaced one stays quiet). */
    private void post(Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The check is made when the task runs, not when it is posted, so a callback
                // queued before the Jzvd switched interfaces is dropped.
                if (jzvd.mediaInterface == JZIjkMediaPlayer.this) r.run();
            }
        });
    }

    @Override
    public void onPrepared(IjkMediaPlayer mp) {
        post(new Runnable() {
            @Override
            public void run() {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(IjkMediaPlayer mp) {
        post(new Runnable() {
            @Override
            public void run() {
                jzvd.onCompletion();
            }
        });
    }

    @Override
    public boolean onInfo(IjkMediaPlayer mp, int what, int extra) {
        post(new Runnable() {
            @Override
            public void run() {
                jzvd.onInfo(what, extra);
            }
        });
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // A texture is already saved, so the new TextureView takes that one and drawing goes
            // on where it was, without a new prepare.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture, which keeps SAVED_SURFACE
        // usable for reattaching.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
