/*
 * Starts account verification: doAuth and editVerify each launch a new thread, pick the
 * ApiController for the account type and hand it the result. editVerify may first swap the host
 * for a resolved IP and, for type S, fetch c/version.js to record the server version, then calls
 * onAccountResultWithParams; doAuth skips both and calls onAccountResult. The chosen controller
 * sits in the shared service field.
 */
package app.api;

import android.util.Log;

import app.account.cache.PlayerUtil;
import app.net.http.TsDownloader;

import com.vs.vsplayer.db.entity.Account;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public class ApiUtils {
    public static final int AUTH_NONE = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_NONE = 0;
    public static final int ERROR_TIMEOUT = 2;
    public static final int ERROR_UNKNOWN = 3;
    public static final int PARSE_NONE = 0;
    public static final int STATE_DONE = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATUS_CANCELLED = 3;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_OK = 0;
    public static final int STATUS_WARNING = 1;
    public static final String TAG = "ApiUtils";
    public static final int VERIFY_NONE = 0;
    public static ApiUtils instance = null;
    public static int verifyCount = 0;
    public static int authCount = 0;
    public static int errorCount = 0;
    public Account account = null;
    public ApiController service = null;

    /**
     * Returns immediately; authNoMap runs on a fresh thread per call and reports through
     * onAccountResult, which receives only state and account.
     */
    public void doAuth(int state, Account account, HashMap<String, String> hashMap) {
        Log.d(TAG, "HttpApiDoAuth() state=" + state);
        new Thread() {
            @Override
            public void run() {
                ApiUtils.this.authNoMap(state, account, hashMap);
            }
        }.start();
    }

    public static ApiUtils getInstance() {
        if (instance == null) {
            instance = new ApiUtils();
        }
        return instance;
    }

    public void editVerify(final int state, final Account account, final HashMap<String, String> hashMap) {
        PlayerUtil.logDebug(TAG, "editVerify() state=" + state);
        new Thread() {
            public String serverUrl;
            public String rootUrl;

            {
                // The instance initializer runs on the calling thread while the Thread object is
                // built, so these URLs reflect the account at call time, not when run starts.
                String serverUrl = account.getServerUrl();
                this.serverUrl = serverUrl;
                this.rootUrl = Account.getRootUrlNoPrefix(serverUrl, false);
            }

            @Override
            public void run() {
                // Only this one fixed root triggers IP substitution; for any other host
                // serverUrlUsedIp keeps whatever value it already had.
                boolean equalsIgnoreCase = this.rootUrl.equalsIgnoreCase("portal.example");
                if (equalsIgnoreCase) {
                    // Resolve the host and store a URL that uses its IP address instead
                    String resolveHostIp = ApiUtils.this.resolveHostIp(this.rootUrl);
                    // An empty string from resolveHostIp means the lookup failed, so the stored
                    // URL is left as it was.
                    if (resolveHostIp != null && resolveHostIp.length() > 0) {
                        String ipFullUrl = this.serverUrl.replaceFirst(this.rootUrl, resolveHostIp);
                        PlayerUtil.logDebug(ApiUtils.TAG, "editVerifyParseIp() IpFullUrl=" + ipFullUrl);
                        account.setServerUrlUsedIp(ipFullUrl);
                    }
                }
                PlayerUtil.logDebug(ApiUtils.TAG, "editVerify() account.getAccountType=" + account.getAccountType());
                // Only type S accounts fetch a version; the IP-based URL is preferred when one was
                // stored, otherwise the original server URL is used.
                if (account.getAccountType().equalsIgnoreCase("S")) {
                    String serverUrlUsedIp = account.getServerUrlUsedIp();
                    if (serverUrlUsedIp != null && serverUrlUsedIp.length() > 0) {
                        serverUrlUsedIp = account.getServerUrlUsedIp();
                    } else {
                        serverUrlUsedIp = account.getServerUrl();
                    }
                    String versionUrl = StalkerHttpClient.transferServerUrl(serverUrlUsedIp) + "c/version.js";
                    PlayerUtil.logDebug(ApiUtils.TAG, "editVerify() VersionFinalUrl=" + versionUrl);
                    // The fetch runs synchronously on this worker thread before authWithMap, so
                    // the controller already sees the updated server version.
                    String fetchContent = TsDownloader.getHttpFileContent(versionUrl);
                    PlayerUtil.logDebug(ApiUtils.TAG, "editVerify() VersionContent=" + fetchContent);
                    String parseServerVersion = StalkerCommonFunc.parseServerVersion(fetchContent);
                    PlayerUtil.logDebug(ApiUtils.TAG, "editVerify() StalkerCommonFunc=" + parseServerVersion);
                    account.setServerVersion(parseServerVersion);
                }
                ApiUtils.this.authWithMap(state, account, hashMap);
            }
        }.start();
    }

    /**
     * Returns the last address from getAllByName as text, or the empty string when the lookup
     * fails; errors are logged, not thrown. For a host with addresses A then B, B is returned.
     */
    public String resolveHostIp(String host) {
        String ipAddress = "";
        PlayerUtil.logDebug(TAG, "parseHostGetIPAddress() host=" + host);
        try {
            InetAddress[] inetAddressArr = InetAddress.getAllByName(host);
            if (inetAddressArr != null && inetAddressArr.length > 0) {
                String[] ipAddressArr = new String[inetAddressArr.length];
                PlayerUtil.logDebug(TAG, "parseHostGetIPAddress() inetAddressArr.length=" + inetAddressArr.length);
                for (int i = 0; i < inetAddressArr.length; i++) {
                    ipAddressArr[i] = inetAddressArr[i].getHostAddress();
                    PlayerUtil.logDebug(TAG, "parseHostGetIPAddress() ipAddressArr[i]=" + ipAddressArr[i]);
                }
                if (inetAddressArr.length > 0) {
                    ipAddress = ipAddressArr[inetAddressArr.length - 1];
                }
            }
        } catch (UnknownHostException e) {
            PlayerUtil.logError(TAG, "parseHostGetIPAddress() err_msg=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            PlayerUtil.logError(TAG, "parseHostGetIPAddress() err_msg=" + e.getMessage());
            e.printStackTrace();
        }
        return ipAddress;
    }

    public static void runAuthWithMap(ApiUtils apiUtils, int state, Account account, HashMap<String, String> hashMap) {
        apiUtils.authWithMap(state, account, hashMap);
    }

    public static void runAuthNoMap(ApiUtils apiUtils, int state, Account account, HashMap<String, String> hashMap) {
        apiUtils.authNoMap(state, account, hashMap);
    }

    private void authNoMap(int state, Account account, HashMap<String, String> hashMap) {
        ApiController selected;
        // Selection and read happen under the lock so this thread calls the controller it chose
        // even if another auth thread changes service right after; the callback itself runs
        // outside the lock.
        synchronized (this) {
            selectServiceByType(account);
            selected = this.service;
        }
        selected.onAccountResult(state, account);
    }

    private void authWithMap(int state, Account account, HashMap<String, String> hashMap) {
        ApiController selected;
        synchronized (this) {
            selectServiceByType(account);
            selected = this.service;
        }
        selected.onAccountResultWithParams(state, account, hashMap);
    }

    /**
     * Comparison is case-sensitive, and any type other than S, X or O leaves service as set by an
     * earlier call or by setService.
     */
    private void selectServiceByType(Account account) {
        String accountType = account.getAccountType();
        if (accountType.equals("S")) {
            this.service = StalkerHttpClient.getInstance();
        } else if (accountType.equals("X")) {
            this.service = XstreamRepository.getInstance();
        } else if (accountType.equals("O")) {
            this.service = OneStreamController.getInstance();
        }
    }

    public ApiController getService() {
        return this.service;
    }

    public void setService(ApiController apiController) {
        this.service = apiController;
    }
}
