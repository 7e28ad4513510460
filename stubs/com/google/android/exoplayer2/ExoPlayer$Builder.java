// Stand-in for ExoPlayer's ExoPlayer.Builder (spelt ExoPlayer$Builder by the app): builds the player stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayer$Builder {
    private final Context context;

    public ExoPlayer$Builder(Context context) {
        this.context = context;
    }

    public ExoPlayerImpl build() {
        return new ExoPlayerImpl(context);
    }
}
