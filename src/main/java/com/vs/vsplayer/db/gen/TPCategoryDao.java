/*
 * Maps LiveCategory objects to rows of the TPCATEGORY SQLite table through greenDAO, keyed by the
 * autoincrement _id column. The Properties ordinals tie the other members together: ordinal n is
 * bind parameter n+1 in bindValues and cursor column offset+n in readEntity. createTable and
 * dropTable are static DDL helpers that run before any DAO instance exists. The CATEGORY_TYPE
 * column is fed by the entity's title accessors and CATEGORY_NAME by name, so go by Properties
 * rather than the column names.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.live.LiveCategory;
import app.account.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TPCATEGORY".
*/
public class TPCategoryDao extends AbstractDao<LiveCategory, Long> {

    /**
     * The DDL strings below repeat this literal, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "TPCATEGORY";

    /**
     * Properties of entity LiveCategory.
    */
    public static class Properties {
        /**
         * Only this property is the key; it is a boxed Long so that an entity not yet inserted can
         * carry null.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * This primitive long is always bound and read without a null check, matching the NOT NULL
         * column.
         */
        public final static Property AccountId = new Property(1, long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property CategoryType = new Property(2, String.class, "title", false, "CATEGORY_TYPE");
        public final static Property CategoryId = new Property(3, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(4, String.class, "name", false, "CATEGORY_NAME");
        public final static Property ParentId = new Property(5, String.class, "parentId", false, "PARENT_ID");
        public final static Property Lock = new Property(6, String.class, "lock", false, "LOCK");
    }


    public TPCategoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TPCategoryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order has to match the Properties ordinals and the indexes used when binding
        // and reading.
        db.execSQL("CREATE TABLE " + constraint + "\"TPCATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 1: accountId
                "\"CATEGORY_TYPE\" TEXT," + // 2: title
                "\"CATEGORY_ID\" TEXT," + // 3: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 4: name
                "\"PARENT_ID\" TEXT," + // 5: parentId
                "\"LOCK\" TEXT);"); // 6: lock
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TPCATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LiveCategory entity) {
        // Clearing first makes every parameter skipped for a null field bind as NULL, because the
        // statement is reused across entities.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite picks the next autoincrement _id on insert.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        // accountId is always bound at index 2; the column does not accept NULL.
        stmt.bindLong(2, entity.getAccountId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(4, categoryId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(6, parentId);
        }
 
        String lock = entity.getLock();
        if (lock != null) {
            stmt.bindString(7, lock);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must stay
     * identical when columns change.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LiveCategory entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getAccountId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(4, categoryId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(6, parentId);
        }
 
        String lock = entity.getLock();
        if (lock != null) {
            stmt.bindString(7, lock);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LiveCategory readEntity(Cursor cursor, int offset) {
        // Reads columns relative to offset; with offset 3, for example, lock comes from column 9.
        // The argument order must match the LiveCategory constructor.
        LiveCategory entity = new LiveCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getLong(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // lock
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place with the same column mapping as the constructor
     * form.
     */
    @Override
    public void readEntity(Cursor cursor, LiveCategory entity, int offset) {
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLock(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * Stores the row id returned by the insert, which equals _id for an INTEGER PRIMARY KEY
     * column, so later updates and deletes target that row.
     */
    @Override
    public final Long updateKeyAfterInsert(LiveCategory entity, long rowId) {
        entity.setTableId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LiveCategory entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveCategory entity) {
        // The entity must be non-null here; a null id means it has not been stored yet.
        return entity.getTableId() != null;
    }

    /**
     * Returning true lets greenDAO write keys back after insert and refresh entities in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
