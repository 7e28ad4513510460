// Stand-in for ExoPlayer's PlaybackException: the error type Player.Listener.onPlayerError receives.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
