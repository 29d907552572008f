/*
 * Fetches HTTP resources with HttpURLConnection on the calling thread, blocking until the transfer
 * ends. getHttpFileContent returns at most the first 5120 bytes of a response as a string.
 * startDownload streams a URL into a new timestamped file. When that stream ends without a stop
 * request, startDownload hands its still-open file stream to reconnectDownload, which requests the
 * same URL again, appends to the file and repeats the same way. The static stopRequested flag, set
 * by stop(), is checked after every chunk in both loops; getContentLength reads the length
 * headers, used here only for logging.
 */
package app.net.http;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import app.util2.FileUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TsDownloader {

    public static String TAG = "DownLoadTSFile";
    /**
     * Reset to 0 by startDownload and incremented once per reconnectDownload call; it is only
     * logged.
     */
    public static int ReConnectTimes = 0;

    // set to 1 to stop the running download loops
    public static volatile int stopRequested = 0;

    /**
     * A connect fails after 8 s; a read that gets no data for 30 s throws, which ends a loop
     * through the catch blocks without a reconnect.
     */
    public static final int CONNECT_TIMEOUT_MS = 8000;
    public static final int READ_TIMEOUT_MS = 30000;
    public static final Pattern CONTENT_RANGE_PATTERN =
            Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$");

    /**
     * Only sets the flag; the running loop exits after its current chunk and 30 ms pause, and
     * since its last read was positive no reconnect follows.
     */
    public static void stop() {
        stopRequested = 1;
    }

    public static String getHttpFileContent(String url_web) {
        HttpURLConnection hc = null;
        int byteread = 0;
        int bytesum = 0;
        int byteson = 0;
        int responseCode = 0;
        // The result is capped at buffer_total's 5120 bytes, filled through a 1024-byte read
        // buffer.
        byte[] buffer_total = new byte[5*1024];
        byte[] buffer = new byte[1*1024];

        Log.d(TAG,"getHttpFileContent() url_web=" + url_web);
        try {
            URL url = new URL(url_web);
            hc = (HttpURLConnection)url.openConnection();
            hc.setConnectTimeout(CONNECT_TIMEOUT_MS);
            hc.setReadTimeout(READ_TIMEOUT_MS);
            hc.setRequestProperty("Icy-MetaData", "1");
            hc.setRequestProperty("User-Agent", "ExoPlayerDemo/5.10.6 (" + "Linux;Android 9) " + "ExoPlayerLib/2.11.4");
            hc.setRequestProperty("Accept-Encoding", "identity");
            hc.setInstanceFollowRedirects(true);
            hc.setDoOutput(false);


            hc.setRequestMethod("GET");
            hc.connect();

            Log.d(TAG,"getHttpFileContent() start.");
            try {
                // A failure to read the status is only logged, leaving responseCode at 0; the body
                // read below still proceeds.
                responseCode = hc.getResponseCode();
                hc.getResponseMessage();
            } catch (IOException e) {
                Log.d(TAG,"getHttpFileContent() err_msg=" + e.getMessage());
            }

            Log.d(TAG,"getHttpFileContent() responseCode=" + responseCode);

            String contentType = hc.getContentType();
            Log.d(TAG,"getHttpFileContent() contentType=" + contentType);

            long contentLength = getContentLength(hc);
            Log.d(TAG,"getHttpFileContent() contentLength=" + contentLength);

            bytesum = 0;
            byteread = 0;

            // For error statuses getInputStream throws, the catches swallow it, and the method
            // returns only what was read, here nothing.
            InputStream inStream = hc.getInputStream();
            while ((byteread = inStream.read(buffer,0,buffer.length)) > 0) {
                copyBytes(buffer_total,bytesum,buffer_total.length,buffer,0,byteread);
                bytesum += byteread;
                // Worked case: after 5000 bytes a 1024-byte read copies only 120 because copyBytes
                // clips at the limit, bytesum becomes 6024 and the loop stops.
                if (bytesum >= buffer_total.length) {
                    Log.e(TAG,"getHttpFileContent() error, the content more than buffer_total.length=" + buffer_total.length);
                    break;
                }
            }
            if (byteread <= 0) {
                Log.d(TAG,"getHttpFileContent() byteread=" + byteread);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (hc != null) {
                hc.disconnect();
            }
        }

        // Clamp to the buffer size because bytesum can exceed it, as in the case above; the bytes
        // decode with the platform default charset.
        byteson = bytesum>buffer_total.length?buffer_total.length:bytesum;
        String str = new String(buffer_total,0,byteson);

        return str;
    }

    public static void startDownload(String url_web) {
        int isReconnect = 0;
        HttpURLConnection hc = null;
        int byteread = 0;
        int responseCode = 0;
        FileOutputStream out = null;
        ReConnectTimes=0;

        try {
            URL url = new URL(url_web);
            hc = (HttpURLConnection)url.openConnection();
            hc.setConnectTimeout(CONNECT_TIMEOUT_MS);
            hc.setReadTimeout(READ_TIMEOUT_MS);
            hc.setRequestProperty("Icy-MetaData", "1");
            hc.setRequestProperty("User-Agent", "ExoPlayerDemo/5.10.6 (" + "Linux;Android 9) " + "ExoPlayerLib/2.11.4");
            hc.setRequestProperty("Accept-Encoding", "identity");
            hc.setInstanceFollowRedirects(true);
            hc.setDoOutput(false);


            hc.setRequestMethod("GET");
            hc.connect();

            Log.d(TAG,"StartDownloadTsFile() start.");

            try {
                responseCode = hc.getResponseCode();
                hc.getResponseMessage();
            } catch (IOException e) {
                Log.d(TAG,"StartDownloadTsFile() err_msg=" + e.getMessage());
            }

            Log.d(TAG,"StartDownloadTsFile() responseCode=" + responseCode);

            String contentType = hc.getContentType();
            Log.d(TAG,"StartDownloadTsFile() contentType=" + contentType);

            long contentLength = getContentLength(hc);
            Log.d(TAG,"StartDownloadTsFile() contentLength=" + contentLength);

            InputStream inStream = hc.getInputStream();

            // This path is fixed, unlike FileDownloader, which picks its directory from the app
            // name.
            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/vspalyer/download";
            FileUtils.ensureDir(savePath);

            Log.d(TAG,"StartDownloadTsFile() savePath" + savePath);

            String str = url_web.substring(url_web.lastIndexOf("/") + 1);
            String dateformat = "";
            Date currentTime = new Date();
            // The yyyyMMddHHmmss_ prefix gives each start a new file, e.g. seg.ts becomes the
            // timestamp followed by _seg.ts; two starts for the same name within one second share
            // a file, and the second truncates it.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss_");
            dateformat = simpleDateFormat.format(currentTime);
            str =  dateformat + str;
            savePath = savePath + "/" + str;

            out = new FileOutputStream(savePath);
            byte[] buffer = new byte[5*1024];

            // Each chunk is written, then the thread pauses 30 ms, then the stop flag is checked;
            // a stop leaves byteread positive, so the check after the loop does not reconnect.
            while ((byteread = inStream.read(buffer,0,buffer.length)) > 0) {
                out.write(buffer,0,byteread);
                Thread.sleep(30);
                if(stopRequested == 1) {
                    Log.d(TAG,"StartDownloadTsFile end.");
                    break;
                }
            }
            // the stream ended without a stop request: reconnect and keep appending to the same file
            if (byteread <= 0) {
                Log.d(TAG,"StartDownloadTsFile() byteread=" + byteread);
                isReconnect = 1;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The connection is released first, but out stays open for reconnectDownload to append to
        // and is closed only after the whole reconnect chain returns.
        if (hc != null) {
            hc.disconnect();
        }
        if(isReconnect == 1) {
            reconnectDownload(url_web,out);
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a fresh request for the same URL, with no Range header, and appends the whole new body
     * to the caller's open stream; it never closes out, leaving that to startDownload.
     */
    public static void reconnectDownload(String url,FileOutputStream out) {
        HttpURLConnection hc = null;
        int byteread = 0;
        int responseCode = 0;
        int isReconnect = 0;
        ReConnectTimes++;
        Log.d(TAG,"downloadForReConnect() ReConnectTimes=" + ReConnectTimes);

        try {
            URL r_url = new URL(url);
            hc = (HttpURLConnection)r_url.openConnection();
            hc.setConnectTimeout(CONNECT_TIMEOUT_MS);
            hc.setReadTimeout(READ_TIMEOUT_MS);
            hc.setRequestProperty("Icy-MetaData", "1");
            hc.setRequestProperty("User-Agent", "ExoPlayerDemo/5.10.6 (" + "Linux;Android 9) " + "ExoPlayerLib/2.11.4");
            hc.setRequestProperty("Accept-Encoding", "identity");
            hc.setInstanceFollowRedirects(true);
            hc.setDoOutput(false);

            hc.setRequestMethod("GET");
            hc.connect();

            Log.d(TAG,"downloadForReConnect() start.");
            try {
                responseCode = hc.getResponseCode();
                hc.getResponseMessage();
            } catch (IOException e) {
                Log.d(TAG,"downloadForReConnect() err_msg=" + e.getMessage());
            }

            Log.d(TAG,"downloadForReConnect() responseCode=" + responseCode);

            String contentType = hc.getContentType();
            Log.d(TAG,"downloadForReConnect() contentType=" + contentType);

            long contentLength = getContentLength(hc);
            Log.d(TAG,"downloadForReConnect() contentLength=" + contentLength);

            InputStream inStream = hc.getInputStream();
            byteread = 0;
            byte[] buffer_r = new byte[5*1024];
            while ((byteread = inStream.read(buffer_r,0,buffer_r.length)) > 0) {
                out.write(buffer_r, 0, byteread);
                Thread.sleep(30);
                if(stopRequested == 1) {
                    Log.d(TAG,"downloadForReConnect end.");
                    break;
                }
            }
            // the stream ended without a stop request: reconnect again
            if (byteread <= 0) {
                Log.d(TAG,"downloadForReConnect() byteread=" + byteread);
                isReconnect = 1;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (hc != null) {
            hc.disconnect();
        }
        // Each further reconnect is a nested call, so control returns to startDownload only after
        // a stop request or an exception ends one of the calls.
        if(isReconnect == 1){
            reconnectDownload(url,out);
        }
    }

    /**
     * Copies up to size bytes, stopping at dest_limit; e.g. dest_pos 5000, limit 5120 and size
     * 1024 copy 120 bytes.
     */
    public static void copyBytes(byte[] dest_contents, int dest_pos, int dest_limit,  byte[] src_contents, int src_pos, int size) {
        for (int i = 0; i < size; i++) {
            if ((dest_pos + i) >= dest_limit) {
                break;
            }
            dest_contents[dest_pos + i] = src_contents[src_pos + i];
        }
    }

    /**
     * Returns -1 when neither header yields a value; an unparsable Content-Length is logged and
     * treated as missing.
     */
    public static long getContentLength(HttpURLConnection connection) {
        String contentLengthHeader = connection.getHeaderField("Content-Length");
        long contentLength = -1L;
        if (!TextUtils.isEmpty(contentLengthHeader)) {
            try {
                contentLength = Long.parseLong(contentLengthHeader);
            } catch (NumberFormatException e) {
                Log.e(TAG,"Unexpected Content-Length [" + contentLengthHeader + "]");
            }
        }

        String contentRangeHeader = connection.getHeaderField("Content-Range");
        if (!TextUtils.isEmpty(contentRangeHeader)) {
            Matcher matcher = CONTENT_RANGE_PATTERN.matcher(contentRangeHeader);
            if (matcher.find()) {
                try {
                    // The range length is end minus start plus one, e.g. bytes 0-499/1000 gives
                    // 500.
                    long contentLengthFromRange = Long.parseLong(matcher.group(2)) - Long.parseLong(matcher.group(1)) + 1L;
                    if (contentLength < 0L) {
                        contentLength = contentLengthFromRange;
                    } else if (contentLength != contentLengthFromRange) {
                        Log.w(TAG,"Inconsistent headers [" + contentLengthHeader + "] [" + contentRangeHeader + "]");
                        contentLength = Math.max(contentLength, contentLengthFromRange);
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG,"Unexpected Content-Range [" + contentRangeHeader + "]");
                }
            }
        }
        return contentLength;
    }
}
