/*
 * Maps SeriesRecord objects to rows of the TXSERIES_STREAM_LIST SQLite table for the greenDAO
 * framework, keyed by a Long row id. Properties describes the 26 columns for queries, and
 * createTable and dropTable manage the schema. The bindValues pair writes an entity into an insert
 * or update statement by parameter position. The readEntity pair and readKey rebuild entities from
 * cursor columns at matching positions, and updateKeyAfterInsert stores the generated row id back
 * on the entity for getKey and hasKey to report. Column order in createTable, bind indices and
 * cursor offsets must stay in step: bind index n pairs with cursor offset n-1.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.account.cache.DaoSession;
import app.iptv.entity.SeriesRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TXSERIES_STREAM_LIST".
*/
public class TXSeriesStreamListDao extends AbstractDao<SeriesRecord, Long> {

    /**
     * Same table name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "TXSERIES_STREAM_LIST";

    /**
     * Properties of the entity, for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * only this one has the flag set, making _id the key column. Each ordinal equals the
         * cursor offset used in readEntity and is one less than the bind index used in bindValues.
         */
        public final static Property TableID = new Property(0, Long.class, "tableID", true, "_id");
        /**
         * A primitive type here marks a column created NOT NULL, bound without a null check and
         * read without isNull.
         */
        public final static Property CategoryID = new Property(1, long.class, "categoryID", false, "CATEGORY_ID");
        public final static Property AccountId = new Property(2, long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property StreamID = new Property(3, String.class, "streamID", false, "STREAM_ID");
        public final static Property StreamIndex = new Property(4, String.class, "streamIndex", false, "STREAM_INDEX");
        public final static Property StreamName = new Property(5, String.class, "streamName", false, "STREAM_NAME");
        public final static Property StreamType = new Property(6, String.class, "streamType", false, "STREAM_TYPE");
        public final static Property StreamIcon = new Property(7, String.class, "streamIcon", false, "STREAM_ICON");
        public final static Property IsFav = new Property(8, String.class, "IsFav", false, "IS_FAV");
        public final static Property Rating = new Property(9, String.class, "rating", false, "RATING");
        public final static Property Rating_5based = new Property(10, String.class, "rating_5based", false, "RATING_5BASED");
        public final static Property Cast = new Property(11, String.class, "cast", false, "CAST");
        public final static Property Director = new Property(12, String.class, "director", false, "DIRECTOR");
        public final static Property Plot = new Property(13, String.class, "plot", false, "PLOT");
        public final static Property Genre = new Property(14, String.class, "genre", false, "GENRE");
        public final static Property ReleaseDate = new Property(15, String.class, "releaseDate", false, "RELEASE_DATE");
        public final static Property Last_modified = new Property(16, String.class, "last_modified", false, "LAST_MODIFIED");
        public final static Property Backdrop_path = new Property(17, String.class, "backdrop_path", false, "BACKDROP_PATH");
        public final static Property Youtube_trailer = new Property(18, String.class, "youtube_trailer", false, "YOUTUBE_TRAILER");
        public final static Property Episode_run_time = new Property(19, String.class, "episode_run_time", false, "EPISODE_RUN_TIME");
        public final static Property Lock = new Property(20, String.class, "lock", false, "LOCK");
        /**
         * These three long columns are NOT NULL and always bound, so an unset value is stored as 0
         * rather than NULL.
         */
        public final static Property WatchedPosition = new Property(21, long.class, "watchedPosition", false, "WATCHED_POSITION");
        public final static Property WatchedTime = new Property(22, long.class, "watchedTime", false, "WATCHED_TIME");
        public final static Property Duration = new Property(23, long.class, "duration", false, "DURATION");
        /**
         * The two int columns are bound with bindLong (the int widens) but read back with getInt.
         */
        public final static Property WatchedSeasonNum = new Property(24, int.class, "watchedSeasonNum", false, "WATCHED_SEASON_NUM");
        public final static Property WatchedEspNum = new Property(25, int.class, "watchedEspNum", false, "WATCHED_ESP_NUM");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session attached.
     */
    public TXSeriesStreamListDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public TXSeriesStreamListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order every offset and bind index relies on. Because _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, a row inserted with NULL _id gets a fresh id that
        // SQLite does not reuse after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"TXSERIES_STREAM_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableID
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: categoryID
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 2: accountId
                "\"STREAM_ID\" TEXT," + // 3: streamID
                "\"STREAM_INDEX\" TEXT," + // 4: streamIndex
                "\"STREAM_NAME\" TEXT," + // 5: streamName
                "\"STREAM_TYPE\" TEXT," + // 6: streamType
                "\"STREAM_ICON\" TEXT," + // 7: streamIcon
                "\"IS_FAV\" TEXT," + // 8: IsFav
                "\"RATING\" TEXT," + // 9: rating
                "\"RATING_5BASED\" TEXT," + // 10: rating_5based
                "\"CAST\" TEXT," + // 11: cast
                "\"DIRECTOR\" TEXT," + // 12: director
                "\"PLOT\" TEXT," + // 13: plot
                "\"GENRE\" TEXT," + // 14: genre
                "\"RELEASE_DATE\" TEXT," + // 15: releaseDate
                "\"LAST_MODIFIED\" TEXT," + // 16: last_modified
                "\"BACKDROP_PATH\" TEXT," + // 17: backdrop_path
                "\"YOUTUBE_TRAILER\" TEXT," + // 18: youtube_trailer
                "\"EPISODE_RUN_TIME\" TEXT," + // 19: episode_run_time
                "\"LOCK\" TEXT," + // 20: lock
                "\"WATCHED_POSITION\" INTEGER NOT NULL ," + // 21: watchedPosition
                "\"WATCHED_TIME\" INTEGER NOT NULL ," + // 22: watchedTime
                "\"DURATION\" INTEGER NOT NULL ," + // 23: duration
                "\"WATCHED_SEASON_NUM\" INTEGER NOT NULL ," + // 24: watchedSeasonNum
                "\"WATCHED_ESP_NUM\" INTEGER NOT NULL );"); // 25: watchedEspNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent, and execSQL
        // surfaces it as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TXSERIES_STREAM_LIST\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SeriesRecord entity) {
        // Statements are reused between entities, so clearing first matters: a parameter skipped
        // below because its value is null would otherwise keep the previous entity's value,
        // whereas after clearing it is bound as NULL.
        stmt.clearBindings();
 
        // A null row id leaves parameter 1 NULL so SQLite assigns a new id on insert; a set id
        // targets that exact row.
        Long tableID = entity.getRowId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        // Bind indices are 1-based while property ordinals start at 0. For example,
        // ACCOUNT_ID-ordinal columns aside, the last column WATCHED_ESP_NUM has ordinal 25 and is
        // bound at index 26.
        stmt.bindLong(2, entity.getAccountId());
        stmt.bindLong(3, entity.getCategoryId());
 
        // Every string column follows this pattern: bound only when non-null, otherwise left NULL
        // by the earlier clearBindings.
        String streamID = entity.getStreamId();
        if (streamID != null) {
            stmt.bindString(4, streamID);
        }
 
        // The value stored at each index is whatever accessor appears here, and readEntity must
        // call the matching setter at offset index minus one. For example, getStreamName bound at
        // 5 pairs with setStreamName reading offset + 4.
        String streamIndex = entity.getStreamName();
        if (streamIndex != null) {
            stmt.bindString(5, streamIndex);
        }
 
        String streamName = entity.getStreamType();
        if (streamName != null) {
            stmt.bindString(6, streamName);
        }
 
        String streamType = entity.getStreamIcon();
        if (streamType != null) {
            stmt.bindString(7, streamType);
        }
 
        String streamIcon = entity.getAdded();
        if (streamIcon != null) {
            stmt.bindString(8, streamIcon);
        }
 
        String IsFav = entity.getIsFav();
        if (IsFav != null) {
            stmt.bindString(9, IsFav);
        }
 
        String rating = entity.getCustomSid();
        if (rating != null) {
            stmt.bindString(10, rating);
        }
 
        String rating_5based = entity.getDirectSource();
        if (rating_5based != null) {
            stmt.bindString(11, rating_5based);
        }
 
        String cast = entity.getCategoryName();
        if (cast != null) {
            stmt.bindString(12, cast);
        }
 
        String director = entity.getEpgChannelId();
        if (director != null) {
            stmt.bindString(13, director);
        }
 
        String plot = entity.getTvArchive();
        if (plot != null) {
            stmt.bindString(14, plot);
        }
 
        String genre = entity.getIsLock();
        if (genre != null) {
            stmt.bindString(15, genre);
        }
 
        String releaseDate = entity.getTvArchiveDuration();
        if (releaseDate != null) {
            stmt.bindString(16, releaseDate);
        }
 
        String last_modified = entity.getStreamIndex();
        if (last_modified != null) {
            stmt.bindString(17, last_modified);
        }
 
        String backdrop_path = entity.getM3uPlayUrl();
        if (backdrop_path != null) {
            stmt.bindString(18, backdrop_path);
        }
 
        String youtube_trailer = entity.getLiveLinkToken();
        if (youtube_trailer != null) {
            stmt.bindString(19, youtube_trailer);
        }
 
        String episode_run_time = entity.getUseHttpTmpLink();
        if (episode_run_time != null) {
            stmt.bindString(20, episode_run_time);
        }
 
        String lock = entity.getUseLoadBalancing();
        if (lock != null) {
            stmt.bindString(21, lock);
        }
        // The last five primitive values are bound unconditionally, matching the NOT NULL columns
        // 22 to 26.
        stmt.bindLong(22, entity.getExpireAt());
        stmt.bindLong(23, entity.getCacheTime());
        stmt.bindLong(24, entity.getLastSeen());
        stmt.bindLong(25, entity.getCatchupDays());
        // The int returned here widens to long for bindLong.
        stmt.bindLong(26, entity.getMediaPlayerType());
    }

    /**
     * Twin of the method above for Android's own SQLiteStatement; greenDAO calls one or the other
     * depending on the statement type it holds, so both must bind the same values at the same
     * indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SeriesRecord entity) {
        // Cleared for the same reason as above: a reused statement must not carry over a previous
        // entity's values into skipped parameters.
        stmt.clearBindings();
 
        Long tableID = entity.getRowId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        stmt.bindLong(2, entity.getAccountId());
        stmt.bindLong(3, entity.getCategoryId());
 
        String streamID = entity.getStreamId();
        if (streamID != null) {
            stmt.bindString(4, streamID);
        }
 
        String streamIndex = entity.getStreamName();
        if (streamIndex != null) {
            stmt.bindString(5, streamIndex);
        }
 
        String streamName = entity.getStreamType();
        if (streamName != null) {
            stmt.bindString(6, streamName);
        }
 
        String streamType = entity.getStreamIcon();
        if (streamType != null) {
            stmt.bindString(7, streamType);
        }
 
        String streamIcon = entity.getAdded();
        if (streamIcon != null) {
            stmt.bindString(8, streamIcon);
        }
 
        String IsFav = entity.getIsFav();
        if (IsFav != null) {
            stmt.bindString(9, IsFav);
        }
 
        String rating = entity.getCustomSid();
        if (rating != null) {
            stmt.bindString(10, rating);
        }
 
        String rating_5based = entity.getDirectSource();
        if (rating_5based != null) {
            stmt.bindString(11, rating_5based);
        }
 
        String cast = entity.getCategoryName();
        if (cast != null) {
            stmt.bindString(12, cast);
        }
 
        String director = entity.getEpgChannelId();
        if (director != null) {
            stmt.bindString(13, director);
        }
 
        String plot = entity.getTvArchive();
        if (plot != null) {
            stmt.bindString(14, plot);
        }
 
        String genre = entity.getIsLock();
        if (genre != null) {
            stmt.bindString(15, genre);
        }
 
        String releaseDate = entity.getTvArchiveDuration();
        if (releaseDate != null) {
            stmt.bindString(16, releaseDate);
        }
 
        String last_modified = entity.getStreamIndex();
        if (last_modified != null) {
            stmt.bindString(17, last_modified);
        }
 
        String backdrop_path = entity.getM3uPlayUrl();
        if (backdrop_path != null) {
            stmt.bindString(18, backdrop_path);
        }
 
        String youtube_trailer = entity.getLiveLinkToken();
        if (youtube_trailer != null) {
            stmt.bindString(19, youtube_trailer);
        }
 
        String episode_run_time = entity.getUseHttpTmpLink();
        if (episode_run_time != null) {
            stmt.bindString(20, episode_run_time);
        }
 
        String lock = entity.getUseLoadBalancing();
        if (lock != null) {
            stmt.bindString(21, lock);
        }
        stmt.bindLong(22, entity.getExpireAt());
        stmt.bindLong(23, entity.getCacheTime());
        stmt.bindLong(24, entity.getLastSeen());
        stmt.bindLong(25, entity.getCatchupDays());
        stmt.bindLong(26, entity.getMediaPlayerType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, which can be above 0
        // when a query returns other columns first. The id sits at offset + 0, and a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SeriesRecord readEntity(Cursor cursor, int offset) {
        // Arguments are positional for the SeriesRecord constructor; their order must match the
        // setter order in the in-place readEntity below and the bind order above. Strings are
        // null-checked so SQL NULL becomes Java null, while the primitive columns are read
        // directly.
        SeriesRecord entity = new SeriesRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableID
            cursor.getLong(offset + 1), // categoryID
            cursor.getLong(offset + 2), // accountId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // streamID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // streamIndex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // streamName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // streamType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // streamIcon
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // IsFav
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // rating
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // rating_5based
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cast
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // director
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // plot
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // genre
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // releaseDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // last_modified
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // backdrop_path
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // youtube_trailer
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // episode_run_time
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lock
            cursor.getLong(offset + 21), // watchedPosition
            cursor.getLong(offset + 22), // watchedTime
            cursor.getLong(offset + 23), // duration
            cursor.getInt(offset + 24), // watchedSeasonNum
            cursor.getInt(offset + 25) // watchedEspNum
        );
        // Returns a newly built object; the in-place overload below is the one that reuses an
        // existing entity.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SeriesRecord entity, int offset) {
        // Fills an existing entity instead of creating one, reading the same offsets as the
        // constructor call above so both paths yield identical field values.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read with getLong and no isNull check because the column is declared NOT NULL.
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getLong(offset + 2));
        entity.setStreamId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStreamName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStreamType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStreamIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdded(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsFav(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustomSid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDirectSource(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategoryName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEpgChannelId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTvArchive(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsLock(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTvArchiveDuration(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStreamIndex(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setM3uPlayUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLiveLinkToken(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUseHttpTmpLink(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUseLoadBalancing(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExpireAt(cursor.getLong(offset + 21));
        entity.setCacheTime(cursor.getLong(offset + 22));
        entity.setLastSeen(cursor.getLong(offset + 23));
        // The last two columns are read with getInt to fit the int setters, mirroring the int
        // ordinals 24 and 25 in Properties.
        entity.setCatchupDays(cursor.getInt(offset + 24));
        entity.setMediaPlayerType(cursor.getInt(offset + 25));
     }
    
    @Override
    public final Long updateKeyAfterInsert(SeriesRecord entity, long rowId) {
        // The rowId is the id SQLite returned for the insert. Storing it on the entity lets later
        // updates and deletes, which bind this id, target the new row.
        entity.setRowId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SeriesRecord entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SeriesRecord entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument. A record whose
        // row id is still null counts as not yet stored.
        return entity.getRowId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO it may write fields into an existing entity, as
        // updateKeyAfterInsert does with the row id after an insert.
        return true;
    }
    
}
