/*
 * Names a list of Movie items as a TitledList. Its key serves as the shown title and as the sole
 * basis of equality and hashing. The name field is stored separately and is read by none of
 * getTitle, equals or hashCode. getItems and getMovies return the same list object that setItems
 * stored.
 */
package app.epg.model;

import androidx.annotation.Nullable;

import app.search.ui.TitledList;

import java.util.List;

public class MovieGroup extends TitledList<Movie> {

    public String key;
    public String name;
    public List<Movie> items;

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public List<Movie> getMovies() {
        return items;
    }

    public String getName() {
        return name;
    }


    /**
     * Groups with the same key are equal even when their names or items differ.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof MovieGroup) {
            if (obj == this) {
                ret = true;
            } else {
                MovieGroup MovieGroup = (MovieGroup) obj;
                ret = key.equals(MovieGroup.getKey());
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    public void setItems(List<Movie> items) {
        this.items = items;
    }


    @Override
    public List<Movie> getItems() {
        return items;
    }

    @Override
    public String getTitle() {
        return key;
    }
}
