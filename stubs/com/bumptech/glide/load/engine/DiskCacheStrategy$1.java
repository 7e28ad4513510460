// Stand-in for Glide's DiskCacheStrategy.ALL (named DiskCacheStrategy$1 by the generated GlideOptions/GlideRequest).
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy$1 extends DiskCacheStrategy {
}
