/*
 * Abstract category whose subclasses supply values through the abstract getters; init copies those
 * values into the public fields and returns this so it can be chained after construction, while
 * lock is set on its own.
 */
package com.vs.vsplayer.db.entity;

public abstract class TXSCategory {
    public String id;
    public String categoryId;
    public String name;
    public String childCount;
    public String lock;

    public abstract String getId();

    public abstract String getCategoryId();

    public abstract String getName();

    public abstract String getChildCount();

    public String getLock() {
        return this.lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public TXSCategory init() {
        this.id = this.getId();
        this.categoryId = this.getCategoryId();
        this.name = this.getName();
        this.childCount = this.getChildCount();
        return this;
    }
}
