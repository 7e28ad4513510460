// Stand-in for ExoPlayer's ExoPlayer: only its Builder, which builds the player stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

public interface ExoPlayer {

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayerImpl build() {
            return new ExoPlayerImpl(context);
        }
    }
}
