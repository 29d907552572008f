/*
 * Maps VodStream2 objects to rows of the TSLIVE_TV_ORDER_LIST SQLite table through greenDAO's
 * AbstractDao, with a nullable Long row id as the key. Properties gives each column an ordinal
 * that matches its position in the CREATE TABLE statement. createTable and dropTable manage the
 * schema. The bindValues overloads write an entity into a statement's 1-based slots, and the
 * readEntity overloads rebuild it from a cursor's 0-based columns starting at an offset. All four
 * mapping methods must keep the same column order, and updateKeyAfterInsert puts the new row id
 * back on the object.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.vod.VodStream2;
import app.account.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Key type Long matches the _id column; a null key means the row has not been stored yet, as
 * hasKey and updateKeyAfterInsert assume.
 */
public class TSLiveTvOrderListDao extends AbstractDao<VodStream2, Long> {

    /**
     * Table name as a constant; createTable and dropTable spell the same quoted name out in their
     * SQL rather than reading this field.
     */
    public static final String TABLENAME = "TSLIVE_TV_ORDER_LIST";


    /**
     * Column metadata for query building: each Property holds ordinal, Java type, property name,
     * primary-key flag and SQL column name, and the ordinal must equal the column's index in
     * createTable and the cursor offset used by readEntity.
     */
    public static class Properties {
        /**
         * Only the primary-key flag set to true; boxed Long so an unsaved entity can carry null
         * here.
         */
        public final static Property TableID = new Property(0, Long.class, "tableID", true, "_id");
        /**
         * Primitive long, so this column can never be null and is declared NOT NULL; the same
         * holds for AccountId and MediaPlayerType.
         */
        public final static Property CategoryID = new Property(1, long.class, "categoryID", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property AccountId = new Property(3, long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property StreamID = new Property(4, String.class, "StreamID", false, "STREAM_ID");
        public final static Property StreamName = new Property(5, String.class, "StreamName", false, "STREAM_NAME");
        public final static Property StreamNumber = new Property(6, String.class, "StreamNumber", false, "STREAM_NUMBER");
        public final static Property Genres_str = new Property(7, String.class, "genres_str", false, "GENRES_STR");
        public final static Property Cmd = new Property(8, String.class, "cmd", false, "CMD");
        public final static Property Logo = new Property(9, String.class, "logo", false, "LOGO");
        public final static Property Cur_playing = new Property(10, String.class, "cur_playing", false, "CUR_PLAYING");
        public final static Property IsFav = new Property(11, String.class, "IsFav", false, "IS_FAV");
        public final static Property Censored = new Property(12, String.class, "Censored", false, "CENSORED");
        public final static Property Cost = new Property(13, String.class, "Cost", false, "COST");
        public final static Property Base_ch = new Property(14, String.class, "base_ch", false, "BASE_CH");
        public final static Property Monitoring_status = new Property(15, String.class, "monitoring_status", false, "MONITORING_STATUS");
        public final static Property Modified = new Property(16, String.class, "modified", false, "MODIFIED");
        public final static Property Allow_local_timeshift = new Property(17, String.class, "allow_local_timeshift", false, "ALLOW_LOCAL_TIMESHIFT");
        public final static Property Use_http_tmp_link = new Property(18, String.class, "use_http_tmp_link", false, "USE_HTTP_TMP_LINK");
        public final static Property Use_load_balancing = new Property(19, String.class, "use_load_balancing", false, "USE_LOAD_BALANCING");
        public final static Property IsLock = new Property(20, String.class, "isLock", false, "IS_LOCK");
        public final static Property TvArchive = new Property(21, String.class, "tvArchive", false, "TV_ARCHIVE");
        public final static Property TvArchiveDuration = new Property(22, String.class, "tvArchiveDuration", false, "TV_ARCHIVE_DURATION");
        /**
         * Last ordinal, 23, so a full row spans 24 columns, which is why bindValues ends at slot
         * 24 and readEntity at offset + 23.
         */
        public final static Property MediaPlayerType = new Property(23, int.class, "MediaPlayerType", false, "MEDIA_PLAYER_TYPE");
    }


    /**
     * Builds the DAO from a config alone, with no session attached.
     */
    public TSLiveTvOrderListDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Same as above but also ties the DAO to a DaoSession, which the base class can use for
     * session-wide work such as identity scope.
     */
    public TSLiveTvOrderListDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes every ordinal, bind slot and cursor offset in this class; adding
        // or moving a column means changing Properties, both bindValues overloads and both
        // readEntity overloads in step.
        db.execSQL("CREATE TABLE " + constraint + "\"TSLIVE_TV_ORDER_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableID
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: categoryID
                "\"CATEGORY_NAME\" TEXT," + // 2: categoryName
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 3: accountId
                "\"STREAM_ID\" TEXT," + // 4: StreamID
                "\"STREAM_NAME\" TEXT," + // 5: StreamName
                "\"STREAM_NUMBER\" TEXT," + // 6: StreamNumber
                "\"GENRES_STR\" TEXT," + // 7: genres_str
                "\"CMD\" TEXT," + // 8: cmd
                "\"LOGO\" TEXT," + // 9: logo
                "\"CUR_PLAYING\" TEXT," + // 10: cur_playing
                "\"IS_FAV\" TEXT," + // 11: IsFav
                "\"CENSORED\" TEXT," + // 12: Censored
                "\"COST\" TEXT," + // 13: Cost
                "\"BASE_CH\" TEXT," + // 14: base_ch
                "\"MONITORING_STATUS\" TEXT," + // 15: monitoring_status
                "\"MODIFIED\" TEXT," + // 16: modified
                "\"ALLOW_LOCAL_TIMESHIFT\" TEXT," + // 17: allow_local_timeshift
                "\"USE_HTTP_TMP_LINK\" TEXT," + // 18: use_http_tmp_link
                "\"USE_LOAD_BALANCING\" TEXT," + // 19: use_load_balancing
                "\"IS_LOCK\" TEXT," + // 20: isLock
                "\"TV_ARCHIVE\" TEXT," + // 21: tvArchive
                "\"TV_ARCHIVE_DURATION\" TEXT," + // 22: tvArchiveDuration
                "\"MEDIA_PLAYER_TYPE\" INTEGER NOT NULL );"); // 23: MediaPlayerType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TSLIVE_TV_ORDER_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; slot numbers are the Property ordinal
     * plus one, for example StreamID with ordinal 4 goes to slot 5.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, VodStream2 entity) {
        // Clearing first matters because statements are reused: any slot skipped below for a null
        // value then stays NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so the _id column gets NULL and SQLite assigns a new
        // row id, which updateKeyAfterInsert later copies back.
        Long tableID = entity.getTableId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        // Bound without a null check because the getter returns a primitive; the value lands in
        // CATEGORY_ID, which readEntity reads back into setCategoryId.
        stmt.bindLong(2, entity.getCategoryNumber());
 
        // Each nullable text field follows the same pattern: bind only when non-null, otherwise
        // leave the cleared slot as NULL.
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        // Account id is primitive and always bound to slot 4, satisfying the NOT NULL constraint
        // on ACCOUNT_ID.
        stmt.bindLong(4, entity.getAccountId());
 
        String StreamID = entity.getStreamId();
        if (StreamID != null) {
            stmt.bindString(5, StreamID);
        }
 
        String StreamName = entity.getStreamName();
        if (StreamName != null) {
            stmt.bindString(6, StreamName);
        }
 
        String StreamNumber = entity.getStreamNumber();
        if (StreamNumber != null) {
            stmt.bindString(7, StreamNumber);
        }
 
        String genres_str = entity.getGenres();
        if (genres_str != null) {
            stmt.bindString(8, genres_str);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(9, cmd);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(10, logo);
        }
 
        String cur_playing = entity.getCurPlaying();
        if (cur_playing != null) {
            stmt.bindString(11, cur_playing);
        }
 
        String IsFav = entity.getIsFav();
        if (IsFav != null) {
            stmt.bindString(12, IsFav);
        }
 
        String Censored = entity.getCensored();
        if (Censored != null) {
            stmt.bindString(13, Censored);
        }
 
        String Cost = entity.getCost();
        if (Cost != null) {
            stmt.bindString(14, Cost);
        }
 
        String base_ch = entity.getBaseCh();
        if (base_ch != null) {
            stmt.bindString(15, base_ch);
        }
 
        String monitoring_status = entity.getMonitoringStatus();
        if (monitoring_status != null) {
            stmt.bindString(16, monitoring_status);
        }
 
        String modified = entity.getModified();
        if (modified != null) {
            stmt.bindString(17, modified);
        }
 
        String allow_local_timeshift = entity.getAllowLocalTimeshift();
        if (allow_local_timeshift != null) {
            stmt.bindString(18, allow_local_timeshift);
        }
 
        String use_http_tmp_link = entity.getUseHttpTmpLink();
        if (use_http_tmp_link != null) {
            stmt.bindString(19, use_http_tmp_link);
        }
 
        String use_load_balancing = entity.getUseLoadBalancing();
        if (use_load_balancing != null) {
            stmt.bindString(20, use_load_balancing);
        }
 
        String isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindString(21, isLock);
        }
 
        String tvArchive = entity.getTvArchive();
        if (tvArchive != null) {
            stmt.bindString(22, tvArchive);
        }
 
        String tvArchiveDuration = entity.getTvArchiveDuration();
        if (tvArchiveDuration != null) {
            stmt.bindString(23, tvArchiveDuration);
        }
        // The int player type is widened to long for bindLong; slot 24 is the final column,
        // MEDIA_PLAYER_TYPE.
        stmt.bindLong(24, entity.getMediaPlayerType());
    }

    /**
     * Same mapping as the DatabaseStatement overload, for Android's own SQLiteStatement; both must
     * stay identical or rows written through one path would differ from the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VodStream2 entity) {
        // Cleared for the same reason as above, so skipped null fields bind as NULL.
        stmt.clearBindings();
 
        Long tableID = entity.getTableId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        stmt.bindLong(2, entity.getCategoryNumber());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        stmt.bindLong(4, entity.getAccountId());
 
        String StreamID = entity.getStreamId();
        if (StreamID != null) {
            stmt.bindString(5, StreamID);
        }
 
        String StreamName = entity.getStreamName();
        if (StreamName != null) {
            stmt.bindString(6, StreamName);
        }
 
        String StreamNumber = entity.getStreamNumber();
        if (StreamNumber != null) {
            stmt.bindString(7, StreamNumber);
        }
 
        String genres_str = entity.getGenres();
        if (genres_str != null) {
            stmt.bindString(8, genres_str);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(9, cmd);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(10, logo);
        }
 
        String cur_playing = entity.getCurPlaying();
        if (cur_playing != null) {
            stmt.bindString(11, cur_playing);
        }
 
        String IsFav = entity.getIsFav();
        if (IsFav != null) {
            stmt.bindString(12, IsFav);
        }
 
        String Censored = entity.getCensored();
        if (Censored != null) {
            stmt.bindString(13, Censored);
        }
 
        String Cost = entity.getCost();
        if (Cost != null) {
            stmt.bindString(14, Cost);
        }
 
        String base_ch = entity.getBaseCh();
        if (base_ch != null) {
            stmt.bindString(15, base_ch);
        }
 
        String monitoring_status = entity.getMonitoringStatus();
        if (monitoring_status != null) {
            stmt.bindString(16, monitoring_status);
        }
 
        String modified = entity.getModified();
        if (modified != null) {
            stmt.bindString(17, modified);
        }
 
        String allow_local_timeshift = entity.getAllowLocalTimeshift();
        if (allow_local_timeshift != null) {
            stmt.bindString(18, allow_local_timeshift);
        }
 
        String use_http_tmp_link = entity.getUseHttpTmpLink();
        if (use_http_tmp_link != null) {
            stmt.bindString(19, use_http_tmp_link);
        }
 
        String use_load_balancing = entity.getUseLoadBalancing();
        if (use_load_balancing != null) {
            stmt.bindString(20, use_load_balancing);
        }
 
        String isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindString(21, isLock);
        }
 
        String tvArchive = entity.getTvArchive();
        if (tvArchive != null) {
            stmt.bindString(22, tvArchive);
        }
 
        String tvArchiveDuration = entity.getTvArchiveDuration();
        if (tvArchiveDuration != null) {
            stmt.bindString(23, tvArchiveDuration);
        }
        stmt.bindLong(24, entity.getMediaPlayerType());
    }

    /**
     * Returns the row id used as this entity's key, or null for a null entity or one not yet
     * inserted.
     */
    @Override
    public Long getKey(VodStream2 entity) {
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /**
     * Tells the base class whether the entity already has a row id; unlike getKey there is no null
     * check, so the entity must not be null.
     */
    @Override
    public boolean hasKey(VodStream2 entity) {
        return entity.getTableId() != null;
    }

    /**
     * Reads only the key column, which sits at offset + 0 because _id is ordinal 0; a NULL column
     * gives a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row; offset is the cursor index of this table's first
     * column, so with offset 0 the stream name is column 5, and with offset 10 it is column 15.
     */
    @Override
    public VodStream2 readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order; nullable columns are checked with
        // isNull so NULL becomes null, while the three NOT NULL columns are read directly with
        // getLong or getInt.
        VodStream2 entity = new VodStream2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableID
            cursor.getLong(offset + 1), // categoryID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryName
            cursor.getLong(offset + 3), // accountId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // StreamID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // StreamName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // StreamNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // genres_str
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cmd
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // logo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cur_playing
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // IsFav
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Censored
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Cost
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // base_ch
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // monitoring_status
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // modified
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // allow_local_timeshift
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // use_http_tmp_link
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // use_load_balancing
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isLock
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // tvArchive
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tvArchiveDuration
            cursor.getInt(offset + 23) // MediaPlayerType
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row, using the same offsets as the
     * constructing overload; every field is overwritten, including the row id.
     */
    @Override
    public void readEntity(Cursor cursor, VodStream2 entity, int offset) {
        // A NULL _id sets the id to null instead of 0, keeping hasKey consistent with the stored
        // row.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // CATEGORY_ID, written from getCategoryNumber by bindValues, is read back here through
        // setCategoryId.
        entity.setCategoryId(cursor.getLong(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountId(cursor.getLong(offset + 3));
        entity.setStreamId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStreamName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStreamNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGenres(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCmd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLogo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCurPlaying(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsFav(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCensored(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCost(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBaseCh(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMonitoringStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setModified(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAllowLocalTimeshift(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUseHttpTmpLink(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUseLoadBalancing(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsLock(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTvArchive(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTvArchiveDuration(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // getInt matches the int MediaPlayerType property even though bindValues stored it with
        // bindLong.
        entity.setMediaPlayerType(cursor.getInt(offset + 23));
     }
    
    /**
     * Called after an insert with the row id SQLite chose; storing it on the entity makes later
     * getKey and hasKey calls see the saved row, and the same value is returned as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(VodStream2 entity, long rowId) {
        entity.setTableId(rowId);
        return rowId;
    }
    
    /**
     * Returning true tells the base class that existing entities can be updated and refreshed in
     * place, which relies on the field-by-field readEntity overload above.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
