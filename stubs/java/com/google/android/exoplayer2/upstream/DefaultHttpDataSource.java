// Stand-in for ExoPlayer 2 (the fork the app was built with; com.google.android.exoplayer2, not served here):
// com.google.android.exoplayer2.upstream.DefaultHttpDataSource, with the fork's RecordStart/RecordEnd.
// Nothing is read here, so recording only opens the given file and RecordEnd closes it.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {
    private static final String TAG = "DefaultHttpDataSource";

    private final String userAgent;
    private final Map<String, String> requestProperties;
    private FileOutputStream recordStream;

    public DefaultHttpDataSource(String userAgent, Map<String, String> requestProperties) {
        this.userAgent = userAgent;
        this.requestProperties = requestProperties;
    }

    // Fork only. 0 when the file was opened, else -1.
    public synchronized int RecordStart(String fileName) {
        RecordEnd();
        try {
            recordStream = new FileOutputStream(fileName);
            return 0;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "RecordStart() failed: " + e);
            return -1;
        }
    }

    // Fork only. 0 when the file was closed or none was open, else -1.
    public synchronized int RecordEnd() {
        if (recordStream == null) {
            return 0;
        }
        try {
            recordStream.close();
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "RecordEnd() failed: " + e);
            return -1;
        } finally {
            recordStream = null;
        }
    }
}
