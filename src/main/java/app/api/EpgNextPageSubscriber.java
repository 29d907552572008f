/*
 * Handles one follow-up EPG page request for a key. Null, missing or empty results report -1
 * "empty" through the client's notifyEpgLoaded. Transport errors go the same way with their own
 * code and message. A full page that still leaves items beyond it requests page + 1 with the same
 * path, key and listener. Otherwise this page's list alone is posted in an EpgNextPageRunnable,
 * since earlier pages are not merged here.
 */
package app.api;

import com.vs.vsplayer.http.entity.stalker.Js;
import com.vs.vsplayer.http.entity.stalker.OrderList;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;

import com.orhanobut.logger.Logger;

import java.util.List;

public class EpgNextPageSubscriber extends ApiObserver<Js<OrderList<StalkerEpg>>> {

    public final StalkerHttpClient stalkerHttpClient;
    public final StalkerHttpClient.OnEpgLoadListener listener;
    public final String key;
    public final int page;
    public final String path;

    public EpgNextPageSubscriber(StalkerHttpClient client,
                          final StalkerHttpClient.OnEpgLoadListener listener,
                          String key, int page, String path) {
        this.stalkerHttpClient = client;
        this.listener = listener;
        this.key = key;
        this.page = page;
        this.path = path;
    }


    @Override
    public void handleResult(Js<OrderList<StalkerEpg>> jsOrderListJs) {
        if (jsOrderListJs == null) {
            stalkerHttpClient.notifyEpgLoaded(listener, key,
                    -1, "empty");
            return;

        }
        OrderList<StalkerEpg> orderListJs = jsOrderListJs.getJs();
        if (orderListJs == null) {
            stalkerHttpClient.notifyEpgLoaded(listener, key,
                    -1, "empty");
            return;
        }
        List<StalkerEpg> list = orderListJs.getData();


        if (list == null || list.size() <= 0) {
            stalkerHttpClient.notifyEpgLoaded(listener, key,
                    -1, "empty");
            return;
        }

        int pageSize = orderListJs.getMaxPageItems();
        // The remainder of total over page size, used only in the log line.
        int totalItemCount = orderListJs.getTotalItems() % pageSize;
        Logger.d((Object) ("totalItemCount % pageSize = " + totalItemCount));


        // Stops on a short page, or when curPage times pageSize reaches the total. For example, 30
        // items at 10 per page stop on page 3.
        if (list.size() < pageSize || orderListJs.getCurPage() * pageSize >= orderListJs.getTotalItems()) {
            Logger.d((Object) "=========load next date of day epg==========");
            if (listener != null) {
                StalkerHttpClient.getMainHandler(stalkerHttpClient).post(new EpgNextPageRunnable(this, list));
            }
        } else {
            Logger.d((Object) "Load next page for epg>>>>>>>>");
            stalkerHttpClient.requestEpgPage(path, key, (page + 1), listener);
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        stalkerHttpClient.notifyEpgLoaded(listener, key,
                errorCode, errorMsg);
    }

}
