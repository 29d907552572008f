/*
 * Receives the outcome of a HttpHelper request: the response body text or the exception.
 */
package app.update.net;

public interface RequestCallback {

    void onSuccess(String response);

    void onFailure(Exception e);
}
