// Stand-in for ExoPlayer 2 (the fork the app was built with; com.google.android.exoplayer2, not served here):
// com.google.android.exoplayer2.upstream.DefaultHttpDataSource, with the fork's RecordStart/RecordEnd. It opens
// the URL with its user agent and request properties and reads the body; between RecordStart and RecordEnd every
// byte it reads is also written to the record file.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {
    private static final String TAG = "DefaultHttpDataSource";
    private static final int TIMEOUT_MS = 8000;

    private final String userAgent;
    private final Map<String, String> requestProperties;
    private FileOutputStream recordStream;
    private volatile HttpURLConnection connection;
    private volatile InputStream inputStream;

    public DefaultHttpDataSource(String userAgent, Map<String, String> requestProperties) {
        this.userAgent = userAgent;
        this.requestProperties = requestProperties;
    }

    // The body's length, or -1 when the server does not say; an answer other than 2xx is an IOException.
    @Override
    public long open(Uri uri) throws IOException {
        close();
        HttpURLConnection opened = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection = opened;
        opened.setConnectTimeout(TIMEOUT_MS);
        opened.setReadTimeout(TIMEOUT_MS);
        opened.setRequestProperty("User-Agent", userAgent);
        for (Map.Entry<String, String> property : requestProperties.entrySet()) {
            opened.setRequestProperty(property.getKey(), property.getValue());
        }
        int code = opened.getResponseCode();
        if (code / 100 != 2) {
            close();
            throw new IOException("Response code: " + code);
        }
        inputStream = opened.getInputStream();
        return opened.getContentLengthLong();
    }

    // The number of bytes read, or -1 at the end of the body.
    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        InputStream in = inputStream;
        if (in == null) {
            throw new IOException("not open");
        }
        int read = in.read(buffer, offset, readLength);
        if (read > 0) {
            synchronized (this) {
                if (recordStream != null) {
                    recordStream.write(buffer, offset, read);
                }
            }
        }
        return read;
    }

    @Override
    public void close() {
        HttpURLConnection opened = connection;
        connection = null;
        inputStream = null;
        if (opened != null) {
            opened.disconnect();
        }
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
