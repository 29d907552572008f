/*
 * Maps Account objects to rows of the ACCOUNT table through greenDAO's AbstractDao. One column
 * order is shared by four places: the ordinals in Properties, the column list in createTable, the
 * bind indexes in both bindValues overloads (ordinal + 1) and the cursor offsets in both
 * readEntity methods (offset + ordinal). A change to a column must be made in every one of them.
 * The Long key in _id stays null until a row is inserted. updateKeyAfterInsert then copies the new
 * row id back into the entity, and getKey and hasKey read it from there.
 */
package com.vs.vsplayer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vs.vsplayer.db.entity.Account;
import app.account.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "ACCOUNT".
*/
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * The same quoted name is used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * AccountId is the only key and maps to "_id".
         */
        public final static Property AccountId = new Property(0, Long.class, "accountId", true, "_id");
        /**
         * A Java boolean is kept in an INTEGER column as 1 or 0, see bindValues and readEntity.
         */
        public final static Property IsActivie = new Property(1, boolean.class, "isActivie", false, "IS_ACTIVIE");
        public final static Property AccountType = new Property(2, String.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property ServerName = new Property(3, String.class, "serverName", false, "SERVER_NAME");
        public final static Property ServerUrl = new Property(4, String.class, "serverUrl", false, "SERVER_URL");
        public final static Property ServerUrlUsedIp = new Property(5, String.class, "serverUrlUsedIp", false, "SERVER_URL_USED_IP");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property PassWord = new Property(7, String.class, "passWord", false, "PASS_WORD");
        public final static Property MACAddr = new Property(8, String.class, "macAAddr", false, "MACADDR");
        /**
         * Primitive properties (long, int, boolean) match NOT NULL columns and are always bound;
         * the String and Long properties may be NULL.
         */
        public final static Property LastUpdate = new Property(9, long.class, "lastUpdate", false, "LAST_UPDATE");
        public final static Property ExpiredTime = new Property(10, long.class, "expiredDateTime", false, "EXPIRED_TIME");
        public final static Property AddTime = new Property(11, long.class, "addDateTime", false, "ADD_TIME");
        public final static Property MacType = new Property(12, int.class, "macType", false, "MAC_TYPE");
        public final static Property TPVerison = new Property(13, String.class, "tpVerison", false, "TPVERISON");
        public final static Property XmlUrl = new Property(14, String.class, "xmlUrl", false, "XML_URL");
        public final static Property ServerVersion = new Property(15, String.class, "ServerVersion", false, "SERVER_VERSION");
        public final static Property SeriesInMovie = new Property(16, int.class, "SeriesInMovie", false, "SERIES_IN_MOVIE");
    }


    public AccountDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also takes the DaoSession.
     */
    public AccountDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there, so it
        // can run on every start.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, _id is the SQLite row id, so an insert that leaves it NULL
        // gets the next id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: accountId
                "\"IS_ACTIVIE\" INTEGER NOT NULL ," + // 1: isActivie
                "\"ACCOUNT_TYPE\" TEXT," + // 2: accountType
                "\"SERVER_NAME\" TEXT," + // 3: serverName
                "\"SERVER_URL\" TEXT," + // 4: serverUrl
                "\"SERVER_URL_USED_IP\" TEXT," + // 5: serverUrlUsedIp
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"PASS_WORD\" TEXT," + // 7: passWord
                "\"MACADDR\" TEXT," + // 8: macAAddr
                "\"LAST_UPDATE\" INTEGER NOT NULL ," + // 9: lastUpdate
                "\"EXPIRED_TIME\" INTEGER NOT NULL ," + // 10: expiredDateTime
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 11: addDateTime
                "\"MAC_TYPE\" INTEGER NOT NULL ," + // 12: macType
                "\"TPVERISON\" TEXT," + // 13: tpVerison
                "\"XML_URL\" TEXT," + // 14: xmlUrl
                "\"SERVER_VERSION\" TEXT," + // 15: ServerVersion
                "\"SERIES_IN_MOVIE\" INTEGER NOT NULL );"); // 16: SeriesInMovie
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Account entity) {
        // Null fields below are skipped rather than bound, so clearing first is what turns them
        // into NULL; without it, a reused statement would keep the previous entity's value in
        // those slots.
        stmt.clearBindings();
 
        Long accountId = entity.getAccountId();
        // An entity with no id leaves parameter 1 NULL, so the database assigns the key on insert.
        if (accountId != null) {
            stmt.bindLong(1, accountId);
        }
        // true binds 1 and false binds 0, matching the getShort != 0 test in readEntity.
        stmt.bindLong(2, entity.getIsActivie() ? 1L: 0L);
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(3, accountType);
        }
 
        String serverName = entity.getServerName();
        if (serverName != null) {
            stmt.bindString(4, serverName);
        }
 
        String serverUrl = entity.getServerUrl();
        if (serverUrl != null) {
            stmt.bindString(5, serverUrl);
        }
 
        String serverUrlUsedIp = entity.getServerUrlUsedIp();
        if (serverUrlUsedIp != null) {
            stmt.bindString(6, serverUrlUsedIp);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(8, passWord);
        }
 
        String macAAddr = entity.getMacAAddr();
        if (macAAddr != null) {
            stmt.bindString(9, macAAddr);
        }
        // NOT NULL columns are bound unconditionally from primitive getters, so they never stay
        // NULL.
        stmt.bindLong(10, entity.getLastUpdate());
        stmt.bindLong(11, entity.getExpiredDateTime());
        stmt.bindLong(12, entity.getAddDateTime());
        stmt.bindLong(13, entity.getMacType());
 
        String tpVerison = entity.getTpVerison();
        if (tpVerison != null) {
            stmt.bindString(14, tpVerison);
        }
 
        String xmlUrl = entity.getXmlUrl();
        if (xmlUrl != null) {
            stmt.bindString(15, xmlUrl);
        }
 
        String serverVersion = entity.getServerVersion();
        if (serverVersion != null) {
            stmt.bindString(16, serverVersion);
        }
        stmt.bindLong(17, entity.getSeriesInMovie());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Account entity) {
        // Same binding as the DatabaseStatement overload, for a platform SQLiteStatement; the two
        // must list the same indexes.
        stmt.clearBindings();
 
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(1, accountId);
        }
        stmt.bindLong(2, entity.getIsActivie() ? 1L: 0L);
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(3, accountType);
        }
 
        String serverName = entity.getServerName();
        if (serverName != null) {
            stmt.bindString(4, serverName);
        }
 
        String serverUrl = entity.getServerUrl();
        if (serverUrl != null) {
            stmt.bindString(5, serverUrl);
        }
 
        String serverUrlUsedIp = entity.getServerUrlUsedIp();
        if (serverUrlUsedIp != null) {
            stmt.bindString(6, serverUrlUsedIp);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(8, passWord);
        }
 
        String macAAddr = entity.getMacAAddr();
        if (macAAddr != null) {
            stmt.bindString(9, macAAddr);
        }
        stmt.bindLong(10, entity.getLastUpdate());
        stmt.bindLong(11, entity.getExpiredDateTime());
        stmt.bindLong(12, entity.getAddDateTime());
        stmt.bindLong(13, entity.getMacType());
 
        String tpVerison = entity.getTpVerison();
        if (tpVerison != null) {
            stmt.bindString(14, tpVerison);
        }
 
        String xmlUrl = entity.getXmlUrl();
        if (xmlUrl != null) {
            stmt.bindString(15, xmlUrl);
        }
 
        String serverVersion = entity.getServerVersion();
        if (serverVersion != null) {
            stmt.bindString(16, serverVersion);
        }
        stmt.bindLong(17, entity.getSeriesInMovie());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; a NULL there gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so a query with other columns in
        // front still works; with offset 0, SERIES_IN_MOVIE is read from column 16, and with
        // offset 5 from column 21.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // accountId
            cursor.getShort(offset + 1) != 0, // isActivie
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serverName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serverUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serverUrlUsedIp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // passWord
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // macAAddr
            cursor.getLong(offset + 9), // lastUpdate
            cursor.getLong(offset + 10), // expiredDateTime
            cursor.getLong(offset + 11), // addDateTime
            cursor.getInt(offset + 12), // macType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tpVerison
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // xmlUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ServerVersion
            cursor.getInt(offset + 16) // SeriesInMovie
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Updates an existing object in place, overwriting every field, including setting the
        // nullable ones back to null when the column is NULL.
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsActivie(cursor.getShort(offset + 1) != 0);
        entity.setAccountType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServerUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServerUrlUsedIp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassWord(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMacAAddr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastUpdate(cursor.getLong(offset + 9));
        entity.setExpiredDateTime(cursor.getLong(offset + 10));
        entity.setAddDateTime(cursor.getLong(offset + 11));
        entity.setMacType(cursor.getInt(offset + 12));
        entity.setTpVerison(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setXmlUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setServerVersion(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSeriesInMovie(cursor.getInt(offset + 16));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Account entity, long rowId) {
        // rowId is the id from the insert; storing it in the entity lets later updates and deletes
        // find the row by key.
        entity.setAccountId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getAccountId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Account entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getAccountId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for Account entities.
        return true;
    }
    
}
