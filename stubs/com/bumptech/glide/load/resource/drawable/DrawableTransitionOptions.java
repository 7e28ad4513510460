// Stand-in for Glide's DrawableTransitionOptions: the transition a request asks for (loads here are synchronous,
// so the drawable is shown at once).
package com.bumptech.glide.load.resource.drawable;

public final class DrawableTransitionOptions {
    public final boolean crossFade;

    private DrawableTransitionOptions(boolean crossFade) {
        this.crossFade = crossFade;
    }

    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions(true);
    }
}
