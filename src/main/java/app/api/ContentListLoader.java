/*
 * Loads VOD and series category lists and per-category item lists from XstreamRepository, converts
 * them into the app's LiveCategory, Movie and Series models, and hands them to the caller's
 * listener. Each request is subscribed and observed on the io scheduler, so the conversion loops
 * run off the caller's thread. Only the finished result is posted through the inherited
 * mainHandler, so listener callbacks run on that handler's thread. A null or empty server answer
 * becomes a failure with code -100 and the data_empty text. A page number above 1 is refused at
 * once with code -111, because the server returns the whole list in one response.
 */
package app.api;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.http.entity.xsteam.Categories;
import com.vs.vsplayer.http.entity.xsteam.series.SeriesCategories;
import com.vs.vsplayer.http.entity.xsteam.series.SeriesSteam;
import com.vs.vsplayer.http.entity.xsteam.vod.VodCategories;
import com.vs.vsplayer.http.entity.xsteam.vod.VodStream;

import app.account.cache.AccountHelper;
import app.iptv.entity.LiveCategory;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.callback.CategoryListener;
import app.callback.ResultListener;
import app.util2.CommUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the ApiProvider hooks with one server round trip per call; it keeps no fields of its
 * own, so calls do not share state besides the inherited mainHandler.
 */
public class ContentListLoader extends ApiProvider {

    @Override
    public void refreshCategories(final CategoryListener listener) {
        // The listener is checked before any request starts, because every later path dereferences
        // it on another thread; a null listener throws ArithmeticException on the caller's thread.
        if (listener==null) throw new ArithmeticException("HttpCategoryListener can't be null");

        // Both subscribeOn and observeOn use io, so handleResult and the conversion loop below
        // also run on an io thread; only the final callback is handed to mainHandler.
        XstreamRepository.getInstance().fetchVodCategories()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiObserver<List<VodCategories>>() {
                    @Override
                    public void handleResult(List<VodCategories> categories) {
                        // An empty category list is reported through onError rather than as
                        // onCategories with an empty list, so callers never receive an empty
                        // success.
                        if (categories==null || categories.isEmpty()) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(-100, VSApplication.instance.getString(R.string.data_empty));
                                }
                            });
                        } else {
                            final List<LiveCategory> result = new ArrayList<LiveCategory>();
                            // The loop variable is the Categories supertype, so this conversion
                            // reads only the id, name and parent id that every category type has.
                            for (Categories c : categories) {
                                // Every category gets the active account's id, the type string "1"
                                // (loadCategories passes "2" for series) and "unlock". For
                                // example, three VOD categories give three LiveCategory objects
                                // with the same account id and type "1".
                                result.add(new LiveCategory(null, AccountHelper.getActiveAccount().getAccountId(),
                                        "1", c.getCategoryId(), c.getCategoryName(), c.getParentId(), "unlock"));
                            }
                            // The list is built completely before it is posted, so the listener
                            // never sees a partly filled list.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCategories(result);
                                }
                            });
                        }
                    }

                    @Override
                    public void showError(final int errorCode,final String errorMsg) {
                        // Only this error path logs the message and code before forwarding them;
                        // the server's code and text reach onError unchanged.
                        LogUtil.e(errorMsg + "(" + errorCode + ")");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(errorCode, errorMsg);
                            }
                        });
                    }
                    }
                );

    }

    @Override
    public void fetchDetail(final long categoryId, int page, final ResultListener listener) {
        // The same up-front null check as refreshCategories applies, for the same reason.
        if (listener==null) throw new ArithmeticException("HttpSubDataListener must not be null");

        // The whole list comes in the first page
        if (page>1) {
            // This refusal is delivered synchronously on the caller's thread, not through
            // mainHandler. For example, page=2 gives onFailure(-111, no_more_data) and makes no
            // network call, while page 0 or 1 fetches the full list.
            listener.onFailure(-111, VSApplication.instance.getString(R.string.no_more_data));
            return;
        }

        // A categoryId of -1 asks for all series by passing null; any other id is sent as its
        // decimal string, so 42 becomes "42".
        XstreamRepository.getInstance().fetchSeriesByCategory(categoryId==-1 ? null : categoryId+"")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiObserver<List<SeriesSteam>>() {
                    @Override
                    public void handleResult(final List<SeriesSteam> list) {
                        // An empty series list is reported as failure -100, matching the category
                        // loaders.
                        if (list==null || list.isEmpty()) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(-100, VSApplication.instance.getString(R.string.data_empty));
                                }
                            });
                        } else {
                            final List<Series> result = new ArrayList<Series>();
                            if (list!=null) {
                                Series local;
                                for (SeriesSteam s : list) {
                                    local = CommUtils.findSeriesById(Collections.<Series>emptyList(), s.getSeriesId());
                                    // The backdrop list is passed separately so that toSeriesItem
                                    // can choose the first entry as both background and card
                                    // image.
                                    List<String> bgs = s.getBackdropPathList();
                                    result.add(toSeriesItem(s, local, bgs, categoryId));
                                }
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The count given to onSuccess is the size of the converted
                                    // list, which equals the number of server items because each
                                    // one yields exactly one Series.
                                    listener.onSuccess(result.size(), result);
                                }
                            });
                        }
                    }

                    @Override
                    public void showError(final int errorCode,final String errorMsg) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Network or server errors reach the listener as onFailure with
                                // the error code and message unchanged.
                                listener.onFailure(errorCode, errorMsg);
                            }
                        });
                    }
                }
                );
    }

    @Override
    public void loadCategories(final CategoryListener listener) {
        if (listener==null) throw new ArithmeticException("HttpCategoryListener can't be null");

        // Uses the same flow as refreshCategories, but on the series categories endpoint.
        XstreamRepository.getInstance().fetchSeriesCategories()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiObserver<List<SeriesCategories>>() {
                    @Override
                    public void handleResult(List<SeriesCategories> categories) {
                        if (categories==null || categories.isEmpty()) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(-100, VSApplication.instance.getString(R.string.data_empty));
                                }
                            });
                        } else {
                            final List<LiveCategory> result = new ArrayList<LiveCategory>();
                            for (Categories c : categories) {
                                // Series categories are tagged "2", where the VOD loader uses "1";
                                // otherwise the mapping is identical.
                                result.add(new LiveCategory(null, AccountHelper.getActiveAccount().getAccountId(),
                                        "2", c.getCategoryId(), c.getCategoryName(), c.getParentId(), "unlock"));
                            }

                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCategories(result);
                                }
                            });
                        }
                    }

                    @Override
                    public void showError(final int errorCode,final String errorMsg) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(errorCode, errorMsg);
                            }
                        });
                    }
                }
                );

    }


    /**
     * Builds a fresh Series that starts with no watch progress, no favourite flag, an empty studio
     * and the "unlock" state. The categoryId stored is the one requested, so a request for -1 (all
     * categories) labels every item "-1".
     */
    private Series toSeriesItem(SeriesSteam s, Series local, List<String> bgs, long categoryId) {
        Series series = new Series();
        // The server's cover value is stored in the video URL field.
        series.setVideoUrl(s.getCover());
        // The first backdrop serves as both the background and card image, and a null or empty
        // list leaves both null. For example, ["a.jpg","b.jpg"] gives "a.jpg" for both.
        series.setBgImageUrl(bgs == null || bgs.size()==0 ? null : bgs.get(0));
        series.setCardImageUrl(bgs == null || bgs.size()==0 ? null : bgs.get(0));
        series.setDescription(s.getPlot());
        series.setSeriesId(s.getSeriesId());
        series.setIsFav("0");
        series.setLock("unlock");
        series.setStudio("");
        series.setTitle(s.getName());
        series.setWatchedPosition(0);
        series.setWatchedTime(0);
        series.setDuration(0);
        series.setCategoryId(categoryId + "");
        // The server rating is passed through CommUtils.normalizeNumber before it is stored.
        series.setRating(CommUtils.normalizeNumber(s.getRating()));
        series.setWatchedSeasonNum(0);
        series.setWatchedEspNum(0);
        return series;
    }

    @Override
    public void fetchList(final long categoryId, int page, final ResultListener listener) {
        // Applies the same null-listener rule and the same single-page rule as fetchDetail.
        if (listener==null) throw new ArithmeticException("HttpSubDataListener must not be null");
        // The whole list comes in the first page
        if (page>1) {
            listener.onFailure(-111, VSApplication.instance.getString(R.string.no_more_data));
            return;
        }

        // A categoryId of -1 means no category filter here too; other ids are sent as decimal
        // strings.
        XstreamRepository.getInstance().fetchVodStreamsByCategory(categoryId == -1 ? null : categoryId + "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiObserver<List<VodStream>>() {
                    @Override
                    public void handleResult(List<VodStream> list) {
                        // An empty VOD list becomes onFailure(-100, data_empty) instead of an
                        // empty success.
                        if (list==null || list.isEmpty()) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(-100, VSApplication.instance.getString(R.string.data_empty));
                                }
                            });
                        } else {
                            final List<Movie> result = new ArrayList<>();
                            Movie movie;
                            for (VodStream v : list) {
                                movie = CommUtils.findItemById(Collections.<Movie>emptyList(), v.getStreamId());
                                result.add(toVodItem(v, movie, categoryId));
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The count reported is list.size(), which equals
                                    // result.size() because each stream produces exactly one
                                    // Movie.
                                    listener.onSuccess(list.size(), result);
                                }


                            });
                        }
                    }

                    @Override
                    public void showError(final int errorCode,final  String errorMsg) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Errors are forwarded unchanged through mainHandler.
                                listener.onFailure(errorCode, errorMsg);
                            }
                        });
                    }
                }
                );

    }

    /**
     * Maps one VodStream to a new Movie. The stream icon is used for the video, background and
     * card URLs; the description is null, progress fields are zero, the favourite flag is "0", and
     * the stored category is the requested id, not the stream's own category.
     */
    private Movie toVodItem(VodStream source, Movie local, long categoryId) {
        Movie movie = new Movie();
        movie.setVideoUrl(source.getStreamIcon());
        movie.setBackgroundImageUrl(source.getStreamIcon());
        movie.setCardImageUrl(source.getStreamIcon());
        movie.setDescription(null);
        movie.setVodId(source.getStreamId());
        movie.setIsFav("0");
        movie.setTitle(source.getName());
        movie.setCategoryId(categoryId+"");
        movie.setWatchedPosition(0);
        movie.setWatchedTime(0);
        movie.setDuration(0);
        // The rating is normalized the same way as for series, and the added value is copied as
        // the add time.
        movie.setRating(CommUtils.normalizeNumber(source.getRating()));
        movie.setAddtime(source.getAdded());
        return movie;
    }

    @Override
    public void fetchFilteredList(long categoryId, int page, String filterKey, String filterValue,  ResultListener listener) {
    }

    @Override
    public void fetchFilteredDetail(long categoryId, int page, String filterKey, String filterValue, ResultListener listener) {

    }
}
