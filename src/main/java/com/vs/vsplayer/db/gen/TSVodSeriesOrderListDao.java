/*
 * Maps VodSeriesOrder objects to and from rows of one SQLite table through the greenDAO framework,
 * which drives this class through its AbstractDao base. The Properties ordinals, the column order
 * in createTable, the statement bind indexes and the cursor offsets read back all describe the
 * same 39 columns in the same order. Writing goes entity to bindValues to a prepared statement,
 * and reading goes cursor to readEntity to entity. The only row identity is the nullable tableID,
 * which an insert fills in through updateKeyAfterInsert. Adding, removing or moving a column means
 * editing all of these places together.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.account.cache.DaoSession;
import app.vod.VodSeriesOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Binds the entity type VodSeriesOrder to a Long key, which is the value of the _id column. The
 * nullable Long type is what lets an entity exist with no key before it is first inserted.
 */
public class TSVodSeriesOrderListDao extends AbstractDao<VodSeriesOrder, Long> {

    /**
     * Matches the quoted name that createTable and dropTable hard-code in their SQL, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "TSVOD_SERIES_ORDER_LIST";

    /**
     * Describes each column by ordinal, Java type, property name, primary-key flag and column
     * name, in that order. The ordinal is the zero-based cursor column used by readEntity. The
     * bind index in bindValues is always the ordinal plus one, because statement parameters count
     * from 1; for example StreamID has ordinal 2, is read at offset + 2 and is bound at index 3.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set, and it maps to the _id column declared
         * as INTEGER PRIMARY KEY AUTOINCREMENT.
         */
        public final static Property TableID = new Property(0, Long.class, "tableID", true, "_id");
        /**
         * Properties with a primitive type such as long.class match columns declared INTEGER NOT
         * NULL, so they are always bound and never null-checked on read.
         */
        public final static Property CategoryID = new Property(1, long.class, "categoryID", false, "CATEGORY_ID");
        public final static Property StreamID = new Property(2, String.class, "StreamID", false, "STREAM_ID");
        public final static Property AccountID = new Property(3, long.class, "accountID", false, "ACCOUNT_ID");
        public final static Property StreamName = new Property(4, String.class, "StreamName", false, "STREAM_NAME");
        public final static Property Owner = new Property(5, String.class, "owner", false, "OWNER");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        public final static Property Director = new Property(8, String.class, "director", false, "DIRECTOR");
        public final static Property Actors = new Property(9, String.class, "actors", false, "ACTORS");
        public final static Property Genres_str = new Property(10, String.class, "genres_str", false, "GENRES_STR");
        public final static Property Screenshots = new Property(11, String.class, "screenshots", false, "SCREENSHOTS");
        public final static Property Cmd = new Property(12, String.class, "cmd", false, "CMD");
        public final static Property Week_and_more = new Property(13, String.class, "week_and_more", false, "WEEK_AND_MORE");
        public final static Property Comments = new Property(14, String.class, "comments", false, "COMMENTS");
        public final static Property Rating_imdb = new Property(15, String.class, "rating_imdb", false, "RATING_IMDB");
        public final static Property Rating_kinopoisk = new Property(16, String.class, "rating_kinopoisk", false, "RATING_KINOPOISK");
        public final static Property Rating_final = new Property(17, String.class, "rating_final", false, "RATING_FINAL");
        public final static Property Age = new Property(18, String.class, "age", false, "AGE");
        public final static Property Pic = new Property(19, String.class, "pic", false, "PIC");
        public final static Property Accessed = new Property(20, String.class, "accessed", false, "ACCESSED");
        public final static Property Protocol = new Property(21, String.class, "protocol", false, "PROTOCOL");
        public final static Property Censored = new Property(22, String.class, "censored", false, "CENSORED");
        public final static Property Category_type = new Property(23, String.class, "category_type", false, "CATEGORY_TYPE");
        public final static Property Is_series_svr = new Property(24, String.class, "is_series_svr", false, "IS_SERIES_SVR");
        public final static Property Series = new Property(25, String.class, "series", false, "SERIES");
        public final static Property Rate = new Property(26, String.class, "rate", false, "RATE");

        /**
         * Ordinals continue without a gap after Rate's 26, which keeps them aligned with the
         * column order in createTable.
         */
        public final static Property For_sd_stb = new Property(27, String.class, "for_sd_stb", false, "FOR_SD_STB");
        public final static Property High_quality = new Property(28, String.class, "high_quality", false, "HIGH_QUALITY");
        public final static Property Hd = new Property(29, String.class, "hd", false, "HD");
        public final static Property Autocomplete_provider = new Property(30, String.class, "autocomplete_provider", false, "AUTOCOMPLETE_PROVIDER");
        public final static Property IsFav = new Property(31, String.class, "isFav", false, "IS_FAV");
        public final static Property Lock = new Property(32, String.class, "lock", false, "LOCK");
        /**
         * The watch-progress fields from here to ordinal 37 are primitives, unlike the surrounding
         * String columns, so they always hold a number and never null.
         */
        public static final Property WatchedPosition = new Property(33, long.class, "watchedPosition", false, "WATCHED_POSITION");
        public static final Property WatchedTime = new Property(34, long.class, "watchedTime", false, "WATCHED_TIME");
        public static final Property Duration = new Property(35, long.class, "duration", false, "DURATION");
        /**
         * Declared int but stored in an INTEGER column; bindValues writes it with bindLong, which
         * widens it, and readEntity reads it back with getInt.
         */
        public static final Property WatchedSeasonNum = new Property(36, int.class, "watchedSeasonNum", false, "WATCHED_SEASON_NUM");
        public static final Property WatchedEspNum = new Property(37, int.class, "watchedEspNum", false, "WATCHED_ESP_NUM");
        /**
         * The last column, ordinal 38, which readEntity reads at offset + 38 and bindValues binds
         * at index 39.
         */
        public static final Property Added = new Property(38, String.class, "added", false, "ADDED");
    }


    /**
     * Builds the DAO with no session.
     */
    public TSVodSeriesOrderListDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to the base class, which is how this DAO normally joins the other
     * DAOs of the same session.
     */
    public TSVodSeriesOrderListDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " is what separates the keyword from the quoted
        // table name once the strings are joined. With ifNotExists false the fragment is empty,
        // and the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declares the columns in ordinal order. The NOT NULL columns are exactly the
        // primitive-typed properties. AUTOINCREMENT makes SQLite assign a fresh, never-reused
        // rowid whenever _id is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TSVOD_SERIES_ORDER_LIST\" (" +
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
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, dropping a table that is
        // not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TSVOD_SERIES_ORDER_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement for the greenDAO Database abstraction. The
     * overload below does the same for a raw Android SQLiteStatement, and the two must stay
     * identical in index order and null handling.
     */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, VodSeriesOrder entity) {
        // Clearing first matters because a statement may be reused for many entities. Parameters
        // skipped below for null fields then bind as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // A null tableID is left unbound and so goes in as NULL, which makes SQLite generate a new
        // _id on insert. A set tableID is written as given.
        Long tableID = entity.getTableId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        // categoryID is a primitive in a NOT NULL column, so it is bound unconditionally.
        stmt.bindLong(2, entity.getCategoryId());

        // Each String field below follows the same rule: bind it at ordinal plus one when it is
        // non-null, otherwise skip it so the cleared parameter stores NULL.
        String StreamID = entity.getStreamId();
        if (StreamID != null) {
            stmt.bindString(3, StreamID);
        }
        stmt.bindLong(4, entity.getAccountId());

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

        // The entity getter is named getGenres while the column is GENRES_STR; pairing is by
        // position, index 11 for ordinal 10, not by name.
        String genres_str = entity.getGenres();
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

        String week_and_more = entity.getWeekAndMore();
        if (week_and_more != null) {
            stmt.bindString(14, week_and_more);
        }

        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(15, comments);
        }

        String rating_imdb = entity.getRatingImdb();
        if (rating_imdb != null) {
            stmt.bindString(16, rating_imdb);
        }

        String rating_kinopoisk = entity.getRatingKinopoisk();
        if (rating_kinopoisk != null) {
            stmt.bindString(17, rating_kinopoisk);
        }

        String rating_final = entity.getRatingFinal();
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

        String category_type = entity.getCategoryType();
        if (category_type != null) {
            stmt.bindString(24, category_type);
        }

        String is_series_svr = entity.getIsSeriesSvr();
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

        String for_sd_stb = entity.getForSdStb();
        if (for_sd_stb != null) {
            stmt.bindString(28, for_sd_stb);
        }

        String high_quality = entity.getHighQuality();
        if (high_quality != null) {
            stmt.bindString(29, high_quality);
        }

        String hd = entity.getHd();
        if (hd != null) {
            stmt.bindString(30, hd);
        }

        String autocomplete_provider = entity.getAutocompleteProvider();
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
        // The five watch-progress values are primitives and are always bound, at indexes 34
        // through 38, for ordinals 33 through 37.
        stmt.bindLong(34, entity.getWatchedPosition());
        stmt.bindLong(35, entity.getWatchedTime());
        stmt.bindLong(36, entity.getDuration());
        stmt.bindLong(37, entity.getWatchedSeasonNum());
        stmt.bindLong(38, entity.getWatchedEspNum());

        // Index 39 is the highest parameter, which matches the 39 columns of the table.
        String added = entity.getAdded();
        if (added != null) {
            stmt.bindString(39, added);
        }
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement. The clearBindings call, index
     * order and null skipping must match it exactly.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VodSeriesOrder entity) {
        // Same reason as in the other overload: a reused statement would otherwise carry bindings
        // from the previous entity into NULL columns.
        stmt.clearBindings();

        // As above, an unset tableID is left NULL so that an insert lets SQLite pick the key.
        Long tableID = entity.getTableId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        stmt.bindLong(2, entity.getCategoryId());

        String StreamID = entity.getStreamId();
        if (StreamID != null) {
            stmt.bindString(3, StreamID);
        }
        stmt.bindLong(4, entity.getAccountId());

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

        String genres_str = entity.getGenres();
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

        String week_and_more = entity.getWeekAndMore();
        if (week_and_more != null) {
            stmt.bindString(14, week_and_more);
        }

        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(15, comments);
        }

        String rating_imdb = entity.getRatingImdb();
        if (rating_imdb != null) {
            stmt.bindString(16, rating_imdb);
        }

        String rating_kinopoisk = entity.getRatingKinopoisk();
        if (rating_kinopoisk != null) {
            stmt.bindString(17, rating_kinopoisk);
        }

        String rating_final = entity.getRatingFinal();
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

        String category_type = entity.getCategoryType();
        if (category_type != null) {
            stmt.bindString(24, category_type);
        }

        String is_series_svr = entity.getIsSeriesSvr();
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

        String for_sd_stb = entity.getForSdStb();
        if (for_sd_stb != null) {
            stmt.bindString(28, for_sd_stb);
        }

        String high_quality = entity.getHighQuality();
        if (high_quality != null) {
            stmt.bindString(29, high_quality);
        }

        String hd = entity.getHd();
        if (hd != null) {
            stmt.bindString(30, hd);
        }

        String autocomplete_provider = entity.getAutocompleteProvider();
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
        // Widened from long and int getters into bindLong; the season and episode numbers are ints
        // on the entity.
        stmt.bindLong(34, entity.getWatchedPosition());
        stmt.bindLong(35, entity.getWatchedTime());
        stmt.bindLong(36, entity.getDuration());
        stmt.bindLong(37, entity.getWatchedSeasonNum());
        stmt.bindLong(38, entity.getWatchedEspNum());

        String added = entity.getAdded();
        if (added != null) {
            stmt.bindString(39, added);
        }
    }

    /**
     * Returns the primary key from the row without building an entity. offset is the index of this
     * entity's first column in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id. A NULL there becomes a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row. Every column is read at offset plus its ordinal, so with
     * offset 5 the categoryID comes from column 6. The constructor arguments are positional, so
     * their order alone decides which column lands in which field.
     */
    @Override
    public VodSeriesOrder readEntity(Cursor cursor, int offset) {
        // Nullable text columns are tested with isNull and become Java null. The primitive columns
        // are read directly, which relies on the NOT NULL constraints from createTable.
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
        // The returned object is new on each call; the overload below refills an existing instance
        // instead.
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same
     * offset-plus-ordinal positions as the constructor path. It must therefore stay in step with
     * the method above.
     */
    @Override
    public void readEntity(Cursor cursor, VodSeriesOrder entity, int offset) {
        // The key is set first, as in the constructor form. A NULL _id leaves the entity keyless,
        // so hasKey would then return false.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.getLong(offset + 1));
        entity.setStreamId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountId(cursor.getLong(offset + 3));
        entity.setStreamName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOwner(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDirector(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActors(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // setGenres takes the GENRES_STR column at ordinal 10, the same pairing used by getGenres
        // in bindValues.
        entity.setGenres(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setScreenshots(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCmd(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWeekAndMore(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setComments(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRatingImdb(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRatingKinopoisk(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRatingFinal(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAge(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPic(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAccessed(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProtocol(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCensored(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCategoryType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsSeriesSvr(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSeries(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));

        // Reading resumes at ordinal 27 right after setRate's 26, so no column is skipped.
        entity.setForSdStb(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHighQuality(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setHd(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAutocompleteProvider(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsFav(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLock(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));

        // Primitive setters read without a null check, matching the NOT NULL watch-progress
        // columns; the two int fields use getInt.
        entity.setWatchedPosition(cursor.getLong(offset + 33));
        entity.setWatchedTime(cursor.getLong(offset + 34));
        entity.setDuration(cursor.getLong(offset + 35));
        entity.setWatchedSeasonNum(cursor.getInt(offset + 36));
        entity.setWatchedEspNum(cursor.getInt(offset + 37));
        // Ordinal 38 is the last column, and it is nullable like the other text fields.
        entity.setAdded(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
    }

    /**
     * Stores the rowid that SQLite produced for an insert back into the entity, so a later update
     * or delete targets the same row. For example, inserting an entity whose tableID is null into
     * an empty table gives rowId 1, after which getTableId returns 1.
     */
    @Override
    public final Long updateKeyAfterInsert(VodSeriesOrder entity, long rowId) {
        // The entity key is the same value as the SQLite rowid because _id is declared INTEGER
        // PRIMARY KEY.
        entity.setTableId(Long.valueOf(rowId));
        return rowId;
    }

    /**
     * Returns the entity's tableID, or null both for a null entity and for one never inserted.
     */
    @Override
    public Long getKey(VodSeriesOrder entity) {
        if (entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries a key: true after updateKeyAfterInsert or
     * readEntity has set a non-null tableID, false for an entity that has not been stored yet.
     */
    @Override
    public boolean hasKey(VodSeriesOrder entity) {
        return entity.getTableId() != null;
    }

    /**
     * Returning true tells greenDAO that entities of this type may be written back with update
     * statements, not only inserted or deleted.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
