/*
 * Holds one video-on-demand title as a mutable, serializable bean and turns it into the two other
 * shapes the app uses. Identity is the pair of vod_id and title: equals and hashCode read only
 * those two, so other fields can change without affecting set or map membership. toSeries copies
 * the shared fields into a Series tagged with category type "2". toPlayerMovie builds a
 * VodSeriesOrder tagged "1" and fills the account from the active account rather than from
 * accountId.
 */
package app.epg.model;

import androidx.annotation.Nullable;

import android.text.TextUtils;

import app.account.cache.AccountHelper;
import app.vod.VodSeriesOrder;

/**
 * Movie表格
 */

public class Movie implements java.io.Serializable {

    /**
     * Fixed so that serialized Movie instances stay readable after compatible changes to the
     * class. Changing it makes previously serialized data fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 727566175075960653L;
    /**
     * Starts at -1 until setId assigns a value. toSeries copies it unchanged into the Series id,
     * and toPlayerMovie does not carry it over.
     */
    public long id = -1;
    /**
     * toSeries copies this into the Series. toPlayerMovie ignores it and takes the account id from
     * AccountHelper's active account instead.
     */
    public long accountId;
    public String title;
    public String description;
    public String bgImageUrl;
    public String cardImageUrl;
    public String videoUrl;
    public String studio;
    /**
     * Together with title, this forms the identity used by equals and hashCode. toSeries copies it
     * into series_id, and toPlayerMovie copies it into the stream id.
     */
    public String vod_id; //main identifier for this Movie
    /**
     * Kept as a string flag and passed through unchanged by both conversions.
     */
    public String isFav;
    /**
     * Passed through unchanged by both conversions.
     */
    public String lock;
    /**
     * Stored as text, but it must hold a whole number when toPlayerMovie runs, because that method
     * parses it with Long.parseLong.
     */
    public String categoryId;
    public String categoryName;
    /**
     * The three progress values default to 0 on a new Movie and are copied unchanged by both
     * conversions.
     */
    public long watchedPosition;
    public long watchedTime;
    public long duration;
    /**
     * toPlayerMovie fans this single value out to three order fields: IMDb rating, final rating
     * and rate. rate is built by concatenation, so a null rating arrives there as the text "null".
     */
    public String rating;
    /**
     * toPlayerMovie writes this twice: once as the order's time through concatenation, so null
     * becomes "null", and once as the added field unchanged.
     */
    public String addtime;

    /**
     * The capitalized name is what the setter and getter use. toPlayerMovie passes it raw as the
     * server series flag and as text in setSeries.
     */
    public String IsSeries;
    public String cmd;
    /**
     * toSeries copies this to the Series. toPlayerMovie ignores it and fills the order's time from
     * addtime instead.
     */
    public String time;
    public String director;
    public String actors;
    public String age;
    /**
     * Copied by both conversions. toString prints it under this exact name.
     */
    public String week_and_more;
    public String accessed;


    /**
     * Leaves every field at its default: id at -1, numbers at 0 and strings null.
     */
    public Movie() {
    }

    public String getWeekAndMore() {
        return week_and_more;
    }

    public String getAccessed() {
        return accessed;
    }
    public String getActors() {
        return actors;
    }
    public void setAge(String age) {
        this.age = age;
    }
    public String getAge() {
        return age;
    }

    /**
     * Compares vod_id and title with TextUtils.equals, which treats two nulls as equal, so two
     * movies lacking both fields are equal. For example, vod_id "12" with title "A" equals another
     * Movie with "12" and "A" even if their ids or watch progress differ.
     */
    @Override
    public boolean equals(@Nullable final Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof Movie) {
            if (obj == this) {
                ret = true;
            } else {
                Movie movie = (Movie) obj;
                ret = TextUtils.equals(getVodId(), movie.getVodId()) && TextUtils.equals(getTitle(), movie.getTitle());
            }
        }
        return ret;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }
    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }

    /**
     * Hashes the same two fields equals compares, so equal movies hash alike. A null vod_id or
     * title hashes as 0, matching equals, which accepts nulls. Overflow simply wraps in int
     * arithmetic.
     */
    @Override
    public int hashCode() {
        // For example, vod_id "a" and title "b" hash to (97 + 98) * 1000 = 195000.
        return ((vod_id == null ? 0 : vod_id.hashCode()) + (title == null ? 0 : title.hashCode())) * 1000;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCmd(final String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setDirector(final String director) {
        this.director = director;
    }

    public String getDirector() {
        return director;
    }

    public void setIsSeries(String isSeries) {
        IsSeries = isSeries;
    }

    public void setLock(final String lock) {
        this.lock = lock;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
    public String getIsSeries() {
        return IsSeries;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    public String getRating() {
        return rating;
    }

    public String getStudio() {
        return studio;
    }

    @Override
    public String toString() {
        return "Movie{" +
                "id=" + id +
                ", accountId=" + accountId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", bgImageUrl='" + bgImageUrl + '\'' +
                ", cardImageUrl='" + cardImageUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", studio='" + studio + '\'' +
                ", vod_id='" + vod_id + '\'' +
                ", isFav='" + isFav + '\'' +
                ", lock='" + lock + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", watchedPosition=" + watchedPosition +
                ", watchedTime=" + watchedTime +
                ", duration=" + duration +
                ", rating='" + rating + '\'' +
                ", addtime='" + addtime + '\'' +
                ", IsSeries='" + IsSeries + '\'' +
                ", cmd='" + cmd + '\'' +
                ", time='" + time + '\'' +
                ", director='" + director + '\'' +
                ", actors='" + actors + '\'' +
                ", age='" + age + '\'' +
                ", week_and_more='" + week_and_more + '\'' +
                ", accessed='" + accessed + '\'' +
                '}';
    }

    public String getTime() {
        return time;
    }

    public void setWeekAndMore(String week_and_more) {
        this.week_and_more = week_and_more;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
    public String getVodId() {
        return vod_id;
    }
    public long getWatchedPosition() {
        return watchedPosition;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    public void setAccessed(String accessed) {
        this.accessed = accessed;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setWatchedTime(long watchedTime) {
        this.watchedTime = watchedTime;
    }
    /**
     * Alias of getBgImageUrl. Both read bgImageUrl, which setBgImageUrl and setBackgroundImageUrl
     * both write.
     */
    public String getBackgroundImageUrl() {
        return bgImageUrl;
    }
    public void setCardImageUrl(String cardImageUrl)
    {
        this.cardImageUrl = cardImageUrl;
    }
    public String getCardImageUrl()
    {
        return cardImageUrl;
    }
    public String getCategoryId()
    {
        return categoryId;
    }
    public String getCategoryName()
    {
        return categoryName;
    }
    public void setDescription(String description)
    {
        this.description = description;
    }
    public String getDescription()
    {
        return description;
    }
    public void setIsFav(String isFav)
    {
        this.isFav = isFav;
    }
    public long getDuration()
    {
        return duration;
    }
    public long getId()
    {
        return id;
    }
    public String getIsFav()
    {
        return isFav;
    }
    public void setStudio(String studio)
    {
        this.studio = studio;
    }
    public String getLock()
    {
        return lock;
    }
    /**
     * The title is half of the identity, so changing it while the Movie is in a hash-based
     * collection leaves it filed under the old hash.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }
    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }
    /**
     * Despite the parameter name, this sets vod_id, the other half of the identity used by equals
     * and hashCode.
     */
    public void setVodId(String streamId)
    {
        this.vod_id = streamId;
    }
    public String getTitle()
    {
        return title;
    }


    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWatchedPosition(long watchedPosition) {
        this.watchedPosition = watchedPosition;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl)
    {
        this.bgImageUrl = backgroundImageUrl;
    }

    /**
     * Builds a new Series from the Movie field by field and leaves the Movie unmodified. vod_id
     * becomes series_id, so the result equals any Series with the same id and title. A null movie
     * throws NullPointerException at the first getter call.
     */
    public static Series toSeries(final Movie movie) {
        Series series = new Series();
        series.setId(movie.getId());
        series.setVideoUrl(movie.getVideoUrl());
        series.setBgImageUrl(movie.getBgImageUrl());
        series.setCardImageUrl(movie.getCardImageUrl());
        series.setDescription(movie.getDescription());
        series.setSeriesId(movie.getVodId());
        series.setIsFav(movie.getIsFav());
        // Studio and genres are set to empty strings rather than copied from the Movie.
        series.setStudio("");
        series.setLock(movie.getLock());
        series.setTitle(movie.getTitle());
        series.setGenresStr("");
        series.setActors(movie.getActors());
        series.setDirector(movie.getDirector());
        series.setWatchedPosition(movie.getWatchedPosition());
        series.setWatchedTime(movie.getWatchedTime());
        series.setDuration(movie.getDuration());
        series.setRating(movie.getRating());
        // Both season and episode counters start at 0, whatever progress the Movie holds.
        series.setWatchedSeasonNum(0);
        series.setWatchedEspNum(0);

        series.setAddtime(movie.getAddtime());
        series.setCategoryId(movie.getCategoryId());
        series.setCategoryName(movie.getCategoryName());
        series.setAccountId(movie.getAccountId());
        series.setAge(movie.getAge());
        series.setTime(movie.getTime());
        series.setAccessed(movie.getAccessed());
        series.setWeekAndMore(movie.getWeekAndMore());
        series.setCmd(movie.getCmd());
        // Fixed category type "2", the same value toPlayerSeries writes on its order.
        series.setCategoryType("2");
        return series;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    /**
     * Builds a VodSeriesOrder for playback from a Movie. A null or non-numeric categoryId throws
     * NumberFormatException from Long.parseLong before anything is returned. Several fields go
     * through concatenation with "", so a null vod_id, addtime, IsSeries or rating arrives as the
     * text "null". For example, vod_id null gives stream id "null".
     */
    public static VodSeriesOrder toPlayerMovie(final Movie movie) {
        VodSeriesOrder playerMovie = new VodSeriesOrder();
        // The Movie's id is not carried over, so the table id stays null.
        playerMovie.setTableId(null);
        playerMovie.setCategoryId(Long.parseLong(movie.getCategoryId()));
        // Requires an active account. The order belongs to whichever account is active at call
        // time, not to the Movie's accountId.
        playerMovie.setAccountId(AccountHelper.getActiveAccount().getAccountId());
        playerMovie.setStreamId(movie.getVodId() + "");
        playerMovie.setStreamName(movie.getTitle());
        playerMovie.setDescription(movie.getDescription());
        playerMovie.setTime(movie.getAddtime()+"");
        playerMovie.setDirector(movie.getDirector());
        playerMovie.setActors(movie.getActors());
        // The card image, not the background image, becomes the order's screenshots.
        playerMovie.setScreenshots(movie.getCardImageUrl());
        playerMovie.setCmd(movie.getCmd());
        playerMovie.setRatingImdb(movie.getRating());
        playerMovie.setRatingFinal(movie.getRating());
        playerMovie.setAge(movie.getAge());
        playerMovie.setIsSeriesSvr(movie.getIsSeries());
        // Category type "1" marks orders built from a Movie, while toPlayerSeries uses "2".
        playerMovie.setCategoryType("1");
        playerMovie.setSeries(movie.getIsSeries() + "");
        playerMovie.setRate(movie.getRating() + "");
        playerMovie.setIsFav(movie.getIsFav());
        playerMovie.setLock(movie.getLock());
        playerMovie.setWatchedPosition(movie == null ? 0 : movie.getWatchedPosition());
        playerMovie.setWatchedTime(movie == null ? 0 : movie.getWatchedTime());
        playerMovie.setDuration(movie == null ? 0 : movie.getDuration());
        playerMovie.setAdded(movie.getAddtime());
        playerMovie.setWeekAndMore(movie.getWeekAndMore());
        playerMovie.setAccessed(movie.getAccessed());
        return playerMovie;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
