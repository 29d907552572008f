/*
 * Holds one parsed VOD entry as plain public fields that Gson fills by matching JSON keys to field
 * names. The getters and setters expose the same fields under camel-case names, such as getOName
 * for o_name, while the fields keep the JSON spelling. The only logic is the static formatAge
 * helper, which passes the raw age text on to CommUtils.getLockStatus.
 */
package com.vs.vsplayer.http.entity.stalker.vod;

import com.google.gson.annotations.SerializedName;

import app.util2.CommUtils;

import java.util.List;

/**
 * One movie of a portal VOD page (vod/get_ordered_list), the VOD counterpart of SSeriesInfo.
 * is_series stays text here because it goes into VodSeriesOrder as it came.
 */
public class SVodInfo {

	/**
	 * Gson can build the object through this no-argument constructor; any field whose key is
	 * missing from the JSON keeps its Java default, which is null for strings and lists and 0 for
	 * ints.
	 */
	public SVodInfo() {
	}

	/**
	 * The argument must be non-null. The age text goes to CommUtils.getLockStatus as it came.
	 */
	public static String formatAge(SVodInfo info) {
		// The result is whatever getLockStatus returns for the raw age text, including a null age
		// when the JSON had no age key.
		return CommUtils.getLockStatus(info.getAge());
	}

	/**
	 * Only id names its JSON key explicitly. Every other field is matched by its own name, so
	 * renaming one changes the key Gson looks for, and the value then silently stays at its
	 * default.
	 */
	@SerializedName("id")
	public String id;
	public String name;
	public String o_name;
	public String category_id;
	public String owner;
	public String description;
	public String time;
	public String year;
	public String director;
	public String actors;
	public String genres_str;
	public String screenshot_uri;
	public String cmd;
	public String week_and_more;
	public String comments;
	public String rating_imdb;
	public String rating_kinopoisk;
	public String age;
	public String pic;
	/**
	 * Gson's int adapter accepts JSON numbers and numeric strings here; any other text makes the
	 * whole parse fail with an exception instead of leaving 0.
	 */
	public int accessed;
	public String protocol;
	public int censored;
	public int is_movie;
	public String is_series;
	/**
	 * Gson expects a JSON array of strings here; the field is null when the key is absent, so
	 * callers must check before iterating.
	 */
	public List<String> series;
	public String rate;
	public int for_sd_stb;
	public int high_quality;
	public int hd;
	public String autocomplete_provider;
	public String added;
	public int status;
	public int fav;
	/**
	 * This is an int, so an absent key reads as 0 and cannot be told apart from an explicit 0.
	 */
	public int lock;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The accessor names drop the underscores, but renaming these methods has no effect on
	 * parsing, because Gson reads the fields directly.
	 */
	public String getOName() {
		return o_name;
	}

	public void setOName(String o_name) {
		this.o_name = o_name;
	}

	public String getCategoryId() {
		return category_id;
	}

	public void setCategoryId(String category_id) {
		this.category_id = category_id;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getGenresStr() {
		return genres_str;
	}

	public void setGenresStr(String genres_str) {
		this.genres_str = genres_str;
	}

	public String getScreenshotUri() {
		return screenshot_uri;
	}

	public void setScreenshotUri(String screenshot_uri) {
		this.screenshot_uri = screenshot_uri;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getWeekAndMore() {
		return week_and_more;
	}

	public void setWeekAndMore(String week_and_more) {
		this.week_and_more = week_and_more;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getRatingImdb() {
		return rating_imdb;
	}

	public void setRatingImdb(String rating_imdb) {
		this.rating_imdb = rating_imdb;
	}

	public String getRatingKinopoisk() {
		return rating_kinopoisk;
	}

	public void setRatingKinopoisk(String rating_kinopoisk) {
		this.rating_kinopoisk = rating_kinopoisk;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getAccessed() {
		return accessed;
	}

	public void setAccessed(int accessed) {
		this.accessed = accessed;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public int getCensored() {
		return censored;
	}

	public void setCensored(int censored) {
		this.censored = censored;
	}

	public int getIsMovie() {
		return is_movie;
	}

	public void setIsMovie(int is_movie) {
		this.is_movie = is_movie;
	}

	public String getIsSeries() {
		return is_series;
	}

	public void setIsSeries(String is_series) {
		this.is_series = is_series;
	}

	public List<String> getSeries() {
		return series;
	}

	public void setSeries(List<String> series) {
		this.series = series;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public int getForSdStb() {
		return for_sd_stb;
	}

	public void setForSdStb(int for_sd_stb) {
		this.for_sd_stb = for_sd_stb;
	}

	public int getHighQuality() {
		return high_quality;
	}

	public void setHighQuality(int high_quality) {
		this.high_quality = high_quality;
	}

	public int getHd() {
		return hd;
	}

	public void setHd(int hd) {
		this.hd = hd;
	}

	public String getAutocompleteProvider() {
		return autocomplete_provider;
	}

	public void setAutocompleteProvider(String autocomplete_provider) {
		this.autocomplete_provider = autocomplete_provider;
	}

	public String getAdded() {
		return added;
	}

	public void setAdded(String added) {
		this.added = added;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getFav() {
		return fav;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}

	/**
	 * fav and lock are returned exactly as parsed; this class attaches no meaning to their values.
	 */
	public int getLock() {
		return lock;
	}

	public void setLock(int lock) {
		this.lock = lock;
	}
}
