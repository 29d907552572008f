/*
 * Lazily creates one shared ApiClient, ContentListLoader when CommUtils.isAccountTypeX() is true
 * and DefaultApiProvider otherwise; later calls reuse it while the field is non-null.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.callback.ApiClient;

import app.util2.CommUtils;

public abstract class ApiProvider implements ApiClient {
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static ApiProvider instance = null;

    public static synchronized ApiProvider getInstance() {
        if (instance == null) {
            instance = CommUtils.isAccountTypeX() ? new ContentListLoader() : new DefaultApiProvider();
        }
        return instance;
    }
}
