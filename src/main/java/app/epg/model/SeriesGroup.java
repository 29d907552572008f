/*
 * Groups Series under a key as a TitledList. The key serves as the title and as the only input to
 * equals and hashCode. getItems and getSeriesList return the same stored list, so changes through
 * either show in both.
 */
package app.epg.model;

import androidx.annotation.Nullable;

import app.search.ui.TitledList;

import java.util.List;

/**
 * Series分组Group
 */

public class SeriesGroup extends TitledList<Series> {
    public String key;
    public List<Series> items;

    public void setKey(final String key) {
        this.key = key;
    }

    public void setItems(final List<Series> items) {
        this.items = items;
    }

    @Override
    public String getTitle() {
        return key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public List<Series> getItems() {
        return items;
    }

    public List<Series> getSeriesList() {
        return items;
    }


    /**
     * Groups with the same key are equal even when their item lists differ.
     */
    @Override
    public boolean equals(@Nullable final Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof SeriesGroup) {
            if (obj == this) {
                ret = true;
            } else {
                ret = key.equals(((SeriesGroup) obj).getKey());
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
