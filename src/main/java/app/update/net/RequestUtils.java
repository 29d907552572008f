/*
 * Builds outgoing update requests and TLS helpers. buildRequestJson assembles the POST body in
 * three steps. createSystemParams collects device and build fields, addAppInfo nests the app's
 * version details under "jsonApp", and the caller's parameters are merged last at the top level.
 * buildUrl instead encodes parameters into a query string. createSslSocketFactory puts the nested
 * trust manager into a TLS context, and both nested classes pass their decisions to the platform
 * defaults.
 */
package app.update.net;

import android.content.Context;
import android.os.Build;

import app.update.model.RequestParams;
import app.update.util.CpuInfo;
import common.log.Logger;
import app.update.util.SystemProps;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtils {

    /**
     * Any exception during SSLContext setup is swallowed and the method then returns null, so a
     * caller has to check the result before using it.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        TrustManager[] tm = {new TrustAllManager()};
        SSLContext sslContext = null;
        SSLSocketFactory sslSocketFactory = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tm, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
        }
        return sslSocketFactory;
    }

    public static String buildUrl(String url, RequestParams params) {
        StringBuffer sb = new StringBuffer(url);
        if (params != null) {
            sb.append("?");
            Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                String key = entry.getKey();
                // String concatenation turns a null value into the text "null" rather than
                // skipping the entry.
                String value = entry.getValue() + "";
                sb.append(encode(key)).append("=").append(encode(value)).append("&");
            }
            url = sb.substring(0, sb.length() - 1);
        }
        Logger.warn("url:" + url);
        return url;
    }

    /**
     * Every Java platform must support UTF-8, so the fallback to the raw string is not expected to
     * run; form encoding turns a space into "+".
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Order matters: system fields go in first, then jsonApp, then caller params, so a caller
     * entry with the same key (e.g. "brand" or "jsonApp") overwrites the generated value.
     */
    public static String buildRequestJson(RequestParams requestParams, Context context) {
        JSONObject paramObject = null;
        Logger.debug("getRequestParamsJson --> ");
        paramObject = createSystemParams(context);
        Logger.debug("createSystemParam finished...");
        addAppInfo(paramObject, context);
        Logger.debug("addVersionCheckParams finished...");
        if (requestParams != null && requestParams.size() > 0) {
            Set<Map.Entry<String, Object>> entrySet = requestParams.entrySet();
            Iterator<Map.Entry<String, Object>> it = entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> element = it.next();
                try {
                    // A null value makes org.json remove the key instead of storing it, and an
                    // entry that throws is skipped while the rest are still added.
                    paramObject.put(element.getKey(), element.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String json = paramObject.toString();
        Logger.debug("json:" + json);
        return json;
    }

    /**
     * Mutates object in place; the four values are gathered in a map and stored as one nested
     * object, e.g. {"jsonApp":{"versionName":...,"packageName":...}}.
     */
    public static void addAppInfo(JSONObject object, Context context) {
        Map<String, Object> appInfoMap = new HashMap<>();
        appInfoMap.put("versionName", CpuInfo.getVersionName(context));
        appInfoMap.put("apkName", CpuInfo.getApkName(context));
        appInfoMap.put("versionCode", CpuInfo.getVersionCode(context));
        appInfoMap.put("packageName", context.getPackageName());
        try {
            object.put("jsonApp",new JSONObject(appInfoMap));
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("jsonexception--> " + e.getMessage());
        }
    }

    /**
     * All puts share one try block, so the first JSONException skips every later field and the
     * partly filled object is still returned.
     */
    public static JSONObject createSystemParams(Context context) {
        JSONObject object = new JSONObject();

        try {
            Logger.debug("1>>>");
            // The version code is sent here as a string through "" concatenation, while addAppInfo
            // stores the same value unconverted; Build.TIME is stringified the same way.
            object.put("updating_apk_version", CpuInfo.getVersionCode(context) + "");
            object.put("brand", CpuInfo.getBrand());
            object.put("device", CpuInfo.getDevice());
            object.put("board", android.os.Build.BOARD);
            object.put("mac", CpuInfo.getMacAddress(context));

            Logger.debug("2>>>");
            object.put("firmware", SystemProps.get("ro.product.firmware", "0"));
            object.put("android", android.os.Build.VERSION.RELEASE);
            object.put("time", android.os.Build.TIME + "");
            object.put("builder", android.os.Build.USER);
            object.put("fingerprint", SystemProps.get("ro.build.fingerprint", "unknown"));
            // id and sn are always sent as the fixed text "unknown".
            object.put("id", "unknown");

            Logger.debug("3>>>");
            object.put("sn", "unknown");
            object.put("devicename", CpuInfo.getDeviceName());

            Logger.debug("4>>>");
            object.put("hwversion", SystemProps.get("persist.sys.lib.hwversion", "unknown"));
            object.put("custom", SystemProps.get("persist.sys.store.custom", "unknown"));

            object.put("chipid", CpuInfo.getChipId());
            object.put("language", CpuInfo.getLanguage(context));

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("createSystemParam occur exception-> " + e.getMessage());
        }
        return object;
    }

    public static void discardParams(RequestParams params) {
        // No-op.
    }

    /**
     * Serves as the only trust manager of the TLS context built by createSslSocketFactory.
     */
    public static class TrustAllManager implements X509TrustManager {
        // Delegates certificate checks to the platform's default trust store.
        private static X509TrustManager defaultTrustManager() throws CertificateException {
            // A new factory is built and initialized on every check; a null KeyStore makes it load
            // the system CA certificates. Setup failures are rethrown as CertificateException, so
            // the handshake fails rather than passing.
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            // Reached only when the factory yields no X509 trust manager at all.
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty issuer list, whatever list the default manager holds.
            return new X509Certificate[0];
        }
    }

    /**
     * Returns whatever the platform's default HostnameVerifier decides for this host and session,
     * so a certificate for a different host name still fails.
     */
    public static class AllowAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

}
