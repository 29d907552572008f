/*
 * Carries one series catalog entry as a flat set of public fields that a Gson-based reader can
 * fill by field name, each paired with a getter and setter that only read or assign it. The one
 * piece of logic is formatAge, which hands the stored age string to CommUtils.getLockStatus and
 * returns whatever that produces. Flags and counters are ints, while ids, ratings and most text
 * values are Strings, so callers parse those themselves before doing arithmetic.
 */
package com.vs.vsplayer.http.entity.stalker.series;

import com.google.gson.annotations.SerializedName;

import app.util2.CommUtils;

import java.util.List;

public class SSeriesInfo{

	/**
	 * No-argument constructor; every int field starts at 0 and every String and the series list at
	 * null, and that is what a reader sees for any value never assigned.
	 */
	public SSeriesInfo() {
	}

	/**
	 * Static helper that reads age through getAge and passes it unchanged to
	 * CommUtils.getLockStatus; a null info throws NullPointerException before that call, and a
	 * null age is passed on as null.
	 */
	public static String formatAge(SSeriesInfo info) {
		return CommUtils.getLockStatus(info.getAge());
	}

	public int volume_correction;
	public int genre_id_2;
	public String rtsp_url;
	public int genre_id_4;
	public int vote_video_good;
	public String time;
	public int hd;
	public String year;
	/**
	 * Gson would use the key "id" here anyway; the annotation pins it to "id" even if a
	 * field-naming policy is set on the Gson instance, which the other fields, having no
	 * annotation, would follow.
	 */
	@SerializedName("id")
	public String id;
	/**
	 * is_movie and is_series are int flags, not booleans, so code testing them must compare the
	 * value against a number rather than use it directly as a condition.
	 */
	public int is_movie;
	public int is_series;
	public String last_played;
	public String last_rate_update;
	public int lock;
	/**
	 * low_quality and high_quality are separate ints with no rule tying them, so both may be
	 * nonzero at once.
	 */
	public int low_quality;
	public String name;
	public String o_name;
	public String old_name;
	public String owner;
	public String path;
	public String pic;
	public String protocol;
	/**
	 * Ratings and rating counts are kept as Strings, so a blank or non-numeric value passes
	 * through unchanged and any arithmetic needs an explicit parse.
	 */
	public String rate;
	public String rating_count_imdb;
	public String rating_imdb;
	public String rating_kinopoisk;
	public String actors;
	public String rating_last_update;
	public int cat_genre_id_2;
	public int cat_genre_id_3;
	public String screenshot_uri;
	public int cat_genre_id_4;
	public String screenshots;
	/**
	 * List whose reference is handed out by getSeries and replaced by setSeries; no copy is made
	 * either way.
	 */
	public List<String> series;
	public int censored;
	public int cost;
	public int status;
	/**
	 * cat_genre_id_1 is a String while cat_genre_id_2 to cat_genre_id_4 are ints, so its accessors
	 * take and return a String.
	 */
	public String cat_genre_id_1;
	public int vote_sound_bad;
	public String category_id;
	public String cmd;
	/**
	 * count_first_0_5 and count_second_0_5 are plain ints; their accessors spell them CountFirst05
	 * and CountSecond05.
	 */
	public int count_first_0_5;
	public int count_second_0_5;
	public String description;
	public String director;
	public int disable_for_hd_devices;
	public int fav;
	public int for_rent;
	public String file;
	public String fname;
	public String genres_str;
	public int has_files;
	public int vote_sound_good;
	/**
	 * year is a String while year_end is an int, so comparing them, for example "2019" against
	 * 2021, first needs Integer.parseInt on year, which throws on a blank or null value.
	 */
	public int year_end;
	public int count;
	public int for_sd_stb;
	public int genre_id;
	public int genre_id_1;
	public int vote_video_bad;
	public String week_and_more;
	public int high_quality;
	public int accessed;
	public String added;
	/**
	 * age is the value formatAge passes to CommUtils.getLockStatus; it is stored as a String.
	 */
	public String age;
	public String autocomplete_provider;
	public String comments;
	public int genre_id_3;

	/**
	 * Accepts any int, negative included; no range is enforced here.
	 */
	public void setVolumeCorrection(int volume_correction) {
		this.volume_correction = volume_correction;
	}

	public int getGenreId2() {
		return genre_id_2;
	}

	public void setRtspUrl(String rtsp_url) {
		this.rtsp_url = rtsp_url;
	}

	public int getGenreId4() {
		return genre_id_4;
	}

	public void setVoteVideoGood(int vote_video_good) {
		this.vote_video_good = vote_video_good;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getHd() {
		return hd;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * Returns the String id, or null when it was never set.
	 */
	public String getId() {
		return id;
	}

	public int getIsMovie() {
		return is_movie;
	}

	public int getIsSeries() {
		return is_series;
	}

	public String getLastPlayed() {
		return last_played;
	}

	public String getLastRateUpdate() {
		return last_rate_update;
	}

	public int getLock() {
		return lock;
	}

	public int getLowQuality() {
		return low_quality;
	}

	public String getName() {
		return name;
	}

	public String getOName() {
		return o_name;
	}

	public String getOldName() {
		return old_name;
	}

	public String getOwner() {
		return owner;
	}

	public String getPath() {
		return path;
	}

	public String getPic() {
		return pic;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getRate() {
		return rate;
	}

	public String getRatingCountImdb() {
		return rating_count_imdb;
	}

	public String getRatingImdb() {
		return rating_imdb;
	}

	public String getRatingKinopoisk() {
		return rating_kinopoisk;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getRatingLastUpdate() {
		return rating_last_update;
	}

	public void setCatGenreId2(int cat_genre_id_2) {
		this.cat_genre_id_2 = cat_genre_id_2;
	}

	public String getRtspUrl() {
		return rtsp_url;
	}

	public void setCatGenreId3(int cat_genre_id_3) {
		this.cat_genre_id_3 = cat_genre_id_3;
	}

	public String getScreenshotUri() {
		return screenshot_uri;
	}

	public void setCatGenreId4(int cat_genre_id_4) {
		this.cat_genre_id_4 = cat_genre_id_4;
	}

	public String getScreenshots() {
		return screenshots;
	}

	public void setCensored(int censored) {
		this.censored = censored;
	}

	public List<String> getSeries() {
		return series;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	/**
	 * Returns 0 when status was never assigned, which cannot be told apart from an explicit 0.
	 */
	public int getStatus() {
		return status;
	}

	public int getCatGenreId2() {
		return cat_genre_id_2;
	}

	public String getTime() {
		return time;
	}

	public int getCatGenreId3() {
		return cat_genre_id_3;
	}

	public int getVolumeCorrection() {
		return volume_correction;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getVoteSoundBad() {
		return vote_sound_bad;
	}

	public String getCategoryId() {
		return category_id;
	}

	public int getVoteSoundGood() {
		return vote_sound_good;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public int getVoteVideoBad() {
		return vote_video_bad;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public int getVoteVideoGood() {
		return vote_video_good;
	}

	public void setForSdStb(int for_sd_stb) {
		this.for_sd_stb = for_sd_stb;
	}

	public String getWeekAndMore() {
		return week_and_more;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getYear() {
		return year;
	}

	public void setGenreId1(int genre_id_1) {
		this.genre_id_1 = genre_id_1;
	}

	public int getYearEnd() {
		return year_end;
	}

	public void setGenreId2(int genre_id_2) {
		this.genre_id_2 = genre_id_2;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOName(String o_name) {
		this.o_name = o_name;
	}

	public void setOldName(String old_name) {
		this.old_name = old_name;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getFname() {
		return fname;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public int getForSdStb() {
		return for_sd_stb;
	}

	public int getGenreId() {
		return genre_id;
	}

	public int getGenreId1() {
		return genre_id_1;
	}

	public void setVoteSoundBad(int vote_sound_bad) {
		this.vote_sound_bad = vote_sound_bad;
	}

	public int getGenreId3() {
		return genre_id_3;
	}

	public void setVoteVideoBad(int vote_video_bad) {
		this.vote_video_bad = vote_video_bad;
	}

	public void setScreenshots(String screenshots) {
		this.screenshots = screenshots;
	}

	public void setYearEnd(int year_end) {
		this.year_end = year_end;
	}

	public void setWeekAndMore(String week_and_more) {
		this.week_and_more = week_and_more;
	}

	public int getHighQuality() {
		return high_quality;
	}

	public int getAccessed() {
		return accessed;
	}

	public String getActors() {
		return actors;
	}

	public String getAdded() {
		return added;
	}

	/**
	 * formatAge reads age through this getter rather than the field, so a subclass overriding it
	 * changes formatAge's result.
	 */
	public String getAge() {
		return age;
	}

	/**
	 * Takes a String, matching cat_genre_id_1, while setCatGenreId2 to setCatGenreId4 take ints.
	 */
	public void setCatGenreId1(String cat_genre_id_1) {
		this.cat_genre_id_1 = cat_genre_id_1;
	}

	public void setCategoryId(String category_id) {
		this.category_id = category_id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCountFirst05(int count_first_0_5) {
		this.count_first_0_5 = count_first_0_5;
	}

	public int getCatGenreId4() {
		return cat_genre_id_4;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public int getCensored() {
		return censored;
	}

	public void setForRent(int for_rent) {
		this.for_rent = for_rent;
	}

	public String getComments() {
		return comments;
	}

	public int getCost() {
		return cost;
	}

	public int getCount() {
		return count;
	}

	public int getCountFirst05() {
		return count_first_0_5;
	}

	public void setGenreId3(int genre_id_3) {
		this.genre_id_3 = genre_id_3;
	}

	public String getDescription() {
		return description;
	}

	public String getDirector() {
		return director;
	}

	public void setHd(int hd) {
		this.hd = hd;
	}

	public void setHighQuality(int high_quality) {
		this.high_quality = high_quality;
	}

	public String getFile() {
		return file;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setLock(int lock) {
		this.lock = lock;
	}

	public void setRatingCountImdb(String rating_count_imdb) {
		this.rating_count_imdb = rating_count_imdb;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRatingKinopoisk(String rating_kinopoisk) {
		this.rating_kinopoisk = rating_kinopoisk;
	}

	public void setRatingLastUpdate(String rating_last_update) {
		this.rating_last_update = rating_last_update;
	}

	public void setVoteSoundGood(int vote_sound_good) {
		this.vote_sound_good = vote_sound_good;
	}

	public void setScreenshotUri(String screenshot_uri) {
		this.screenshot_uri = screenshot_uri;
	}

	public String getGenresStr() {
		return genres_str;
	}

	public int getHasFiles() {
		return has_files;
	}

	public void setAccessed(int accessed) {
		this.accessed = accessed;
	}

	public void setAdded(String added) {
		this.added = added;
	}

	/**
	 * formatAge reads age fresh on each call, so a new value here changes what it returns the next
	 * time.
	 */
	public void setAge(String age) {
		this.age = age;
	}

	public void setAutocompleteProvider(String autocomplete_provider) {
		this.autocomplete_provider = autocomplete_provider;
	}

	public String getAutocompleteProvider() {
		return autocomplete_provider;
	}

	public String getCatGenreId1() {
		return cat_genre_id_1;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setCountSecond05(int count_second_0_5) {
		this.count_second_0_5 = count_second_0_5;
	}

	public void setDisableForHdDevices(int disable_for_hd_devices) {
		this.disable_for_hd_devices = disable_for_hd_devices;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}

	public String getCmd() {
		return cmd;
	}

	public void setGenresStr(String genres_str) {
		this.genres_str = genres_str;
	}

	public void setGenreId(int genre_id) {
		this.genre_id = genre_id;
	}

	public void setLastPlayed(String last_played) {
		this.last_played = last_played;
	}

	public void setLastRateUpdate(String last_rate_update) {
		this.last_rate_update = last_rate_update;
	}

	public int getCountSecond05() {
		return count_second_0_5;
	}

	public void setGenreId4(int genre_id_4) {
		this.genre_id_4 = genre_id_4;
	}

	public void setHasFiles(int has_files) {
		this.has_files = has_files;
	}

	public int getDisableForHdDevices() {
		return disable_for_hd_devices;
	}

	public int getFav() {
		return fav;
	}

	/**
	 * Any int is accepted; nothing ties is_movie and is_series together, so both can hold the same
	 * value.
	 */
	public void setIsMovie(int is_movie) {
		this.is_movie = is_movie;
	}

	public void setIsSeries(int is_series) {
		this.is_series = is_series;
	}

	public int getForRent() {
		return for_rent;
	}

	public void setLowQuality(int low_quality) {
		this.low_quality = low_quality;
	}

	public void setRatingImdb(String rating_imdb) {
		this.rating_imdb = rating_imdb;
	}

	/**
	 * Stores the given reference as-is, null included; getSeries then returns that same list.
	 */
	public void setSeries(List<String> series) {
		this.series = series;
	}
}
