/*
 * Holds one category record as plain public fields (a text id, title and alias plus an integer
 * censored value), with accessors and a toString that prints all four fields in declaration order.
 */
package com.vs.vsplayer.http.entity.stalker;

public class SCategories {

    public String id;
    public String title;
    public String alias;
    /**
     * Kept as a primitive int, so a record where it was never set reads as 0 rather than null.
     */
    public int censored;

    public String getAlias() {
        return alias;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "SCategories{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", alias='" + alias + '\'' +
                ", censored=" + censored +
                '}';
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getCensored() {
        return censored;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCensored(int censored) {
        this.censored = censored;
    }
}
