/*
 * Pairs an int type with one LprDataItem in a mutable holder. TYPE_FIRST is 0 and TYPE_SECOND is
 * 1, but the constructor and setType store any int they are given.
 */
package app.ui.holder;

import com.vs.vsplayer.http.entity.xsteam.CA01Data.LprDataItem;

public class LprItemHolder {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    public int type;
    public LprDataItem lprItem;

    public LprItemHolder(int type, LprDataItem item) {
        this.type = type;
        this.lprItem = item;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public LprDataItem getLprItem() {
        return lprItem;
    }

    public void setLprItem(LprDataItem lprItem) {
        this.lprItem = lprItem;
    }
}
