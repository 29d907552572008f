/*
 * Maps ChannelRecord objects to rows of the LIVE_RECORDED SQLite table through greenDAO's
 * AbstractDao, with the long _id column as the key. Properties fixes each column's ordinal, and
 * every member relies on it: bindValues writes a field to bind parameter ordinal+1, and readKey
 * and readEntity read it from cursor column offset+ordinal. createTable and dropTable are static,
 * so they can run against a Database before any DAO instance exists. Several columns are fed by
 * entity properties with other names, such as ACCOUNT_ID from position and CATEGORY_ID from genre,
 * so check Properties to see which accessor owns a column.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.player.data.db.model.channel.ChannelRecord;
import app.account.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "LIVE_RECORDED".
*/
public class LiveRecordedDao extends AbstractDao<ChannelRecord, Long> {

    /**
     * The DDL in createTable and dropTable repeats this name as a literal, so renaming the table
     * means editing all three places.
     */
    public static final String TABLENAME = "LIVE_RECORDED";

    /**
     * Properties of entity ChannelRecord.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the entity property name, whether it is
         * the primary key, and the column name. Query builders use these to name columns. Only
         * TableId is the key, and it is a boxed Long so that an unsaved record can hold null.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * This is a primitive long, so the column is always bound and is read without a null
         * check; it pairs with the NOT NULL INTEGER column in createTable.
         */
        public final static Property AccountID = new Property(1, long.class, "position", false, "ACCOUNT_ID");
        public final static Property FileName = new Property(2, String.class, "title", false, "FILE_NAME");
        public final static Property FilePath = new Property(3, String.class, "subtitle", false, "FILE_PATH");
        public final static Property Summary = new Property(4, String.class, "summary", false, "SUMMARY");
        public final static Property RecordDateTime = new Property(5, String.class, "logo", false, "RECORD_DATE_TIME");
        public final static Property Duration = new Property(6, String.class, "banner", false, "DURATION");
        public final static Property ProgramId = new Property(7, String.class, "thumbnail", false, "PROGRAM_ID");
        public final static Property ProgramName = new Property(8, String.class, "poster", false, "PROGRAM_NAME");
        /**
         * This is the second primitive long column, filled from the entity's duration accessors
         * and declared NOT NULL like ACCOUNT_ID.
         */
        public final static Property FileDuration = new Property(9, long.class, "duration", false, "FILE_DURATION");
        public final static Property CategoryName = new Property(10, String.class, "url", false, "CATEGORY_NAME");
        public final static Property PageUrl = new Property(11, String.class, "pageUrl", false, "PAGE_URL");
        public final static Property IconUrl = new Property(12, String.class, "iconUrl", false, "ICON_URL");
        public final static Property CategoryId = new Property(13, String.class, "genre", false, "CATEGORY_ID");
    }


    public LiveRecordedDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * greenDAO's session setup passes a DaoConfig that carries the table and column metadata; this
     * form also links the DaoSession that owns the DAO.
     */
    public LiveRecordedDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "LIVE_RECORDED"
        // (...), so running it on a database that already has the table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the bind and cursor
        // indexes. AUTOINCREMENT makes SQLite hand out ever-growing _id values and not reuse ids
        // of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_RECORDED\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 1: position
                "\"FILE_NAME\" TEXT," + // 2: title
                "\"FILE_PATH\" TEXT," + // 3: subtitle
                "\"SUMMARY\" TEXT," + // 4: summary
                "\"RECORD_DATE_TIME\" TEXT," + // 5: logo
                "\"DURATION\" TEXT," + // 6: banner
                "\"PROGRAM_ID\" TEXT," + // 7: thumbnail
                "\"PROGRAM_NAME\" TEXT," + // 8: poster
                "\"FILE_DURATION\" INTEGER NOT NULL ," + // 9: duration
                "\"CATEGORY_NAME\" TEXT," + // 10: url
                "\"PAGE_URL\" TEXT," + // 11: pageUrl
                "\"ICON_URL\" TEXT," + // 12: iconUrl
                "\"CATEGORY_ID\" TEXT);"); // 13: genre
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL throw; with true, the SQL is
        // DROP TABLE IF EXISTS "LIVE_RECORDED".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_RECORDED\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from one entity. Bind parameters are 1-based, so ordinal
     * 9 (FILE_DURATION) goes to index 10.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ChannelRecord entity) {
        // The statement is reused between entities, so it must be cleared first: a parameter
        // skipped below for a null field then ends up NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        // A null tableId leaves _id unbound, so it is NULL and SQLite assigns the next
        // autoincrement id on insert; updateKeyAfterInsert then copies that id back.
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        // position is a primitive, so it is always bound, which the NOT NULL ACCOUNT_ID column
        // needs.
        stmt.bindLong(2, entity.getPosition());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(4, subtitle);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(6, logo);
        }
 
        String banner = entity.getBanner();
        if (banner != null) {
            stmt.bindString(7, banner);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
 
        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(9, poster);
        }
        // duration fills FILE_DURATION at index 10 and is also always bound.
        stmt.bindLong(10, entity.getDuration());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        String pageUrl = entity.getPageUrl();
        if (pageUrl != null) {
            stmt.bindString(12, pageUrl);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(13, iconUrl);
        }
 
        String genre = entity.getGenre();
        if (genre != null) {
            stmt.bindString(14, genre);
        }
    }

    /**
     * Binds the same way for Android's own SQLiteStatement type; greenDAO calls whichever overload
     * matches the statement it holds, so any column change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ChannelRecord entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getPosition());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(4, subtitle);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(6, logo);
        }
 
        String banner = entity.getBanner();
        if (banner != null) {
            stmt.bindString(7, banner);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
 
        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(9, poster);
        }
        stmt.bindLong(10, entity.getDuration());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        String pageUrl = entity.getPageUrl();
        if (pageUrl != null) {
            stmt.bindString(12, pageUrl);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(13, iconUrl);
        }
 
        String genre = entity.getGenre();
        if (genre != null) {
            stmt.bindString(14, genre);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from columns starting at offset, so the same code works when this
     * table's columns do not begin at column 0 of a joined result. With offset 5, for example,
     * title is read from column 7. The arguments must follow the order of the ChannelRecord
     * constructor.
     */
    @Override
    public ChannelRecord readEntity(Cursor cursor, int offset) {
        ChannelRecord entity = new ChannelRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getLong(offset + 1), // position
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subtitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // summary
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // logo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // banner
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnail
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // poster
            cursor.getLong(offset + 9), // duration
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pageUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // iconUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // genre
        );
        return entity;
    }
     
    /**
     * Overwrites an existing entity in place using the same column layout and null handling as the
     * constructor form, so a cached instance can be refreshed without creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, ChannelRecord entity, int offset) {
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // ACCOUNT_ID and FILE_DURATION are NOT NULL, so they are read directly into the primitive
        // setters with no null check.
        entity.setPosition(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubtitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLogo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBanner(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbnail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPoster(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.getLong(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPageUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIconUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGenre(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /**
     * Runs after an insert with the row id that SQLite returned. For an INTEGER PRIMARY KEY column
     * that row id is the _id value, so storing it makes later updates and deletes hit this row.
     */
    @Override
    public final Long updateKeyAfterInsert(ChannelRecord entity, long rowId) {
        entity.setTableId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChannelRecord entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelRecord entity) {
        // Unlike getKey, this needs a non-null entity; a record whose id is null counts as not yet
        // stored.
        return entity.getTableId() != null;
    }

    /**
     * Returning true tells greenDAO it may write keys back into entities and refresh them in
     * place, which is how updateKeyAfterInsert and the three-argument readEntity get used.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
