/*
 * Reports series loading as a state plus two counters, all set together by the constructor.
 */
package app.event.model;

/**
 * States run from 0 to 2, with no error value. EventBusPoster.postSeriesProgress fills max from maxRef and
 * progress from maxProgramRef.
 */
public class LoadProgressEvent {

    public final static int STATE_IDLE = 0;
    public final static int STATE_LOADING = 1;
    public final static int STATE_DONE = 2;

    /**
     * Compare state with the three constants above. Any other int is accepted without a check,
     * since nothing here validates it.
     */
    public int state;
    public int max;
    public int progress;

    public LoadProgressEvent(int state, int max, int progress) {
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
}
