/*
 * A mutable pair of two strings, built empty or with both values and changed through setters; each
 * field is null until it is set.
 */
package app.presenter.playlist;

public class StringPair {

    private String first;
    private String second;

    public StringPair() {
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
