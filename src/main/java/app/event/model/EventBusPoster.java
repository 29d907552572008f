/*
 * Gives the app one static entry point per message kind on the default EventBus. Each method
 * builds the matching event or holder class, and EventBus routes it to subscribers by that class.
 * So the same int and Account sent through post(int, Account), postAccount, postXmlAccount and
 * postPlaylistAccount reach different subscribers. The class keeps no state of its own; every
 * method shares EventBus.getDefault().
 */
package app.event.model;

import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.event.series.SeriesData;
import com.vs.vsplayer.http.entity.stalker.vod.SVodVideoIDInfo;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.IpInfoItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.LprDataItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.StreamUrlItem;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import app.account.AccountHolder;
import app.account.AccountTypeHolder;
import app.account.entry.AccountItemHolder;
import app.ui.holder.IpInfoHolder;
import app.ui.holder.LprItemHolder;
import app.ui.holder.StreamUrlHolder;
import app.ui.holder.TypedText;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Each method hands exactly one object to EventBus.getDefault().post(...). Most wrap their arguments in a new
 * event. postVodDetails and postVodAccountHolderSync pass the argument itself, so receivers get
 * the caller's instance.
 */
public class EventBusPoster {

    /**
     * Delivery runs on the posting thread unless a subscriber declares another ThreadMode.
     */
    public static void postAccountChanged() {
        ReloadEvent reloadEvent = new ReloadEvent(0);
        EventBus.getDefault().post(reloadEvent);
    }

    public static void postSeriesProgress(int status, int maxRef, int maxProgramRef) {
        EventBus.getDefault().post(new LoadProgressEvent(status, maxRef, maxProgramRef));
    }

    public static void postLiveNameChange(int id, String name) {
        NamedEvent namedEvent = new NamedEvent(id, name);
        EventBus.getDefault().post(namedEvent);
    }

    /**
     * The post overloads are told apart by the static type of the second argument. A bare null
     * there does not compile, because several overloads fit.
     */
    public static void post(int status, Account account) {
        EventBus.getDefault().post(new AccountEvent(status, account));
    }

    public static void post(int id, String alternateText) {
        EventBus.getDefault().post(new TypedText(id, alternateText));
    }

    /**
     * Changes the caller makes to the event afterwards are seen by any receiver that keeps it.
     */
    public static void postVodDetails(VodDetailsEvent vodDetailsEvent) {
        EventBus.getDefault().post(vodDetailsEvent);
    }

    public static void postLiveSearchFinish(int flag) {
        EventBus.getDefault().post(new FlagEvent(flag));
    }


    /**
     * Has the same three-int shape as postSeriesProgress and postLiveProgress. Each uses its own
     * event class, so subscribers to one never receive the others.
     */
    public static void postVodProgress(int status, int max, int progress) {
        EventBus.getDefault().post(new ScanProgressEvent(status, max, progress));
    }


    public static void postVodAccountHolderSync(SVodVideoIDInfo sVodVideoIDInfo) {
        EventBus.getDefault().post(sVodVideoIDInfo);
    }

    public static void postAccount(int id, Account account) {
        EventBus.getDefault().post(new AccountItemHolder(id, account));
    }

    public static void postXmlAccount(int mainEventAccountStatusSync, Account account) {
        EventBus.getDefault().post(new AccountHolder(mainEventAccountStatusSync, account));
    }

    public static void postVodSearchReturn(int id, String name) {
        EventBus.getDefault().post(new IdNameEvent(id, name));
    }

    public static void postAccountResult(int eventId, int selectedId, String label, Account account) {
        AccountSelectEvent event = new AccountSelectEvent(eventId, selectedId, label, account);
        EventBus.getDefault().post(event);
    }

    /**
     * A null seriesData posts nothing, so subscribers get no message in that case. Otherwise the
     * status is written into the caller's own SeriesData before posting, which changes that object
     * for the caller too.
     */
    public static void postSeriesDetails(int accountStatusSync, SeriesData seriesData) {
        if (seriesData == null) {
            return;
        }
        seriesData.setStatus(accountStatusSync);
        EventBus.getDefault().post(seriesData);
    }

    public static void postCurrentEpg(int status, Epg epg) {
        EventBus.getDefault().post(new EpgEvent(status, epg));
    }

    public static void postEpgList(int status, List<Epg> epgList) {
        EventBus.getDefault().post(new EpgListEvent(status, epgList));
    }

    public static void postLiveProgress(int state, int max, int current) {
        EventBus.getDefault().post(new ProgramLoadEvent(state, max, current));
    }

    public static void post(int status, IpInfoItem ipInfoItem) {
        EventBus.getDefault().post(new IpInfoHolder(status, ipInfoItem));
    }

    public static void post(int status, StreamUrlItem streamUrlItem) {
        EventBus.getDefault().post(new StreamUrlHolder(status, streamUrlItem));
    }

    public static void post(int status, LprDataItem lprDataItem) {
        EventBus.getDefault().post(new LprItemHolder(status, lprDataItem));
    }

    public static void postPlaylistAccount(int status, Account account) {
        EventBus.getDefault().post(new AccountTypeHolder(status, account));
    }

    public static void postAccountStatusSync(int status) {
        EventBus.getDefault().post(new StatusEvent(status));
    }
}
