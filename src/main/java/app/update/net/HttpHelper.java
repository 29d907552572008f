/*
 * Performs the update module's HTTP work. get and post queue a request on the shared single-thread
 * executor and read a 200 response body as UTF-8 text. They hand that text, or the failure, to a
 * fresh CallbackDispatcher, which delivers it to the RequestCallback on the context's main looper.
 * download instead runs on whichever thread calls it, streams the URL into parent/apkName, and
 * posts start, progress, completion or error to the DownloadListener on the main looper. Each
 * request opens its own connection; the executor is the only state shared between calls.
 */
package app.update.net;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.update.callback.DownloadListener;
import common.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpHelper {

	public static final int DEFAULT_TIMEOUT_SECONDS = 60;
	public static final int BUFFER_SIZE = 4096;

    /**
     * A single worker runs get and post requests one at a time, in submit order.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns at once; the request runs later on executor, after any get or post queued earlier,
     * and the callback fires on the main thread of context.
     */
    public static void get(final Context context, final String url, final RequestCallback callback) {
        Logger.info("do get request -> ");
        Logger.info("url = " + url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL mUrl = new URL(url);
                    connection = (HttpURLConnection) mUrl.openConnection();
                    connection.setRequestMethod("GET");
                    // Connecting may take up to 5 s and each read up to 8 s; going over either
                    // throws a timeout IOException, which lands in the IOException branch below.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(8000);
                    // getResponseCode sends the request and blocks until the status arrives; only
                    // exactly 200 counts as success, so another 2xx such as 204 takes the error
                    // branch.
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        StringBuffer sb = new StringBuffer();
                        String str = "";
                        // readLine strips line terminators, so a body of "a\nb" reaches the
                        // callback as "ab".
                        while ((str = br.readLine()) != null) {
                            sb.append(str);
                        }
                        br.close();
                        is.close();
                        Logger.info("<-------------------response --------------------> ");
                        Logger.info(sb.toString());
                        // A new dispatcher per response works because its handler is bound to the
                        // main looper, not to this worker thread.
                        new CallbackDispatcher<String>(context, callback).dispatchSuccess(sb.toString());

                    } else {
                        Logger.warn("errcode -> " + connection.getResponseCode());
                        // The status code travels inside the exception message, e.g. 404 gives
                        // "response err code:404"; the dispatcher itself checks for a null
                        // callback before calling it.
                        new CallbackDispatcher(context, callback).dispatchError(new NetworkErrorException("response err code:" + connection.getResponseCode()));
                    }
                } catch (MalformedURLException e) {
                    Logger.warn("MalformedURLException error -> " + e.getMessage());
                    if (callback != null) {
                        new CallbackDispatcher(context, callback).dispatchError(e);
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        new CallbackDispatcher(context, callback).dispatchError(e);
                    }
                } finally {
                    // connection is still null when the URL fails to parse or the connection
                    // cannot be opened.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Same queuing and main-thread callback as get; param becomes the request body, sent with a
     * JSON content type.
     */
    public static void post(final Context context, final String url, final RequestCallback callback, final String param) {

        Logger.info("do post request ->");
        Logger.info("url = " + url);
        Logger.info("request params -> " + param);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL mUrl = new URL(url);
                    connection = (HttpURLConnection) mUrl.openConnection();
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("connection", "Keep-Alive");

                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(8000);
                    connection.setDoInput(true);
                    // getOutputStream refuses to supply a body stream unless doOutput has been set
                    // to true first.
                    connection.setDoOutput(true);

                    // The body has to be fully written and closed before getResponseCode, which
                    // completes the exchange and reads the status.
                    PrintWriter out = new PrintWriter(connection.getOutputStream());
                    out.write(param);
                    out.flush();
                    out.close();

                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        StringBuffer sb = new StringBuffer();
                        String str = "";
                        while ((str = br.readLine()) != null) {
                            sb.append(str);
                        }
                        br.close();
                        is.close();
                        Logger.info("response -> ");
                        Logger.info(sb.toString());
                        new CallbackDispatcher<String>(context, callback).dispatchSuccess(sb.toString());

                    } else {
                        Logger.warn("error code -> " + connection.getResponseCode());
                        new CallbackDispatcher(context, callback).dispatchError(new NetworkErrorException("response err code:" + connection.getResponseCode()));
                    }
                } catch (MalformedURLException e) {
                    if (callback != null) {
                        new CallbackDispatcher(context, callback).dispatchError(e);
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        new CallbackDispatcher(context, callback).dispatchError(e);
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Downloads synchronously on the calling thread; listener callbacks are posted to the main thread.
     */
    public static void download(final String url, final String parent, final String apkName, final DownloadListener listener) {
        // Listener calls are posted rather than invoked, so onStart runs only when the main looper
        // reaches it, possibly after bytes are already written.
        Logger.debug("download url -> " + url);
        Logger.debug("parent -> " + parent);
        Logger.debug("apkName -> " + apkName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        InputStream input = null;
        OutputStream output = null;
        // FileOutputStream below creates this file or truncates an existing file of the same name.
        final File file = new File(parent, apkName);
        try {
            URL url1 = new URL(url);
            URLConnection connection = url1.openConnection();
            connection.connect();
            // getContentLength is -1 when the server sends no length, or when the length exceeds
            // int range; progress callbacks are then skipped, and only start plus completion or
            // error arrive.
            final int lengthOfFile = connection.getContentLength();
            // download the file
            input = new BufferedInputStream(connection.getInputStream());
            // Output stream
            output = new FileOutputStream(file);
            // The copy uses 1 KB chunks and each chunk posts one progress message, so a 10 MB file
            // posts about 10,240 onProgress calls, many with the same percentage.
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // writing data to file
                output.write(data, 0, count);
                if (lengthOfFile <= 0) {
                    continue;
                }
                // total is a long, so total * 100 cannot overflow on large files; e.g. 512,000 of
                // 1,024,000 bytes gives 50, and integer division means 100 appears only once the
                // last byte is counted.
                final int progress = (int) (total * 100 / lengthOfFile);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }
                });
            }
            // flushing output
            output.flush();
            // Posted only after the loop reaches end of stream and the data has been flushed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete(file);
                    }
                }
            });
        } catch (final IOException e) {
            e.printStackTrace();
            // Any I/O failure, including a malformed URL, becomes an onError text carrying the
            // exception message; a partly written file stays on disk.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError("Downlaod fail(" + e.getMessage() + ")");
                    }
                }
            });
        } finally {
            // Both streams are closed on every path, output first; a failure while closing is only
            // printed and never reaches the listener.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
