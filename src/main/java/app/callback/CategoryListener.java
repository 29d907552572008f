/*
 * Receives either a category list or an error code with its message.
 */
package app.callback;

import com.vs.vsplayer.db.entity.TXSCategory;

import java.util.List;

public interface CategoryListener { void onCategories(List<? extends TXSCategory> categories); void onError(int code, String message); }
