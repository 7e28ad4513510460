// Stand-in for Glide's DownsampleStrategy: the option under which a request keeps its downsample strategy.
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy {
    public static final Option<DownsampleStrategy> OPTION = new Option<>("DownsampleStrategy", null);
}
