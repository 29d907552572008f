// Stand-in for ExoPlayer 2 (the fork the app was built with; com.google.android.exoplayer2, not served here):
// com.google.android.exoplayer2.upstream.DataSink. Only its factory type is named by the app.
package com.google.android.exoplayer2.upstream;

public interface DataSink {

    interface Factory {
    }
}
