/*
 * Holds one live-TV category row for an account and exposes it through the TXSCategory accessors.
 * The constructor or the setters fill the public fields. getId turns tableId into text, and
 * getName and getDisplayName both read name. getChildCount asks LiveStreamCache how many streams
 * are filed under this account and tableId.
 */
package app.live;

import android.util.Log;

import app.account.cache.LiveStreamCache;

import com.vs.vsplayer.db.entity.TXSCategory;

public class LiveCategory extends TXSCategory {

    /**
     * Parameter names follow the source columns: category_id fills categoryId and category_name
     * fills name. The six String arguments come in a fixed order, so a swapped pair still
     * compiles.
     */
    public LiveCategory(Long tableId, long accountId, String title,
                        String category_id, String category_name,
                        String parent_id, String lock) {
        this.tableId = tableId;
        this.accountId = accountId;
        this.title = title;
        this.categoryId = category_id;
        this.name = category_name;
        this.parentId = parent_id;
        this.lock = lock;
    }

    /**
     * Boxed row id that serves as this category's public id through getId and as the key for its
     * stream count.
     */
    public Long tableId;

    public long accountId;

    public String title;

    public String categoryId;

    public String name;

    public String parentId;

    public String lock;

    public void setTableId(Long id) {
       this.tableId = id;
    }

    public String getDisplayName() {
        return this.name;
    }

    public String getTitle() {
        return title;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Long getTableId() {
        return tableId;
    }

    @Override
    public String getCategoryId() {
        return this.categoryId;
    }

    @Override
    public String getChildCount() {

        // Counts on every call rather than caching, keyed by accountId and tableId, not by
        // categoryId. The log line prints the count next to both keys, e.g. "12 3 40" for 12
        // streams, account 3 and row 40.
        int count = LiveStreamCache.countStreamsInCategory(this.accountId, this.getTableId());
        Log.i("TPCategory", count + " " + this.accountId + " " + this.getTableId());
        return count + "";
    }

    /**
     * String concatenation gives "40" for tableId 40 and the text "null" when tableId was never
     * set.
     */
    @Override
    public String getId() {
        return tableId + "";
    }

    @Override
    public String getLock() {
        return this.lock;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setLock(String lock) {
        this.lock = lock;
    }

    public LiveCategory() {

    }

    public long getAccountId() {
        return accountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
