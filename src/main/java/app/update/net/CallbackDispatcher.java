/*
 * Moves request results from a worker thread onto the main thread. dispatchSuccess and
 * dispatchError wrap the value in a Message with what 0 or 1. The Handler is bound to the
 * context's main looper, so it turns that message back into onSuccess or onFailure on the
 * RequestCallback.
 */
package app.update.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackDispatcher<T> {

    public Handler handler;

    public CallbackDispatcher(Context context, final RequestCallback callback) {
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Other what values are ignored, and a null callback drops the result without
                // notice.
                switch (msg.what) {
                    case 0:
                        if (callback != null) {
                            callback.onSuccess(msg.obj.toString());
                        }
                        break;
                    case 1:
                        if (callback != null) {
                            callback.onFailure((Exception) msg.obj);
                        }
                        break;
                }
            }
        };
    }

    public void dispatchSuccess(T result) {
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    public void dispatchError(Exception e) {
        Message msg = Message.obtain();
        msg.obj = e;
        msg.what = 1;
        handler.sendMessage(msg);
    }
}
