/*
 * Declares the asynchronous loading operations; each reports categories, a page of results or an
 * error through the listener it receives.
 */
package app.callback;

public interface ApiClient { void loadCategories(CategoryListener cb); void refreshCategories(CategoryListener cb); void fetchList(long cat, int page, ResultListener cb); void fetchFilteredList(long cat, int page, String query, String modifier, ResultListener cb); void fetchDetail(long id, int page, ResultListener cb); void fetchFilteredDetail(long id, int page, String query, String modifier, ResultListener cb); }
