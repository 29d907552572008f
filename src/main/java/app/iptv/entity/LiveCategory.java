/*
 * A TXSCategory backed by public fields that hold one category row for an account: a row id, two
 * names, a parent id and a lock state. The overridden getters map the base type's view onto these
 * fields. getName reads title rather than categoryName, and getLock and setLock share lockState.
 * getChildCount queries a DAO helper on every call instead of reading a stored field.
 */
package app.iptv.entity;

import app.account.cache.ProgramListDaoHelper;

import com.vs.vsplayer.db.entity.TXSCategory;

public class LiveCategory extends TXSCategory {

    public Long rowId;
    public long accountId;
    public String categoryName;
    public String categoryId;
    public String title;
    public String parentId;
    public String lockState;

    public LiveCategory(Long rowId, long accountId, String categoryName, String categoryId, String title, String parentId,
                        String lockState) {
        this.rowId = rowId;
        this.accountId = accountId;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.title = title;
        this.parentId = parentId;
        this.lockState = lockState;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getChildCount() {
        // Each call builds a new ProgramListDaoHelper with 0 and calls countByCategory with
        // getCategoryId(). Concatenating with an empty string turns the count into a String, and
        // nothing is cached between calls.
        return "" + new ProgramListDaoHelper<>(0).countByCategory(getCategoryId());
    }

    // Uses the row id when it is set, else the category id.
    @Override
    public String getId() {
        // With rowId 7 and categoryId "news" the result is "7", not "news". It can therefore
        // differ from getCategoryId once rowId is set.
        if (rowId != null )
            return "" + rowId;
        else
            return categoryId;
    }

    @Override
    public String getLock() {
        return lockState;
    }

    @Override
    public String getName() {
        // Returns title, not categoryName; the two fields are set separately and may differ.
        return title;
    }

    @Override
    public void setLock(String lockState) {
        this.lockState = lockState;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Leaves every object field null and accountId 0, so getId falls back to categoryId, which is
     * also null here.
     */
    public LiveCategory() {
    }
}
