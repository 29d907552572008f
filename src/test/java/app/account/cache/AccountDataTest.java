/*
 * Robolectric tests of account and channel-data storage on an in-memory database. The static
 * helpers build accounts, categories and streams with fixed values. Each test saves accounts
 * through AccountHelper, writes categories through CategoryStore and streams through
 * ProgramListDaoHelper, then reads them back. Helpers of type 0 write into the TX tables, and the
 * tests check that removing an account empties those tables for both the X and the O account
 * types.
 */
package app.account.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.iptv.entity.LiveCategory;
import app.iptv.entity.LiveStream2;
import com.vs.vsplayer.db.entity.Account;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Accounts and the X-side (TX) tables on Robolectric's SQLite, through AccountHelper, CategoryStore and ProgramListDaoHelper. */
@RunWith(RobolectricTestRunner.class)
public class AccountDataTest {

    /**
     * Only the type and url vary. The tests read back "user", the "5.6.1" server version and the
     * 3L argument as getAddDateTime.
     */
    static Account account(String type, String url) {
        return new Account(null, false, type, "name", url, null, "user", "pass", null, 1L, 2L, 3L, 0, null, null, "5.6.1", 0);
    }

    /**
     * Arguments are the owning account id, the category type, the category id and its name; type
     * "1" marks VOD, as the test below notes.
     */
    static LiveCategory category(long accountId, String type, String id, String name) {
        return new LiveCategory(null, accountId, type, id, name, "", "unlock");
    }

    /**
     * The stream id also fills the following id field and the "Channel n" name; categoryId ties
     * the stream to a category by its numeric id.
     */
    static LiveStream2 stream(long accountId, long categoryId, String streamId) {
        return new LiveStream2(null, categoryId, "", accountId, streamId, streamId, "Channel " + streamId, "live", "", "",
                "", "", "0", "", "0", "0", "unlock", 1, null, null);
    }

    @Test
    public void accountSavedMadeActiveLoadedAndDeletedWithItsData() {
        Account a = account("X", "http://a/");
        Account b = account("X", "http://b/");
        // b is saved active first; setActiveAccount on a must then clear b's flag, as the check on
        // b below shows.
        b.setIsActivie(true);
        AccountHelper.saveAccount(a);
        AccountHelper.saveAccount(b);
        a.setIsActivie(true);
        AccountHelper.setActiveAccount(a);

        Account active = AccountHelper.getActiveAccount();
        assertEquals(a.getAccountId(), active.getAccountId());
        assertEquals("user", active.getUserName());
        assertEquals("5.6.1", active.getServerVersion());
        assertEquals(3L, active.getAddDateTime());
        assertFalse(AccountHelper.getAccountById(b.getAccountId()).getIsActivie());
        assertEquals(2, AccountHelper.countAccounts());

        // Category and stream rows are written under a's id so that removing a can be seen
        // clearing them.
        new CategoryStore<LiveCategory>(0).replaceCategories(Arrays.asList(category(a.getAccountId(), "0", "10", "News")));
        new ProgramListDaoHelper<LiveStream2>(0).insertAll(Arrays.asList(stream(a.getAccountId(), 10, "1")));
        // After removal there is no active account, only b remains, and both TX tables are empty.
        AccountHelper.removeAccount(active);

        assertNull(AccountHelper.getActiveAccount());
        assertEquals(1, AccountHelper.countAccounts());
        assertEquals(0, DbManager.getTXCategoryDao().count());
        assertEquals(0, DbManager.getTXLiveStreamListDao().count());
    }

    @Test
    public void xCategoriesAndStreamsAreCountedPerCategoryAndShownByName() {
        Account x = account("X", "http://x/");
        x.setIsActivie(true);
        long id = AccountHelper.saveAccount(x);
        new CategoryStore<LiveCategory>(0).replaceCategories(Arrays.asList(category(id, "0", "10", "News"), category(id, "0", "20", "Sport")));
        new ProgramListDaoHelper<LiveStream2>(0).insertAll(Arrays.asList(stream(id, 10, "1"), stream(id, 10, "2"), stream(id, 20, "3")));

        List<LiveCategory> live = new CategoryStore<LiveCategory>(0).getAllCategories();
        assertEquals("News", live.get(0).getName());
        // Child counts come back as text: category 10 holds streams 1 and 2, giving "2", and
        // category 20 holds stream 3, giving "1".
        assertEquals("2", live.get(0).getChildCount());
        assertEquals("1", live.get(1).getChildCount());

        // The TX categories hold the type ("1" = VOD) apart from the name the screens show.
        CategoryUtil.insertCategories(Arrays.asList(category(id, "1", "30", "Films")));
        // getMovieCategories returns only this account's type "1" rows, read through
        // getCategoryName.
        assertEquals("Films", CategoryUtil.getMovieCategories(id).get(0).getCategoryName());
    }

    @Test
    public void oneStreamDataIsReadAndRemovedThroughTheTxTables() {
        Account o = account("O", "http://o/");
        o.setIsActivie(true);
        long id = AccountHelper.saveAccount(o);
        // OneStreamController stores its data as Xtream does: type 0 helpers, TX tables.
        new CategoryStore<LiveCategory>(0).replaceCategories(Arrays.asList(category(id, "0", "10", "News")));
        CategoryUtil.insertCategories(Arrays.asList(category(id, "1", "30", "Films")));
        new ProgramListDaoHelper<LiveStream2>(0).insertAll(Arrays.asList(stream(id, 10, "1"), stream(id, 10, "2")));

        // 5 is the helper type CommUtils.getAccountTypeCode() gives an "O" account.
        ProgramListDaoHelper<LiveStream2> helper = new ProgramListDaoHelper<>(5);
        // The type 5 helper reads the same TX rows the type 0 helpers wrote, so marking stream "2"
        // makes it the first favourite.
        helper.updateFavorite("2", true);
        assertEquals("2", helper.getFavorites().get(0).getStreamID());
        // The facade lists the active account's VOD categories, here the single "Films" row.
        assertEquals("Films", AccountDataFacade.listMovieCategories().get(0).getCategoryName());

        // Removal clears the TX rows for an O account just as for an X account.
        AccountHelper.removeAccount(AccountHelper.getActiveAccount());
        assertEquals(0, DbManager.getTXCategoryDao().count());
        assertEquals(0, DbManager.getTXLiveStreamListDao().count());
    }
}
