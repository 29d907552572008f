/*
 * Keeps playback settings and per-account playback data through PrefsUtils. Simple flags, indexes,
 * numbers and strings are stored directly under fixed keys. Account-bound data is stored as one
 * map per key, keyed by the id of the account AccountHelper reports as active. This data covers
 * the current program, channel counts, favourite and locked programs, the id-to-JSON caches for
 * favourites and locks, and VOD and series watch history. Every change reads the whole map with
 * getObject, edits only the active or given account's entry and writes the whole map back with
 * putObject, so other accounts' entries are carried along unchanged. Readers return null, or an
 * empty list for history, when nothing is stored or no account is active.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import app.account.cache.AccountHelper;
import app.epg.model.Movie;
import app.epg.model.Series;
import common.log.Logger;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.ChannelCounts;
import com.vs.vsplayer.db.entity.TXSProgramList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackPrefs {

	/**
	 * These string values are the names the data is saved under. Changing a value makes data saved
	 * under the old name unreachable, so they must stay as they are even where they do not follow
	 * the constant's name.
	 */
	public static final String KEY_CURRENT_PLAY_PROGRAM = "key_current_play_program";
	public static final String KEY_AUTO_UPDATE_PROGRAM = "key_auto_update_program";
	public static final String KEY_AUTO_START = "key_auto_start";
	public static final String KEY_CHANNEL_COUNT = "key_channel_count";
	public static final String KEY_FAV_PROGRAMS = "key_fav_programs";
	public static final String KEY_LOCK_PROGRAMS = "key_lock_programs";
	public static final String KEY_VOD_DATA = "key_vod_data";
	public static final String KEY_VOD_FAV = "key_vod_fav";
	public static final String KEY_VOD_LOCK = "Key_vod_lock";
	public static final String KEY_VOD_HISTORY = "Key_vod_history";
	public static final String KEY_SERIES_DATA = "key_series_data";
	public static final String KEY_SERIES_FAV = "key_series_fav";
	public static final String KEY_SERIES_LOCK = "Key_series_lock";
	public static final String KEY_CATEGORY_LOCK = "Key_category_lock";
	public static final String KEY_SERIES_HISTORY = "Key_series_history";
	public static final String KEY_PASSWORD = "key_password";
	public static final String KEY_SORT = "key_sort";
	public static final String KEY_LOCAL = "key_local";
	public static final String KEY_RECOMMENT = "recomment";
	public static final String KEY_ENTER_LIVETV = "enter_livetv";
	public static final String KEY_VOD_CATEGORY_SIZE = "vod_category_size";
	public static final String KEY_SERIES_CATEGORY_SIZE = "series_category_szie";
	public static final String KEY_DATE_FORMAT_INDEX = "date_format_index";
	public static final String KEY_TIME_FORMAT_INDEX = "time_format_index";

	
	public static void setAutoStart(Context context,
			boolean isAutoStart) {
		PrefsUtils.putBoolean(context, KEY_AUTO_START, isAutoStart);
	}
	

	public static boolean isSortEnabled(Context context){
		return PrefsUtils.getBoolean(context, KEY_SORT, false);
	}
	
	public static void setSortEnabled(Context context,
			boolean isSortEnabled) {
		PrefsUtils.putBoolean(context, KEY_SORT, isSortEnabled);
	}
	
	/**
	 * Reads the flag written by setAutoStart; it is false until one has been saved.
	 */
	public static boolean isAutoStart(Context context) {
		return PrefsUtils.getBoolean(context, KEY_AUTO_START, false);
	}
	
	
	
	public static void setAutoUpdateProgram(Context context,
			boolean isAutoUpdateProgram) {
		PrefsUtils.putBoolean(context, KEY_AUTO_UPDATE_PROGRAM, isAutoUpdateProgram);
	}
	


	
	/**
	 * Reads the flag written by setAutoUpdateProgram; it is false until one has been saved.
	 */
	public static boolean isAutoUpdateProgram(Context context) {
		return PrefsUtils.getBoolean(context, KEY_AUTO_UPDATE_PROGRAM, false);
	}
	
	
	
	/**
	 * The display mode uses a literal key rather than a constant, so setDisplayMode and
	 * getDisplayMode must keep the same string. An unsaved mode reads as 0.
	 */
	public static void setDisplayMode(Context context, int mode) {
		PrefsUtils.putInt(context, "display_mode", mode);
	}
	
	public static int getDisplayMode(Context context) {
		return PrefsUtils.getInt(context, "display_mode", 0);
	}
	


	
	/**
	 * The index is stored as given, with no range check; getDateFormatIndex returns 0 until one is
	 * saved.
	 */
	public static void setDateFormatIndex(Context context, int index) {
		PrefsUtils.putInt(context, KEY_DATE_FORMAT_INDEX, index);
	}
	
	public static int getDateFormatIndex(Context context) {
		return PrefsUtils.getInt(context, KEY_DATE_FORMAT_INDEX, 0);
	}
	
	

	
	/**
	 * Like the date format index, this is stored unchecked and reads as 0 when unset.
	 */
	public static void setTimeFormatIndex(Context context, int index) {
		PrefsUtils.putInt(context, KEY_TIME_FORMAT_INDEX,
				index);
	}
	
	public static int getTimeFormatIndex(Context context) {
		return PrefsUtils.getInt(context, KEY_TIME_FORMAT_INDEX, 0);
	}
	

	
	public static void clearCache(Context context) {
		PrefsUtils.clearPrefs(context);
	}
	
	
	
	/**
	 * Puts the program into the active account's entry of the current-program map, replacing any
	 * earlier one, and creates the map on first use. Without an active account it only logs and
	 * writes nothing.
	 */
	public static void setCurrentPlayProgram(Context context, TXSProgramList programList) {
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for setProgramCountMode");
			return;
		}
		Object obj = PrefsUtils.getObject(context, KEY_CURRENT_PLAY_PROGRAM);
		if(obj == null){
			Map<Long, TXSProgramList> map  = new HashMap<>();
			map.put(account.getAccountId(), programList);
			PrefsUtils.putObject(context, KEY_CURRENT_PLAY_PROGRAM,
					map);
		}else {
			// Unchecked cast of the stored object; the entry is keyed by whatever getAccountId
			// returns, the same value the readers pass to get.
			Map<Long, TXSProgramList> map = (Map<Long, TXSProgramList>) obj;
			map.put(account.getAccountId(), programList);
			PrefsUtils.putObject(context, KEY_CURRENT_PLAY_PROGRAM,
					map);
		}
		
	}
	
 
	/**
	 * Returns null when nothing is stored, no account is active or the account has no entry yet,
	 * so callers must handle null rather than an empty list.
	 */
	public static List<TXSProgramList> getFavPrograms(Context context) {
		Object obj = PrefsUtils.getObject(context, KEY_FAV_PROGRAMS);
		 
		
		if(obj == null){
			return null;
		}
		
		
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for getFavPrograms");
			return null;
		}
		
		
		// The key type named in the cast is erased at runtime, so get matches the account id
		// object that updateFavPrograms stored.
		Map<String, List<TXSProgramList>>  map = (Map<String, List<TXSProgramList>>) obj;
		
		
		return  (List<TXSProgramList>)map.get(account.getAccountId());
	} 
	
	


	
	/**
	 * Same lookup as getFavPrograms, on the locked-program map written by updateLockPrograms; null
	 * in the same three cases.
	 */
	public static List<TXSProgramList> getLockPrograms(
			Context context) {
		Object obj = PrefsUtils.getObject(context, KEY_LOCK_PROGRAMS);
		
		
		if(obj == null){
			return null;
		}
		
		
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for getFavPrograms");
			return null;
		}
		
		
		Map<String, List<TXSProgramList>>  map = (Map<String, List<TXSProgramList>>) obj;
		
		
		return  (List<TXSProgramList>)map.get(account.getAccountId());
	}
	
	/**
	 * Returns the program last saved by setCurrentPlayProgram for the active account. It returns
	 * null when no map is stored, no account is active or the account has no entry.
	 */
	public static TXSProgramList getCurrentPlayProgram(Context context){
		Object obj = PrefsUtils.getObject(context, KEY_CURRENT_PLAY_PROGRAM);
		
		
		if(obj == null){
			return null;
		}
		
		
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for getProgramCountMode");
			return null;
		}
		
		
		
		Map<String, TXSProgramList> map = (Map<String, TXSProgramList>) obj;
		
		
		return map.get(account.getAccountId());
	}
	

	
	/**
	 * Reads the active account's entry written by setChannelCounts; null in the same three cases
	 * as getCurrentPlayProgram.
	 */
	public static ChannelCounts getChannelCounts(Context context) {
		Object obj = PrefsUtils.getObject(context, KEY_CHANNEL_COUNT);
		
		
		if(obj == null){
			return null;
		}
		
		
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for getProgramCountMode");
			return null;
		}
		
		
		Map<String, ChannelCounts> map = (Map<String, ChannelCounts>) obj;
		
		
		return map.get(account.getAccountId());
	}
	
	
	/**
	 * Takes the account as an argument instead of the active one, so any account's entry can be
	 * dropped. The map is written back only when an entry was actually removed.
	 */
	public static void deleteCurPlayProgByAccount(Context context, Account account){
		if(account == null){
			Logger.log("account is null for deleteProgramCounModeByAccount");
			return;
		}
		
		
		Object obj = PrefsUtils.getObject(context, KEY_CURRENT_PLAY_PROGRAM);
		
		
		if(obj == null){
			Logger.log("Not found program count mode in cache.");
			return;
		}
		
		Map<String, TXSProgramList> map = (Map<String, TXSProgramList>) obj;
		
		if(map.containsKey(account.getAccountId())){
			Logger.log("remove play history of account with account_id= " + account.getAccountId() + " from cache.");
			map.remove(account.getAccountId());
			PrefsUtils.putObject(context, KEY_CURRENT_PLAY_PROGRAM, map);
		}
	}
	
	
	/**
	 * Drops the given account's favourite-program list, rewriting the stored map only when that
	 * account had an entry.
	 */
	public static void deleteFavProgramsByAccount(Context context, Account account){
		if(account == null){
			Logger.log("account is null for deleteFavProgramsByAccount");
			return;
		}
		
		
		Object obj = PrefsUtils.getObject(context, KEY_FAV_PROGRAMS);
		
		
		if(obj == null){
			Logger.log("not found favorite prorams in cache.");
			return;
		}
		
		Map<String, List<TXSProgramList>> map = (Map<String, List<TXSProgramList>>) obj;
		
		if(map.containsKey(account.getAccountId())){
			Logger.log("remove account with id= " + account.getAccountId() + " from cache.");
			map.remove(account.getAccountId());
			PrefsUtils.putObject(context, KEY_FAV_PROGRAMS, map);
		}
	}
	

	/**
	 * Finds the first element with an equal VOD id and copies the watch position, watch time and
	 * duration onto it in place; its other fields are kept. It returns false for a null or empty
	 * list, a null movie or no match, and addVodHistory then appends instead. The movie's VOD id
	 * must not be null, since equals is called on it.
	 */
	public static boolean updateMovieInList(List<Movie> list, Movie movie){
		if(list == null || list.isEmpty() || movie == null)
			return false;
		for(int i = 0; i < list.size(); i++){
			if(movie.getVodId().equals(list.get(i).getVodId())){
				list.get(i).setWatchedPosition(movie.getWatchedPosition());
				list.get(i).setWatchedTime(movie.getWatchedTime());
				list.get(i).setDuration(movie.getDuration());
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Works like updateMovieInList but matches on series id and also copies the watched season and
	 * episode numbers. The series id must not be null.
	 */
	public static boolean updateSeriesInList(List<Series> list, Series series){
		if(list == null || list.isEmpty() || series == null)
			return false;
		for(int i = 0; i < list.size(); i++){
			if(series.getSeriesId().equals(list.get(i).getSeriesId())){
				list.get(i).setWatchedPosition(series.getWatchedPosition());
				list.get(i).setWatchedTime(series.getWatchedTime());
				list.get(i).setDuration(series.getDuration());
				list.get(i).setWatchedSeasonNum(series.getWatchedSeasonNum());
				list.get(i).setWatchedEspNum(series.getWatchedEspNum());
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Stored as given; the matching getter returns 0 until a size is saved.
	 */
	public static void setVodCategorySize(Context context, int vodCategorySize) {
		PrefsUtils.putInt(context, KEY_VOD_CATEGORY_SIZE, vodCategorySize);
	}
	
	
	/**
	 * Unlike its setter this getter is an instance method, so it is reached through a
	 * PlaybackPrefs object.
	 */
	public int getVodCategorySize(Context context) {
		return PrefsUtils.getInt(context, KEY_VOD_CATEGORY_SIZE, 0);
	}

	
	public static void setSeriesCategorySize(Context context, int seriesCategorySize) {
		PrefsUtils.putInt(context, KEY_SERIES_CATEGORY_SIZE, seriesCategorySize);
	}

	
	public int getSeriesCategorySize(Context context) {
		return PrefsUtils.getInt(context, KEY_SERIES_CATEGORY_SIZE, 0);
	}
	
	
	/**
	 * Uses the application instance instead of a passed context. getRecomment returns -1 when
	 * nothing was saved, so -1 marks the unset state.
	 */
	public static void setRecomment(int recomment){
		PrefsUtils.putInt(VSApplication.instance, KEY_RECOMMENT, recomment);
	}
	
	public static int getRecomment(){
		return PrefsUtils.getInt(VSApplication.instance, KEY_RECOMMENT, -1);
	}
	
	public static void setEnterLivetv(Context context, boolean isEnterLiveTv) {
		PrefsUtils.putBoolean(context, KEY_ENTER_LIVETV,isEnterLiveTv);
	}

	
	/**
	 * Defaults to true, unlike the other flags here, so a read before any save returns true.
	 */
	public static boolean isEnterLivetv(Context context) {
		return PrefsUtils.getBoolean(context, KEY_ENTER_LIVETV, true);
	}

	
	// Stores id -> jsonString in the active account's map under the given prefs key.
	public static void addItemToCache(Context context, String key,
			String id, String jsonString) {
		// With no active account it logs and stores nothing. Otherwise the outer map is keyed by
		// account id and each inner map by item id, so adding an existing id replaces its string.
		// For example, adding id "7" twice leaves one entry holding the second string.
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for getFavPrograms(prefsKey="+key+")");
			return;
		}
		
		
		Object obj = PrefsUtils.getObject(context, key);
		
		if(obj == null){
			Map<Long, HashMap<String, String>> map = new HashMap<>();
			HashMap<String, String> idmap = new HashMap<>();
			
			idmap.put(id, jsonString);
			
			map.put(account.getAccountId(), idmap);
			
			
			PrefsUtils.putObject(context, key, map);
			
		}else {
			
			// The cast names HashMap, so a stored object of another map type makes this line throw
			// ClassCastException.
			Map<Long, HashMap<String, String>> map = (HashMap<Long, HashMap<String, String>>) obj;
			
			
			HashMap<String, String> idmap = map.get(account.getAccountId());
			
			// First item for this account: a new inner map is started and put under the account id
			// below.
			if (idmap == null) {
				idmap = new HashMap<>();
			}
			idmap.put(id, jsonString);
			map.put(account.getAccountId(), idmap);
			
			PrefsUtils.putObject(context, key, map);
		}
	}
	
	
	/**
	 * Returns the active account's id-to-JSON map for the key. It returns null when nothing is
	 * stored, no account is active or the account has no entry yet.
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, String> getCacheMap(Context context, String key){
		
		Object obj = PrefsUtils.getObject(context, key);
		
		
		if(obj == null){
			return null;
		}
		
		
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for getItemFromCache(prefsKey="+key+")");
			return null;
		}
		
		
		Map<String, HashMap<String, String>> map = (Map<String, HashMap<String, String>>) obj;
		
		
		return 	map.get(account.getAccountId());
	}
	
	
	/**
	 * Returns without writing when no account is active, nothing is stored or the account has no
	 * inner map. Otherwise it rewrites the whole map even if the id was not present.
	 */
	public static void removeItemFromCache(Context context, String key,
			String id) {
		
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for deleteItemFromCache(prefsKey="+key+")");
			return;
		}
		
		
		Object obj = PrefsUtils.getObject(context, key); 
		
		if(obj == null){
			return;
		}
		
		Map<Long, HashMap<String, String>> map = (HashMap<Long, HashMap<String, String>>) obj;
		
		
		HashMap<String, String> idmap = map.get(account.getAccountId()); 
		
		if (idmap == null) {
			return;
		}
		
		idmap.remove(id); 
		
		// Removing and then putting back the same inner map leaves the outer entry unchanged; the
		// only real change is the id removed from idmap above.
		map.remove(account.getAccountId()); 
		
		map.put(account.getAccountId(), idmap); 
		
		PrefsUtils.putObject(context, key, map); 
	}
	
	
	/**
	 * Each of these wrappers binds the id-to-JSON cache to one key: category locks here, then VOD
	 * locks, VOD favourites, series favourites and series locks.
	 */
	public static void addCategoryLock(Context context, String id, String jsonString) {
		addItemToCache(context, KEY_CATEGORY_LOCK, id, jsonString);	}
	
	public static HashMap<String, String> getCategoryLock(Context context) {
		return getCacheMap(context, KEY_CATEGORY_LOCK);
	}
	
	public static void removeCategoryLock(Context context, String id) {
		removeItemFromCache(context, KEY_CATEGORY_LOCK, id);	}

	
	public static void addVodLock(Context context, String id, String jsonString) {
		addItemToCache(context, KEY_VOD_LOCK, id, jsonString);	}
	
	public static HashMap<String, String> getVodLock(Context context) {
		return getCacheMap(context, KEY_VOD_LOCK);
	}
	
	public static void removeVodLock(Context context, String id) {
		removeItemFromCache(context, KEY_VOD_LOCK, id);	}
	
	
	public static void addVodFav(Context context, String id, String jsonString) {
		addItemToCache(context, KEY_VOD_FAV, id, jsonString);	}
	
	public static HashMap<String, String> getVodFav(Context context) {
		return getCacheMap(context, KEY_VOD_FAV);
	}
	
	public static void removeVodFav(Context context, String id) {
		removeItemFromCache(context, KEY_VOD_FAV, id);	}
	
	
	public static void addSeriesFav(Context context, String id, String jsonString) {
		addItemToCache(context, KEY_SERIES_FAV, id, jsonString);	}
	
	public static HashMap<String, String> getSeriesFav(Context context) {
		return getCacheMap(context, KEY_SERIES_FAV);
	}
	
	public static void removeSeriesFav(Context context, String id) {
		removeItemFromCache(context, KEY_SERIES_FAV, id);	}
	
	
	public static void addSeriesLock(Context context, String id, String jsonString) {
		addItemToCache(context, KEY_SERIES_LOCK, id, jsonString);	}
	
	public static HashMap<String, String> getSeriesLock(Context context) {
		return getCacheMap(context, KEY_SERIES_LOCK);
	}
	
	public static void removeSeriesLock(Context context, String id) {
		removeItemFromCache(context, KEY_SERIES_LOCK, id);	}
	
	
	/**
	 * Returns false only when no account is active. A movie whose VOD id is already in the
	 * account's list updates that entry's progress in place. Any other movie is appended at the
	 * end, so insertion order is kept. For example, saving movie A at 10 minutes and then at 25
	 * minutes leaves one A holding 25 minutes.
	 */
	public static boolean addVodHistory(Context context, Movie movie) {
		
		Account account = AccountHelper.getActiveAccount();
		if (account == null)
		{
			return false;
		}
		
		
		Object obj = PrefsUtils.getObject(context, KEY_VOD_HISTORY);
		
		// First save under this key: the map is built with a one-element list, and there is
		// nothing yet for updateMovieInList to match.
		if(obj == null){
			Map<Long, List<Movie>> map = new HashMap<>();
			List<Movie> list = new ArrayList<>();
			
			
			
			list.add(movie);
			
			map.put(account.getAccountId(), list);
			
			PrefsUtils.putObject(context, KEY_VOD_HISTORY, map);
		}else {
			Map<Long, List<Movie>> map = (Map<Long, List<Movie>>) obj;
			List<Movie> list = map.get(account.getAccountId());
			
			// An account without history yet gets a fresh list, which the update-or-append step
			// below fills.
			if (list == null)
			{
				list = new ArrayList<>();
			}
			
			if (!updateMovieInList(list, movie)){
				list.add(movie);
			}
			
			map.put(account.getAccountId(), list);
			PrefsUtils.putObject(context, KEY_VOD_HISTORY, map);
		}
		return true;
	}
	
	
	/**
	 * Returns an immutable empty list when nothing is stored, no account is active or the account
	 * has no entry, so callers must not add to the result. Otherwise it returns the list held in
	 * the map read from PrefsUtils, in insertion order.
	 */
	public static List<Movie> getVodHistory(Context context) {
		Object obj = PrefsUtils.getObject(context, KEY_VOD_HISTORY);
		
		if(obj == null){
			return Collections.emptyList();
		}
		Account account = AccountHelper.getActiveAccount();
		if (account==null)
		{
			return Collections.emptyList();
		}
		
		Map<String, List<Movie>> map = (Map<String, List<Movie>>) obj;
		// containsKey is checked first so that a missing account gives an empty list rather than
		// null; an account explicitly mapped to null would still return null.
		if (map.containsKey(account.getAccountId())){
			return map.get(account.getAccountId());
		}else{
			return Collections.emptyList();
		}
		
	}
	
   
	/**
	 * Same steps as addVodHistory. It matches on series id through updateSeriesInList, which also
	 * carries the season and episode numbers.
	 */
	public static boolean addSeriesHistory(Context context, Series series) {
		
		Account account = AccountHelper.getActiveAccount();
		if (account ==null)
		{
			return false;
		}
		Object obj = PrefsUtils.getObject(context, KEY_SERIES_HISTORY);
		
		if(obj == null){
			Map<Long, List<Series>> map = new HashMap<>();
			List<Series> list = new ArrayList<>();
			
			
			
			list.add(series);
			
			map.put(account.getAccountId(), list);
			
			
			PrefsUtils.putObject(context, KEY_SERIES_HISTORY, map);
		}else {
			
			Map<Long, List<Series>> map = (Map<Long, List<Series>>) obj;
			
			List<Series> list = map.get(account.getAccountId());
			
			if (list == null)
			{
				list = new ArrayList<>();
			}
			
			
			if (!updateSeriesInList(list, series)){
				list.add(series);
			}
			
			map.put(account.getAccountId(), list);
			PrefsUtils.putObject(context, KEY_SERIES_HISTORY, map);
		}
		
		return true;
	}
	


	/**
	 * Same contract as getVodHistory, on the series history map.
	 */
	public static List<Series> getSeriesHistory(Context context) {
		Object obj = PrefsUtils.getObject(context, KEY_SERIES_HISTORY);
		
		if(obj == null){
			return Collections.emptyList();
		}
		Account account = AccountHelper.getActiveAccount();
		if (account==null)
		{
			return Collections.emptyList();
		}
		
		Map<String, List<Series>> map = (Map<String, List<Series>>) obj;
		if (map.containsKey(account.getAccountId())){
			return map.get(account.getAccountId());
		}else {
			return Collections.emptyList();
		}
		
	} 
	
	
	/**
	 * Returns false when no account is active, nothing is stored, or the account's list is null or
	 * empty. It returns true when the account has no entry, when the movie is not in the list, and
	 * after a removal. Matching goes through list.contains and remove, which use Movie's equals,
	 * not the VOD-id match used by addVodHistory.
	 */
	public static boolean removeVodHistory(Context context, Movie movie) {
		
		Account account = AccountHelper.getActiveAccount();
		if (account==null){
			return false;
		}
		Object obj = PrefsUtils.getObject(context, KEY_VOD_HISTORY);
		
		if(obj == null){
			return false;
		}else {
			
			Map<Long, List<Movie>> map = (HashMap<Long, List<Movie>>) obj;
			if (!map.containsKey(account.getAccountId())){
				return true;
			}
			
			
			List<Movie> list = map.get(account.getAccountId());
			if (list == null || list.isEmpty()){
				return false;
			}
			
			// The index only serves as a found flag; remove(movie) then drops the first element
			// equal to the movie.
			int index = list.contains(movie)?list.indexOf(movie):-1;
			if(index == -1){
				return true;
			}else{
				list.remove(movie);
				map.put(account.getAccountId(), list);
				PrefsUtils.putObject(context, KEY_VOD_HISTORY, map);
			}
			
		}
		return true;
	}
	
	
	/**
	 * Same steps as removeVodHistory, but it returns false when the account has no entry or the
	 * series is not in the list, so true means a series was actually removed.
	 */
	public static boolean removeSeriesHistory(Context context, Series series) {
		
		Account account = AccountHelper.getActiveAccount();
		if (account==null)
		{
			return false;
		}
		Object obj = PrefsUtils.getObject(context, KEY_SERIES_HISTORY);
		
		if(obj == null){
			return false;
		}else {
			
			Map<Long, List<Series>> map = (Map<Long, List<Series>>) obj;
			if (!map.containsKey(account.getAccountId())){
				return false;
			}
			
			
			List<Series> list = map.get(account.getAccountId());
			if (list == null || list.isEmpty()){
				return false;
			}
			
			int index = list.contains(series)?list.indexOf(series):-1;
			if(index == -1){
				return false;
			}else{
				list.remove(series);
				map.put(account.getAccountId(), list);
				PrefsUtils.putObject(context, KEY_SERIES_HISTORY, map);
			}
			
		}
		return true;
	}
	
	/**
	 * These values use the application instance; they are stored as given and read as 0 when
	 * unset.
	 */
	public static void setVodData(int vodData) {
		PrefsUtils.putInt(VSApplication.instance, KEY_VOD_DATA, vodData);
	}
	
	public static int getVodData() {
		return PrefsUtils.getInt(VSApplication.instance, KEY_VOD_DATA, 0);
	}
	
	public static void setSeriesData(int seriesData) {
		PrefsUtils.putInt(VSApplication.instance, KEY_SERIES_DATA, seriesData);
	}
	
	
	public static int getSeriesData() {
		return PrefsUtils.getInt(VSApplication.instance, KEY_SERIES_DATA, 0);
	}
	
	
	
	
	/**
	 * Saved as given through PrefsUtils.putString under KEY_PASSWORD; getPassword returns null
	 * until one is set.
	 */
	public static void setPassword(String password) {
		PrefsUtils.putString(VSApplication.instance, KEY_PASSWORD, password);
	}
	
	
	public static String getPassword() {
		return PrefsUtils.getString(VSApplication.instance, KEY_PASSWORD, null);
	}
	
	/**
	 * Stored as given; getLocal returns null when unset.
	 */
	public static void setLocal(String local) {
		PrefsUtils.putString(VSApplication.instance, KEY_LOCAL, local);
	}

	
	public static String getLocal() {
		return PrefsUtils.getString(VSApplication.instance, KEY_LOCAL, null);
	}
	
	

	
	/**
	 * Returns the position of the first locked program of the active account whose program id
	 * equals progId. It returns -1 for an empty id, no stored list or no match. The list is read
	 * afresh through getLockPrograms with the application instance, and each stored program id
	 * must be non-null because equals is called on it.
	 */
	public static int indexOfLockProgram(String progId){
		if(TextUtils.isEmpty(progId)){
			return -1;
		}
		List<TXSProgramList> lockList = getLockPrograms(VSApplication.instance);
		if(lockList == null || lockList.size() <= 0){
			return -1;
		}
		
		for(int i = 0; i < lockList.size(); i++){
			if(lockList.get(i).getProgramId().equals(progId)){
				return i;
			}
		}
		return -1;
	}
	
	
	/**
	 * Same search as indexOfLockProgram, over the active account's favourite programs read through
	 * getFavPrograms.
	 */
	public static int indexOfFavProgram(String progId){
		if (TextUtils.isEmpty(progId)) {
			return -1;
		}
		List<TXSProgramList> favList = getFavPrograms(VSApplication.instance);
		if(favList == null || favList.size() <= 0){
			return -1;
		}
		
		for(int i = 0; i < favList.size(); i++){
			if(favList.get(i).getProgramId().equals(progId)){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * isAdd chooses between adding and removing for the active account, and duplicates are
	 * detected by program id. Adding a program already present, or removing one that is absent,
	 * only logs and leaves the list as it is. With no stored map, only an add writes anything.
	 */
	public static void updateFavPrograms(Context context, boolean isAdd,
			TXSProgramList favProgram) {
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for setFavPrograms");
			return;
		}
		
		Object obj = PrefsUtils.getObject(context, KEY_FAV_PROGRAMS);
		if(obj == null){
			if(isAdd){
				Map<Long, List<TXSProgramList>>  map = new HashMap<>();
				List<TXSProgramList>  list = new ArrayList<>();
				
				Logger.log("add program -> "+favProgram.getProgramName());
				list.add(favProgram);
				map.put(account.getAccountId(), list);
				PrefsUtils.putObject(context, KEY_FAV_PROGRAMS, map);
				
			}
		}else {
			Map<Long, List<TXSProgramList>>  map = (Map<Long, List<TXSProgramList>>) obj;
			List<TXSProgramList> list = map.get(account.getAccountId());
			// If the account has no list yet, an add starts one. A remove leaves list null, and
			// that null is still put under the account id and saved.
			if(list == null){
				if(isAdd){
					Logger.log("add first program( " + favProgram.getProgramName() + " ) under account -> " + account.getAccountId());
					list = new ArrayList<>();
					list.add(favProgram);
				}
			}else{
				// indexOfFavProgram reads the favourites again from storage for the active
				// account, and list.remove(index) then drops that position from list.
				int index = indexOfFavProgram(favProgram.getProgramId());
				Logger.log("index--> " + index);
				
				if(isAdd){
					if(index == -1){
						Logger.log("【1】add program -> "+favProgram.getProgramName()+", under account -> "+account.getAccountId());
						list.add(favProgram);
					}else{
						Logger.log("exits for add program -> "+favProgram.getProgramName());
					}
				}else {
					if(index != -1){
						Logger.log("【1】delete program -> "+favProgram.getProgramName()+", under account -> "+account.getAccountId());
						list.remove(index);
					}else{
						Logger.log("not exits for remove program -> "+favProgram.getProgramName());
					}
				}
			}
			map.put(account.getAccountId(), list);
			PrefsUtils.putObject(context, KEY_FAV_PROGRAMS, map);
			
		}
	}

	/**
	 * Same add and remove rules as updateFavPrograms, applied to the locked-program map and
	 * matched through indexOfLockProgram.
	 */
	public static void updateLockPrograms(Context context, boolean isAdd,
			TXSProgramList lockProgram) {
		Account account = AccountHelper.getActiveAccount();
		if (account == null){
			Logger.log("account is null for setFavPrograms");
			return;
		}
		Object obj = PrefsUtils.getObject(context, KEY_LOCK_PROGRAMS);
		
		// With no stored map, a remove has nothing to act on and writes nothing.
		if(obj == null){
			if(isAdd){
				Map<Long, List<TXSProgramList>>  map = new HashMap<>();
				List<TXSProgramList>  list = new ArrayList<>();
				Logger.log("add program -> "+lockProgram.getProgramName());
				list.add(lockProgram);
				map.put(account.getAccountId(), list);
				PrefsUtils.putObject(context, KEY_LOCK_PROGRAMS, map);
				
			}
		}else {
			Map<Long, List<TXSProgramList>>  map = (Map<Long, List<TXSProgramList>>) obj;
			
			List<TXSProgramList> list = map.get(account.getAccountId());
			if(list == null){
				if(isAdd){
					Logger.log("add first program( " + lockProgram.getProgramName() + " ) under account -> " + account.getAccountId());
					list = new ArrayList<>();
					list.add(lockProgram);
				}
			}else{
				int index = indexOfLockProgram(lockProgram.getProgramId());
				Logger.log("index--> " + index);
				
				if(isAdd){
					if(index == -1){
						Logger.log("【1】add program -> "+lockProgram.getProgramName()+", under account -> "+account.getAccountId());
						list.add(lockProgram);
					}else{
						Logger.log("exits for add program -> "+lockProgram.getProgramName());
					}
				}else {
					if(index != -1){
						Logger.log("【1】delete program -> "+lockProgram.getProgramName()+", under account -> "+account.getAccountId());
						list.remove(index);
					}else{
						Logger.log("not exits for remove program -> "+lockProgram.getProgramName());
					}
				}
			}
			map.put(account.getAccountId(), list);
			PrefsUtils.putObject(context, KEY_LOCK_PROGRAMS, map);
		}
	}
	
	/**
	 * Replaces the active account's channel counts and creates the map on first use. With no
	 * active account it only logs.
	 */
	public static void setChannelCounts(Context context,
			ChannelCounts channelCounts) {
		Account account = AccountHelper.getActiveAccount();
		if (account  == null){
			Logger.log("account is null for setProgramCountMode");
			return;
		}
		Object obj = PrefsUtils.getObject(context, KEY_CHANNEL_COUNT);
		if(obj == null){
			Map<Long, ChannelCounts> map  = new HashMap<>();
			map.put(account.getAccountId(), channelCounts);
			PrefsUtils.putObject(context, KEY_CHANNEL_COUNT,
					map);
		}else {
			Map<Long, ChannelCounts> map = (Map<Long, ChannelCounts>) obj;
			map.put(account.getAccountId(), channelCounts);
			PrefsUtils.putObject(context, KEY_CHANNEL_COUNT,
					map);
		}
		
	}
	
	/**
	 * Drops the given account's channel counts, which need not belong to the active account, and
	 * rewrites the map only if an entry existed.
	 */
	public static void deleteChannelCountByAccount(Context context, Account account){
		if(account == null){
			Logger.log("account is null for deleteProgramCounModeByAccount");
			return;
		}
		
		
		Object obj = PrefsUtils.getObject(context, KEY_CHANNEL_COUNT);
		
		
		if(obj == null){
			Logger.log("Not found program count mode in cache.");
			return;
		}
		
		Map<String, ChannelCounts> map = (Map<String, ChannelCounts>) obj;
		
		if(map.containsKey(account.getAccountId())){
			Logger.log("remove account with id= " + account.getAccountId() + " from cache.");
			map.remove(account.getAccountId());
			PrefsUtils.putObject(context, KEY_CHANNEL_COUNT, map);
		}
	}
}
