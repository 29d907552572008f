// Stand-in for ExoPlayer 2 (the fork the app was built with; com.google.android.exoplayer2, not served here):
// com.google.android.exoplayer2.upstream.cache.Cache. The app only holds one.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
