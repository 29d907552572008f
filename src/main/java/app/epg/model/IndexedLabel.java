/*
 * Pairs a mutable integer index with a display name. It does not override equals or hashCode, so
 * two instances match only when they are the same object.
 */
package app.epg.model;

public class IndexedLabel {

    public int index;
    public String name;

    public IndexedLabel(final int index, final String name) {
        this.index = index;
        this.name = name;
    }


    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
