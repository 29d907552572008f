/*
 * Maps LiveStream2 objects to rows of the TPLIVE_STREAM_LIST SQLite table for greenDAO, which
 * calls these methods when it inserts, updates, loads and refreshes entities. Each field's
 * Property ordinal ties three places together: the column order in createTable, the 1-based bind
 * index in both bindValues overloads (ordinal plus one), and the 0-based cursor column in
 * readEntity (offset plus ordinal). The Long _id key is left unbound when null so SQLite assigns a
 * row id, and updateKeyAfterInsert then copies that id back into the entity. Adding or reordering
 * a field means changing all of these places together.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.live.LiveStream2;
import app.account.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TPLIVE_STREAM_LIST".
*/
public class TPLiveStreamListDao  extends AbstractDao<LiveStream2, Long> {

    /**
     * Unquoted table name; createTable and dropTable spell the same name in quoted form, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "TPLIVE_STREAM_LIST";

    /**
     * Properties of entity LiveStream2.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) stored in the _id column, and the later
         * ordinals follow the column order, so for example IsFav at ordinal 12 binds at index 13
         * and is read from offset + 12.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * CategoryID and AccountId are primitive longs backed by NOT NULL INTEGER columns, while
         * the String properties map to nullable TEXT columns.
         */
        public final static Property CategoryID = new Property(1, long.class, "categoryID", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property AccountId = new Property(3, long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property StreamID = new Property(4, String.class, "streamID", false, "STREAM_ID");
        public final static Property StreamIndex = new Property(5, String.class, "streamIndex", false, "STREAM_INDEX");
        public final static Property StreamName = new Property(6, String.class, "streamName", false, "STREAM_NAME");
        public final static Property StreamType = new Property(7, String.class, "streamType", false, "STREAM_TYPE");
        public final static Property StreamIcon = new Property(8, String.class, "streamIcon", false, "STREAM_ICON");
        public final static Property Added = new Property(9, String.class, "added", false, "ADDED");
        public final static Property CustomSid = new Property(10, String.class, "customSid", false, "CUSTOM_SID");
        public final static Property DirectSource = new Property(11, String.class, "directSource", false, "DIRECT_SOURCE");
        public final static Property IsFav = new Property(12, String.class, "isFav", false, "IS_FAV");
        public final static Property EpgChannelId = new Property(13, String.class, "epgChannelId", false, "EPG_CHANNEL_ID");
        public final static Property TvArchive = new Property(14, String.class, "tvArchive", false, "TV_ARCHIVE");
        public final static Property TvArchiveDuration = new Property(15, String.class, "tvArchiveDuration", false, "TV_ARCHIVE_DURATION");
        public final static Property IsLock = new Property(16, String.class, "isLock", false, "IS_LOCK");
        /**
         * MediaPlayerType is the only int property and sits on a NOT NULL INTEGER column, so it is
         * always bound and is read without a null check.
         */
        public final static Property MediaPlayerType = new Property(17, int.class, "MediaPlayerType", false, "MEDIA_PLAYER_TYPE");
    }


    /**
     * Builds the DAO from a config alone, with no DaoSession handed to the superclass.
     */
    public TPLiveStreamListDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to AbstractDao.
     */
    public TPLiveStreamListDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The optional prefix lets setup code run against a database that already holds the table
        // without the CREATE failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals; the primitive-backed columns are NOT
        // NULL and every TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TPLIVE_STREAM_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: categoryID
                "\"CATEGORY_NAME\" TEXT," + // 2: categoryName
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 3: accountId
                "\"STREAM_ID\" TEXT," + // 4: streamID
                "\"STREAM_INDEX\" TEXT," + // 5: streamIndex
                "\"STREAM_NAME\" TEXT," + // 6: streamName
                "\"STREAM_TYPE\" TEXT," + // 7: streamType
                "\"STREAM_ICON\" TEXT," + // 8: streamIcon
                "\"ADDED\" TEXT," + // 9: added
                "\"CUSTOM_SID\" TEXT," + // 10: customSid
                "\"DIRECT_SOURCE\" TEXT," + // 11: directSource
                "\"IS_FAV\" TEXT," + // 12: isFav
                "\"EPG_CHANNEL_ID\" TEXT," + // 13: epgChannelId
                "\"TV_ARCHIVE\" TEXT," + // 14: tvArchive
                "\"TV_ARCHIVE_DURATION\" TEXT," + // 15: tvArchiveDuration
                "\"IS_LOCK\" TEXT," + // 16: isLock
                "\"MEDIA_PLAYER_TYPE\" INTEGER NOT NULL );"); // 17: MediaPlayerType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without the IF EXISTS clause, SQLite rejects dropping a table that is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TPLIVE_STREAM_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity through greenDAO's
     * DatabaseStatement wrapper; the SQLiteStatement overload below must bind the same indices in
     * the same way.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, LiveStream2 entity) {
        // A statement is reused across entities, so clearing it first makes every null field
        // skipped below bind as NULL instead of keeping a value from the previous entity.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 as NULL, which lets the AUTOINCREMENT primary key take a
        // fresh row id on insert.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        // CATEGORY_ID is filled from getCategoryNumber, and readEntity hands it back through the
        // constructor or setCategoryId.
        stmt.bindLong(2, entity.getCategoryNumber());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        // Account id is a primitive long, so it is bound unconditionally to satisfy the NOT NULL
        // column.
        stmt.bindLong(4, entity.getAccountId());
 
        String streamID = entity.getStreamId();
        if (streamID != null) {
            stmt.bindString(5, streamID);
        }
 
        String streamIndex = entity.getStreamIndex();
        if (streamIndex != null) {
            stmt.bindString(6, streamIndex);
        }
 
        String streamName = entity.getStreamName();
        if (streamName != null) {
            stmt.bindString(7, streamName);
        }
 
        String streamType = entity.getStreamType();
        if (streamType != null) {
            stmt.bindString(8, streamType);
        }
 
        String streamIcon = entity.getStreamIcon();
        if (streamIcon != null) {
            stmt.bindString(9, streamIcon);
        }
 
        String added = entity.getAdded();
        if (added != null) {
            stmt.bindString(10, added);
        }
 
        String customSid = entity.getCustomSid();
        if (customSid != null) {
            stmt.bindString(11, customSid);
        }
 
        String directSource = entity.getDirectSource();
        if (directSource != null) {
            stmt.bindString(12, directSource);
        }
 
        String isFav = entity.getIsFav();
        if (isFav != null) {
            stmt.bindString(13, isFav);
        }
 
        String epgChannelId = entity.getEpgChannelId();
        if (epgChannelId != null) {
            stmt.bindString(14, epgChannelId);
        }
 
        String tvArchive = entity.getTvArchive();
        if (tvArchive != null) {
            stmt.bindString(15, tvArchive);
        }
 
        String tvArchiveDuration = entity.getTvArchiveDuration();
        if (tvArchiveDuration != null) {
            stmt.bindString(16, tvArchiveDuration);
        }
 
        // The lock flag comes from getLockFlag and is restored by setIsLock; its bind index is 17
        // because its ordinal is 16.
        String isLock = entity.getLockFlag();
        if (isLock != null) {
            stmt.bindString(17, isLock);
        }
        // The int player type is widened to long for binding and needs no null check.
        stmt.bindLong(18, entity.getMediaPlayerType());
    }

    /**
     * Same mapping for a plain Android SQLiteStatement; it has to stay index-for-index in step
     * with the DatabaseStatement overload.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LiveStream2 entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getCategoryNumber());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        stmt.bindLong(4, entity.getAccountId());
 
        String streamID = entity.getStreamId();
        if (streamID != null) {
            stmt.bindString(5, streamID);
        }
 
        String streamIndex = entity.getStreamIndex();
        if (streamIndex != null) {
            stmt.bindString(6, streamIndex);
        }
 
        String streamName = entity.getStreamName();
        if (streamName != null) {
            stmt.bindString(7, streamName);
        }
 
        String streamType = entity.getStreamType();
        if (streamType != null) {
            stmt.bindString(8, streamType);
        }
 
        String streamIcon = entity.getStreamIcon();
        if (streamIcon != null) {
            stmt.bindString(9, streamIcon);
        }
 
        String added = entity.getAdded();
        if (added != null) {
            stmt.bindString(10, added);
        }
 
        String customSid = entity.getCustomSid();
        if (customSid != null) {
            stmt.bindString(11, customSid);
        }
 
        String directSource = entity.getDirectSource();
        if (directSource != null) {
            stmt.bindString(12, directSource);
        }
 
        String isFav = entity.getIsFav();
        if (isFav != null) {
            stmt.bindString(13, isFav);
        }
 
        String epgChannelId = entity.getEpgChannelId();
        if (epgChannelId != null) {
            stmt.bindString(14, epgChannelId);
        }
 
        String tvArchive = entity.getTvArchive();
        if (tvArchive != null) {
            stmt.bindString(15, tvArchive);
        }
 
        String tvArchiveDuration = entity.getTvArchiveDuration();
        if (tvArchiveDuration != null) {
            stmt.bindString(16, tvArchiveDuration);
        }
 
        String isLock = entity.getLockFlag();
        if (isLock != null) {
            stmt.bindString(17, isLock);
        }
        stmt.bindLong(18, entity.getMediaPlayerType());
    }

    /**
     * Reads only the key column, which sits at offset itself; a NULL there yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LiveStream2 readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 3 the
        // category name comes from column 5 and the player type from column 20. Nullable columns
        // are tested with isNull so SQL NULL becomes a Java null, and the arguments are
        // positional, following the LiveStream2 constructor's order.
        LiveStream2 entity = new LiveStream2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getLong(offset + 1), // categoryID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryName
            cursor.getLong(offset + 3), // accountId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // streamID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // streamIndex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // streamName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // streamType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // streamIcon
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // added
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // customSid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // directSource
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isFav
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // epgChannelId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tvArchive
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tvArchiveDuration
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isLock
            cursor.getInt(offset + 17) // MediaPlayerType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveStream2 entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructor form,
        // overwriting every field, including with null.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.getLong(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountId(cursor.getLong(offset + 3));
        entity.setStreamId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStreamIndex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStreamName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStreamType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStreamIcon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAdded(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCustomSid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDirectSource(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsFav(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEpgChannelId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTvArchive(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTvArchiveDuration(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsLock(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMediaPlayerType(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(LiveStream2 entity, long rowId) {
        // Runs after an insert to store SQLite's new row id in the entity, so later updates or
        // deletes of the same object address its row; the id is also returned as the key.
        entity.setTableId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LiveStream2 entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated and refreshed in
        // place, which the setter form of readEntity serves.
        return true;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LiveStream2 entity) {
        // Unlike getKey, this dereferences the entity and so needs a non-null argument; a null
        // tableId means it has no row id yet.
        return entity.getTableId() != null;
    }

}
