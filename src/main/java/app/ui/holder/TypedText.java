/*
 * Pairs an int type with a String. TYPE_FIRST is 0 and TYPE_SECOND is 1, but any int and any text,
 * including null, are stored unchecked.
 */
package app.ui.holder;

public class TypedText {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    public int type;
    public String text;

    public TypedText(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
