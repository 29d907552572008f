/*
 * Application-level OkHttp interceptor that times each call and logs the request and response when
 * the persist.sys.vs_iptv.debug property is true. Independently of that flag, it stores every
 * response body in preferences under the key body.
 */
package app.net.http;

import android.util.Log;

import app.update.util.SystemProps;
import app.util2.PrefsUtils;

import com.vs.vsplayer.VSApplication;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

public class LoggingInterceptor implements Interceptor {
    /**
     * Read once when the class loads, so later changes to the property are not seen by this
     * process.
     */
    public static final boolean DEBUG_ENABLED = SystemProps.getBoolean("persist.sys.vs_iptv.debug", false);
    public static final String TAG = "LoggingInterceptor";
    /**
     * Buffers the entire body, then reads a clone of the buffer so the body stays unconsumed for
     * whoever receives the response; returns an empty string if reading fails.
     */
    private String readBody(ResponseBody body) {
        try {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = Charset.forName("utf-8");
            Buffer clone = buffer.clone();
            return clone.readString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 打印请求信息
        Buffer sendBuffer = new Buffer();
        // The request body is copied into a local buffer so it can be logged without consuming the
        // request.
        if (request.body() != null) {
            request.body().writeTo(sendBuffer);

        }


        // 发送请求，计算时间开始
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        // 结束，计算时间
        long t2 = System.nanoTime();


        // The request is logged only after the response arrives, so request and response entries
        // appear next to each other.
        logDebug(String.format("OKHTTP SEND REQUEST to %s \non %s%n%s\n%s", request.url(), chain.connection(), request.headers(), sendBuffer.readString(Charset.forName("utf-8"))));

        if(response.body() != null){
            String resp = readBody(response.body());
            // This write happens for each response with a body, so the key holds the most recently
            // read body.
            PrefsUtils.putString(VSApplication.instance,"body",resp);

            logDebug(String.format(Locale.CHINA, "OKHTTP RECEIVE RESPONSE from %s in %.1fms%n%s\n%s",
                    response.request().url(),
                    (t2 - t1) / 1e6d,
                    response.headers(),
                    resp));
        }

        return response;
    }

    //添加请求头信息
    public Request addHeader(Request request) {
        Log.d(TAG,"addHeader() start.");
        // The returned copy carries a Connection: close header; the passed-in request is left
        // unchanged.
        return request.newBuilder()

                .addHeader("Connection", "close")

                .build();
    }

    private void logDebug(String msg) {
        if (!DEBUG_ENABLED)
            return;
        Log.d("OkHttp", msg);
    }
}
