/*
 * Maps VodCategory objects to rows of the TSCATEGORY table for greenDAO with the same scheme: each
 * Property ordinal fixes the column order, the bind index (ordinal plus one) and the cursor column
 * (offset plus ordinal). Several columns are filled from getters whose names differ from the
 * column names, such as CATEGORY_TYPE from getStreamKey and ITEM_COUNT_FROM_SERVER from
 * getPageIndex, and readEntity restores them through setters such as setStreamKey and
 * setPageIndex. The nullable _id key is left for SQLite to assign and is copied back by
 * updateKeyAfterInsert.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.vod.VodCategory;
import app.account.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TSCATEGORY".
*/
public class TSCategoryDao  extends AbstractDao<VodCategory, Long> {

    /**
     * Unquoted table name; the SQL in createTable and dropTable repeats it in quoted form, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "TSCATEGORY";

    /**
     * Properties of entity VodCategory.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key stored in _id, and the other ordinals follow the column
         * order, so CategoryTitle at ordinal 4 binds at index 5 and is read from offset + 4.
         */
        public final static Property TableID = new Property(0, Long.class, "tableID", true, "_id");
        public final static Property AccountID = new Property(1, long.class, "accountID", false, "ACCOUNT_ID");
        public final static Property CategoryType = new Property(2, String.class, "categoryType", false, "CATEGORY_TYPE");
        public final static Property CategoryID = new Property(3, String.class, "categoryID", false, "CATEGORY_ID");
        public final static Property CategoryTitle = new Property(4, String.class, "categoryTitle", false, "CATEGORY_TITLE");
        public final static Property CategoryAlias = new Property(5, String.class, "categoryAlias", false, "CATEGORY_ALIAS");
        public final static Property Censored = new Property(6, String.class, "censored", false, "CENSORED");
        public final static Property TvIndexNum = new Property(7, String.class, "tvIndexNum", false, "TV_INDEX_NUM");
        public final static Property TvModified = new Property(8, String.class, "tvModified", false, "TV_MODIFIED");
        public final static Property TvActiveSub = new Property(9, String.class, "tvActiveSub", false, "TV_ACTIVE_SUB");
        public final static Property Lock = new Property(10, String.class, "lock", false, "LOCK");
        /**
         * The two item counts are ints on NOT NULL INTEGER columns, so they are always bound and
         * read without null checks.
         */
        public final static Property ItemCountFromServer = new Property(11, int.class, "ItemCountFromServer", false, "ITEM_COUNT_FROM_SERVER");
        public final static Property ItemCountFromDb = new Property(12, int.class, "ItemCountFromDb", false, "ITEM_COUNT_FROM_DB");
    }


    /**
     * Builds the DAO from a config alone, without a DaoSession.
     */
    public TSCategoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to AbstractDao.
     */
    public TSCategoryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The optional prefix lets setup run again on a database that already holds the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals; only the key, ACCOUNT_ID and the two
        // count columns carry INTEGER types, and every TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TSCATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableID
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 1: accountID
                "\"CATEGORY_TYPE\" TEXT," + // 2: categoryType
                "\"CATEGORY_ID\" TEXT," + // 3: categoryID
                "\"CATEGORY_TITLE\" TEXT," + // 4: categoryTitle
                "\"CATEGORY_ALIAS\" TEXT," + // 5: categoryAlias
                "\"CENSORED\" TEXT," + // 6: censored
                "\"TV_INDEX_NUM\" TEXT," + // 7: tvIndexNum
                "\"TV_MODIFIED\" TEXT," + // 8: tvModified
                "\"TV_ACTIVE_SUB\" TEXT," + // 9: tvActiveSub
                "\"LOCK\" TEXT," + // 10: lock
                "\"ITEM_COUNT_FROM_SERVER\" INTEGER NOT NULL ," + // 11: ItemCountFromServer
                "\"ITEM_COUNT_FROM_DB\" INTEGER NOT NULL );"); // 12: ItemCountFromDb
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite rejects dropping a table that is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TSCATEGORY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement through greenDAO's DatabaseStatement wrapper;
     * the SQLiteStatement overload below has to bind the same getters to the same indices.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, VodCategory entity) {
        // Clearing first makes each null field skipped below bind as NULL instead of keeping a
        // value from the entity bound before it.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 as NULL, so the AUTOINCREMENT column assigns a new row id
        // on insert.
        Long tableID = entity.getTableId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        stmt.bindLong(2, entity.getAccountId());
 
        // CATEGORY_TYPE takes getStreamKey and the next column, CATEGORY_ID, takes getCategoryKey,
        // both stored as text.
        String categoryType = entity.getStreamKey();
        if (categoryType != null) {
            stmt.bindString(3, categoryType);
        }
 
        String categoryID = entity.getCategoryKey();
        if (categoryID != null) {
            stmt.bindString(4, categoryID);
        }
 
        String categoryTitle = entity.getDisplayName();
        if (categoryTitle != null) {
            stmt.bindString(5, categoryTitle);
        }
 
        String categoryAlias = entity.getDescription();
        if (categoryAlias != null) {
            stmt.bindString(6, categoryAlias);
        }
 
        // The CENSORED, TV_INDEX_NUM, TV_MODIFIED and TV_ACTIVE_SUB columns receive getImageUrl,
        // getLogo, getBanner and getTags, in that order.
        String censored = entity.getImageUrl();
        if (censored != null) {
            stmt.bindString(7, censored);
        }
 
        String tvIndexNum = entity.getLogo();
        if (tvIndexNum != null) {
            stmt.bindString(8, tvIndexNum);
        }
 
        String tvModified = entity.getBanner();
        if (tvModified != null) {
            stmt.bindString(9, tvModified);
        }
 
        String tvActiveSub = entity.getTags();
        if (tvActiveSub != null) {
            stmt.bindString(10, tvActiveSub);
        }
 
        String lock = entity.getLock();
        if (lock != null) {
            stmt.bindString(11, lock);
        }
        // ITEM_COUNT_FROM_SERVER takes getPageIndex and ITEM_COUNT_FROM_DB takes getCount; both
        // ints are widened to long and bound unconditionally.
        stmt.bindLong(12, entity.getPageIndex());
        stmt.bindLong(13, entity.getCount());
    }

    /**
     * Same mapping for a plain Android SQLiteStatement; keep it in step with the overload above.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VodCategory entity) {
        stmt.clearBindings();
 
        Long tableID = entity.getTableId();
        if (tableID != null) {
            stmt.bindLong(1, tableID);
        }
        stmt.bindLong(2, entity.getAccountId());
 
        String categoryType = entity.getStreamKey();
        if (categoryType != null) {
            stmt.bindString(3, categoryType);
        }
 
        String categoryID = entity.getCategoryKey();
        if (categoryID != null) {
            stmt.bindString(4, categoryID);
        }
 
        String categoryTitle = entity.getDisplayName();
        if (categoryTitle != null) {
            stmt.bindString(5, categoryTitle);
        }
 
        String categoryAlias = entity.getDescription();
        if (categoryAlias != null) {
            stmt.bindString(6, categoryAlias);
        }
 
        String censored = entity.getImageUrl();
        if (censored != null) {
            stmt.bindString(7, censored);
        }
 
        String tvIndexNum = entity.getLogo();
        if (tvIndexNum != null) {
            stmt.bindString(8, tvIndexNum);
        }
 
        String tvModified = entity.getBanner();
        if (tvModified != null) {
            stmt.bindString(9, tvModified);
        }
 
        String tvActiveSub = entity.getTags();
        if (tvActiveSub != null) {
            stmt.bindString(10, tvActiveSub);
        }
 
        String lock = entity.getLock();
        if (lock != null) {
            stmt.bindString(11, lock);
        }
        stmt.bindLong(12, entity.getPageIndex());
        stmt.bindLong(13, entity.getCount());
    }

    /**
     * Reads only the key column at offset itself, giving null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VodCategory readEntity(Cursor cursor, int offset) {
        // Arguments are positional and follow the VodCategory constructor's order; with offset 2
        // the key is read from column 2 and ItemCountFromDb from column 14, and each TEXT column
        // is checked with isNull so NULL becomes a Java null.
        VodCategory entity = new VodCategory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableID
            cursor.getLong(offset + 1), // accountID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoryAlias
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // censored
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tvIndexNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tvModified
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tvActiveSub
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lock
            cursor.getInt(offset + 11), // ItemCountFromServer
            cursor.getInt(offset + 12) // ItemCountFromDb
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VodCategory entity, int offset) {
        // Refreshes an existing instance with the same offsets; CATEGORY_ID comes back through
        // setCategoryId and CATEGORY_TITLE through setName.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setStreamKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBanner(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTags(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLock(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // The two counts return through setPageIndex and setCount, matching the getters bound at
        // indices 12 and 13.
        entity.setPageIndex(cursor.getInt(offset + 11));
        entity.setCount(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VodCategory entity, long rowId) {
        // Stores SQLite's new row id in the entity after an insert so later updates and deletes of
        // the same object reach its row.
        entity.setTableId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VodCategory entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh these entities in place.
        return true;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VodCategory entity) {
        // Dereferences the entity, so the argument must not be null; a null tableId means the
        // object has no row id yet.
        return entity.getTableId() != null;
    }

}
