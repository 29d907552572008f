/*
 * Maps LiveStream2 objects to rows of the TXLIVE_STREAM_LIST SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id in column _id. The static createTable and dropTable methods
 * manage the schema. The two bindValues overloads copy all twenty entity fields into a prepared
 * statement, readEntity either builds a new entity or refills an existing one from a cursor, and
 * readKey, getKey, hasKey and updateKeyAfterInsert handle the key. Column positions are shared by
 * the Properties ordinals, createTable, the bind slots (position + 1) and the cursor offsets, so a
 * schema change must update all of them together.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.iptv.entity.LiveStream2;
import app.account.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class TXLiveStreamListDao extends AbstractDao<LiveStream2, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out literally.
     */
    public static final String TABLENAME = "TXLIVE_STREAM_LIST";

    /**
     * Column properties of the TXLIVE_STREAM_LIST table.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset and, plus one, the bind slot; true marks _id as the
         * primary key used as this DAO's Long key.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * CATEGORY_ID here is an INTEGER NOT NULL holding a long, whereas TXCATEGORY keeps its
         * CATEGORY_ID as TEXT.
         */
        public final static Property CategoryID = new Property(1, long.class, "categoryID", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");
        /**
         * ACCOUNT_ID sits at position 3 here, after CATEGORY_NAME, unlike TXCATEGORY where it is
         * position 1; offsets in each DAO follow its own table.
         */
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
         * Primitive int matches the third INTEGER NOT NULL column; together with CATEGORY_ID and
         * ACCOUNT_ID it is the only column written and read without a null check.
         */
        public final static Property MediaPlayerType = new Property(17, int.class, "MediaPlayerType", false, "MEDIA_PLAYER_TYPE");
        public final static Property M3uPlayUrl = new Property(18, String.class, "M3uPlayUrl", false, "M3U_PLAY_URL");
        public final static Property TsPlayUrl = new Property(19, String.class, "TsPlayUrl", false, "TS_PLAY_URL");
    }


    public TXLiveStreamListDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TXLiveStreamListDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With false, SQLite raises an error if the table already exists; with true the statement
        // does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three NOT NULL columns correspond to the primitive fields; every other value column
        // is nullable TEXT, including flags such as IS_FAV and IS_LOCK, which are stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"TXLIVE_STREAM_LIST\" (" +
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
                "\"MEDIA_PLAYER_TYPE\" INTEGER NOT NULL ," + // 17: MediaPlayerType
                "\"M3U_PLAY_URL\" TEXT," + // 18: M3uPlayUrl
                "\"TS_PLAY_URL\" TEXT);"); // 19: TsPlayUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With false, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TXLIVE_STREAM_LIST\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LiveStream2 entity) {
        // Clearing first resets all twenty slots to NULL, so each null field skipped below is
        // stored as NULL instead of keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();

        // A null tableId leaves slot 1 NULL, so SQLite's AUTOINCREMENT chooses the id, which
        // updateKeyAfterInsert then copies into the entity.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        // Bound unconditionally because the column is NOT NULL and the value comes from a
        // primitive getter.
        stmt.bindLong(2, entity.getCategoryID());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        // Slot 4 is position 3, ACCOUNT_ID; the slot is always the Properties ordinal plus one.
        stmt.bindLong(4, entity.getAccountId());

        String streamID = entity.getStreamID();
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

        String isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindString(17, isLock);
        }
        // The int player type is widened to long for bindLong; slot 18 is position 17,
        // MEDIA_PLAYER_TYPE, and it is bound even when zero.
        stmt.bindLong(18, entity.getMediaPlayerType());

        String M3uPlayUrl = entity.getM3uPlayUrl();
        if (M3uPlayUrl != null) {
            stmt.bindString(19, M3uPlayUrl);
        }

        // Slot 20 is the last, matching the twenty columns of createTable.
        String TsPlayUrl = entity.getTsPlayUrl();
        if (TsPlayUrl != null) {
            stmt.bindString(20, TsPlayUrl);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LiveStream2 entity) {
        // Same slots as the DatabaseStatement overload; both must bind identically or rows written
        // through one would read back differently.
        stmt.clearBindings();

        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getCategoryID());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        stmt.bindLong(4, entity.getAccountId());

        String streamID = entity.getStreamID();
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

        String isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindString(17, isLock);
        }
        stmt.bindLong(18, entity.getMediaPlayerType());

        String M3uPlayUrl = entity.getM3uPlayUrl();
        if (M3uPlayUrl != null) {
            stmt.bindString(19, M3uPlayUrl);
        }

        String TsPlayUrl = entity.getTsPlayUrl();
        if (TsPlayUrl != null) {
            stmt.bindString(20, TsPlayUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset +
        // 0, e.g. offset 0 for a query on this table alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveStream2 readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order; a NULL in a nullable column becomes null, while the
        // three NOT NULL columns at offsets 1, 3 and 17 are read directly with getLong or getInt.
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
            cursor.getInt(offset + 17), // MediaPlayerType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // M3uPlayUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // TsPlayUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveStream2 entity, int offset) {
        // Refills an existing object with the same column-to-field mapping as the constructor call
        // above, so both read paths give equal results for one row.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryID(cursor.getLong(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountId(cursor.getLong(offset + 3));
        entity.setStreamID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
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
        // getInt matches the int field written with bindLong, so the value round-trips for any
        // int.
        entity.setMediaPlayerType(cursor.getInt(offset + 17));
        entity.setM3uPlayUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTsPlayUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }

    @Override
    public final Long updateKeyAfterInsert(LiveStream2 entity, long rowId) {
        // rowId is the id SQLite returned for the insert; after this, hasKey is true and getKey
        // returns the same value.
        entity.setTableId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveStream2 entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true lets greenDAO issue UPDATE statements for this entity.
        return true;
    }


    @Override
    public boolean hasKey(LiveStream2 entity) {
        // A null tableId means the entity has no key yet, as for a new object before insert.
        return entity.getTableId() != null;
    }

}
