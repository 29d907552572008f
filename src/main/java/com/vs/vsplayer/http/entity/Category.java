/*
 * Mutable holder for one category: a long table id plus name, lock and type strings, kept as
 * public fields that the getters and setters read and write directly.
 */
package com.vs.vsplayer.http.entity;

public class Category {

    /**
     * The no-argument constructor leaves tableId at 0 and all three strings null until setters or
     * direct field writes fill them.
     */
    public Category() {
    }

    public Category(long tableId, String categoryName, String lock,
            String categoryType) {
        this.tableId = tableId;
        this.categoryName = categoryName;
        this.lock = lock;
        this.categoryType = categoryType;
    }

    public void setTableId(long tableId) {

        this.tableId = tableId;
    }

    public String getCategoryType() {

        return categoryType;
    }

    public String getLock() {

        return lock;
    }

    public long getTableId() {

        return tableId;
    }

    public String getCategoryName() {

        return categoryName;
    }

    public void setCategoryType(String categoryType) {

        this.categoryType = categoryType;
    }

    public void setLock(String lock) {

        this.lock = lock;
    }

    public void setCategoryName(String categoryName) {

        this.categoryName = categoryName;
    }

    public long tableId;

    public String categoryName;

    public String lock;

    public String categoryType;
}
