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

public class DaoMaster extends i.b.b.b_2 {
    /**
     * Given to the open helpers as the current version; DbOpenHelper migrates only when this
     * exceeds the old version it is called with.
     */
    public static final int SCHEMA_VERSION = 14;

    public DaoMaster(SQLiteDatabase database) {
        this(new i.b.b.m.f_2(database));
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(i.b.b.m.a_2 db, boolean ifNotExists) {
        // The same eleven DAOs must appear here, in dropAllTables, in the constructor and in
        // DaoSession; a table left out is neither created nor dropped.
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
    public static void dropAllTables(i.b.b.m.a_2 db, boolean ifExists) {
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
        // Sessions opened here lose all stored data on an upgrade; DbManager uses its own helper
        // instead.
        i.b.b.m.a_2 db = new DaoMaster.DevOpenHelper(context, name).v();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.c();
        return daoSession;
    }

    /**
     * DaoSession clones a config for each of these eleven classes from the map it receives; a DAO
     * missing from that map makes clone() throw NullPointerException.
     */
    public DaoMaster(i.b.b.m.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(AccountDao.class);

        a(TPCategoryDao.class);
        a(TPLiveStreamListDao.class);

        a(LiveRecordedDao.class);

        a(TSCategoryDao.class);
        a(TSLiveTvOrderListDao.class);
        a(TSVodSeriesOrderListDao.class);

        a(TXCategoryDao.class);
        a(TXLiveStreamListDao.class);
        a(TXSeriesStreamListDao.class);
        a(TXVodStreamListDao.class);
    }

    @Override
    public DaoSession c() {
        // Always the Session type; a(type) lets the caller choose another.
        return new DaoSession(a, i.b.b.n.d_2.Session, c_4);
    }

    @Override
    public DaoSession a(i.b.b.n.d_2 type) {
        return new DaoSession(a, type, c_4);
    }

    /**
     * Creates all tables when the database is created.
     */
    public static abstract class OpenHelper extends i.b.b.m.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(i.b.b.m.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so any table that already exists makes this fail.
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
        public void a(i.b.b.m.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so absent tables are skipped, then a(db) rebuilds them empty. There
            // is no version check, unlike DbOpenHelper.
            dropAllTables(db, true);
            a(db);
        }
    }

}
