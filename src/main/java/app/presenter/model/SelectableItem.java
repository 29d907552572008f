/*
 * Pairs a display label with a mutable selected flag; ImportAdapter reads both to draw a row and
 * to decide whether it shows the check image.
 */
package app.presenter.model;

public class SelectableItem {
    public boolean selected;
    public String label;

    public SelectableItem(boolean selected, String label) {
        this.selected = selected;
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
