package app.account.cache;

import app.player.data.db.model.channel.ChannelRecord;
import com.vs.vsplayer.db.gen.LiveRecordedDao;

import java.util.List;

public class RecordedStreamCache {

    public static void saveRecordedItem(ChannelRecord o) {
        DbManager.getLiveRecordedDao().h(o);
    }

    /**
     * Rows are selected by AccountID. RecordDateTime is the property passed for ordering.
     */
    public static List<ChannelRecord> listRecordedItems(Long accountId) {
        return DbManager.getLiveRecordedDao().p().a(LiveRecordedDao.Properties.AccountID.a(accountId),
                new i.b.b.p.m[0]).b(new i.b.b.i_2[]{
                        LiveRecordedDao.Properties.RecordDateTime
        }).g();
    }

    public static void deleteRecordedItems(Long accountId) {
        DbManager.getLiveRecordedDao().c(accountId);
    }

}
