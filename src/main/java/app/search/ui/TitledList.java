/*
 * Abstract pairing of a title string with a list of items.
 */
package app.search.ui;

import java.util.List;

public abstract class TitledList<T> {
    public abstract List<T> getItems();
    public abstract String getTitle();
}
