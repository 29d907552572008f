/*
 * Receives one page of results with its page number, or an error code and message.
 */
package app.callback;

import java.util.List;

public interface ResultListener { void onSuccess(int page, List<? extends Object> data); void onFailure(int code, String message); }
