// Stand-in for ExoPlayer SimpleExoPlayer: keeps its media, state, position, volume and listeners; decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.SystemClock;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<Listener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady, released;
    private long position, playingSince;
    private float volume = 1f;

    protected SimpleExoPlayer(Context context) {}

    public void addListener(Listener listener) { listeners.add(listener); }
    public void removeListener(Listener listener) { listeners.remove(listener); }

    public MediaSource getMediaSource() { return mediaSource; }

    public void setMediaSource(MediaSource source) {
        mediaSource = source;
        position = 0;
        playingSince = SystemClock.uptimeMillis();
    }

    /**
     * Goes straight to the ready state with no buffering step, unlike ExoPlayer.
     */
    public void prepare() { if (mediaSource != null) setState(STATE_READY); }

    public int getPlaybackState() { return state; }

    public boolean getPlayWhenReady() { return playWhenReady; }

    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) return;
        position = getCurrentPosition();
        playingSince = SystemClock.uptimeMillis();
        playWhenReady = play;
        for (Listener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(play, state);
            l.onIsPlayingChanged(isPlaying());
        }
    }

    public boolean isPlaying() { return playWhenReady && state == STATE_READY && !released; }

    /** The position advances with the clock while playing, as a decoding player's would. */
    public long getCurrentPosition() {
        return isPlaying() ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
        playingSince = SystemClock.uptimeMillis();
    }

    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = Math.max(0f, Math.min(1f, volume)); }

    public void stop() { position = getCurrentPosition(); setState(STATE_IDLE); }

    /** Reports the end of the media, as a decoding player does when the stream runs out. */
    public void end() { position = getCurrentPosition(); setState(STATE_ENDED); }

    /**
     * Frees nothing here; it only stops isPlaying from reporting true and drops the listeners.
     */
    public void release() { released = true; listeners.clear(); }

    private void setState(int newState) {
        state = newState;
        for (Listener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(playWhenReady, newState);
            l.onPlaybackStateChanged(newState);
        }
    }

    public static final class Builder {
        private final Context context;
        public Builder(Context context) { this.context = context; }
        public SimpleExoPlayer build() { return new SimpleExoPlayer(context); }
    }
}
