/*
 * Holds one greenDAO session over the shared database. For each of the eleven DAOs it clones the
 * master's DaoConfig, sets up the chosen identity scope on the copy, builds the DAO from that copy
 * and registers the entity class the DAO serves. AbstractDaoSession uses that entity-to-DAO map
 * for its generic insert, update and load calls, while callers mostly reach the typed DAOs through
 * the getters. Because the configs are cloned, each session caches entities apart from other
 * sessions. clearDaoConfigs empties those caches across all DAOs at once.
 */
package app.account.cache;

import com.vs.vsplayer.db.entity.Account;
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

import app.player.data.db.model.channel.ChannelRecord;
import app.live.LiveCategory;
import app.live.LiveStream2;
import app.vod.VodCategory;
import app.vod.VodSeriesOrder;
import app.vod.VodStream2;
import app.iptv.entity.SeriesRecord;

import java.util.Map;

public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    /**
     * One cloned config per DAO, holding table metadata and this session's identity scope. They
     * are kept as fields so clearDaoConfigs can reach every scope.
     */
    public final org.greenrobot.greendao.internal.DaoConfig accountDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig tpCategoryDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig tpLiveStreamListDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig liveRecordedDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig tsCategoryDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig tsLiveTvOrderListDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig tsVodSeriesOrderListDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig txCategoryDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig txLiveStreamListDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig txSeriesStreamListDaoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig txVodStreamListDaoConfig;

    /**
     * Built in the constructor from the matching config field and this session; the getters return
     * these same instances for the session's lifetime.
     */
    public final AccountDao accountDao;
    public final TPCategoryDao tpCategoryDao;
    public final TPLiveStreamListDao tpLiveStreamListDao;
    public final LiveRecordedDao liveRecordedDao;
    public final TSCategoryDao tsCategoryDao;
    public final TSLiveTvOrderListDao tsLiveTvOrderListDao;
    public final TSVodSeriesOrderListDao tsVodSeriesOrderListDao;
    public final TXCategoryDao txCategoryDao;
    public final TXLiveStreamListDao txLiveStreamListDao;
    public final TXSeriesStreamListDao txSeriesStreamListDao;
    public final TXVodStreamListDao txVodStreamListDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type,
                      Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);


        // Cloning leaves the master's map untouched, so initIdentityScope gives only this copy its
        // own cache. A DAO missing from daoConfigMap makes get return null and the clone call
        // throw.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        tpCategoryDaoConfig = daoConfigMap.get(TPCategoryDao.class).clone();
        tpCategoryDaoConfig.initIdentityScope(type);
        tpLiveStreamListDaoConfig = daoConfigMap.get(TPLiveStreamListDao.class).clone();
        tpLiveStreamListDaoConfig.initIdentityScope(type);

        liveRecordedDaoConfig = daoConfigMap.get(LiveRecordedDao.class).clone();
        liveRecordedDaoConfig.initIdentityScope(type);

        tsCategoryDaoConfig = daoConfigMap.get(TSCategoryDao.class).clone();
        tsCategoryDaoConfig.initIdentityScope(type);
        tsLiveTvOrderListDaoConfig = daoConfigMap.get(TSLiveTvOrderListDao.class).clone();
        tsLiveTvOrderListDaoConfig.initIdentityScope(type);
        tsVodSeriesOrderListDaoConfig = daoConfigMap.get(TSVodSeriesOrderListDao.class).clone();
        tsVodSeriesOrderListDaoConfig.initIdentityScope(type);

        txCategoryDaoConfig = daoConfigMap.get(TXCategoryDao.class).clone();
        txCategoryDaoConfig.initIdentityScope(type);
        txLiveStreamListDaoConfig = daoConfigMap.get(TXLiveStreamListDao.class).clone();
        txLiveStreamListDaoConfig.initIdentityScope(type);
        txSeriesStreamListDaoConfig = daoConfigMap.get(TXSeriesStreamListDao.class).clone();
        txSeriesStreamListDaoConfig.initIdentityScope(type);
        txVodStreamListDaoConfig = daoConfigMap.get(TXVodStreamListDao.class).clone();
        txVodStreamListDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope set, so each DAO uses this
        // session's cache.
        accountDao = new AccountDao(accountDaoConfig, this);
        tpCategoryDao = new TPCategoryDao(tpCategoryDaoConfig, this);
        tpLiveStreamListDao = new TPLiveStreamListDao(tpLiveStreamListDaoConfig, this);
        liveRecordedDao = new LiveRecordedDao(liveRecordedDaoConfig, this);
        tsCategoryDao = new TSCategoryDao(tsCategoryDaoConfig, this);
        tsLiveTvOrderListDao = new TSLiveTvOrderListDao(tsLiveTvOrderListDaoConfig, this);
        tsVodSeriesOrderListDao = new TSVodSeriesOrderListDao(tsVodSeriesOrderListDaoConfig, this);
        txCategoryDao = new TXCategoryDao(txCategoryDaoConfig, this);
        txLiveStreamListDao = new TXLiveStreamListDao(txLiveStreamListDaoConfig, this);
        txSeriesStreamListDao = new TXSeriesStreamListDao(txSeriesStreamListDaoConfig, this);
        txVodStreamListDao = new TXVodStreamListDao(txVodStreamListDaoConfig, this);

        // Maps an entity class to the DAO that the generic session methods use for it. Map
        // semantics mean a class registered twice keeps only the later DAO.
        registerDao(Account.class, accountDao);

        // These LiveCategory and LiveStream2 are the app.live classes. The TX DAOs further down
        // take the same-named classes from app.iptv.entity, which is why those names are written
        // in full.
        registerDao(LiveCategory.class, tpCategoryDao);
        registerDao(LiveStream2.class, tpLiveStreamListDao);

        // ChannelRecord entities are stored through LiveRecordedDao.
        registerDao(ChannelRecord.class, liveRecordedDao);

        registerDao(VodCategory.class, tsCategoryDao);
        // VodStream2 entities are served by TSLiveTvOrderListDao.
        registerDao(VodStream2.class, tsLiveTvOrderListDao);
        registerDao(VodSeriesOrder.class, tsVodSeriesOrderListDao);

        registerDao(app.iptv.entity.LiveCategory.class, txCategoryDao);
        registerDao(app.iptv.entity.LiveStream2.class, txLiveStreamListDao);
        // SeriesRecord goes to the TXSeriesStreamList DAO and VodRecord to the
        // TXVodStreamList DAO.
        registerDao(SeriesRecord.class, txSeriesStreamListDao);
        registerDao(app.iptv.entity.VodRecord.class, txVodStreamListDao);
    }

    /**
     * Empties every DAO's identity scope, so later loads build new entity objects from the
     * database instead of returning cached ones. Rows on disk are not touched.
     */
    public void clearDaoConfigs(){
        accountDaoConfig.clearIdentityScope();
        tpCategoryDaoConfig.clearIdentityScope();
        tpLiveStreamListDaoConfig.clearIdentityScope();
        liveRecordedDaoConfig.clearIdentityScope();
        tsCategoryDaoConfig.clearIdentityScope();
        tsLiveTvOrderListDaoConfig.clearIdentityScope();
        tsVodSeriesOrderListDaoConfig.clearIdentityScope();
        txCategoryDaoConfig.clearIdentityScope();
        txLiveStreamListDaoConfig.clearIdentityScope();
        txSeriesStreamListDaoConfig.clearIdentityScope();
        txVodStreamListDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO field set in the constructor; each getter returns the same instance on every
     * call.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public LiveRecordedDao getLiveRecordedDao() { return liveRecordedDao ; }

    public TPCategoryDao getTPCategoryDao() { return  tpCategoryDao; }
    public TPLiveStreamListDao getTPLiveStreamListDao() { return tpLiveStreamListDao; }

    public TSCategoryDao getTSCategoryDao() { return  tsCategoryDao; }
    public TSLiveTvOrderListDao getTSLiveTvOrderListDao() { return tsLiveTvOrderListDao; }
    public TSVodSeriesOrderListDao getTSVodSeriesOrderListDao() { return tsVodSeriesOrderListDao; }

    public TXCategoryDao getTXCategoryDao() { return  txCategoryDao; }
    public TXLiveStreamListDao getTXLiveStreamListDao() { return txLiveStreamListDao; }
    public TXSeriesStreamListDao getTXSeriesStreamListDao() { return txSeriesStreamListDao; }
    public TXVodStreamListDao getTXVodStreamListDao() { return  txVodStreamListDao; }
}
