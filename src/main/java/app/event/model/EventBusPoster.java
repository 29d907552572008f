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
import i.b.a.c_2;

import java.util.List;

/**
 * Each method hands exactly one object to c_2.f().c(...). Most wrap their arguments in a new
 * event. postSeriesDetail and postVodAccountHolderSync pass the argument itself, so receivers get
 * the caller's instance.
 */
public class EventBusPoster {

    /**
     * Always posts value 0.
     */
    public static void postLiveProgramReload() {
        ReloadEvent reloadEvent = new ReloadEvent(0);
        c_2.f().c(reloadEvent);
    }

    /**
     * The arguments map in order to LoadProgressEvent's state, max and progress, so maxProgramRef
     * arrives as progress.
     */
    public static void postLiveCategoryLoad(int status, int maxRef, int maxProgramRef) {
        c_2.f().c(new LoadProgressEvent(status, maxRef, maxProgramRef));
    }

    public static void postLiveNameChange(int id, String name) {
        NamedEvent namedEvent = new NamedEvent(id, name);
        c_2.f().c(namedEvent);
    }

    public static void postLiveAccountChange(int status, Account account) {
        c_2.f().c(new AccountEvent(status, account));
    }

    public static void postLiveKeyboardTrigger(int id, String alternateText) {
        c_2.f().c(new TypedText(id, alternateText));
    }

    public static void postSeriesDetail(VodDetailsEvent vodDetailsEvent) {
        c_2.f().c(vodDetailsEvent);
    }

    public static void postLiveSearchFinish(int flag) {
        c_2.f().c(new FlagEvent(flag));
    }


    /**
     * Posts a ScanProgressEvent, not a LoadProgressEvent. The two share state values 0 to 2 but
     * are separate types.
     */
    public static void postVodCategorySync(int status, int max, int progress) {
        c_2.f().c(new ScanProgressEvent(status, max, progress));
    }


    public static void postVodAccountHolderSync(SVodVideoIDInfo sVodVideoIDInfo) {
        c_2.f().c(sVodVideoIDInfo);
    }

    public static void postWelcomeAccountItemSync(int id, Account account) {
        c_2.f().c(new AccountItemHolder(id, account));
    }

    public static void postWelcomeViewModelReady(int mainEventAccountStatusSync, Account account) {
        c_2.f().c(new AccountHolder(mainEventAccountStatusSync, account));
    }

    public static void postVodSearchReturn(int id, String name) {
        c_2.f().c(new IdNameEvent(id, name));
    }

    public static void postAccountChange(int eventId, int selectedId, String label, Account account) {
        AccountSelectEvent event = new AccountSelectEvent(eventId, selectedId, label, account);
        c_2.f().c(event);
    }

    /**
     * A null seriesData posts nothing. Otherwise the status is written into the caller's object
     * before posting, so that object stays changed after return.
     */
    public static void postSeriesResult(int accountStatusSync, SeriesData seriesData) {
        if (seriesData == null) {
            return;
        }
        seriesData.setStatus(accountStatusSync);
        c_2.f().c(seriesData);
    }

    public static void postXstreamTime(int status, Epg epg) {
        c_2.f().c(new EpgEvent(status, epg));
    }

    public static void postXstreamTimeList(int status, List<Epg> epgList) {
        c_2.f().c(new EpgListEvent(status, epgList));
    }

    /**
     * Builds a ProgramLoadEvent, whose states include STATE_ERROR (3).
     */
    public static void postPorgramLoadProgress(int state, int max, int current) {
        c_2.f().c(new ProgramLoadEvent(state, max, current));
    }

    public static void postStalkerHttpTempSelectAccount(int status, IpInfoItem ipInfoItem) {
        c_2.f().c(new IpInfoHolder(status, ipInfoItem));
    }

    public static void postStalkerHttpTempSelectomxUrl(int status, StreamUrlItem streamUrlItem) {
        c_2.f().c(new StreamUrlHolder(status, streamUrlItem));
    }

    public static void postStalkerHttpTempSelectAccountIpInfo(int status, LprDataItem lprDataItem) {
        c_2.f().c(new LprItemHolder(status, lprDataItem));
    }

    public static void postStalkerSyncAccount(int status, Account account) {
        c_2.f().c(new AccountTypeHolder(status, account));
    }

    public static void postAccountStatusSync(int status) {
        c_2.f().c(new StatusEvent(status));
    }
}
