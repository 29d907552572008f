/*
 * RxJava observer base that forwards each emitted value to handleResult and turns any stream error
 * into a numeric code and fixed message passed to showError; subclasses supply only those two
 * methods.
 */
package app.api;

import io.reactivex.Observer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class ApiObserver<T> implements Observer<T> {
    public abstract void handleResult(T t);

    public abstract void showError(int code, String message);

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        // Codes: 100 unknown host, 101 a JSON parse failure from org.json or Gson, 102 socket
        // timeout, 103 anything else; the stack trace is printed first in every case.
        if (th instanceof UnknownHostException) {
            showError(100, "未知主机地址");
            return;
        }
        if ((th instanceof JSONException) || (th instanceof com.google.gson.JsonParseException)) {
            showError(101, "Json解析出错");
        } else if (th instanceof SocketTimeoutException) {
            showError(102, "请求超时");
        } else {
            showError(103, "未知错误");
        }
    }
}
