/*
 * Handles an EPG page request for a key and merges the results into the client's EPG map under
 * that key. On subscribe it gives the Disposable to the client through setEpgDisposable. Null,
 * missing or empty results and transport errors put an empty list under the key and report through
 * notifyEpgLoaded. After merging, it either continues with another page or posts an
 * EpgDeliverRunnable, which hands the merged list to the listener.
 */
package app.api;

import com.vs.vsplayer.http.entity.stalker.Js;
import com.vs.vsplayer.http.entity.stalker.OrderList;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;

import com.orhanobut.logger.Logger;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EpgPageSubscriber extends ApiObserver<Js<OrderList<StalkerEpg>>> {

    public final StalkerHttpClient stalkerHttpClient;
    public final String key;
    public final StalkerHttpClient.OnEpgLoadListener listener;
    public final String path;

    public EpgPageSubscriber(StalkerHttpClient stalkerHttpClient, String key,
                      final StalkerHttpClient.OnEpgLoadListener listener, String path) {
        this.stalkerHttpClient = stalkerHttpClient;
        this.key = key;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        StalkerHttpClient.setEpgDisposable(stalkerHttpClient, disposable);
    }

    @Override
    public void handleResult(Js<OrderList<StalkerEpg>> jsOrderListJs) {
        if (jsOrderListJs == null) {
            StalkerHttpClient.getEpgMap(stalkerHttpClient).put(key, Collections.<StalkerEpg>emptyList());
            stalkerHttpClient.notifyEpgLoaded(listener, key,
                    -1, "empty");
            return;
        }
        OrderList<StalkerEpg> orderListJs = jsOrderListJs.getJs();
        if (orderListJs == null) {
            StalkerHttpClient.getEpgMap(stalkerHttpClient).put(key, Collections.<StalkerEpg>emptyList());
            stalkerHttpClient.notifyEpgLoaded(listener, key,
                    -1, "empty");
            return;
        }
        List<StalkerEpg> list = orderListJs.getData();

        if (list == null || list.size() <= 0) {
            StalkerHttpClient.getEpgMap(stalkerHttpClient).put(key, Collections.<StalkerEpg>emptyList());
            stalkerHttpClient.notifyEpgLoaded(listener, key,
                    -1, "empty");
            return;
        }

        int pageSize = orderListJs.getMaxPageItems();
        // The remainder of total over page size, used only in the log line.
        int totalItemCount = orderListJs.getTotalItems() % pageSize;
        Logger.d((Object) ("totalItemCount % pageSize = " + totalItemCount));
        // Only entries passing isEpgCurrent are kept, and an entry already in the key's list (by
        // equals) is not added twice. The first kept entry creates the list, so if none pass and
        // the key had no list, this page adds nothing to the map.
        for (StalkerEpg para : list) {
            if (StalkerHttpClient.getEpgMap(stalkerHttpClient).containsKey(key)) {
                List<StalkerEpg> stalkerEpgs = StalkerHttpClient.getEpgMap(stalkerHttpClient).get(key);
                if (!stalkerEpgs.contains(para) && StalkerHttpClient.isEpgCurrent(stalkerHttpClient, para)) {
                    stalkerEpgs.add(para);
                }
            } else {
                if (StalkerHttpClient.isEpgCurrent(stalkerHttpClient, para)) {
                    List<StalkerEpg> tmpEpgList = new ArrayList<>();
                    tmpEpgList.add(para);
                    StalkerHttpClient.getEpgMap(stalkerHttpClient).put(key, tmpEpgList);
                }
            }
        }
        // Paging stops on a short page or when this page reaches the total (25 items at 10 per
        // page stop after page 3, 20 items after page 2).
        // Otherwise it requests the client's next page index with this same key and listener.
        if (list.size() < pageSize || orderListJs.getCurPage() * pageSize >= orderListJs.getTotalItems()) {
            Logger.d((Object) "=========load next date of day epg==========");
            if (listener != null) {
                // With a null listener nothing is delivered, and the sync-phase update in
                // EpgDeliverRunnable does not run.
                StalkerHttpClient.getMainHandler(stalkerHttpClient).post(new EpgDeliverRunnable(this));
            }
        } else {
            Logger.d((Object) "Load next page for epg>>>>>>>>");
            stalkerHttpClient.loadEpgPage(path, key, StalkerHttpClient.getNextPageIndex(stalkerHttpClient), listener);
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // The key is set to an empty list before the error is reported.
        StalkerHttpClient.getEpgMap(stalkerHttpClient).put(key, Collections.<StalkerEpg>emptyList());
        stalkerHttpClient.notifyEpgLoaded(listener, key, errorCode, errorMsg);
    }

}
