/*
 * Downloads a URL to a local file asynchronously through the shared OkHttp client and reports the
 * outcome to a DownloadListener. downloadFile only builds and enqueues the request, so it returns
 * at once. The callbacks then run on an OkHttp worker thread, and the listener is called from that
 * thread. The response handler picks a save directory from the app name resource, streams the body
 * into a file named after the URL's last path segment, and calls onSuccess with the file's
 * absolute path, or onFailure on any error.
 */
package app.net.http;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.callback.DownloadListener;
import app.util2.FileUtils;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {

    /**
     * Each call issues its own request; the start time captured here is logged as the total
     * elapsed time once the body has been written.
     */
    public static void downloadFile(String url, DownloadListener listener) {
        long downloadStartTime = System.currentTimeMillis();

        OkHttpClient client = SingleOkHttpClient.getClient();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Connection", "close")
                .build();
        // enqueue makes the call asynchronous, so one of the two callbacks below runs later, off
        // the calling thread.
        client.newCall(request)
                .enqueue(new Callback() {

                    // Connection errors, timeouts and cancellation arrive here, before any
                    // directory is created or any file is opened.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        LogUtil.i("VLC/SecondaryDisplay","download failed");
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len;
                        FileOutputStream fos = null;

                        Context app_context = VSApplication.instance.getApplicationContext();
                        String r_app_name = "";
                        String r_root_dir_path = "";
                        String r_base_dir_path = "";

                        // The default target is the external storage root plus /vspalyer/download;
                        // the app name check below can replace both parts.
                        r_root_dir_path =  Environment.getExternalStorageDirectory().getAbsolutePath();
                        r_base_dir_path = "/vspalyer/download";
                        r_app_name = app_context.getResources().getString(R.string.app_name);
                        // these builds keep their downloads in the app's data directory
                        if ( r_app_name!=null && (r_app_name.equalsIgnoreCase("Example Vision One")
                                || r_app_name.equalsIgnoreCase("Example Vision Two")
                                || r_app_name.equalsIgnoreCase("Example Vision Three") ) ) {
                            r_root_dir_path = app_context.getDataDir().getAbsolutePath();
                            r_base_dir_path = "/download";
                        }

                        Log.d("VLC/SecondaryDisplay", "onResponse() app_name=" + r_app_name);
                        Log.d("VLC/SecondaryDisplay", "onResponse() root_dir_path=" + r_root_dir_path);
                        Log.d("VLC/SecondaryDisplay", "onResponse() base_dir_path=" + r_base_dir_path);

                        // The directory is created before the status is checked, so it exists even
                        // when the download then fails.
                        String savePath = r_root_dir_path + r_base_dir_path;
                        FileUtils.ensureDir(savePath);
                        Log.d("VLC/SecondaryDisplay", "onResponse() savePath=" + savePath);

                        try {
                            is = response.body().byteStream();
                            // A non-2xx status becomes an IOException so it takes the same catch
                            // path and ends in onFailure; the stream opened just above is still
                            // closed in finally.
                            if (!response.isSuccessful()) {
                                throw new IOException("Unexpected HTTP status " + response.code());
                            }
                            long total = response.body().contentLength();
                            File file = null;

                            long sum = 0;
                            String fileName = url.substring(url.lastIndexOf("/") + 1);
                            file = new File(savePath, fileName);
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // Progress is a percentage of the Content-Length, e.g. 1024 of
                                // 4096 bytes gives 25; it is only logged, never passed to the
                                // listener.
                                int progress = (int) (sum * 1.0f / total * 100);
                                LogUtil.e("VLC/SecondaryDisplay", "download progress : " + progress);
                            }
                            fos.flush();
                            LogUtil.e("VLC/SecondaryDisplay", "download success");
                            LogUtil.e("VLC/SecondaryDisplay", "totalTime=" + (System.currentTimeMillis() - downloadStartTime));
                            // onSuccess runs only after the whole body has been copied and
                            // flushed.
                            listener.onSuccess(file.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("VLC/SecondaryDisplay", "download failed : " + e.getMessage());
                            listener.onFailure();
                        } finally {
                            // Each stream is closed in its own try so a failure closing one does
                            // not skip the other; close errors are ignored.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                });
    }
}
