/*
 * Sets up the greenDAO schema at version 14 for the Account entity and ten list tables. The
 * constructor registers each DAO class, and newSession hands the resulting config map to a
 * DaoSession. createAllTables and dropAllTables run the eleven DAOs' create and drop statements,
 * and DbManager's migration reuses both. OpenHelper creates every table on a fresh database, while
 * DevOpenHelper handles an upgrade by dropping and recreating all of them, losing every row.
 */
package app.account.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.vs.vsplayer.db.gen.AccountDao;
import com.vs.vsplayer.db.gen.LiveRecordedDao;
import com.vs.vsplayer.db.gen.TPCategoryDao;
import com.vs.vsplayer.db.gen.TPLiveStreamListDao;
import com.vs.vsplayer.db.gen.TSCategoryDao;
import com.vs.vsplayer.db.gen.TSLiveTvOrderListDao;
import com.vs.vsplayer.db.gen.TSVodSeriesOrderListDao;
import com.vs.vsplayer.db.gen.TXCategoryDao;
import com.vs.vsplayer.db.gen.TXLiveStreamListDao;
import com.vs.vsplayer.db.gen.TXSeriesStreamListDao;
import com.vs.vsplayer.db.gen.TXVodStreamListDao;

public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Passed to both the open helpers and the master. Raising it sends an existing database
     * through the onUpgrade of whichever helper opened it, which for DbManager's helper is a
     * migration rather than a wipe.
     */
    public static final int SCHEMA_VERSION = 14;

    /**
     * Wraps a plain Android SQLiteDatabase in greenDAO's StandardDatabase and registers the same
     * DAOs through the other constructor.
     */
    public DaoMaster(SQLiteDatabase database) {
        this(new org.greenrobot.greendao.database.StandardDatabase(database));
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE statements fail if a table already exists, so
        // onCreate passes false only for a brand-new database file.
        AccountDao.createTable(db, ifNotExists);
        TPCategoryDao.createTable(db, ifNotExists);
        TPLiveStreamListDao.createTable(db, ifNotExists);
        LiveRecordedDao.createTable(db, ifNotExists);
        TSCategoryDao.createTable(db, ifNotExists);
        TSLiveTvOrderListDao.createTable(db, ifNotExists);
        TSVodSeriesOrderListDao.createTable(db, ifNotExists);
        TXCategoryDao.createTable(db, ifNotExists);
        TXLiveStreamListDao.createTable(db, ifNotExists);
        TXSeriesStreamListDao.createTable(db, ifNotExists);
        TXVodStreamListDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a drop succeeds even when its table was never created.
        AccountDao.dropTable(db, ifExists);

        TPCategoryDao.dropTable(db, ifExists);
        TPLiveStreamListDao.dropTable(db, ifExists);

        LiveRecordedDao.dropTable(db, ifExists);

        TSCategoryDao.dropTable(db, ifExists);
        TSLiveTvOrderListDao.dropTable(db, ifExists);
        TSVodSeriesOrderListDao.dropTable(db, ifExists);

        TXCategoryDao.dropTable(db, ifExists);
        TXLiveStreamListDao.dropTable(db, ifExists);
        TXSeriesStreamListDao.dropTable(db, ifExists);
        TXVodStreamListDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all tables on upgrade.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens the named database through DevOpenHelper, so a version bump wipes the tables
        // instead of migrating them as DbManager's helper does.
        org.greenrobot.greendao.database.Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        return daoSession;
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // Each registerDaoClass adds that DAO's DaoConfig to daoConfigMap. DaoSession looks up and
        // clones every entry, so a DAO added to the schema must be registered here, created and
        // dropped above, and wired into DaoSession, or the lookup returns null.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountDao.class);

        registerDaoClass(TPCategoryDao.class);
        registerDaoClass(TPLiveStreamListDao.class);

        registerDaoClass(LiveRecordedDao.class);

        registerDaoClass(TSCategoryDao.class);
        registerDaoClass(TSLiveTvOrderListDao.class);
        registerDaoClass(TSVodSeriesOrderListDao.class);

        registerDaoClass(TXCategoryDao.class);
        registerDaoClass(TXLiveStreamListDao.class);
        registerDaoClass(TXSeriesStreamListDao.class);
        registerDaoClass(TXVodStreamListDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one entity instance per key for the life of the session. Callers
        // therefore detach entities or clear identity scopes when they need objects rebuilt from
        // the rows.
        return new DaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example None to turn off entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database is created.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            // Runs only for a database file that has no tables yet, which is why createAllTables
            // gets false here.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }

    }

    /**
     * WARNING: Drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped and then recreated empty, so all accounts and lists are lost
            // on any version increase.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
