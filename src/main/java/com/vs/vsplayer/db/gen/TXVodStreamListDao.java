/*
 * Maps VodRecord objects to and from rows of the TXVOD_STREAM_LIST SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads fill an
 * insert or update statement from the entity's getters, while readKey and the two readEntity
 * methods pull values back out of a Cursor, starting at a given column offset. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity so that getKey and hasKey
 * can identify it later. The Properties class describes each column by ordinal, Java type,
 * property name and column name.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.iptv.entity.VodRecord;
import app.account.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TXVOD_STREAM_LIST".
 */
public class TXVodStreamListDao extends AbstractDao<VodRecord, Long> {

    /**
     * The createTable and dropTable SQL spell the table name out again as a quoted literal, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "TXVOD_STREAM_LIST";

    /**
     * Properties of entity VodRecord.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag, and maps to SQLite's _id column;
         * it is a boxed Long so that a record not yet inserted can carry null.
         */
        public final static Property TableID = new Property(0, Long.class, "tableID", true, "_id");
        /**
         * The primitive long properties here and at ordinals 2, 16, 17 and 18 match the NOT NULL
         * INTEGER columns in createTable; every String property maps to a nullable TEXT column.
         */
        public final static Property CategoryID = new Property(1, long.class, "categoryID", false, "CATEGORY_ID");
        public final static Property AccountId = new Property(2, long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property StreamID = new Property(3, String.class, "streamID", false, "STREAM_ID");
        public final static Property StreamIndex = new Property(4, String.class, "streamIndex", false, "STREAM_INDEX");
        public final static Property StreamName = new Property(5, String.class, "streamName", false, "STREAM_NAME");
        public final static Property StreamType = new Property(6, String.class, "streamType", false, "STREAM_TYPE");
        public final static Property StreamIcon = new Property(7, String.class, "streamIcon", false, "STREAM_ICON");
        public final static Property Added = new Property(8, String.class, "added", false, "ADDED");
        public final static Property CustomSid = new Property(9, String.class, "customSid", false, "CUSTOM_SID");
        public final static Property DirectSource = new Property(10, String.class, "directSource", false, "DIRECT_SOURCE");
        public final static Property IsFav = new Property(11, String.class, "isFav", false, "IS_FAV");
        public final static Property Rating = new Property(12, String.class, "rating", false, "RATING");
        public final static Property Rating_5based = new Property(13, String.class, "rating_5based", false, "RATING_5BASED");
        public final static Property Container_extension = new Property(14, String.class, "container_extension", false, "CONTAINER_EXTENSION");
        public final static Property Lock = new Property(15, String.class, "lock", false, "LOCK");
        public final static Property WatchedPosition = new Property(16, long.class, "watchedPosition", false, "WATCHED_POSITION");
        public final static Property WatchedTime = new Property(17, long.class, "watchedTime", false, "WATCHED_TIME");
        public final static Property Duration = new Property(18, long.class, "duration", false, "DURATION");
    }

    /**
     * Builds the DAO from a config alone, with no session attached.
     */
    public TXVodStreamListDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-bound constructor; the DaoSession is handed to the superclass together with the
     * config.
     */
    public TXVodStreamListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new, increasing row id
        // whenever the key parameter is left NULL, and it does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TXVOD_STREAM_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableID
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: categoryID
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 2: accountId
                "\"STREAM_ID\" TEXT," + // 3: streamID
                "\"STREAM_INDEX\" TEXT," + // 4: streamIndex
                "\"STREAM_NAME\" TEXT," + // 5: streamName
                "\"STREAM_TYPE\" TEXT," + // 6: streamType
                "\"STREAM_ICON\" TEXT," + // 7: streamIcon
                "\"ADDED\" TEXT," + // 8: added
                "\"CUSTOM_SID\" TEXT," + // 9: customSid
                "\"DIRECT_SOURCE\" TEXT," + // 10: directSource
                "\"IS_FAV\" TEXT," + // 11: isFav
                "\"RATING\" TEXT," + // 12: rating
                "\"RATING_5BASED\" TEXT," + // 13: rating_5based
                "\"CONTAINER_EXTENSION\" TEXT," + // 14: container_extension
                "\"LOCK\" TEXT," + // 15: lock
                "\"WATCHED_POSITION\" INTEGER NOT NULL ," + // 16: watchedPosition
                "\"WATCHED_TIME\" INTEGER NOT NULL ," + // 17: watchedTime
                "\"DURATION\" INTEGER NOT NULL );"); // 18: duration
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a table that is not there completes
        // without an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TXVOD_STREAM_LIST\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VodRecord entity) {
        // Clearing comes first because greenDAO reuses prepared statements: a parameter skipped
        // below for a null value would otherwise keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // When the row id is null, parameter 1 stays NULL, which lets the AUTOINCREMENT key
        // produce a fresh id on insert.
        Long tableID = entity.getRowId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        // Primitive getters are bound without a null check, so parameters 2, 3 and 17 to 19 always
        // receive a number.
        stmt.bindLong(2, entity.getAccountId());
        stmt.bindLong(3, entity.getCategoryId());

        // Each String getter is bound only when it is non-null; a null leaves its parameter
        // cleared, so NULL is stored.
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }

        String epgChannelId = entity.getEpgChannelId();
        if (epgChannelId != null) {
            stmt.bindString(5, epgChannelId);
        }

        String directSource = entity.getDirectSource();
        if (directSource != null) {
            stmt.bindString(6, directSource);
        }

        String streamIcon = entity.getStreamIcon();
        if (streamIcon != null) {
            stmt.bindString(7, streamIcon);
        }

        String added = entity.getAdded();
        if (added != null) {
            stmt.bindString(8, added);
        }

        String isFav = entity.getIsFav();
        if (isFav != null) {
            stmt.bindString(9, isFav);
        }

        String streamId = entity.getStreamId();
        if (streamId != null) {
            stmt.bindString(10, streamId);
        }

        String streamName = entity.getStreamName();
        if (streamName != null) {
            stmt.bindString(11, streamName);
        }

        String streamType = entity.getStreamType();
        if (streamType != null) {
            stmt.bindString(12, streamType);
        }

        String customSid = entity.getCustomSid();
        if (customSid != null) {
            stmt.bindString(13, customSid);
        }

        String tvArchive = entity.getTvArchive();
        if (tvArchive != null) {
            stmt.bindString(14, tvArchive);
        }

        String tvArchiveDuration = entity.getTvArchiveDuration();
        if (tvArchiveDuration != null) {
            stmt.bindString(15, tvArchiveDuration);
        }

        String isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindString(16, isLock);
        }
        // These last three values are primitive longs and so can never be null, which the NOT NULL
        // INTEGER columns at the end of the table require.
        stmt.bindLong(17, entity.getExpireAt());
        stmt.bindLong(18, entity.getLastSeen());
        stmt.bindLong(19, entity.getCacheTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VodRecord entity) {
        // Repeats the DatabaseStatement overload above for the platform SQLiteStatement type; the
        // two overloads must stay in step so that both paths write identical rows.
        stmt.clearBindings();

        Long tableID = entity.getRowId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        stmt.bindLong(2, entity.getAccountId());
        stmt.bindLong(3, entity.getCategoryId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }

        String epgChannelId = entity.getEpgChannelId();
        if (epgChannelId != null) {
            stmt.bindString(5, epgChannelId);
        }

        String directSource = entity.getDirectSource();
        if (directSource != null) {
            stmt.bindString(6, directSource);
        }

        String streamIcon = entity.getStreamIcon();
        if (streamIcon != null) {
            stmt.bindString(7, streamIcon);
        }

        String added = entity.getAdded();
        if (added != null) {
            stmt.bindString(8, added);
        }

        String isFav = entity.getIsFav();
        if (isFav != null) {
            stmt.bindString(9, isFav);
        }

        String streamId = entity.getStreamId();
        if (streamId != null) {
            stmt.bindString(10, streamId);
        }

        String streamName = entity.getStreamName();
        if (streamName != null) {
            stmt.bindString(11, streamName);
        }

        String streamType = entity.getStreamType();
        if (streamType != null) {
            stmt.bindString(12, streamType);
        }

        String customSid = entity.getCustomSid();
        if (customSid != null) {
            stmt.bindString(13, customSid);
        }

        String tvArchive = entity.getTvArchive();
        if (tvArchive != null) {
            stmt.bindString(14, tvArchive);
        }

        String tvArchiveDuration = entity.getTvArchiveDuration();
        if (tvArchiveDuration != null) {
            stmt.bindString(15, tvArchiveDuration);
        }

        String isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindString(16, isLock);
        }
        stmt.bindLong(17, entity.getExpireAt());
        stmt.bindLong(18, entity.getLastSeen());
        stmt.bindLong(19, entity.getCacheTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; the offset lets the entity's columns start later in a wider
        // cursor, and a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public VodRecord readEntity(Cursor cursor, int offset) {
        // Positions offset + 0 through offset + 18 are read in createTable column order and passed
        // to the constructor in that same order. The key and the String columns are checked with
        // isNull first, so an SQL NULL becomes a Java null.
        VodRecord entity = new VodRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableID
                cursor.getLong(offset + 1), // categoryID
                cursor.getLong(offset + 2), // accountId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // streamID
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // streamIndex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // streamName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // streamType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // streamIcon
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // added
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customSid
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // directSource
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isFav
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // rating
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // rating_5based
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // container_extension
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lock
                cursor.getLong(offset + 16), // watchedPosition
                cursor.getLong(offset + 17), // watchedTime
                cursor.getLong(offset + 18) // duration
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, VodRecord entity, int offset) {
        // Refreshes an existing instance instead of allocating a new one, reading the same 19
        // cursor positions and writing them through setters.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getLong(offset + 2));
        entity.setCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEpgChannelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDirectSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStreamIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdded(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsFav(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStreamId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStreamName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStreamType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCustomSid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTvArchive(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTvArchiveDuration(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsLock(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExpireAt(cursor.getLong(offset + 16));
        entity.setLastSeen(cursor.getLong(offset + 17));
        entity.setCacheTime(cursor.getLong(offset + 18));
    }

    @Override
    public final Long updateKeyAfterInsert(VodRecord entity, long rowId) {
        // greenDAO calls this after an insert with the row id SQLite assigned; storing it makes
        // the entity keyed so later update and delete calls can find the row. Example: the first
        // insert into a newly created table gets rowId 1, after which getRowId() returns 1 and
        // hasKey returns true.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VodRecord entity) {
        // A null entity gives a null key here rather than an exception; hasKey below calls
        // getRowId on its argument directly.
        if (entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VodRecord entity) {
        // True once the entity has a row id, whether the caller set it or updateKeyAfterInsert
        // wrote it.
        return entity.getRowId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells greenDAO that existing rows of this entity may be updated.
        return true;
    }

}
