/*
 * Reads and writes the cached live program list of the active account through greenDAO. It chooses
 * one of two tables by the type given to the constructor: type 0 or 5 uses TXLiveStreamListDao
 * with LiveStream2 rows, and any other type uses TSLiveTvOrderListDao with VodStream2 rows. Every
 * method except deleteByAccount first looks up the active account from AccountHelper and scopes
 * its query to that account's id. With no account, it returns empty, zero or null, or does
 * nothing. Favorite and lock flags are stored as strings, and the batch updates also mirror them
 * into PlaybackPrefs.
 */
package app.account.cache;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import app.iptv.entity.LiveStream2;
import app.util2.PlaybackPrefs;
import app.vod.VodStream2;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.db.gen.TSLiveTvOrderListDao;
import com.vs.vsplayer.db.gen.TXLiveStreamListDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * T is only checked by unchecked casts, so it must match the table the type selects: LiveStream2
 * for type 0 or 5, VodStream2 otherwise. A mismatch surfaces later as a ClassCastException where
 * the list elements are used, not here.
 */
public class ProgramListDaoHelper<T extends TXSProgramList>   {

    public static final String TAG = "TXSProgramListDaoHelper";
    public static final int DEFAULT_LEVEL = 1;
    public static final int DEFAULT_ORDER = 1;
    public static final int DEFAULT_PAGE = 1;
    /**
     * Static, so setting it changes the order of getAll for every instance at once. A value other
     * than 1 or 2 adds no ordering at all.
     */
    public static int sortMode = 1;       // 节目列表排序类型 1序号 2字母A-Z
    public static int  displayMode = 1;
    public static int  viewMode    = 1;


    /**
     * The only instance state; every query method reads it through isXstream or isLiveMode to pick
     * the table.
     */
    public int type; // 0: xstream

    public ProgramListDaoHelper(int type){
        this.type = type;
    }

    /**
     * True only for 0 and 5; this decides the table in every method except getAll and
     * countByCategory.
     */
    public boolean isXstream(){
        return type == 0 || type == 5;
    }

    /**
     * Type 5 (OneStream) counts as live here, as it does in isXstream().
     */
    public boolean isLiveMode(){
        // The same test as isXstream, so getAll and countByCategory always pick the same table as
        // the other methods.
        return type == 0 || type == 5;
    }


    /**
     * favorite is 1
     * lock is lock
     */

    public List<T> getFavorites(){
        // Favorites are rows whose IsFav is the string "1", as written by updateFavoriteState and
        // updateFavorite, sorted by StreamName ascending.
        Account currentAccount = AccountHelper.getActiveAccount();
        List<T> tempProgramList = new ArrayList<>();
        // Without an active account this returns a fresh mutable empty list rather than running a
        // query.
        if (currentAccount == null){
            Logger.d("currentAccount is null for queryCountByCateId！");
            return tempProgramList;
        }
        if (isXstream()){
            tempProgramList = (List<T>) DbManager.getTXLiveStreamListDao().queryBuilder()
                    .where(TXLiveStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TXLiveStreamListDao.Properties.IsFav.eq("1")).orderAsc(TXLiveStreamListDao.Properties.StreamName).list();
        }else {
            tempProgramList = (List<T>) DbManager.getTSLiveTvOrderListDao().queryBuilder()
                    .where(TSLiveTvOrderListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TSLiveTvOrderListDao.Properties.IsFav.eq("1")).orderAsc(TSLiveTvOrderListDao.Properties.StreamName).list();
        }

        return tempProgramList;
    }

    /**
     * Only the exact string "lock" matches, so rows set to "unlock" and rows never locked are both
     * left out.
     */
    public List<T> getLocked(){
        Account currentAccount = AccountHelper.getActiveAccount();
        List<T> tempProgramList = new ArrayList<>();
        if (currentAccount == null){
            Logger.d("currentAccount is null for queryCountByCateId！");
            return tempProgramList;
        }

        if (isXstream()){
            tempProgramList = (List<T>) DbManager.getTXLiveStreamListDao().queryBuilder()
                    .where(TXLiveStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TXLiveStreamListDao.Properties.IsLock.eq("lock")).orderAsc(TXLiveStreamListDao.Properties.StreamName).list();
        }else {
            tempProgramList = (List<T>) DbManager.getTSLiveTvOrderListDao().queryBuilder()
                    .where(TSLiveTvOrderListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TSLiveTvOrderListDao.Properties.IsLock.eq("lock")).orderAsc(TSLiveTvOrderListDao.Properties.StreamName).list();
        }

        return tempProgramList;
    }


    /**
     * Returns the immutable Collections.emptyList when there is no account, unlike getFavorites
     * and getLocked, so callers must not add to the result.
     */
    public List<T> getAll(){
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null){
            Logger.d("currentAccount is null for queryAll！");
            return Collections.emptyList();
        }
        if (isLiveMode()){
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DbManager.getTXLiveStreamListDao().queryBuilder()
                    .where(TXLiveStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()));
            // There is no default case: any sortMode besides 1 and 2 leaves the query without an
            // ORDER BY.
            switch (sortMode) {
                case 1:     //按正常顺序排列
                    // SQLite's + turns the text column into a number before sorting, so stored
                    // values "10", "2", "9" come out as 2, 9, 10 instead of the text order "10",
                    // "2", "9".
                    queryBuilder = queryBuilder.orderRaw("STREAM_INDEX+'0'");  // 排序规则   sql字符串类型排序,在字段后面加'0'
                    break;
                case 2:  //按字母A->Z排列
                    queryBuilder = queryBuilder.orderAsc(TXLiveStreamListDao.Properties.StreamName);
                    break;
            }

            return queryBuilder.list();

        }else { // stalker
            // This branch does the same as the live one but sorts by STREAM_NUMBER instead of
            // STREAM_INDEX.
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DbManager.getTSLiveTvOrderListDao().queryBuilder()
                    .where(TSLiveTvOrderListDao.Properties.AccountId.eq(currentAccount.getAccountId()));
            switch (sortMode) {
                case 1:     //按正常顺序排列
                    queryBuilder = queryBuilder.orderRaw("STREAM_NUMBER+'0'");  // 排序规则   sql字符串类型排序,在字段后面加'0'
                    break;
                case 2:  //按字母A->Z排列
                    queryBuilder = queryBuilder.orderAsc(TSLiveTvOrderListDao.Properties.StreamName);
                    break;
            }

            return queryBuilder.list();
        }

    }



    /**
     * Replaces the active account's whole list: it deletes every stored row of that account, then
     * inserts the given rows. A null or empty input returns before the delete, so the old cache
     * stays as it was.
     */
    public void insertAll(List<T> programList){
        if (programList == null || programList.size() <= 0){
            Logger.d("programList size less than 0 when insert.");
            return;
        }
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null){
            Logger.d("currentAccount is null for insert！");
            return;
        }

        // Only the active account's rows in the chosen table are removed; other accounts and the
        // other table are not touched.
        if (isXstream()){
            List<LiveStream2> txLiveStreamLists = DbManager.getTXLiveStreamListDao().queryBuilder()
                    .where(TXLiveStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId())).list();
            if (txLiveStreamLists != null && txLiveStreamLists.size() > 0){
                Logger.d("delete TXLiveStreamLists --> "+txLiveStreamLists.size()+ " before insert...");
                DbManager.getTXLiveStreamListDao().deleteInTx(txLiveStreamLists);
            }

            // The cast requires every element to be a LiveStream2. The delete and the insert each
            // run in their own transaction.
            DbManager.getTXLiveStreamListDao().insertInTx((Iterable<LiveStream2>) programList);
        }else {
            List<VodStream2> tsLiveTvOrderLists = DbManager.getTSLiveTvOrderListDao().queryBuilder()
                    .where(TSLiveTvOrderListDao.Properties.AccountId.eq(currentAccount.getAccountId())).list();
            if (tsLiveTvOrderLists != null && tsLiveTvOrderLists.size() > 0){
                Logger.d("delete TSLiveTvOrderLists --> "+tsLiveTvOrderLists.size()+ " before insert...");
                DbManager.getTSLiveTvOrderListDao().deleteInTx(tsLiveTvOrderLists);
            }

            DbManager.getTSLiveTvOrderListDao().insertInTx((Iterable<VodStream2>) programList);
        }
    }

    /**
     * A null or empty id returns 0 before even looking up the account.
     */
    public long countByCategory(String id){
        if (TextUtils.isEmpty(id)){
            return 0;
        }
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null){
            Logger.d("currentAccount is null for queryCountByCateId！");
            return 0;
        }
        if (isLiveMode()){
            Log.d(TAG, "queryCountByCateId() id="+id);
            return DbManager.getTXLiveStreamListDao().queryBuilder()
                    .where(TXLiveStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TXLiveStreamListDao.Properties.CategoryID.eq(id)).count();
        }else {
            return DbManager.getTSLiveTvOrderListDao().queryBuilder()
                    .where(TSLiveTvOrderListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TSLiveTvOrderListDao.Properties.CategoryID.eq(id)).count();
        }
    }

    /**
     * Each given item is changed in place: its lock string is set, PlaybackPrefs is told per item,
     * and then all items are written in one updateInTx. The items must be LiveStream2 when
     * isXstream is true and VodStream2 otherwise, or the cast in the loop throws.
     */
    public void updateLockState(List<TXSProgramList> items,boolean isLock ){
        if (items == null || items.size() <= 0) return;

        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null){
            Logger.d("currentAccount is null for updateFavoriteSatte！");
            return;
        }

        Logger.d( "=======updateFavoriteSatte=======");
        String state ;
        // Unlocking stores "unlock" rather than clearing the field; getLocked matches only "lock",
        // so either way the row drops out of that list.
        if (isLock){
            state = "lock";
        }else {
            state = "unlock";
        }

        if (isXstream()){
            Logger.d("xstream");
            List<LiveStream2> toUpdate = new ArrayList<>();
            // PlaybackPrefs is updated inside the loop, item by item, before the database batch is
            // written.
            for (TXSProgramList  item: items) {
                LiveStream2 program = (LiveStream2) item;
                program.setIsLock(state);
                toUpdate.add(program);
                //更新playback prefs
                PlaybackPrefs.updateLockPrograms(VSApplication.instance,isLock, item);
            }

            if (toUpdate.size() > 0){
                DbManager.getTXLiveStreamListDao().updateInTx(toUpdate);
            }
        }else {
            Logger.d("stalker");
            List<VodStream2> toUpdate = new ArrayList<>();
            for (TXSProgramList  item: items) {
                VodStream2 program = (VodStream2) item;
                program.setIsLock(state);
                toUpdate.add(program);
                //更新playback prefs
                PlaybackPrefs.updateLockPrograms(VSApplication.instance,isLock, item);
            }

            if (toUpdate.size() > 0){
                DbManager.getTSLiveTvOrderListDao().updateInTx(toUpdate);
            }
        }
    }

    /**
     * Follows the same pattern as updateLockState, but stores "1" for favorite and "0" otherwise.
     * getFavorites selects rows by the "1".
     */
    public void updateFavoriteState(List<TXSProgramList> items, boolean isFav){
        if (items == null || items.size() <= 0) return;

        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null){
            Logger.d("currentAccount is null for updateFavoriteSatte！");
            return;
        }

        Logger.d( "=======updateFavoriteSatte=======");
        String favorite = "0";
        if (isFav){
            favorite = "1";
        }

        if (isXstream()){
            Logger.d("xstream");
            List<LiveStream2> toUpdate = new ArrayList<>();
            for (TXSProgramList  item: items) {
                LiveStream2 program = (LiveStream2) item;
                program.setIsFav(favorite);
                toUpdate.add(program);
                //更新playback prefs
                PlaybackPrefs.updateFavPrograms(VSApplication.instance,isFav, item);
            }

            if (toUpdate.size() > 0){
                DbManager.getTXLiveStreamListDao().updateInTx(toUpdate);
            }

        }else {
            Logger.d("stalker");
            List<VodStream2> toUpdate = new ArrayList<>();
            for (TXSProgramList  item: items) {
                VodStream2 program = (VodStream2) item;
                program.setIsFav(favorite);
                toUpdate.add(program);
              //更新playback prefs
                PlaybackPrefs.updateFavPrograms(VSApplication.instance,isFav, item);
            }

            if (toUpdate.size() > 0){
                DbManager.getTSLiveTvOrderListDao().updateInTx(toUpdate);
            }
        }
    }


    /**
     * Looks the row up by StreamID within the active account and changes only the first match. An
     * unknown streamid changes nothing. Unlike updateFavoriteState, this does not touch
     * PlaybackPrefs.
     */
    public void updateFavorite(String streamid, boolean isFav){
        if (TextUtils.isEmpty(streamid))return;
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null){
            Logger.d("currentAccount is null for updateFavoriteSatte！");
            return;
        }

        Logger.d( "=======updateFavoriteSatte=======");
        String favorite = "0";
        if (isFav){
            favorite = "1";
        }

        if (isXstream()){
            Logger.d("xstream");
            List<LiveStream2> txLiveStreamLists = DbManager.getTXLiveStreamListDao().queryBuilder()
                    .where(TXLiveStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TXLiveStreamListDao.Properties.StreamID.eq(streamid)).list();
            Logger.d("txLiveStreamLists.size()-> "+txLiveStreamLists.size());

            if (txLiveStreamLists != null && txLiveStreamLists.size() > 0){
                LiveStream2 liveStream  = txLiveStreamLists.get(0);
                liveStream.setIsFav(favorite);
                Logger.d(  "update fav to "+favorite+", program name= "+liveStream.programName);
                DbManager.getTXLiveStreamListDao().update(liveStream);
            }

        }else {
            Logger.d("stalker");
            List<VodStream2> tsLiveTvOrderLists = DbManager.getTSLiveTvOrderListDao().queryBuilder()
                    .where(TSLiveTvOrderListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TSLiveTvOrderListDao.Properties.StreamID.eq(streamid)).list();
            Logger.d("tsLiveTvOrderLists.size()-> "+tsLiveTvOrderLists.size());
            if (tsLiveTvOrderLists != null && tsLiveTvOrderLists.size() > 0){
                VodStream2 vodStream2 = tsLiveTvOrderLists.get(0);
                vodStream2.setIsFav(favorite);
                Logger.d(  "update fav to "+favorite+", program name= "+vodStream2.programName);
                DbManager.getTSLiveTvOrderListDao().update(vodStream2);
            }
        }
    }

    /**
     * Works like updateFavorite but writes "lock" or "unlock". PlaybackPrefs is not updated here
     * either.
     */
    public void updateLock(String streamid, boolean isLock){
        if (TextUtils.isEmpty(streamid))return;
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null){
            Logger.d("currentAccount is null for updateFavoriteSatte！");
            return;
        }

        Logger.d( "=======updateFavoriteSatte=======");
        String state;
        if (isLock){
            state = "lock";
        }else {
            state = "unlock";
        }

        if (isXstream()){
            Logger.d("xstream");
            List<LiveStream2> txLiveStreamLists = DbManager.getTXLiveStreamListDao().queryBuilder()
                    .where(TXLiveStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TXLiveStreamListDao.Properties.StreamID.eq(streamid)).list();
            Logger.d("txLiveStreamLists.size()-> "+txLiveStreamLists.size());

            if (txLiveStreamLists != null && txLiveStreamLists.size() > 0){
                LiveStream2 liveStream  = txLiveStreamLists.get(0);
                liveStream.setIsLock(state);
                DbManager.getTXLiveStreamListDao().update(liveStream);
            }

        }else {
            Logger.d("stalker");
            List<VodStream2> tsLiveTvOrderLists = DbManager.getTSLiveTvOrderListDao().queryBuilder()
                    .where(TSLiveTvOrderListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                            TSLiveTvOrderListDao.Properties.StreamID.eq(streamid)).list();
            Logger.d("tsLiveTvOrderLists.size()-> "+tsLiveTvOrderLists.size());
            if (tsLiveTvOrderLists != null && tsLiveTvOrderLists.size() > 0){
                VodStream2 vodStream2 = tsLiveTvOrderLists.get(0);
                vodStream2.setIsLock(state);
                DbManager.getTSLiveTvOrderListDao().update(vodStream2);
            }
        }
    }


    /**
     * A substring match on StreamName, sorted ascending. It returns null, not an empty list, when
     * there is no active account, so callers need a null check. Any % or _ in the query acts as a
     * LIKE wildcard because the text is concatenated into the pattern.
     */
    public List<T> searchByName(String query) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            Logger.d("currentAccount is null for queryAll！");
            return null;
        }
        if (isXstream()){
            return  (List<T>) DbManager.getTXLiveStreamListDao().queryBuilder().where(
                    TXLiveStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                    TXLiveStreamListDao.Properties.StreamName.like("%" + query + "%"))
                    .orderAsc(TXLiveStreamListDao.Properties.StreamName).list();
        }else {
            return (List<T>) DbManager.getTSLiveTvOrderListDao().queryBuilder().where(
                    TSLiveTvOrderListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                    TSLiveTvOrderListDao.Properties.StreamName.like("%" + query + "%"))
                    .orderAsc(TSLiveTvOrderListDao.Properties.StreamName).list();
        }


    }

    /**
     * Uses the given id instead of the active account, so it works with no account selected. It
     * clears only the table this instance's type selects; clearing both tables takes one helper of
     * each kind.
     */
    public void deleteByAccount(long accountId) {
        if (isXstream()){
            List<LiveStream2> liveStreamList1 = DbManager.getTXLiveStreamListDao().queryBuilder().
                    where(TXLiveStreamListDao.Properties.AccountId.eq(accountId)).list();
            if (liveStreamList1 != null && liveStreamList1.size() > 0){
                Logger.d("delete TXLiveStreamLists --> "+liveStreamList1.size()+ " by deleteAllByAccountId");
                DbManager.getTXLiveStreamListDao().deleteInTx(liveStreamList1);
            }
        }else {
            List<VodStream2> vodStreamList1 = DbManager.getTSLiveTvOrderListDao().queryBuilder().
                    where(TSLiveTvOrderListDao.Properties.AccountId.eq(accountId)).list();
            if (vodStreamList1 != null && vodStreamList1.size() > 0){
                Logger.d("delete TSLiveTvOrderLists --> "+vodStreamList1.size()+ " by deleteAllByAccountId");
                DbManager.getTSLiveTvOrderListDao().deleteInTx(vodStreamList1);
            }
        }
    }
}
