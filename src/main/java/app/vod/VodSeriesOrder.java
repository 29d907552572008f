/*
 * Stores one series or film entry from a video-on-demand catalogue together with viewing progress:
 * descriptive text, ratings, flags kept as Strings, and watched position, time, duration, season
 * and episode. Values enter through the thirty-nine-argument constructor or the setters, and every
 * field is also public. getScreenshots is the only accessor with logic. It turns a relative path
 * into a full URL by prefixing the active account's root URL and stores the result back in the
 * field. toString dumps every field for logging.
 */
package app.vod;

import app.account.cache.AccountHelper;

import com.vs.vsplayer.db.entity.Account;

public class VodSeriesOrder {

    /**
     * Boxed row id, null until assigned, whereas categoryId and accountId are primitives and read
     * 0 after the empty constructor.
     */
    public Long tableId;

    public long categoryId;

    public String streamId;

    public long accountId;

    public String streamName;

    public String owner;

    public String description;

    public String time;

    public String director;

    public String actors;

    public String genres;

    /**
     * Holds either an absolute URL or a path relative to the account server. getScreenshots
     * resolves the second form, but direct field reads and setScreenshots work with whatever is
     * stored at the time.
     */
    public String screenshots;

    public String cmd;

    public String weekAndMore;

    public String comments;

    public String ratingImdb;

    public String getRatingImdb() { return this.ratingImdb; }

    public String ratingKinopoisk;

    public String ratingFinal;

    public String age;

    public String pic;

    public String accessed;

    public String protocol;

    public String censored; //是否被censored

    public String categoryType;

    /**
     * Flags such as isSeriesSvr, forSdStb, highQuality, hd, censored, isFav and lock are kept as
     * Strings, copied and returned without parsing, so their encoding is whatever the caller
     * stored.
     */
    public String isSeriesSvr;

    public String series; //系列

    public String rate; //评分

    public String forSdStb;

    public String highQuality;

    public String hd;

    public String autocompleteProvider;

    public String isFav; //是否收藏

    public String lock; //是否上鎖

    /**
     * watchedPosition, watchedTime and duration are plain longs kept as given; no method here
     * computes progress or a ratio from them.
     */
    public long watchedPosition;

    public long watchedTime; //看过的时间点

    public long duration; //持续时间

	/**
	 * Reads 0 after the empty constructor. It pairs with watchedEspNum, and toString prints the
	 * two together.
	 */
	public int watchedSeasonNum;

    public int watchedEspNum;

    /**
     * Kept as a String, not a time type; it is stored and printed verbatim.
     */
    public String added;

    public void setStreamId(String streamId) { this.streamId = streamId; }

    public void setStreamName(String streamName) { this.streamName = streamName; }

    public void setTime(String time) { this.time = time; }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamName() {
        return streamName;
    }

    public Long getTableId() {
        return tableId;
    }

    public String getTime() {
        return time;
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
        return weekAndMore;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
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

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getDescription() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public void setHighQuality(String highQuality) {
        this.highQuality = highQuality;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public void setIsSeriesSvr(String isSeriesSvr) {
        this.isSeriesSvr = isSeriesSvr;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getLock() {
        return lock;
    }

    public String getGenres() {
        return genres;
    }

    public String getHd() {
        return hd;
    }

    public String getHighQuality() {
        return highQuality;
    }

    public String getIsFav() {
        return isFav;
    }

    public String getIsSeriesSvr() {
        return isSeriesSvr;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCensored() {
        return censored;
    }

    public String getCmd() {
        return cmd;
    }

    public String getComments() {
        return comments;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public void setForSdStb(String forSdStb) {
        this.forSdStb = forSdStb;
    }

    public long getDuration() {
        return duration;
    }

    public void setWatchedPosition(long watchedPosition) {
        this.watchedPosition = watchedPosition;
    }

    public void setAutocompleteProvider(String autocompleteProvider) {
        this.autocompleteProvider = autocompleteProvider;
    }

    public String getAutocompleteProvider() {
        return autocompleteProvider;
    }

    public void setCensored(String censored) {
        this.censored = censored;
    }

    public void setWatchedTime(long watchedTime) {
        this.watchedTime = watchedTime;
    }

    public void setWatchedSeasonNum(int watchedSeasonNum) { this.watchedSeasonNum = watchedSeasonNum; }

    public void setWatchedEspNum(int watchedEspNum) { this.watchedEspNum = watchedEspNum; }

    public void setDuration(long duration) {
        this.duration = duration;

    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getAdded() {
        return added;
    }

    public String getForSdStb() {
        return forSdStb;
    }

    public String getRatingKinopoisk() {
        return ratingKinopoisk;
    }

    /**
     * Labels follow the source column names rather than the field names: genres prints as
     * genres_str, weekAndMore as week_and_more, and the header reads TSVodSeriesOrderList. Log
     * searches must use these labels. The method reads the screenshots field directly, so a
     * relative path prints unprefixed unless getScreenshots has already rewritten it.
     */
    @Override
    public String toString() {
        return "TSVodSeriesOrderList{" +
                "tableID=" + tableId +
                ", categoryID=" + categoryId +
                ", StreamID='" + streamId + '\'' +
                ", accountID=" + accountId +
                ", StreamName='" + streamName + '\'' +
                ", owner='" + owner + '\'' +
                ", description='" + description + '\'' +
                ", time='" + time + '\'' +
                ", director='" + director + '\'' +
                ", actors='" + actors + '\'' +
                ", genres_str='" + genres + '\'' +
                ", screenshots='" + screenshots + '\'' +
                ", cmd='" + cmd + '\'' +
                ", week_and_more='" + weekAndMore + '\'' +
                ", comments='" + comments + '\'' +
                ", rating_imdb='" + ratingImdb + '\'' +
                ", rating_kinopoisk='" + ratingKinopoisk + '\'' +
                ", rating_final='" + ratingFinal + '\'' +
                ", age='" + age + '\'' +
                ", pic='" + pic + '\'' +
                ", accessed='" + accessed + '\'' +
                ", protocol='" + protocol + '\'' +
                ", censored='" + censored + '\'' +
                ", category_type='" + categoryType + '\'' +
                ", is_series_svr='" + isSeriesSvr + '\'' +
                ", series='" + series + '\'' +
                ", rate='" + rate + '\'' +
                ", for_sd_stb='" + forSdStb + '\'' +
                ", high_quality='" + highQuality + '\'' +
                ", hd='" + hd + '\'' +
                ", autocomplete_provider='" + autocompleteProvider + '\'' +
                ", isFav='" + isFav + '\'' +
                ", lock='" + lock + '\'' +
                ", watchedPosition=" + watchedPosition +
                ", watchedTime=" + watchedTime +
                ", duration=" + duration +
				", watchedSeasonNum=" + watchedSeasonNum +
                ", watchedEspNum=" + watchedEspNum +
                ", added='" + added + '\'' +
                '}';
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setScreenshots(String screenshots) {
        this.screenshots = screenshots;
    }

    // Relative screenshot paths are prefixed with the active account's root URL.
    public String getScreenshots() {
        if (this.screenshots != null && this.screenshots.startsWith("http") == false) {
            Account activeAccount = AccountHelper.getActiveAccount();
            // Writes the joined URL back into the field, so this getter changes state. After the
            // first call, direct field reads and toString also show the prefixed value. The lookup
            // needs an active account at call time.
            this.screenshots = Account.getRootUrl(activeAccount.getServerUrl()) + this.screenshots;
        }

        return this.screenshots;
    }

    public void setRatingKinopoisk(String ratingKinopoisk) {
        this.ratingKinopoisk = ratingKinopoisk;
    }

    public void setRatingImdb(String ratingImdb) {
        this.ratingImdb = ratingImdb;
    }

    public void setRatingFinal(String ratingFinal) {
        this.ratingFinal = ratingFinal;
    }

    public String getRatingFinal() {
        return ratingFinal;
    }

    public void setAccessed(String accessed) {
        this.accessed = accessed;
    }

    public String getAccessed() {
        return accessed;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getSeries() {
        return series;
    }

    public void setWeekAndMore(String weekAndMore) {
        this.weekAndMore = weekAndMore;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Leaves every String null and every long and int at 0; no field is filled until a setter or
     * getScreenshots runs.
     */
    public VodSeriesOrder() {
	
	}
	
    /**
     * Takes thirty-nine arguments in a fixed order, twenty-nine of them consecutive Strings from
     * streamName to lock, so a swapped pair compiles without error. Snake_case parameters such as
     * genres_str, week_and_more and rating_imdb land in the camelCase fields genres, weekAndMore
     * and ratingImdb. screenshots is stored without the prefix that getScreenshots applies.
     */
    public VodSeriesOrder(Long tableId,
						long categoryID,
						String streamId,
						long accountId,
						String streamName,
						String owner,
						String description,
						String time,
						String director,
						String actors,
						String genres_str,
						String screenshots,
						String cmd,
						String week_and_more,
						String comments,
						String rating_imdb,
						String rating_kinopoisk,
						String rating_final,
						String age,
						String pic,
						String accessed,
						String protocol,
						String censored,
						String category_type,
						String is_series_svr,
						String series,
						String rate,
						String for_sd_stb,
						String high_quality,
						String hd,
						String autocomplete_provider,
						String isFav,
						String lock,
						long watchedPosition,
						long watchedTime,
						long duration,
						int watchedSeasonNum,
                        int watchedEspNum,
						String added) {


        this.tableId = tableId;
        this.categoryId = categoryID;
        this.streamId = streamId;
        this.accountId = accountId;
        this.streamName = streamName;
        this.owner = owner;
        this.description = description;
        this.time = time;
        this.director = director;
        this.actors = actors;
        this.genres = genres_str;
        this.screenshots = screenshots;
        this.cmd = cmd;
        this.weekAndMore = week_and_more;
        this.comments = comments;
        this.ratingImdb = rating_imdb;
        this.ratingKinopoisk = rating_kinopoisk;
        this.ratingFinal = rating_final;
        this.age = age;
        this.pic = pic;
        this.accessed = accessed;
        this.protocol = protocol;
        this.censored = censored;
        this.categoryType = category_type;
        this.isSeriesSvr = is_series_svr;
        this.series = series;
        this.rate = rate;
        this.forSdStb = for_sd_stb;
        this.highQuality = high_quality;
        this.hd = hd;
        this.autocompleteProvider = autocomplete_provider;
        this.isFav = isFav;
        this.lock = lock;
        this.watchedPosition = watchedPosition;
        this.watchedTime = watchedTime;
        this.duration = duration;
		this.watchedSeasonNum = watchedSeasonNum;
        this.watchedEspNum = watchedEspNum;
        this.added = added;
    }
}
