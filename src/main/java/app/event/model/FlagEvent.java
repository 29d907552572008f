/*
 * Carries one int; EventBusPoster.postLiveSearchFinish sends it.
 */
package app.event.model;

public class FlagEvent {

    public int flag;

    public FlagEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
