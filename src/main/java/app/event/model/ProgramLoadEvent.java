/*
 * Reports live-program loading as a state, a max and a progress count.
 * EventBusPoster.postLiveProgress fills them from its state, max and current arguments.
 */
package app.event.model;

public class ProgramLoadEvent {

    public final static int STATE_IDLE = 0;
    public final static int STATE_LOADING = 1;
    public final static int STATE_DONE = 2;
    /**
     * Of the three progress events shown, only this one declares an error state.
     */
    public final static int STATE_ERROR = 3;

    public int state;
    public int max;
    public int progress;

    public ProgramLoadEvent(int state, int max, int progress) {
        this.state = state;
        this.max = max;
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Lists all three fields, so a whole event can be logged in one call.
     */
    @Override
    public String toString() {
        return "PorgramLoadEvent{" +
                "state=" + state +
                ", max=" + max +
                ", progress=" + progress +
                '}';
    }
}
