/*
 * Turns SeriesRecord rows from TXSeriesStreamListDao into Series and MovieInfo objects, and writes
 * favorite, status and watch-progress changes back to those rows. Several reads call detachAll
 * first, which empties greenDAO's identity scope so load and queries rebuild entities from the
 * database instead of returning cached instances. That matters because deleteSeriesByAccount
 * deletes rows without detaching them. Each section getter wraps its matching rows into at most
 * one SeriesGroup titled from a string resource, and indexOfSection finds a group by that title.
 */
package app.account.cache;

import android.text.TextUtils;

import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import app.iptv.entity.SeriesRecord;
import app.model.MovieInfo;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.gen.TXSeriesStreamListDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Series objects reuse SeriesRecord columns under other names. addSeriesDetail, getSeriesDetail
 * and updateSeries must keep the same pairs: watchedPosition↔ExpireAt, watchedTime↔CacheTime,
 * duration↔LastSeen, watchedSeasonNum↔CatchupDays and watchedEspNum↔MediaPlayerType.
 */
public class SeriesListHelper {
    /**
     * Only adds rows in one transaction; existing rows of the same account are not removed first.
     */
    public static void saveSeries(List<SeriesRecord> seriesList){
        DbManager.getTXSeriesStreamListDao().insertInTx(seriesList);
    }

    /**
     * The argument is used as the primary key for load, and the method returns null when no row
     * has that key. Unlike addSeriesDetail, this mapping also fills actors, director and genres.
     */
    public static Series getSeriesDetail(long streamId){
        DbManager.getTXSeriesStreamListDao().detachAll();
        SeriesRecord vodStream= DbManager.getTXSeriesStreamListDao().load(streamId);
        if (vodStream == null) return null;
        Series series = new Series();
        series.setId(vodStream.getRowId());
        series.setVideoUrl(vodStream.getAdded()); //videoUrl
        series.setBgImageUrl(vodStream.getM3uPlayUrl()); // bgImageUrl
        series.setCardImageUrl(vodStream.getM3uPlayUrl()); //cardImageUrl
        series.setDescription(vodStream.getTvArchive()); //description
        series.setId(vodStream.getRowId());
        series.setSeriesId(vodStream.getStreamId());
        series.setIsFav(vodStream.getIsFav());
        series.setLock(vodStream.getUseLoadBalancing());
        series.setStudio("");                  // studio
        series.setTitle(vodStream.getStreamType()); //title
        series.setWatchedPosition(vodStream.getExpireAt());
        series.setWatchedTime(vodStream.getCacheTime());
        series.setDuration(vodStream.getLastSeen());
        series.setRating(vodStream.getCustomSid());
        series.setActors(vodStream.getCategoryName());
        series.setDirector(vodStream.getEpgChannelId());
        series.setGenresStr(vodStream.getIsLock());
        series.setWatchedSeasonNum(vodStream.getCatchupDays());
        series.setWatchedEspNum(vodStream.getMediaPlayerType());
        return series;
    }

    /**
     * Matches IsFav "1" for the account. The result is an empty list when there are no favorites
     * and a single titled group otherwise.
     */
    public static List<SeriesGroup> getFavoriteSections(long accountId){
        DbManager.getTXSeriesStreamListDao().detachAll();
        List<SeriesRecord> vodStreams= DbManager.getTXSeriesStreamListDao().queryBuilder()
                .where(TXSeriesStreamListDao.Properties.IsFav.eq("1"),TXSeriesStreamListDao.Properties.AccountId.eq(accountId)).list();
        List<SeriesGroup> sections = new ArrayList<>();

        List<Series> favorites = new ArrayList<>();
        for (SeriesRecord vodStream2 : vodStreams){
            addSeriesDetail(favorites, vodStream2);
        }

        if (!favorites.isEmpty()){
            SeriesGroup favSection = new SeriesGroup();
            favSection.setKey(VSApplication.instance.getString(R.string.row_title_fav_list));
            favSection.setItems(favorites);
            sections.add(favSection);
        }

        return sections;
    }

    public static List<SeriesGroup> getHistorySections(long accountId){
        // Keeps rows whose WatchedPosition is strictly above 60000, so a value of 60000 is
        // excluded and 60001 is kept. Rows come newest first by WatchedTime. No detachAll is done
        // here, so cached entities may be returned.
        List<SeriesRecord> vodStreams= DbManager.getTXSeriesStreamListDao().queryBuilder()
                .where(TXSeriesStreamListDao.Properties.WatchedPosition.gt(60000L),
                        TXSeriesStreamListDao.Properties.AccountId.eq(accountId))
                .orderDesc(TXSeriesStreamListDao.Properties.WatchedTime).list();
        List<Series> histories = new ArrayList<>();
        List<SeriesGroup> sections = new ArrayList<>();

        for (SeriesRecord vodStream2 : vodStreams){
            addSeriesDetail(histories, vodStream2);
        }

        if (!histories.isEmpty()){
            SeriesGroup historySection = new SeriesGroup();
            historySection.setKey(VSApplication.instance.getString(R.string.row_title_history_list));
            historySection.setItems(histories);
            sections.add(historySection);
        }

        return sections;
    }

    public static List<SeriesGroup> getLockedSections(long accountId){
        // Matches the Lock property against "lock" for the account. The list variable is only a
        // local name, though it holds locked rows.
        List<SeriesRecord> vodStreams= DbManager.getTXSeriesStreamListDao().queryBuilder()
                .where(TXSeriesStreamListDao.Properties.Lock.eq("lock"),TXSeriesStreamListDao.Properties.AccountId.eq(accountId)).list();
        List<Series> histories = new ArrayList<>();
        List<SeriesGroup> sections = new ArrayList<>();

        for (SeriesRecord vodStream2 : vodStreams){
            addSeriesDetail(histories, vodStream2);
        }

        if (!histories.isEmpty()){
            SeriesGroup historySection = new SeriesGroup();
            historySection.setKey(VSApplication.instance.getString(R.string.row_title_lock_list));
            historySection.setItems(histories);
            sections.add(historySection);
        }

        return sections;
    }

    public static List<SeriesRecord> getSeriesByAccount(long accountId){
        DbManager.getTXSeriesStreamListDao().detachAll();
        return DbManager.getTXSeriesStreamListDao().queryBuilder().where(TXSeriesStreamListDao.Properties.AccountId.eq(accountId)).list();
    }

    /**
     * Loads every account's rows with no filter or ordering.
     */
    public static List<SeriesRecord> getAllSeries(){
        return DbManager.getTXSeriesStreamListDao().loadAll();
    }

    public static List<SeriesRecord> getSeriesByCategory(long accountId, long categoryId){
        return DbManager.getTXSeriesStreamListDao().queryBuilder().where(TXSeriesStreamListDao.Properties.CategoryID.eq(categoryId),
                TXSeriesStreamListDao.Properties.AccountId.eq(accountId)).list();
    }

    /**
     * A bulk SQL delete: the rows leave the database but any cached entities stay in the identity
     * scope. Readers that call detachAll see the rows gone, while a plain load may still return a
     * cached copy.
     */
    public static void deleteSeriesByAccount(long accountId){
        DbManager.getTXSeriesStreamListDao().queryBuilder().where(
                TXSeriesStreamListDao.Properties.AccountId.eq(accountId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * streamId must be an existing primary key; load returns null otherwise and the setter then
     * throws a NullPointerException. Without detachAll, the instance changed here may be the
     * cached one that others hold.
     */
    public static void updateSeriesField(long streamId, String isFav){
        SeriesRecord vodStream= DbManager.getTXSeriesStreamListDao().load(streamId);
        vodStream.setIsFav(isFav);
        DbManager.getTXSeriesStreamListDao().update(vodStream);
    }

    /**
     * Appends one Series to the given list using the same column mapping as getSeriesDetail,
     * except actors, director and genres, which stay unset.
     */
    public static void addSeriesDetail(List<Series> histories , SeriesRecord vodStream2){
        Series series = new Series();
        series.setVideoUrl(vodStream2.getAdded()); //videoUrl
        series.setBgImageUrl(vodStream2.getM3uPlayUrl()); // bgImageUrl
        series.setCardImageUrl(vodStream2.getM3uPlayUrl()); //cardImageUrl
        series.setDescription(vodStream2.getTvArchive()); //description
        series.setId(vodStream2.getRowId());
        series.setSeriesId(vodStream2.getStreamId());
        series.setIsFav(vodStream2.getIsFav());
        series.setLock(vodStream2.getUseLoadBalancing());
        series.setStudio("");                  // studio
        series.setTitle(vodStream2.getStreamType()); //title
        series.setWatchedPosition(vodStream2.getExpireAt());
        series.setWatchedTime(vodStream2.getCacheTime());
        series.setDuration(vodStream2.getLastSeen());
        series.setRating(vodStream2.getCustomSid());
        series.setWatchedSeasonNum(vodStream2.getCatchupDays());
        series.setWatchedEspNum(vodStream2.getMediaPlayerType());
        histories.add(series);
    }


    /**
     * Writes the status into UseLoadBalancing, which both mappers read back as the Series lock
     * value. As in updateSeriesField, the key must exist.
     */
    public static void updateSeriesStatus( long streamId, String status){
        DbManager.getTXSeriesStreamListDao().detachAll();
        SeriesRecord vodStream= DbManager.getTXSeriesStreamListDao().load(streamId);
        vodStream.setUseLoadBalancing(status);
        DbManager.getTXSeriesStreamListDao().update(vodStream);
    }

    /**
     * Returns the index of the first group whose key equals sectionKey. It returns -1 for an empty
     * key, a null or empty list, or no match. The for loop is the whole body of the if.
     */
    public static int indexOfSection(String sectionKey , List<SeriesGroup> sectionList){
        if (!TextUtils.isEmpty(sectionKey) && sectionList != null && !sectionList.isEmpty())
            for (int i = 0; i < sectionList.size(); i++) {
            SeriesGroup section = sectionList.get(i);
            if (sectionKey.equals(section.getKey())) return i;
        }

        return -1;
    }

    /**
     * Reloads the row fresh after detachAll and copies back only the five progress fields, so all
     * other columns keep their stored values. series.getId() must be a row key, which both mappers
     * set from getRowId.
     */
    public static void updateSeries(Series series){
        DbManager.getTXSeriesStreamListDao().detachAll();
        SeriesRecord vodStream= DbManager.getTXSeriesStreamListDao().load(series.getId());
        vodStream.setExpireAt(series.getWatchedPosition());
        vodStream.setCacheTime(series.getWatchedTime());
        vodStream.setLastSeen(series.getDuration());
        vodStream.setCatchupDays(series.getWatchedSeasonNum());
        vodStream.setMediaPlayerType(series.getWatchedEspNum());
        DbManager.getTXSeriesStreamListDao().update(vodStream);
    }

    /**
     * Searches across all accounts with no ordering and returns at most 10 rows. Id and title both
     * come from StreamType, and url carries the row id as text so the chosen record can be loaded
     * again; the remaining fields are fixed constants.
     */
    public static List<MovieInfo> searchSeries(String query) {
        List<SeriesRecord> vodStreams = DbManager.getTXSeriesStreamListDao().queryBuilder().where(
                TXSeriesStreamListDao.Properties.StreamName.like("%"+query+"%"))
                .limit(10).list();
        List<MovieInfo> movieInfoList = new ArrayList<>();
        for (SeriesRecord vodStream : vodStreams) {
            MovieInfo movieInfo = new MovieInfo();
            movieInfo.setId(vodStream.getStreamType()); //content id 便于使用
            movieInfo.setTitle(vodStream.getStreamType());
            movieInfo.setDescription(vodStream.getAdded());
            movieInfo.setThumbnail("com.vs.vsplayer.txseriesstreamlist");
            movieInfo.setUrl(vodStream.getRowId() + ""); //本地表对应的记录id
            movieInfo.setPoster("2");
            movieInfo.setGenre("series");
            movieInfo.setSelected(false);
            movieInfo.setRating("");
            movieInfo.setDirector("");
            movieInfo.setYear("50");
            movieInfoList.add(movieInfo);
        }

        return movieInfoList;

    }

    /**
     * A categoryId of -1 means every category of the account. page is zero-based: page 2 with
     * pageSize 20 gives offset 40, which is rows 41 to 60.
     */
    public static List<SeriesRecord> getSeriesPage(long accountId, long categoryId, int page , int pageSize) {
        if (categoryId == -1L){
            return DbManager.getTXSeriesStreamListDao().queryBuilder().where(TXSeriesStreamListDao.Properties.AccountId.eq(accountId))
                    .offset(page*pageSize).limit(pageSize).list();
        } else {
            return DbManager.getTXSeriesStreamListDao().queryBuilder().where(TXSeriesStreamListDao.Properties.CategoryID.eq(categoryId),
                    TXSeriesStreamListDao.Properties.AccountId.eq(accountId))
                    .offset(page*pageSize).limit(pageSize).list();
        }
    }

}
