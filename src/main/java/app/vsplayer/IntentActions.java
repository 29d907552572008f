/*
 * Holds the intent action string for accessing video data.
 */
package app.vsplayer;

public final class IntentActions {

    public static final class VideoDataAccess {

        public static final String ACTION_ACCESS_VIDEO_DATA = "com.vs.vsplayer.ACCESS_VIDEO_DATA";

    }
}
