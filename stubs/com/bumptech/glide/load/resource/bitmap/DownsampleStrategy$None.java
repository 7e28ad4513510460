// Stand-in for Glide's DownsampleStrategy.NONE (named DownsampleStrategy$None by the generated GlideOptions/GlideRequest).
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy$None extends DownsampleStrategy {
}
