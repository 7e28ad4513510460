// Stand-in for ExoPlayer's ExoPlayerImpl: a player that decodes nothing. It keeps its media, repeat mode, audio
// attributes and play-when-ready, moves idle -> buffering -> ready on prepare() (ended when it has no media), and
// reports playback-state and media-item changes to its listeners on the calling thread. The app also reaches
// the player's listeners, audioFocusManager, verifyApplicationThread and updatePlayWhenReady directly.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;
import java.util.List;

public final class ExoPlayerImpl extends BasePlayer {
    /** Media-item transition reason: the playlist was changed. */
    private static final int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    public final ListenerSet<Player.Listener> listeners = new ListenerSet<>();
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();

    private final Looper applicationLooper;
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private final List<ProgressiveMediaSource> mediaSources = new ArrayList<>();
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean playWhenReady;
    private AudioAttributes audioAttributes;
    private boolean released;

    ExoPlayerImpl(Context context) {
        Looper looper = Looper.myLooper();
        this.applicationLooper = looper != null ? looper : context.getMainLooper();
    }

    /** The player may only be used from the thread it was built on. */
    public void verifyApplicationThread() {
        if (Thread.currentThread() != applicationLooper.getThread()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void setMediaItem(MediaItem mediaItem) {
        verifyApplicationThread();
        mediaSources.clear();
        mediaItems.clear();
        mediaItems.add(mediaItem);
        listeners.sendEvent(l -> l.onMediaItemTransition(mediaItem, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
    }

    public void setMediaSources(List<ProgressiveMediaSource> sources) {
        verifyApplicationThread();
        mediaItems.clear();
        mediaSources.clear();
        mediaSources.addAll(sources);
    }

    public void setRepeatMode(int repeatMode) {
        verifyApplicationThread();
        this.repeatMode = repeatMode;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        verifyApplicationThread();
        this.audioAttributes = audioAttributes;
    }

    /** Plays no sound, so the volume (0 muted to 1 full) is not kept. */
    public void setVolume(float volume) {
        verifyApplicationThread();
    }

    public void prepare() {
        verifyApplicationThread();
        if (playbackState != STATE_IDLE) {
            return;
        }
        if (mediaItems.isEmpty() && mediaSources.isEmpty()) {
            changeState(STATE_ENDED);
            return;
        }
        changeState(STATE_BUFFERING);
        changeState(STATE_READY);
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        int playerCommand = audioFocusManager.updateAudioFocus(getPlaybackState(), playWhenReady);
        updatePlayWhenReady(playerCommand, playWhenReady && playerCommand != AudioFocusManager.PLAYER_COMMAND_PLAY_WHEN_READY ? 2 : 1, playWhenReady);
    }

    /** Plays when ready if that is wanted and the audio focus allows it. */
    public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady && playerCommand != AudioFocusManager.PLAYER_COMMAND_DO_NOT_PLAY;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** Every command is available until the player is released. */
    @Override
    public boolean isCommandAvailable(int command) {
        return !released;
    }

    public void release() {
        released = true;
        playWhenReady = false;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void changeState(int state) {
        playbackState = state;
        listeners.sendEvent(l -> l.onPlaybackStateChanged(state));
    }
}
