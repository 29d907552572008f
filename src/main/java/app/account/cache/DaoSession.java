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

import app.account.entity.record.ChannelRecord;
import app.account.entity.tp.LiveCategory;
import app.account.entity.tp.LiveStream2;
import app.vod.VodCategory;
import app.vod.VodSeriesOrder;
import app.vod.VodStream2;
import app.iptv.entity.StreamRecord;

import java.util.Map;

/**
 * Holds one DAO for each of the eleven DAO types, all on the same db. Fields are final, so a new
 * DAO needs a field, a cloned config, a constructor call, an entity pairing and a line in
 * clearDaoConfigs.
 */
public class DaoSession extends i.b.b.c_2 {

    public final i.b.b.o.a_2 accountDaoConfig;
    public final i.b.b.o.a_2 tpCategoryDaoConfig;
    public final i.b.b.o.a_2 tpLiveStreamListDaoConfig;
    public final i.b.b.o.a_2 liveRecordedDaoConfig;
    public final i.b.b.o.a_2 tsCategoryDaoConfig;
    public final i.b.b.o.a_2 tsLiveTvOrderListDaoConfig;
    public final i.b.b.o.a_2 tsVodSeriesOrderListDaoConfig;
    public final i.b.b.o.a_2 txCategoryDaoConfig;
    public final i.b.b.o.a_2 txLiveStreamListDaoConfig;
    public final i.b.b.o.a_2 txSeriesStreamListDaoConfig;
    public final i.b.b.o.a_2 txVodStreamListDaoConfig;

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

    public DaoSession(i.b.b.m.a_2 db, i.b.b.n.d_2 type,
                      Map<Class<? extends i.b.b.a_2<?, ?>>, i.b.b.o.a_2> daoConfigMap) {
        super(db);


        // Each entry is cloned before the type is applied to it. The map must hold all eleven DAO
        // classes; a missing one makes get return null and clone throw NullPointerException before
        // any DAO is built.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.a(type);

        tpCategoryDaoConfig = daoConfigMap.get(TPCategoryDao.class).clone();
        tpCategoryDaoConfig.a(type);
        tpLiveStreamListDaoConfig = daoConfigMap.get(TPLiveStreamListDao.class).clone();
        tpLiveStreamListDaoConfig.a(type);

        liveRecordedDaoConfig = daoConfigMap.get(LiveRecordedDao.class).clone();
        liveRecordedDaoConfig.a(type);

        tsCategoryDaoConfig = daoConfigMap.get(TSCategoryDao.class).clone();
        tsCategoryDaoConfig.a(type);
        tsLiveTvOrderListDaoConfig = daoConfigMap.get(TSLiveTvOrderListDao.class).clone();
        tsLiveTvOrderListDaoConfig.a(type);
        tsVodSeriesOrderListDaoConfig = daoConfigMap.get(TSVodSeriesOrderListDao.class).clone();
        tsVodSeriesOrderListDaoConfig.a(type);

        txCategoryDaoConfig = daoConfigMap.get(TXCategoryDao.class).clone();
        txCategoryDaoConfig.a(type);
        txLiveStreamListDaoConfig = daoConfigMap.get(TXLiveStreamListDao.class).clone();
        txLiveStreamListDaoConfig.a(type);
        txSeriesStreamListDaoConfig = daoConfigMap.get(TXSeriesStreamListDao.class).clone();
        txSeriesStreamListDaoConfig.a(type);
        txVodStreamListDaoConfig = daoConfigMap.get(TXVodStreamListDao.class).clone();
        txVodStreamListDaoConfig.a(type);

        // Configs are set up first because each DAO takes its config and this session in its
        // constructor.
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

        // Each entity class is paired with exactly one DAO here.
        a(Account.class, accountDao);

        // The tp and tx packages both define LiveCategory and LiveStream2, so the tx pair below is
        // written with full package names.
        a(LiveCategory.class, tpCategoryDao);
        a(LiveStream2.class, tpLiveStreamListDao);

        a(ChannelRecord.class, liveRecordedDao);

        a(VodCategory.class, tsCategoryDao);
        // VodStream2 is paired with the TSLiveTvOrderList DAO, not the TSCategory or
        // TSVodSeriesOrderList one.
        a(VodStream2.class, tsLiveTvOrderListDao);
        a(VodSeriesOrder.class, tsVodSeriesOrderListDao);

        a(app.account.entity.tx.LiveCategory.class, txCategoryDao);
        a(app.account.entity.tx.LiveStream2.class, txLiveStreamListDao);
        // StreamRecord goes to the TXSeriesStreamList DAO and tx.ChannelRecord to the
        // TXVodStreamList DAO.
        a(StreamRecord.class, txSeriesStreamListDao);
        a(app.account.entity.tx.ChannelRecord.class, txVodStreamListDao);
    }

    /**
     * Must call a() on every config field above; a DAO added to the session but not listed here
     * keeps its config untouched when DbManager.clearDaoSession runs.
     */
    public void clearDaoConfigs(){
        accountDaoConfig.a();
        tpCategoryDaoConfig.a();
        tpLiveStreamListDaoConfig.a();
        liveRecordedDaoConfig.a();
        tsCategoryDaoConfig.a();
        tsLiveTvOrderListDaoConfig.a();
        tsVodSeriesOrderListDaoConfig.a();
        txCategoryDaoConfig.a();
        txLiveStreamListDaoConfig.a();
        txSeriesStreamListDaoConfig.a();
        txVodStreamListDaoConfig.a();
    }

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
