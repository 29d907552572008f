/*
 * Hands one page's EPG list to the subscriber's listener under the subscriber's key, when posted
 * to the client's main handler.
 */
package app.api;

import java.util.List;

public class EpgNextPageRunnable implements Runnable {

    public final EpgNextPageSubscriber subscriber;
    public final List list;

    public EpgNextPageRunnable(EpgNextPageSubscriber epgNextPageSubscriber, List list) {
        this.subscriber = epgNextPageSubscriber;
        this.list = list;
    }

    @Override
    public void run() {
        subscriber.listener.onEpgLoaded(list,
                subscriber.key);
    }
}
