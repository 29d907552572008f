/*
 * Holds the app-wide DaoSession in a static field and exposes each DAO through static getters.
 * initDaoSession must run before any getter: it opens the database file through DbOpenHelper,
 * wraps it in a DaoMaster and stores a new Session-scoped session. Until then, every getter
 * dereferences a null session. DbOpenHelper creates the tables on a fresh file through
 * DaoMaster.OpenHelper and migrates them on a schema version increase instead of dropping them.
 */
package app.account.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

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

public class DbManager {
    /**
     * File name passed to the open helper; a different name opens a separate, empty database.
     */
    public static final String DB_NAME = "vsplayer.db";
    /**
     * Replaced on each initDaoSession call and read by every static getter below.
     */
    public static DaoSession daoSession;

    /**
     * Opens the database and creates the shared DAO session.
     *
     * @param context
     */
    public static void initDaoSession(Context context) {
        // getWritableDatabase creates the file if needed and runs onCreate or onUpgrade before the
        // session is built.
        DbOpenHelper helper = new DbOpenHelper(context, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    public static class DbOpenHelper extends DaoMaster.OpenHelper {
        public DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Migrates all tables when the schema version increases.
         */
        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // Only a higher version triggers a migration; an equal or lower version leaves the
            // tables as they are in this method.
            if (newVersion > oldVersion) {
                // MigrationHelper rebuilds the listed tables through these two callbacks, which
                // run DaoMaster's create and drop for all tables, and carries the existing rows
                // over. All eleven DAOs are listed in the class array.
                com.github.yuweiguocn.library.greendao.MigrationHelper.migrate(db, new com.github.yuweiguocn.library.greendao.MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                }, new Class[]{AccountDao.class, TPLiveStreamListDao.class, TPCategoryDao.class, TSCategoryDao.class, TSLiveTvOrderListDao.class,
                        TSVodSeriesOrderListDao.class, TXLiveStreamListDao.class, TXSeriesStreamListDao.class, TXVodStreamListDao.class,
                        TXCategoryDao.class, LiveRecordedDao.class});
            }
        }
    }

    /**
     * Each getter reads the static session at call time, so it follows the latest initDaoSession
     * call.
     */
    public static AccountDao getAccountDao() { return daoSession.getAccountDao(); }
    public static org.greenrobot.greendao.database.Database getDatabase() { return daoSession.getDatabase(); }
    public static LiveRecordedDao getLiveRecordedDao() { return daoSession.getLiveRecordedDao(); }

    public static TPLiveStreamListDao getTPLiveStreamListDao() { return  daoSession.getTPLiveStreamListDao(); }
    public static TSCategoryDao getTSCategoryDao() { return daoSession.getTSCategoryDao(); }
    public static TSLiveTvOrderListDao getTSLiveTvOrderListDao() { return daoSession.getTSLiveTvOrderListDao(); }
    public static TSVodSeriesOrderListDao getTSVodSeriesOrderListDao() { return daoSession.getTSVodSeriesOrderListDao(); }
    public static TXCategoryDao getTXCategoryDao() { return daoSession.getTXCategoryDao(); }
    public static TXLiveStreamListDao getTXLiveStreamListDao() { return daoSession.getTXLiveStreamListDao(); }
    public static TXSeriesStreamListDao getTXSeriesStreamListDao() { return daoSession.getTXSeriesStreamListDao(); }
    public static TXVodStreamListDao getTXVodStreamListDao() { return daoSession.getTXVodStreamListDao(); }

    public static TPCategoryDao getTPCategoryDao() { return daoSession.getTPCategoryDao(); }
    /**
     * Clears every DAO's cached entities in the current session, so later queries return objects
     * read from disk.
     */
    public static void clearDaoSession() {
        DbManager.daoSession.clearDaoConfigs();
    }
}
