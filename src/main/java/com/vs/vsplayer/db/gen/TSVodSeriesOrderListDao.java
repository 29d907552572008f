package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.account.cache.DaoSession;
import app.vod.VodSeriesOrder;

import i.b.b.a_2;
import i.b.b.i_2;

public class TSVodSeriesOrderListDao extends a_2<VodSeriesOrder, Long> {

    /**
     * Must equal the quoted table name that createTable and dropTable write out literally, since
     * neither uses this constant.
     */
    public static final String TABLENAME = "TSVOD_SERIES_ORDER_LIST";

    public static class Properties {
        /**
         * The first number is the column's position in createTable and the offset the readers add
         * to the cursor start. The bind methods use that position plus one, so StreamID at
         * position 2 binds at 3 and is read at offset + 2. Adding, removing or reordering a
         * property means changing createTable, both bind methods and both readers together.
         */
        public final static i_2 TableID = new i_2(0, Long.class, "tableID", true, "_id");
        public final static i_2 CategoryID = new i_2(1, long.class, "categoryID", false, "CATEGORY_ID");
        public final static i_2 StreamID = new i_2(2, String.class, "StreamID", false, "STREAM_ID");
        public final static i_2 AccountID = new i_2(3, long.class, "accountID", false, "ACCOUNT_ID");
        public final static i_2 StreamName = new i_2(4, String.class, "StreamName", false, "STREAM_NAME");
        public final static i_2 Owner = new i_2(5, String.class, "owner", false, "OWNER");
        public final static i_2 Description = new i_2(6, String.class, "description", false, "DESCRIPTION");
        public final static i_2 Time = new i_2(7, String.class, "time", false, "TIME");
        public final static i_2 Director = new i_2(8, String.class, "director", false, "DIRECTOR");
        public final static i_2 Actors = new i_2(9, String.class, "actors", false, "ACTORS");
        /**
         * The Java name keeps the underscore form used by the entity's getters and setters, and
         * the column name is its upper-case form.
         */
        public final static i_2 Genres_str = new i_2(10, String.class, "genres_str", false, "GENRES_STR");
        public final static i_2 Screenshots = new i_2(11, String.class, "screenshots", false, "SCREENSHOTS");
        public final static i_2 Cmd = new i_2(12, String.class, "cmd", false, "CMD");
        public final static i_2 Week_and_more = new i_2(13, String.class, "week_and_more", false, "WEEK_AND_MORE");
        public final static i_2 Comments = new i_2(14, String.class, "comments", false, "COMMENTS");
        public final static i_2 Rating_imdb = new i_2(15, String.class, "rating_imdb", false, "RATING_IMDB");
        public final static i_2 Rating_kinopoisk = new i_2(16, String.class, "rating_kinopoisk", false, "RATING_KINOPOISK");
        public final static i_2 Rating_final = new i_2(17, String.class, "rating_final", false, "RATING_FINAL");
        public final static i_2 Age = new i_2(18, String.class, "age", false, "AGE");
        public final static i_2 Pic = new i_2(19, String.class, "pic", false, "PIC");
        public final static i_2 Accessed = new i_2(20, String.class, "accessed", false, "ACCESSED");
        public final static i_2 Protocol = new i_2(21, String.class, "protocol", false, "PROTOCOL");
        public final static i_2 Censored = new i_2(22, String.class, "censored", false, "CENSORED");
        public final static i_2 Category_type = new i_2(23, String.class, "category_type", false, "CATEGORY_TYPE");
        public final static i_2 Is_series_svr = new i_2(24, String.class, "is_series_svr", false, "IS_SERIES_SVR");
        public final static i_2 Series = new i_2(25, String.class, "series", false, "SERIES");
        public final static i_2 Rate = new i_2(26, String.class, "rate", false, "RATE");

        public final static i_2 For_sd_stb = new i_2(27, String.class, "for_sd_stb", false, "FOR_SD_STB");
        public final static i_2 High_quality = new i_2(28, String.class, "high_quality", false, "HIGH_QUALITY");
        public final static i_2 Hd = new i_2(29, String.class, "hd", false, "HD");
        public final static i_2 Autocomplete_provider = new i_2(30, String.class, "autocomplete_provider", false, "AUTOCOMPLETE_PROVIDER");
        public final static i_2 IsFav = new i_2(31, String.class, "isFav", false, "IS_FAV");
        public final static i_2 Lock = new i_2(32, String.class, "lock", false, "LOCK");
        /**
         * From here on the Java types are primitives, which is why createTable marks these columns
         * NOT NULL.
         */
        public static final i_2 WatchedPosition = new i_2(33, long.class, "watchedPosition", false, "WATCHED_POSITION");
        public static final i_2 WatchedTime = new i_2(34, long.class, "watchedTime", false, "WATCHED_TIME");
        public static final i_2 Duration = new i_2(35, long.class, "duration", false, "DURATION");
        public static final i_2 WatchedSeasonNum = new i_2(36, int.class, "watchedSeasonNum", false, "WATCHED_SEASON_NUM");
        public static final i_2 WatchedEspNum = new i_2(37, int.class, "watchedEspNum", false, "WATCHED_ESP_NUM");
        public static final i_2 Added = new i_2(38, String.class, "added", false, "ADDED");
    }


    /**
     * Both constructors only pass their arguments to the superclass. This class keeps no state of
     * its own beyond the static column definitions.
     */
    public TSVodSeriesOrderListDao(i.b.b.o.a_2 config) {
        super(config);
    }

    public TSVodSeriesOrderListDao(i.b.b.o.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(i.b.b.m.a_2 db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does
        // nothing. Without it, SQLite rejects the CREATE for an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"TSVOD_SERIES_ORDER_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableID
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: categoryID
                "\"STREAM_ID\" TEXT," + // 2: StreamID
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 3: accountID
                "\"STREAM_NAME\" TEXT," + // 4: StreamName
                "\"OWNER\" TEXT," + // 5: owner
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"TIME\" TEXT," + // 7: time
                "\"DIRECTOR\" TEXT," + // 8: director
                "\"ACTORS\" TEXT," + // 9: actors
                "\"GENRES_STR\" TEXT," + // 10: genres_str
                "\"SCREENSHOTS\" TEXT," + // 11: screenshots
                "\"CMD\" TEXT," + // 12: cmd
                "\"WEEK_AND_MORE\" TEXT," + // 13: week_and_more
                "\"COMMENTS\" TEXT," + // 14: comments
                "\"RATING_IMDB\" TEXT," + // 15: rating_imdb
                "\"RATING_KINOPOISK\" TEXT," + // 16: rating_kinopoisk
                "\"RATING_FINAL\" TEXT," + // 17: rating_final
                "\"AGE\" TEXT," + // 18: age
                "\"PIC\" TEXT," + // 19: pic
                "\"ACCESSED\" TEXT," + // 20: accessed
                "\"PROTOCOL\" TEXT," + // 21: protocol
                "\"CENSORED\" TEXT," + // 22: censored
                "\"CATEGORY_TYPE\" TEXT," + // 23: category_type
                "\"IS_SERIES_SVR\" TEXT," + // 24: is_series_svr
                "\"SERIES\" TEXT," + // 25: series
                "\"RATE\" TEXT," + // 26: rate
                "\"FOR_SD_STB\" TEXT," + // 27: for_sd_stb
                "\"HIGH_QUALITY\" TEXT," + // 28: high_quality
                "\"HD\" TEXT," + // 29: hd
                "\"AUTOCOMPLETE_PROVIDER\" TEXT," + // 30: autocomplete_provider
                "\"IS_FAV\" TEXT," + // 31: isFav
                "\"LOCK\" TEXT," + // 32: lock
                "\"WATCHED_POSITION\" INTEGER NOT NULL ," + // 33: watchedPosition
                "\"WATCHED_TIME\" INTEGER NOT NULL ," + // 34: watchedTime
                "\"DURATION\" INTEGER NOT NULL ," + // 35: duration
                "\"WATCHED_SEASON_NUM\" INTEGER NOT NULL ," + // 36: watchedSeasonNum
                "\"WATCHED_ESP_NUM\" INTEGER NOT NULL ," + // 37: watchedEspNum
                "\"ADDED\" TEXT);"); // 38: added
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(i.b.b.m.a_2 db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there is not an error. Without it,
        // SQLite raises one.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TSVOD_SERIES_ORDER_LIST\"";
        db.a(sql);
    }

    /**
     * Binds the same 39 values at the same indices as the SQLiteStatement version below, through a
     * different statement type. Any change to columns or indices has to be made in both methods.
     */
    @Override
    public final void a(i.b.b.m.c_2 stmt, VodSeriesOrder entity) {
        stmt.b();

        Long tableID = entity.getTableID();
        if (tableID != null) {
            stmt.a(1, tableID);
        }
        // categoryID is a primitive and its column is NOT NULL, so it is always bound and has no
        // null check.
        stmt.a(2, entity.getCategoryID());

        String StreamID = entity.getStreamID();
        if (StreamID != null) {
            stmt.a(3, StreamID);
        }
        // accountID is a primitive like categoryID and is always bound, matching its NOT NULL
        // column.
        stmt.a(4, entity.getAccountID());

        String StreamName = entity.getStreamName();
        if (StreamName != null) {
            stmt.a(5, StreamName);
        }

        String owner = entity.getOwner();
        if (owner != null) {
            stmt.a(6, owner);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.a(7, description);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.a(8, time);
        }

        String director = entity.getDirector();
        if (director != null) {
            stmt.a(9, director);
        }

        String actors = entity.getActors();
        if (actors != null) {
            stmt.a(10, actors);
        }

        String genres_str = entity.getGenres_str();
        if (genres_str != null) {
            stmt.a(11, genres_str);
        }

        String screenshots = entity.getScreenshots();
        if (screenshots != null) {
            stmt.a(12, screenshots);
        }

        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.a(13, cmd);
        }

        String week_and_more = entity.getWeek_and_more();
        if (week_and_more != null) {
            stmt.a(14, week_and_more);
        }

        String comments = entity.getComments();
        if (comments != null) {
            stmt.a(15, comments);
        }

        String rating_imdb = entity.getRating_imdb();
        if (rating_imdb != null) {
            stmt.a(16, rating_imdb);
        }

        String rating_kinopoisk = entity.getRating_kinopoisk();
        if (rating_kinopoisk != null) {
            stmt.a(17, rating_kinopoisk);
        }

        String rating_final = entity.getRating_final();
        if (rating_final != null) {
            stmt.a(18, rating_final);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.a(19, age);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.a(20, pic);
        }

        String accessed = entity.getAccessed();
        if (accessed != null) {
            stmt.a(21, accessed);
        }

        String protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.a(22, protocol);
        }

        String censored = entity.getCensored();
        if (censored != null) {
            stmt.a(23, censored);
        }

        String category_type = entity.getCategory_type();
        if (category_type != null) {
            stmt.a(24, category_type);
        }

        String is_series_svr = entity.getIs_series_svr();
        if (is_series_svr != null) {
            stmt.a(25, is_series_svr);
        }

        String series = entity.getSeries();
        if (series != null) {
            stmt.a(26, series);
        }

        String rate = entity.getRate();
        if (rate != null) {
            stmt.a(27, rate);
        }

        String for_sd_stb = entity.getFor_sd_stb();
        if (for_sd_stb != null) {
            stmt.a(28, for_sd_stb);
        }

        String high_quality = entity.getHigh_quality();
        if (high_quality != null) {
            stmt.a(29, high_quality);
        }

        String hd = entity.getHd();
        if (hd != null) {
            stmt.a(30, hd);
        }

        String autocomplete_provider = entity.getAutocomplete_provider();
        if (autocomplete_provider != null) {
            stmt.a(31, autocomplete_provider);
        }

        String isFav = entity.getIsFav();
        if (isFav != null) {
            stmt.a(32, isFav);
        }

        String lock = entity.getLock();
        if (lock != null) {
            stmt.a(33, lock);
        }
        // These five values are primitives and are always bound, so their NOT NULL columns always
        // get a value. They cannot be stored as NULL.
        stmt.a(34, entity.getWatchedPosition());
        stmt.a(35, entity.getWatchedTime());
        stmt.a(36, entity.getDuration());
        // The two int values widen to long for binding. Reading them back with getInt keeps the
        // type used by the entity.
        stmt.a(37, entity.getWatchedSeasonNum());
        stmt.a(38, entity.getWatchedEspNum());

        // added is the last column, at position 38, so it binds at index 39. It is the only
        // nullable column after the block of primitive columns.
        String added = entity.getAdded();
        if (added != null) {
            stmt.a(39, added);
        }
    }

    @Override
    public final void a(SQLiteStatement stmt, VodSeriesOrder entity) {
        // The statement is reused across entities, so every binding is cleared first. Null fields
        // below are skipped rather than bound, and without this step a skipped slot would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null tableID is left unbound, so the row is written with NULL in the INTEGER PRIMARY
        // KEY AUTOINCREMENT column and SQLite picks a fresh row id. A non-null value is written as
        // the row's key.
        Long tableID = entity.getTableID();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        // Bound without a null check because the getter returns a primitive.
        stmt.bindLong(2, entity.getCategoryID());

        String StreamID = entity.getStreamID();
        if (StreamID != null) {
            stmt.bindString(3, StreamID);
        }
        stmt.bindLong(4, entity.getAccountID());

        String StreamName = entity.getStreamName();
        if (StreamName != null) {
            stmt.bindString(5, StreamName);
        }

        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(6, owner);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }

        String director = entity.getDirector();
        if (director != null) {
            stmt.bindString(9, director);
        }

        String actors = entity.getActors();
        if (actors != null) {
            stmt.bindString(10, actors);
        }

        String genres_str = entity.getGenres_str();
        if (genres_str != null) {
            stmt.bindString(11, genres_str);
        }

        String screenshots = entity.getScreenshots();
        if (screenshots != null) {
            stmt.bindString(12, screenshots);
        }

        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(13, cmd);
        }

        String week_and_more = entity.getWeek_and_more();
        if (week_and_more != null) {
            stmt.bindString(14, week_and_more);
        }

        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(15, comments);
        }

        String rating_imdb = entity.getRating_imdb();
        if (rating_imdb != null) {
            stmt.bindString(16, rating_imdb);
        }

        String rating_kinopoisk = entity.getRating_kinopoisk();
        if (rating_kinopoisk != null) {
            stmt.bindString(17, rating_kinopoisk);
        }

        String rating_final = entity.getRating_final();
        if (rating_final != null) {
            stmt.bindString(18, rating_final);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(19, age);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(20, pic);
        }

        String accessed = entity.getAccessed();
        if (accessed != null) {
            stmt.bindString(21, accessed);
        }

        String protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.bindString(22, protocol);
        }

        String censored = entity.getCensored();
        if (censored != null) {
            stmt.bindString(23, censored);
        }

        String category_type = entity.getCategory_type();
        if (category_type != null) {
            stmt.bindString(24, category_type);
        }

        String is_series_svr = entity.getIs_series_svr();
        if (is_series_svr != null) {
            stmt.bindString(25, is_series_svr);
        }

        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(26, series);
        }

        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(27, rate);
        }

        String for_sd_stb = entity.getFor_sd_stb();
        if (for_sd_stb != null) {
            stmt.bindString(28, for_sd_stb);
        }

        String high_quality = entity.getHigh_quality();
        if (high_quality != null) {
            stmt.bindString(29, high_quality);
        }

        String hd = entity.getHd();
        if (hd != null) {
            stmt.bindString(30, hd);
        }

        String autocomplete_provider = entity.getAutocomplete_provider();
        if (autocomplete_provider != null) {
            stmt.bindString(31, autocomplete_provider);
        }

        String isFav = entity.getIsFav();
        if (isFav != null) {
            stmt.bindString(32, isFav);
        }

        String lock = entity.getLock();
        if (lock != null) {
            stmt.bindString(33, lock);
        }
        // Positions 33 to 37 bind at 34 to 38, in the same order as the columns in createTable.
        stmt.bindLong(34, entity.getWatchedPosition());
        stmt.bindLong(35, entity.getWatchedTime());
        stmt.bindLong(36, entity.getDuration());
        stmt.bindLong(37, entity.getWatchedSeasonNum());
        stmt.bindLong(38, entity.getWatchedEspNum());

        // Position 38 binds at index 39, the last parameter of the 39-column row.
        String added = entity.getAdded();
        if (added != null) {
            stmt.bindString(39, added);
        }
    }

    /**
     * Reads only the key column at the given offset. The offset lets the row start at a column
     * other than zero, and a NULL key gives null.
     */
    @Override
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VodSeriesOrder a(Cursor cursor, int offset) {
        // The arguments are positional, so their order must follow both the constructor's
        // parameter order and the column order. Nullable TEXT columns and the nullable key come
        // back as null. NOT NULL columns are read straight into primitives.
        VodSeriesOrder entity = new VodSeriesOrder( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableID
                cursor.getLong(offset + 1), // categoryID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // StreamID
                cursor.getLong(offset + 3), // accountID
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // StreamName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // owner
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // time
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // director
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // actors
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // genres_str
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // screenshots
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cmd
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // week_and_more
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // comments
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rating_imdb
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // rating_kinopoisk
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // rating_final
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // age
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pic
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // accessed
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // protocol
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // censored
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // category_type
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // is_series_svr
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // series
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // rate
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // for_sd_stb
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // high_quality
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // hd
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // autocomplete_provider
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // IsFav
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // lock
                cursor.getLong(offset + 33), // WatchedPosition
                cursor.getLong(offset + 34), // WatchedTime
                cursor.getLong(offset + 35), // Duration
                cursor.getInt(offset + 36), // WatchedSeasonNum
                cursor.getInt(offset + 37), // WatchedEspNum
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38)   // Added
        );
        return entity;
    }

    /**
     * Refills an existing entity from the cursor with the same offsets and null handling as the
     * constructor read above. A change to either reader must be copied to the other.
     */
    @Override
    public void a(Cursor cursor, VodSeriesOrder entity, int offset) {
        // Setting tableID to null here leaves the entity without a key, which the key check below
        // reports as false.
        entity.setTableID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryID(cursor.getLong(offset + 1));
        entity.setStreamID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountID(cursor.getLong(offset + 3));
        entity.setStreamName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOwner(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDirector(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActors(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGenres_str(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setScreenshots(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCmd(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWeek_and_more(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setComments(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRating_imdb(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRating_kinopoisk(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRating_final(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAge(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPic(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAccessed(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProtocol(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCensored(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCategory_type(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIs_series_svr(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSeries(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));

        entity.setFor_sd_stb(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHigh_quality(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setHd(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAutocomplete_provider(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsFav(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLock(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));

        // The primitive columns are NOT NULL, so they are read without an isNull check.
        entity.setWatchedPosition(cursor.getLong(offset + 33));
        entity.setWatchedTime(cursor.getLong(offset + 34));
        entity.setDuration(cursor.getLong(offset + 35));
        entity.setWatchedSeasonNum(cursor.getInt(offset + 36));
        entity.setWatchedEspNum(cursor.getInt(offset + 37));
        entity.setAdded(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
    }

    /**
     * Copies the given row id into tableID, so the in-memory entity holds the key of its row, and
     * returns the same value.
     */
    @Override
    public final Long a(VodSeriesOrder entity, long rowId) {
        entity.setTableID(Long.valueOf(rowId));
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing. For a non-null entity this is its
     * tableID, which may itself be null before the entity has a row id.
     */
    @Override
    public Long e(VodSeriesOrder entity) {
        if (entity != null) {
            return entity.getTableID();
        } else {
            return null;
        }
    }

    /**
     * True once tableID is set, whether it came from the entity, a cursor read or the row id copy
     * above. A null entity throws here, unlike in the method above.
     */
    @Override
    public boolean g(VodSeriesOrder entity) {
        return entity.getTableID() != null;
    }

    @Override
    public final boolean n() {
        return true;
    }

}
