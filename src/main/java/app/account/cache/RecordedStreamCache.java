/*
 * Stores recorded channel entries and lists one account's entries, newest first by record date and
 * time.
 */
package app.account.cache;

import app.player.data.db.model.channel.ChannelRecord;
import com.vs.vsplayer.db.gen.LiveRecordedDao;

import java.util.List;

public class RecordedStreamCache {

    public static void saveRecordedItem(ChannelRecord o) {
        DbManager.getLiveRecordedDao().insert(o);
    }

    public static List<ChannelRecord> listRecordedItems(Long accountId) {
        return DbManager.getLiveRecordedDao().queryBuilder().where(LiveRecordedDao.Properties.AccountID.eq(accountId)).orderDesc(new org.greenrobot.greendao.Property[]{
                        LiveRecordedDao.Properties.RecordDateTime
        }).list();
    }

    public static void deleteRecordedItems(Long accountId) {
        // The value goes to deleteByKey, which matches the row's primary key and so removes at
        // most one row.
        DbManager.getLiveRecordedDao().deleteByKey(accountId);
    }

}
