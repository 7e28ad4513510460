// Stand-in for ExoPlayer's ProgressiveMediaSource: a prepared media source a player can be given; the app only
// declares one (Utils.cachedVideoMediaSource) and never builds it.
package com.google.android.exoplayer2.source;

public final class ProgressiveMediaSource {
    private ProgressiveMediaSource() {
    }
}
