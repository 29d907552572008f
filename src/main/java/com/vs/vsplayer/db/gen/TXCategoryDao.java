/*
 * Maps LiveCategory objects to rows of the TXCATEGORY SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. The static createTable and dropTable methods manage the schema.
 * bindValues copies an entity's fields into a prepared statement for insert or update, readEntity
 * and readKey rebuild an entity or its key from a cursor row, and updateKeyAfterInsert writes the
 * generated id back. The Properties ordinals, the column order in createTable, the 1-based bind
 * slots and the cursor offsets all follow one order, so adding or moving a column means changing
 * all of them together.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.iptv.entity.LiveCategory;
import app.account.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class TXCategoryDao extends AbstractDao<LiveCategory, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out literally.
     */
    public static final String TABLENAME = "TXCATEGORY";

    /**
     * Column properties of the TXCATEGORY table.
     */
    public static class Properties {
        /**
         * The first argument is the column position, equal to the cursor offset read in
         * readEntity; true marks _id as the primary key, the Long key of this DAO.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * Primitive long matches the INTEGER NOT NULL column, so this value is read without a null
         * check.
         */
        public final static Property AccountId = new Property(1, long.class, "accountId", false, "ACCOUNT_ID");
        /**
         * By bindValues and readEntity, CATEGORY_TYPE holds the entity's categoryName value and
         * CATEGORY_NAME holds its title, so queries on these two properties filter on those entity
         * fields.
         */
        public final static Property CategoryType = new Property(2, String.class, "categoryType", false, "CATEGORY_TYPE");
        public final static Property CategoryId = new Property(3, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(4, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ParentId = new Property(5, String.class, "parentId", false, "PARENT_ID");
        public final static Property Lock = new Property(6, String.class, "lock", false, "LOCK");
    }


    public TXCategoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TXCategoryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With false, SQLite raises an error if the table already exists; with true the statement
        // does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite choose the id when slot 1 is left unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"TXCATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 1: accountId
                "\"CATEGORY_TYPE\" TEXT," + // 2: categoryType
                "\"CATEGORY_ID\" TEXT," + // 3: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 4: categoryName
                "\"PARENT_ID\" TEXT," + // 5: parentId
                "\"LOCK\" TEXT);"); // 6: lock
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With false, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TXCATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LiveCategory entity) {
        // Clearing first resets every slot to NULL, so a null field skipped below is stored as
        // NULL instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        // A null rowId leaves slot 1 NULL, so SQLite assigns the id, which updateKeyAfterInsert
        // then copies into the entity.
        Long tableId = entity.getRowId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getAccountId());

        // Slot 3 is column 2, CATEGORY_TYPE; readEntity reads it back into categoryName.
        String type = entity.getCategoryName();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(4, categoryId);
        }

        // Slot 5 is column 4, CATEGORY_NAME; readEntity reads it back into title.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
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
    public final void bindValues(SQLiteStatement stmt, LiveCategory entity) {
        // Same slots as the DatabaseStatement overload; both must bind identically or rows written
        // through one would read back differently.
        stmt.clearBindings();

        Long tableId = entity.getRowId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getAccountId());

        String type = entity.getCategoryName();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(4, categoryId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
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
        // offset is where this entity's columns start in the cursor row, so the key is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveCategory readEntity(Cursor cursor, int offset) {
        // Each TEXT column and the key become null when SQL NULL; ACCOUNT_ID is NOT NULL and is
        // read directly.
        LiveCategory entity = new LiveCategory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getLong(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // lock
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveCategory entity, int offset) {
        // Refills an existing object instead of constructing one, using the same column-to-field
        // mapping as bindValues so a row round-trips.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLock(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    public final Long updateKeyAfterInsert(LiveCategory entity, long rowId) {
        // rowId is the id SQLite returned for the insert; after this, hasKey is true and getKey
        // returns it.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveCategory entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getRowId();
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
    public boolean hasKey(LiveCategory entity) {
        // A null rowId means the entity has no key yet, as for a new object before insert.
        return entity.getRowId() != null;
    }

}
