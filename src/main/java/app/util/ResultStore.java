/*
 * Caches paged list results per key in a shared insertion-ordered map, merging each new page into
 * what is already stored. fetchResults requests one page and stores it under its category before
 * handing the items to the callback. Failures are forwarded to the callback unchanged.
 */
package app.util;

import app.api.StalkerHttpClient;
import app.page.model.PageData;
import app.util2.VodSeriesPageUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ResultStore {

    public static LinkedHashMap<String, PageData> RESULT_CACHE = new LinkedHashMap<>();

    public static LinkedHashMap getResultCache() {
        return RESULT_CACHE;
    }

    public static void clearResultCache() {
        RESULT_CACHE.clear();
    }

    public static void storeResults(LinkedHashMap cache, String key, int page, List datas, int total, int maxSize) {
        putResults(cache, key, page, datas, total, maxSize);
    }

    public static void putResults(LinkedHashMap<String, PageData> cache, String key, int page, List<?> datas, int total, int maxSize) {
        // For an existing key the page, totals and hasMore flag are overwritten and the new items
        // appended, so pages must arrive in order to keep the list ordered.
        if (cache.containsKey(key)) {
            cache.get(key).setPage(page);
            cache.get(key).setTotalItems(total);
            cache.get(key).setMaxItems(maxSize);
            cache.get(key).setHasMore(hasEnoughItems(datas, maxSize));
            cache.get(key).getData().addAll(datas);
        } else {
            // The items are copied into a new list rather than keeping the caller's list.
            List<Object> items = new ArrayList<>();
            items.addAll(datas);
            PageData dataPage = new PageData(page, items);
            dataPage.setTotalItems(total);
            dataPage.setMaxItems(maxSize);
            dataPage.setHasMore(hasEnoughItems(datas, maxSize));
            cache.put(key, dataPage);
        }
    }

    public static PageData getResult(String key) {
        if (!RESULT_CACHE.containsKey(key)) {
            return null;
        }
        return RESULT_CACHE.get(key);
    }

    public static void fetchResults(String host, String code, String category, String order, int page, final VodSeriesPageUtils.SubDataCallback callback) {
        StalkerHttpClient.getInstance().loadEpisodeList(host, code, category, order, page, new StalkerHttpClient.OnEpisodeListLoadListener() {
            @Override
            public void onLoaded(int total, int maxItems, List<?> items) {
                // The cache key is the category alone, so requests that differ only in code or
                // order share one entry.
                storeResults(getResultCache(), category, page, items, total, maxItems);
                if (null != callback) callback.onSuccess(items);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (null != callback) callback.onError(code, msg);
            }
        });
    }

    public static boolean hasEnoughItems(List<?> items, int maxItems) {
        // True only for a non-empty list at least maxItems long: 20 items with maxItems 20 gives
        // true, 15 items gives false, and an empty list is always false.
        return (items != null && !items.isEmpty()) && (items.size() >= maxItems);
    }
}
