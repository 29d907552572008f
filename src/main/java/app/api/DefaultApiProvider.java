/*
 * Loads VOD and series categories and paged item lists through the StalkerHttpClient singleton,
 * and turns the server entities into app models for listener callbacks. Each request is subscribed
 * and observed on the RxJava IO scheduler, and most callbacks are posted to the inherited
 * mainHandler. Loading categories also reloads favourite, lock and watch-history data from
 * PlaybackPrefs into this object's fields, and the page conversions read those fields. Pages
 * fetched before any category load therefore see empty favourite and lock maps and no history. The
 * four fetch methods are thin wrappers: fetchList and fetchFilteredDetail page VOD, and
 * fetchDetail and fetchFilteredList page series.
 */
package app.api;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.http.entity.stalker.Js;
import com.vs.vsplayer.http.entity.stalker.JsList;
import com.vs.vsplayer.http.entity.stalker.OrderList;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesCategories;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesInfo;
import com.vs.vsplayer.http.entity.stalker.vod.SVodInfo;
import com.vs.vsplayer.http.entity.stalker.vod.SvodCategories;

import app.account.cache.AccountHelper;
import app.account.cache.SeriesCategoryCache;
import app.callback.CategoryListener;
import app.callback.ResultListener;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.event.model.EventBusPoster;
import app.util2.CommUtils;
import app.util2.PlaybackPrefs;
import app.vod.VodCategory;
import app.vod.VodSeriesOrder;
import com.orhanobut.logger.Logger;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DefaultApiProvider extends ApiProvider {

    /**
     * Favourite map loaded from PlaybackPrefs.getVodFav. toVodOrder sets isFav to "1" for an id
     * with a non-null value here, and to "0" otherwise, including when the map is null.
     */
    public HashMap<String, String> vodLockedIds = new HashMap<>();
    /**
     * Loaded from PlaybackPrefs.getVodLock. An id with a non-null value here makes toVodOrder set
     * the lock to "lock" instead of the age-derived value.
     */
    public HashMap<String, String> vodLockStatus = new HashMap<>();
    /**
     * VOD watch history from PlaybackPrefs.getVodHistory. toVodOrder searches it by stream id to
     * carry over watched position, watched time and duration.
     */
    public List<Movie> vodMovies = new ArrayList<>();
    /**
     * Series counterpart of vodLockedIds, loaded from PlaybackPrefs.getSeriesFav in loadCategories
     * and read by toSeriesOrder for isFav.
     */
    public HashMap<String, String> seriesLockedIds = new HashMap<>();
    /**
     * Series counterpart of vodLockStatus, loaded from PlaybackPrefs.getSeriesLock and read by
     * toSeriesOrder.
     */
    public HashMap<String, String> seriesLockStatus = new HashMap<>();
    /**
     * Series watch history from PlaybackPrefs.getSeriesHistory. toSeriesOrder also takes the
     * watched season and episode from a match here.
     */
    public List<Series> seriesList = new ArrayList<>();

    @Override
    public void refreshCategories(final CategoryListener categoryListener) {
        if (categoryListener == null)
            throw new ArithmeticException("HttpCategoryListener must not be null");

        StalkerHttpClient.getInstance().getVodCategories().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<JsList<SvodCategories>>() {
                    @Override
                    public void handleResult(final JsList<SvodCategories> jsList) {
                        if (jsList != null) {
                            final List<VodCategory> categoryList = new ArrayList<>();
                            for (SvodCategories category : jsList.getJs()) {
                                // The "*" entry, the same id that loadVodPage sends for templateId
                                // -1, is left out of the list. When it is the only entry, the call
                                // reports -100 with the data_empty text and returns without
                                // touching the preference fields. An empty list from the server
                                // still reaches onCategories, as an empty list.
                                if (category.getId().equals("*")) {
                                    if (jsList.getJs().size() == 1) {
                                        categoryListener.onError(-100,
                                                VSApplication.instance.getString(R.string.data_empty));
                                        return;
                                    }
                                } else {
                                    categoryList.add(toVodCategory(category));
                                }
                            }

                            // Preference data is reloaded here, on the IO thread, before the
                            // categories are posted, so later page conversions use the current
                            // favourite, lock and history state.
                            vodLockedIds = PlaybackPrefs.getVodFav(VSApplication.instance);
                            vodLockStatus = PlaybackPrefs.getVodLock(VSApplication.instance);
                            vodMovies = PlaybackPrefs.getVodHistory(VSApplication.instance);

                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    categoryListener.onCategories(categoryList);
                                }
                            });

                        } else {
                            // Unlike the success path, this error and the one from showError reach
                            // the listener directly on the IO thread, not through mainHandler.
                            categoryListener.onError(-100,
                                    VSApplication.instance.getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void showError(int errorCode, String errorMsg) {
                        categoryListener.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Requests one page of VOD items for a category, an optional keyword and a sort order. It
     * delivers them as Movie objects with the server's total item count. templateId -1 means every
     * category and is sent as "*", and the page index goes out as a string. A null listener throws
     * at once.
     */
    public void loadVodPage(final long templateId, int pageIndex, final String streamKey,
                             String sortBy, final ResultListener resultListener) {
        if (resultListener == null) {
            throw new ArithmeticException("HttpSubDataListener can't be null");
        }
        String category_id = templateId == -1 ? "*" : String.valueOf(templateId);
        Logger.i("stakle == category_id ==" + templateId + "=== page ==="
                + pageIndex);
        Logger.i("stakle == keyword == " + streamKey + "== sortby ==" + sortBy);
        StalkerHttpClient.getInstance().getVodOrderList(category_id, streamKey, String.valueOf(
                pageIndex), sortBy).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<Js<OrderList<SVodInfo>>>() {
                    @Override
                    public void handleResult(Js<OrderList<SVodInfo>> jsOrderListJs) {
                        final OrderList<SVodInfo> orderList = jsOrderListJs.getJs();
                        final List<SVodInfo> vodData = orderList.getData();
                        // The page count is total items divided by page size, rounded up. For
                        // example, 45 items at 20 per page give 2 with remainder 5, so 3 pages.
                        int totalPageCount = orderList.getTotalItems() / orderList.getMaxPageItems();
                        if (orderList.getTotalItems() % orderList.getMaxPageItems() != 0) {
                            totalPageCount++;
                        }

                        // An empty data list reports -100 data_empty even when the page index is
                        // inside the range.
                        if (vodData.size() == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultListener.onFailure(-100,
                                            VSApplication.instance.getString(R.string.data_empty));
                                }
                            });
                            return;
                        }

                        final List<Movie> orderListResult = new ArrayList<>();
                        // A page index past the computed count reports -111 no_more_data instead
                        // of items. With 3 pages, page 4 fails this way while page 3 succeeds.
                        if (pageIndex <= totalPageCount) {
                            for (SVodInfo vodInfo : vodData) {
                                // Each item goes through toVodOrder, which merges in the stored
                                // favourite, lock and history data.
                                // SeriesCategoryCache.toVodHistory then turns it into a Movie.
                                VodSeriesOrder order = toVodOrder(vodInfo, templateId);
                                orderListResult.add(SeriesCategoryCache.toVodHistory(order));
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The first argument is the total item count across all pages,
                                    // not the size of this page.
                                    resultListener.onSuccess(orderList.getTotalItems(), orderListResult);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultListener.onFailure(-111,
                                            VSApplication.instance.getString(R.string.no_more_data));
                                }
                            });
                        }
                    }

                    @Override
                    public void showError(final int errorCode, final String errorMsg) {
                        // Transport errors are posted to the main thread with the observer's code
                        // and message unchanged.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resultListener.onFailure(errorCode, errorMsg);
                            }
                        });
                    }
                });
    }

    /**
     * Series counterpart of loadVodPage, with the same "*" handling, page-count check and
     * -100/-111 failures. Items go through toSeriesOrder and SeriesCategoryCache.toSeriesHistory
     * into Series objects. Here the empty-data check runs before the page count is worked out.
     */
    public void loadSeriesPage(final long templateId, int pageIndex, String streamKey,
                                String sortBy, final ResultListener resultListener) {
        if (resultListener == null) {
            throw new ArithmeticException("HttpSubDataListener can't be null");
        }
        // Final copy of pageIndex for use inside the observer below.
        final int pageCount = pageIndex;
        String category_id = templateId == -1 ? "*" : String.valueOf(templateId);
        Logger.i("stakle == category_id ==" + templateId + "=== page ==="
                + pageIndex);
        Logger.i("stakle == keyword == " + streamKey + "== sortby ==" + sortBy);
        StalkerHttpClient.getInstance().getSeriesOrderList(category_id, streamKey, String.valueOf(
                pageIndex), sortBy).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<Js<OrderList<SSeriesInfo>>>() {
                    @Override
                    public void handleResult(Js<OrderList<SSeriesInfo>> jsOrderListJs) {
                        final OrderList<SSeriesInfo> orderList = jsOrderListJs.getJs();
                        // This local list of server items hides the seriesList field inside
                        // handleResult. toSeriesOrder still reads the field, which holds the
                        // stored history.
                        final List<SSeriesInfo> seriesList = orderList.getData();
                        if (seriesList.size() == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultListener.onFailure(-100,
                                            VSApplication.instance.getString(R.string.data_empty));
                                }
                            });
                            return;
                        }
                        int maxPageItems = orderList.getMaxPageItems();
                        int totalPageCount = orderList.getTotalItems() / maxPageItems;
                        if (orderList.getTotalItems() % maxPageItems != 0) {
                            totalPageCount++;
                        }
                        final List<Series> orderListResult = new ArrayList<>();
                        if (pageCount <= totalPageCount) {
                            for (SSeriesInfo seriesInfo : seriesList) {
                                orderListResult.add(SeriesCategoryCache.toSeriesHistory(toSeriesOrder(seriesInfo, templateId)));
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultListener.onSuccess(orderList.getTotalItems(), orderListResult);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultListener.onFailure(-111,
                                            VSApplication.instance.getString(R.string.no_more_data));
                                }
                            });

                        }
                    }

                    @Override
                    public void showError(final int errorCode, final String errorMsg) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resultListener.onFailure(errorCode, errorMsg);
                            }
                        });
                    }
                });
    }

    @Override
    public void fetchList(long cateId, int page, ResultListener listener) {
        // Unfiltered VOD page: no keyword, sorted by "added".
        loadVodPage(cateId, page, null, "added", listener);
    }


    @Override
    public void loadCategories(final CategoryListener categoryListener) {
        if (categoryListener == null)
            throw new ArithmeticException("HttpCategoryListener can't be null");

        StalkerHttpClient.getInstance().getSeriesCategories().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<JsList<SSeriesCategories>>() {
                    @Override
                    public void handleResult(JsList<SSeriesCategories> jsList) {
                        if (jsList != null) {
                            final List<VodCategory> categoryList = new ArrayList<>();
                            for (SSeriesCategories category : jsList.getJs()) {
                                // When "*" is the only category, the listener is never called.
                                // Instead a series progress event with arguments 2, 0, 0 is posted
                                // and the method returns. A "*" alongside other entries is just
                                // skipped.
                                if (category.getId().equals("*")) {
                                    if (jsList.getJs().size() == 1) {
                                        EventBusPoster.postSeriesProgress(2, 0, 0);
                                        return;
                                    }
                                } else {
                                    categoryList.add(toSeriesCategory(category));
                                }
                            }

                            seriesLockedIds = PlaybackPrefs.getSeriesFav(VSApplication.instance);
                            seriesLockStatus = PlaybackPrefs.getSeriesLock(VSApplication.instance);
                            seriesList = PlaybackPrefs.getSeriesHistory(VSApplication.instance);

                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    categoryListener.onCategories(categoryList);
                                }
                            });
                        } else {
                            // Both failure paths here are posted to the main thread, unlike in
                            // refreshCategories.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    categoryListener.onError(-100,
                                            VSApplication.instance.getString(R.string.data_empty));
                                }
                            });

                        }
                    }

                    @Override
                    public void showError(final int errorCode, final String errorMsg) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                categoryListener.onError(errorCode, errorMsg);
                            }
                        });
                    }
                });
    }

    @Override
    public void fetchDetail(long catId, int page, ResultListener listener) {
        loadSeriesPage(catId, page, null, "added", listener);
    }

    @Override
    public void fetchFilteredDetail(long catId, int page, String key, String sort, ResultListener listener) {
        loadVodPage(catId, page, key, sort, listener);
    }

    @Override
    public void fetchFilteredList(long catId, int page, String key, String sort, ResultListener listener) {
        loadSeriesPage(catId, page, key, sort, listener);
    }


    /**
     * Builds a VodCategory owned by the active account. The title becomes the name and the alias
     * the description. The censored value is stored as a string in the image URL field, and the
     * lock always starts as "unlock".
     */
    private VodCategory toVodCategory(SvodCategories category) {
        VodCategory c = new VodCategory();
        c.setAccountId(AccountHelper.getActiveAccount().getAccountId());
        c.setTableId(null);
        c.setName(category.getTitle());
        c.setCategoryId(category.getId());
        c.setDescription(category.getAlias());
        c.setStreamKey(String.valueOf(1));
        c.setImageUrl(String.valueOf(category.getCensored()));
        c.setLock("unlock");
        return c;
    }

    /**
     * Same mapping as toVodCategory except for stream key "2".
     */
    private VodCategory toSeriesCategory(SSeriesCategories category) {
        VodCategory c = new VodCategory();
        c.setAccountId(AccountHelper.getActiveAccount().getAccountId());
        c.setTableId(null);
        c.setName(category.getTitle());
        c.setCategoryId(category.getId());
        c.setDescription(category.getAlias());
        c.setStreamKey(String.valueOf(2));
        c.setImageUrl(String.valueOf(category.getCensored()));
        c.setLock("unlock");
        return c;
    }

    /**
     * Converts one server VOD item into a VodSeriesOrder. Playback progress comes from the
     * vodMovies entry with the same id. Favourite and lock flags come from the maps loaded by
     * refreshCategories.
     */
    private VodSeriesOrder toVodOrder(SVodInfo vodInfo, long vodTemplateId) {
        LogUtil.i("createTSVodSeriesOrderListFromVodInfo, " + vodInfo.getName() + " -> " + vodInfo.getCategoryId());

        Movie movie = CommUtils.findItemById(vodMovies, vodInfo.getId());
        LogUtil.i("createTSVodSeriesOrderListFromVodInfo, movie= " + movie);

        VodSeriesOrder tmpVodSeriesOrder = new VodSeriesOrder();
        // A category id that does not parse as a long falls back to the requested templateId,
        // which is -1 when every category was requested.
        try {
            tmpVodSeriesOrder.setCategoryId(Long.parseLong(vodInfo.getCategoryId()));
        } catch (Exception e1) {
            e1.printStackTrace();
            tmpVodSeriesOrder.setCategoryId(vodTemplateId);
        }
        LogUtil.i("createTSVodSeriesOrderListFromVodInfo, 3>>>>>");
        tmpVodSeriesOrder.setAccountId(AccountHelper.getActiveAccount().getAccountId());
        tmpVodSeriesOrder.setStreamId(vodInfo.getId());
        tmpVodSeriesOrder.setStreamName(vodInfo.getName());
        tmpVodSeriesOrder.setOwner(vodInfo.getOwner());
        tmpVodSeriesOrder.setDescription(vodInfo.getDescription());
        tmpVodSeriesOrder.setTime(vodInfo.getTime() + "");
        tmpVodSeriesOrder.setDirector(vodInfo.getDirector());
        tmpVodSeriesOrder.setActors(vodInfo.getActors());
        tmpVodSeriesOrder.setGenres(vodInfo.getGenresStr());
        tmpVodSeriesOrder.setScreenshots(vodInfo.getScreenshotUri());
        tmpVodSeriesOrder.setCmd(vodInfo.getCmd());
        tmpVodSeriesOrder.setWeekAndMore(vodInfo.getWeekAndMore());
        tmpVodSeriesOrder.setComments(vodInfo.getComments());
        tmpVodSeriesOrder.setRatingImdb(CommUtils.normalizeNumber(vodInfo.getRatingImdb()));
        tmpVodSeriesOrder.setRatingKinopoisk(CommUtils
                .normalizeNumber(vodInfo.getRatingKinopoisk()));
        // The final rating prefers IMDb, then Kinopoisk, comparing the normalised strings as
        // floats. If both are 0 the final rating is left unset. For example, IMDb "0" with
        // Kinopoisk "7.1" gives "7.1".
        if (Float.valueOf(tmpVodSeriesOrder.getRatingImdb()) != 0.0) {
            tmpVodSeriesOrder.setRatingFinal(tmpVodSeriesOrder.getRatingImdb());
        } else if (Float.valueOf(tmpVodSeriesOrder.getRatingKinopoisk()) != 0.0) {
            tmpVodSeriesOrder.setRatingFinal(tmpVodSeriesOrder.getRatingKinopoisk());
        }
        tmpVodSeriesOrder.setAge(vodInfo.getAge());
        tmpVodSeriesOrder.setPic(vodInfo.getPic());
        tmpVodSeriesOrder.setAccessed(vodInfo.getAccessed() + "");
        tmpVodSeriesOrder.setProtocol(vodInfo.getProtocol());
        tmpVodSeriesOrder.setCensored(vodInfo.getCensored() + "");
        tmpVodSeriesOrder.setIsSeriesSvr(vodInfo.getIsSeries());
        // Category type "1" marks a VOD entry, where toSeriesOrder writes "2".
        tmpVodSeriesOrder.setCategoryType("1");
        tmpVodSeriesOrder.setSeries(vodInfo.getSeries() + "");
        tmpVodSeriesOrder.setRate(vodInfo.getRate() + "");
        tmpVodSeriesOrder.setForSdStb(vodInfo.getForSdStb() + "");
        tmpVodSeriesOrder.setHighQuality(vodInfo.getHighQuality() + "");
        tmpVodSeriesOrder.setHd(vodInfo.getHd() + "");
        if (vodLockedIds == null || vodLockedIds.get(vodInfo.getId()) == null) {
            tmpVodSeriesOrder.setIsFav("0");
        } else {
            tmpVodSeriesOrder.setIsFav("1");
        }
        // A non-null lock entry for this id forces "lock". Otherwise, or when the map is null, the
        // lock comes from SVodInfo.formatAge.
        if (vodLockStatus != null) {
            if (vodLockStatus.get(vodInfo.getId()) != null) {
                tmpVodSeriesOrder.setLock("lock");
            } else {
                tmpVodSeriesOrder.setLock(SVodInfo.formatAge(vodInfo));
            }
        } else {
            tmpVodSeriesOrder.setLock(SVodInfo.formatAge(vodInfo));
        }
        tmpVodSeriesOrder.setAutocompleteProvider(vodInfo.getAutocompleteProvider() + "");
        // Without a history match, watched position, watched time and duration start at 0.
        tmpVodSeriesOrder.setWatchedPosition(movie == null ? 0 : movie.getWatchedPosition());
        tmpVodSeriesOrder.setWatchedTime(movie == null ? 0 : movie.getWatchedTime());
        tmpVodSeriesOrder.setDuration(movie == null ? 0 : movie.getDuration());
        tmpVodSeriesOrder.setAdded(vodInfo.getAdded());
        return tmpVodSeriesOrder;
    }

    /**
     * Series version of toVodOrder, reading seriesLockedIds, seriesLockStatus and seriesList. It
     * also copies the watched season and episode numbers, which default to 1 when the series has
     * no history entry.
     */
    private VodSeriesOrder toSeriesOrder(SSeriesInfo seriesInfo, long seriesTemplateId) {
        LogUtil.i("createTSVodSeriesOrderListFromSeriesInfo, " + seriesInfo.getName() + " -> " + seriesInfo.getCategoryId());
        VodSeriesOrder tmpVodSeriesOrder;
        Series series = CommUtils.findSeriesById(seriesList, seriesInfo.getId());

        tmpVodSeriesOrder = new VodSeriesOrder();
        try {
            tmpVodSeriesOrder.setCategoryId(Long.parseLong(seriesInfo.getCategoryId()));
        } catch (Exception e1) {
            e1.printStackTrace();
            tmpVodSeriesOrder.setCategoryId(seriesTemplateId);
        }
        tmpVodSeriesOrder.setAccountId(AccountHelper.getActiveAccount().getAccountId());
        tmpVodSeriesOrder.setStreamId(seriesInfo.getId());
        tmpVodSeriesOrder.setStreamName(seriesInfo.getName());
        tmpVodSeriesOrder.setOwner(seriesInfo.getOwner());
        tmpVodSeriesOrder.setDescription(seriesInfo.getDescription());
        tmpVodSeriesOrder.setTime(seriesInfo.getTime() + "");
        tmpVodSeriesOrder.setDirector(seriesInfo.getDirector());
        tmpVodSeriesOrder.setActors(seriesInfo.getActors());
        tmpVodSeriesOrder.setGenres(seriesInfo.getGenresStr());
        tmpVodSeriesOrder.setScreenshots(seriesInfo.getScreenshotUri());
        tmpVodSeriesOrder.setCmd(seriesInfo.getCmd());
        tmpVodSeriesOrder.setWeekAndMore(seriesInfo.getWeekAndMore());
        tmpVodSeriesOrder.setComments(seriesInfo.getComments());
        tmpVodSeriesOrder.setRatingImdb(CommUtils.normalizeNumber(seriesInfo.getRatingImdb()));
        tmpVodSeriesOrder.setRatingKinopoisk(CommUtils
                .normalizeNumber(seriesInfo.getRatingKinopoisk()));
        if (Float.valueOf(tmpVodSeriesOrder.getRatingImdb()) != 0.0) {
            tmpVodSeriesOrder.setRatingFinal(tmpVodSeriesOrder.getRatingImdb());
        } else if (Float.valueOf(tmpVodSeriesOrder.getRatingKinopoisk()) != 0.0) {
            tmpVodSeriesOrder.setRatingFinal(tmpVodSeriesOrder.getRatingKinopoisk());
        }
        tmpVodSeriesOrder.setAge(seriesInfo.getAge());
        tmpVodSeriesOrder.setPic(seriesInfo.getPic());
        tmpVodSeriesOrder.setAccessed(seriesInfo.getAccessed() + "");
        tmpVodSeriesOrder.setProtocol(seriesInfo.getProtocol());
        tmpVodSeriesOrder.setCensored(seriesInfo.getCensored() + "");
        // isSeries goes through string concatenation here, where the VOD mapping passes it
        // unchanged.
        tmpVodSeriesOrder.setIsSeriesSvr(seriesInfo.getIsSeries() + "");
        tmpVodSeriesOrder.setCategoryType("2");
        tmpVodSeriesOrder.setSeries(seriesInfo.getSeries() + "");
        tmpVodSeriesOrder.setRate(seriesInfo.getRate() + "");
        tmpVodSeriesOrder.setForSdStb(seriesInfo.getForSdStb() + "");
        tmpVodSeriesOrder.setHighQuality(seriesInfo.getHighQuality() + "");
        tmpVodSeriesOrder.setHd(seriesInfo.getHd() + "");
        if (seriesLockedIds == null || seriesLockedIds.get(seriesInfo.getId()) == null) {
            tmpVodSeriesOrder.setIsFav("0");
        } else {
            tmpVodSeriesOrder.setIsFav("1");
        }
        tmpVodSeriesOrder.setAutocompleteProvider(seriesInfo.getAutocompleteProvider() + "");
        if (seriesLockStatus != null) {
            if (seriesLockStatus.get(seriesInfo.getId()) != null) {
                tmpVodSeriesOrder.setLock("lock");
            } else {
                tmpVodSeriesOrder.setLock(SSeriesInfo.formatAge(seriesInfo));
            }
        } else {
            tmpVodSeriesOrder.setLock(SSeriesInfo.formatAge(seriesInfo));
        }
        tmpVodSeriesOrder.setWatchedPosition(series == null ? 0 : series.getWatchedPosition());
        tmpVodSeriesOrder.setWatchedTime(series == null ? 0 : series.getWatchedTime());
        tmpVodSeriesOrder.setDuration(series == null ? 0 : series.getDuration());
        tmpVodSeriesOrder.setWatchedSeasonNum(series == null ? 1 : series.getWatchedSeasonNum());
        tmpVodSeriesOrder.setWatchedEspNum(series == null ? 1 : series.getWatchedEspNum());
        tmpVodSeriesOrder.setAdded(seriesInfo.getAdded());
        return tmpVodSeriesOrder;
    }

}
