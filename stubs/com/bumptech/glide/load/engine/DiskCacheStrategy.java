// Stand-in for Glide's DiskCacheStrategy: the strategy a request asks for (this stand-in keeps no disk cache).
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy() {
    };
}
