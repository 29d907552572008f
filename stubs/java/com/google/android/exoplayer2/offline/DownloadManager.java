// Stand-in for ExoPlayer 2 (the fork the app was built with; com.google.android.exoplayer2, not served here):
// com.google.android.exoplayer2.offline.DownloadManager. The app only declares a field of this type.
package com.google.android.exoplayer2.offline;

public final class DownloadManager {
}
