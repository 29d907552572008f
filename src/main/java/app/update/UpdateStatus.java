package app.update;

/**
 * How the version request is sent. UpdateManager switches on it after queueing the request;
 * HttpHelper.post always sends a JSON body.
 */
public enum UpdateStatus {
    POST_JSON
}
