// Stand-in for ExoPlayer 2 (the fork the app was built with; com.google.android.exoplayer2, not served here):
// com.google.android.exoplayer2.upstream.cache.CacheDataSource. Only its EventListener type, a parameter of
// CacheDataSourceFactory.
package com.google.android.exoplayer2.upstream.cache;

public final class CacheDataSource {

    public interface EventListener {
    }

    private CacheDataSource() {
    }
}
