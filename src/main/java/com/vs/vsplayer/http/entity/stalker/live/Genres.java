/*
 * Holds one genre record: text id, title, alias and modified values plus int number and censored.
 * Each field has a plain getter and setter, and toString lists all six.
 */
package com.vs.vsplayer.http.entity.stalker.live;

public class Genres {

    public String id;
    public String title;
    public String modified;
    /**
     * Primitive int, so an unset number reads as 0, never null.
     */
    public int number;
    public String alias;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Quotes the String fields but not the int ones; a null string prints inside the quotes, e.g.
     * id='null', because string concatenation turns null into the text null.
     */
    @Override
    public String toString() {
        return "Genres{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", modified='" + modified + '\'' +
                ", number=" + number +
                ", alias='" + alias + '\'' +
                ", censored=" + censored +
                '}';
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getModified() {
        return modified;
    }

    public void setCensored(int censored) {
        this.censored = censored;
    }

    public int getCensored() {
        return censored;
    }
}
