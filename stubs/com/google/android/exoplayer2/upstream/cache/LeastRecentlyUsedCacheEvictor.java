// Stand-in for ExoPlayer's LeastRecentlyUsedCacheEvictor: the eviction policy a SimpleCache is built with
// (the app passes no size limit; nothing is cached here).
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
}
