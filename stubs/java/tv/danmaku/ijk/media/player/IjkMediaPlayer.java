// Stand-in for ijkplayer's IjkMediaPlayer (native, not served): only the members JZIjkMediaPlayer calls.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

/**
 * Plays nothing: prepared 100 ms after prepareAsync, rendering start on start, completion
 * after CLIP_MS of playing time (pause holds the clock), or a restart when looping.
 */
public class IjkMediaPlayer {
    public static final long CLIP_MS = 5000;

    public interface OnPreparedListener { void onPrepared(IjkMediaPlayer mp); }
    public interface OnCompletionListener { void onCompletion(IjkMediaPlayer mp); }
    public interface OnInfoListener { boolean onInfo(IjkMediaPlayer mp, int what, int extra); }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private boolean looping, prepared, playing;
    private long position, startedAt;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(this, CLIP_MS);
                return;
            }
            playing = false;
            position = CLIP_MS;
            if (completionListener != null) completionListener.onCompletion(IjkMediaPlayer.this);
        }
    };

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
    public void setLooping(boolean looping) { this.looping = looping; }
    /**
     * These four setters ignore their arguments, while ijkplayer loads the given source, renders
     * to the surface and applies the volume and speed.
     */
    public void setDataSource(String path) {}
    public void setSurface(Surface surface) {}
    public void setVolume(float left, float right) {}
    public void setSpeed(float speed) {}

    /**
     * Preparing here always succeeds after 100 ms without reading any media, unlike ijkplayer,
     * which opens and decodes the source first.
     */
    public void prepareAsync() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (preparedListener != null) preparedListener.onPrepared(IjkMediaPlayer.this);
            }
        }, 100);
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        if (position >= CLIP_MS) position = 0;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, CLIP_MS - position);
        if (infoListener != null) infoListener.onInfo(this, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(end);
    }

    public void seekTo(long ms) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(ms, CLIP_MS));
        if (wasPlaying) start();
    }

    public boolean isPlaying() { return playing; }

    public long getCurrentPosition() {
        return playing ? Math.min(CLIP_MS, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    /**
     * The duration here is the fixed CLIP_MS for every source, where ijkplayer reports the media's
     * own length.
     */
    public long getDuration() { return prepared ? CLIP_MS : 0; }

    public void release() {
        playing = prepared = false;
        handler.removeCallbacksAndMessages(null);
    }
}
