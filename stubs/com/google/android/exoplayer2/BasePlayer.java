// Stand-in for ExoPlayer's BasePlayer: asks whether a player command can be used.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {
    public abstract boolean isCommandAvailable(int command);
}
