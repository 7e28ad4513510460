// Stand-in for ExoPlayer's ExoPlaybackException: the player's own kind of PlaybackException.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends PlaybackException {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
