/*
 * Holds one series as a mutable, serializable bean, with playback progress at season and episode
 * level and an optional list of Season objects. equals and hashCode look only at series_id and
 * title, so two Series sharing that pair are interchangeable in sets and maps. toPlayerSeries
 * converts a Series into a VodSeriesOrder tagged as a series. That method rejects a null input and
 * takes the account from the active account rather than from accountId.
 */
package app.epg.model;

import androidx.annotation.Nullable;

import android.text.TextUtils;

import app.account.cache.AccountHelper;
import app.util2.CommUtils;
import app.vod.VodSeriesOrder;

import com.vs.vsplayer.http.entity.xsteam.series.Season;

import java.util.List;

public class Series implements java.io.Serializable {

    /**
     * Starts at -1 until setId runs. Movie.toSeries fills it from the movie's id.
     */
    public long id = -1;
    public String title;
    public String description;
    public String bgImageUrl;
    public String cardImageUrl;
    public String videoUrl;
    public String studio;
    /**
     * Together with title, this forms the identity for equals and hashCode. Movie.toSeries fills
     * it from vod_id, and toPlayerSeries sends it as the stream id.
     */
    public String series_id; //main identifier for this series
    public String isFav;
    public String director;
    public String actors;
    /**
     * Left empty by Movie.toSeries. toPlayerSeries passes it to the order's genres.
     */
    public String genres_str;
    public String lock;
    public String categoryId;
    public String categoryName;
    /**
     * Progress values are copied unchanged into the order by toPlayerSeries.
     */
    public long watchedPosition;
    public long watchedTime;
    public long duration;
    /**
     * toPlayerSeries passes this raw to rate and ratingFinal, but passes it to ratingImdb only
     * after CommUtils.normalizeNumber.
     */
    public String rating;
    public int watchedSeasonNum;//最新看过的季
    public int watchedEspNum;//当前季度最新看过的集数
    /**
     * Neither toPlayerSeries nor Movie.toSeries reads or writes this field.
     */
    public String watchedEpisodeId;

    public String getWatchedEpisodeId() {
        return watchedEpisodeId;
    }

    public void setWatchedEpisodeId(String watchedEpisodeId) {
        this.watchedEpisodeId = watchedEpisodeId;
    }
    /**
     * toPlayerSeries maps this to the order's added field, separate from time.
     */
    public String addtime;
    /**
     * Not used by toPlayerSeries, which reads the account from AccountHelper instead.
     */
    public long accountId;
    public String age;
    public String time;
    public String accessed;
    public String week_and_more;
    public String cmd;

    /**
     * toPlayerSeries sends this as text, so a null value arrives as "null".
     */
    public String series;
    /**
     * Movie.toSeries sets this to "2". toPlayerSeries writes "2" on the order regardless of this
     * field.
     */
    public String category_type;
    /**
     * Stored by reference through setSeason. It is left out of equals, hashCode and toPlayerSeries
     * but is printed by toString.
     */
    public List<Season> season;
    /**
     * Leaves every field at its default, with id at -1 and season null.
     */
    public Series() {}

    /**
     * Two nulls count as equal under TextUtils.equals, so series missing both id and title compare
     * equal. Progress and season list are ignored.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof Series) {
            if (obj == this) {
                ret = true;
            } else {
                Series series = (Series) obj;
                //同一个流id，则认为是同一部series
                ret = TextUtils.equals(series_id, series.getSeriesId()) && TextUtils.equals(title, series.getTitle());
            }
        }
        return ret;
    }

    public int getWatchedEspNum() {
        return watchedEspNum;
    }

    public long getWatchedPosition() {
        return watchedPosition;
    }

    public int getWatchedSeasonNum() {
        return watchedSeasonNum;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    public String getWeekAndMore() {
        return week_and_more;
    }

    public String getAge() {
        return age;
    }
    public void setAge(String age) {
        this.age = age;
    }
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Hashes the same two fields equals compares, so equal series hash alike. A null series_id or
     * title hashes as 0, matching equals, which accepts nulls.
     */
    @Override
    public int hashCode() {
        // For example, series_id "7" and title "X" hash to (55 + 88) * 1000 = 143000.
        return ((series_id == null ? 0 : series_id.hashCode()) + (title == null ? 0 : title.hashCode())) * 1000;
    }

    public void setCategoryType(String category_type) {
        this.category_type = category_type;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
    public String getCmd() {
        return cmd;
    }
    public void setDirector(String director) {
        this.director = director;
    }
    public String getDirector() {
        return director;
    }

    public long getDuration() {
        return duration;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }
    public void setRating(String rating) {
        this.rating = rating;
    }
    public void setSeries(String series) {
        this.series = series;
    }
    public String getLock() {
        return lock;
    }
    public String getRating() {
        return rating;
    }
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Prints season through the list's own toString, so the output grows with the number of
     * seasons.
     */
    @Override
    public String toString() {
        return "Series{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", bgImageUrl='" + bgImageUrl + '\'' +
                ", cardImageUrl='" + cardImageUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", studio='" + studio + '\'' +
                ", series_id='" + series_id + '\'' +
                ", isFav='" + isFav + '\'' +
                ", director='" + director + '\'' +
                ", actors='" + actors + '\'' +
                ", genres_str='" + genres_str + '\'' +
                ", lock='" + lock + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", watchedPosition=" + watchedPosition +
                ", watchedTime=" + watchedTime +
                ", duration=" + duration +
                ", rating='" + rating + '\'' +
                ", watchedSeasonNum=" + watchedSeasonNum +
                ", watchedEspNum=" + watchedEspNum +
                ", addtime='" + addtime + '\'' +
                ", accountId=" + accountId +
                ", age='" + age + '\'' +
                ", time='" + time + '\'' +
                ", accessed='" + accessed + '\'' +
                ", week_and_more='" + week_and_more + '\'' +
                ", cmd='" + cmd + '\'' +
                ", series=" + series +
                ", category_type='" + category_type + '\'' +
                ", season=" + season+
                '}';
    }

    public String getSeries() {
        return series;
    }

    public void setWeekAndMore(String week_and_more) {
        this.week_and_more = week_and_more;
    }

    public String getTime() {
        return time;
    }
    public String getTitle() {
        return title;
    }
    public String getVideoUrl() {
        return videoUrl;
    }
    public void setWatchedSeasonNum(int watchedSeasonNum) {
        this.watchedSeasonNum = watchedSeasonNum;
    }
    public String getActors() {
        return actors;
    }

    public String getAddtime() {
        return addtime;
    }
    public void setWatchedTime(long watchedTime) {
        this.watchedTime = watchedTime;
    }
    /**
     * The only getter for bgImageUrl, which setBgImageUrl writes.
     */
    public String getBackgroundImageUrl() {
        return bgImageUrl;
    }
    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }
    public String getCardImageUrl() {
        return cardImageUrl;
    }
    public String getCategoryId() {
        return categoryId;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public String getCategoryName() {
        return categoryName;
    }
    public String getCategoryType() {
        return category_type;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }
    public void setGenresStr(String genres_str) {
        this.genres_str = genres_str;
    }
    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }
    public String getGenresStr() {
        return genres_str;
    }
    public long getId() {
        return id;
    }
    public String getIsFav() {
        return isFav;
    }
    /**
     * Changing series_id changes equality and hash, so avoid it while the Series is held in a
     * hash-based collection.
     */
    public void setSeriesId(String series_id) {
        this.series_id = series_id;
    }
    public void setStudio(String studio) {
        this.studio = studio;
    }
    public List<Season> getSeason() {
        return season;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSeriesId() {
        return series_id;
    }
    /**
     * Returns "" for a Series built by Movie.toSeries.
     */
    public String getStudio() {
        return this.studio;
    }
    public void setDuration(long duration) {
        this.duration = duration;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setWatchedPosition(long watchedPosition) {
        this.watchedPosition = watchedPosition;
    }
    public void setBgImageUrl(String backgroundImageUrl)
    {
        this.bgImageUrl = backgroundImageUrl;
    }
    public void setActors(String actors) {
        this.actors = actors;
    }
    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
    public String getAccessed() {
        return accessed;
    }
    public void setAccessed(String accessed) {
        this.accessed = accessed;
    }
    public void setWatchedEspNum(int watchedEspNum) {
        this.watchedEspNum = watchedEspNum;
    }
    public long getAccountId() {
        return accountId;
    }
    public void setSeason(final List<Season> season) {
        this.season = season;
    }

    /**
     * Converts a Series into a VodSeriesOrder for playback. A null series is rejected at once with
     * an ArithmeticException whose message is "series is null". The account comes from
     * AccountHelper.getActiveAccount(). The server series flag is forced to "1" and the category
     * type to "2". getAccessed and getSeries go through concatenation, so nulls there become
     * "null".
     */
    public static VodSeriesOrder toPlayerSeries(final Series series) {
        if (series == null) {
            throw new ArithmeticException("series is null");
        }
        VodSeriesOrder playerSeries = new VodSeriesOrder();
        // For example, categoryId "15" becomes 15L, while null or "abc" throw
        // NumberFormatException and end the call.
        playerSeries.setCategoryId(Long.parseLong(series.getCategoryId()));
        playerSeries.setAccountId(AccountHelper.getActiveAccount().getAccountId());
        // Unlike Movie.toPlayerMovie, the id is passed as it is, so a null series_id stays null
        // here.
        playerSeries.setStreamId(series.getSeriesId());
        playerSeries.setStreamName(series.getTitle());
        playerSeries.setDescription(series.getDescription());
        playerSeries.setTime(series.getTime());
        playerSeries.setDirector(series.getDirector());
        playerSeries.setActors(series.getActors());
        playerSeries.setGenres(series.getGenresStr());
        playerSeries.setScreenshots(series.getCardImageUrl());
        playerSeries.setCmd(series.getCmd());
        playerSeries.setWeekAndMore(series.getWeekAndMore());
        // Only the IMDb rating is normalized; rate and ratingFinal below receive the raw string.
        playerSeries.setRatingImdb(CommUtils.normalizeNumber(series.getRating()));
        playerSeries.setAge(series.getAge());
        playerSeries.setAccessed(series.getAccessed() + "");
        // Forced to "1" whatever getSeries returns, which goes separately into setSeries.
        playerSeries.setIsSeriesSvr("1");
        playerSeries.setCategoryType("2");
        playerSeries.setSeries(series.getSeries() + "");
        playerSeries.setRate(series.getRating());
        playerSeries.setRatingFinal(series.getRating());
        playerSeries.setIsFav(series.getIsFav());
        playerSeries.setLock(series.getLock());
        playerSeries.setWatchedPosition(series == null ? 0 : series.getWatchedPosition());
        playerSeries.setWatchedTime(series == null ? 0 : series.getWatchedTime());
        playerSeries.setDuration(series == null ? 0 : series.getDuration());
        // Season and episode progress are copied as stored, which is 0 for a Series produced by
        // Movie.toSeries.
        playerSeries.setWatchedSeasonNum(series == null ? 1 : series.getWatchedSeasonNum());
        playerSeries.setWatchedEspNum(series == null ? 1 : series.getWatchedEspNum());
        playerSeries.setAdded(series.getAddtime());
        return playerSeries;
    }
}
