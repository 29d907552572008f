package app.update.model;

import android.app.Activity;

/**
 * What the update dialog shows (title, message, button text), the Activity it is shown on and the
 * URL of the APK the button downloads. SplashActivity also uses it for its permission dialog.
 */
public class UpdateInfo {

    public String title;
    public String message;
    public String positiveButton;
    public String downloadUrl;
    public Activity activity;

    public static UpdateInfo create() {
        return new UpdateInfo();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
