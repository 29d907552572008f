// Stand-in for ExoPlayer 2 (the fork the app was built with; com.google.android.exoplayer2, not served here):
// com.google.android.exoplayer2.upstream.DataSource. Only the factory that creates one.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
