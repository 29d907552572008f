/*
 * Run on the client's main handler once EPG paging for a key finishes. It hands the list merged
 * under that key in the client's EPG map to the listener, then sets the client's sync phase to 1.
 */
package app.api;

import android.os.Looper;

import com.facebook.stetho.common.LogUtil;

public class EpgDeliverRunnable implements Runnable {

    public final EpgPageSubscriber epgPageSubscriber;

    public EpgDeliverRunnable(EpgPageSubscriber epgPageSubscriber) {
        this.epgPageSubscriber = epgPageSubscriber;
    }

    @Override
    public void run() {
        LogUtil.i("thread ->" + (Looper.getMainLooper() == Looper.myLooper()));
        epgPageSubscriber.listener.onEpgLoaded(StalkerHttpClient.getEpgMap(epgPageSubscriber.stalkerHttpClient).get(
                epgPageSubscriber.key), epgPageSubscriber.key);
        StalkerHttpClient.setSyncPhase(epgPageSubscriber.stalkerHttpClient, 1);
    }
}
