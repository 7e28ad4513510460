// Stand-in for ExoPlayer's AudioFocusManager (reached by the app as ExoPlayerImpl.audioFocusManager): nothing else
// competes for audio here, so focus is granted whenever playback is wanted.
package com.google.android.exoplayer2;

public final class AudioFocusManager {
    public static final int PLAYER_COMMAND_DO_NOT_PLAY = -1;
    public static final int PLAYER_COMMAND_PLAY_WHEN_READY = 1;

    /** Returns the command for the player: play when ready, or do not play. */
    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        return playWhenReady ? PLAYER_COMMAND_PLAY_WHEN_READY : PLAYER_COMMAND_DO_NOT_PLAY;
    }
}
