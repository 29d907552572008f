/*
 * Turns a parsed M3U8 playlist into a stored account with its categories and streams. The import
 * and update entry points each set up an Account, save it through AccountHelper and pass the
 * returned id to saveGroups. saveGroups saves one category per distinct group title and then calls
 * saveItems, which saves one stream per entry. The order matters: saveItems looks category ids up
 * by title in CategoryNameCache, so the categories must be saved first. The file-reading entry
 * points parse the file with PlaylistParser and hand the result to the matching update method.
 */
package app.util2;

import app.account.cache.AccountHelper;
import app.account.cache.CategoryNameCache;
import app.account.cache.LiveStreamCache;
import app.live.LiveCategory;
import app.live.LiveStream2;
import app.presenter.model.M3U8Entry;
import app.presenter.playlist.StringPair;

import com.vs.vsplayer.db.entity.Account;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccountImporter {
    /**
     * Does nothing when any stored account already has filePath as its server URL, so importing
     * the same path twice adds no second account. Otherwise a new inactive account, named after
     * the file's last path segment, is saved.
     */
    public static void importAccount(String filePath, List<M3U8Entry> m3u8Entries) {
        List<Account> all = AccountHelper.getAllAccounts();
        for (Account account : all) {

            if (account.getServerUrl().equals(filePath)) {
                return;
            }
        }
        Account account2 = new Account();
        account2.setLastUpdate(System.currentTimeMillis());
        account2.setServerUrl(filePath);
        account2.setServerName(new File(filePath).getName());
        account2.setIsActivie(false);
        account2.setAccountType("P");
        saveGroups(m3u8Entries, Long.valueOf(AccountHelper.saveAccount(account2)));
    }

    public static void saveGroups(List<M3U8Entry> m3u8Entries, long accountId) {
        List<LiveCategory> categories = new ArrayList();
        Set<String> seenGroups = new HashSet<>();
        for (M3U8Entry m3u8Entry : m3u8Entries) {
            String str = m3u8Entry.getGroupTitle();
            // A category is started only for a title not seen before in this playlist.
            // All entries with one title share a category, wherever they appear,
            // and untitled entries start none.
            if (str != null && seenGroups.add(str)) {
                LiveCategory category = new LiveCategory();
                category.setAccountId(accountId);
                category.setName(str);
                category.setTitle("3");
                category.setLock("unlock");
                categories.add(category);
            }
        }
        CategoryNameCache.saveCategoryList(categories);
        saveItems(m3u8Entries, accountId);
    }


    public static void importM3u8(String out_dir, String fileName, StringPair url_ver, Account account) {
        List<M3U8Entry> m3uList = PlaylistParser.parse(FileUtils.readFileText(new File(out_dir)));
        updateM3u8Account(out_dir, m3uList, fileName, url_ver, account);
    }

    /**
     * A null account means a new one, inactive and named after the file. A given account keeps its
     * name and active flag, and has its URL, XML URL, version and type overwritten. url_ver
     * supplies the XML URL as its first value and the version as its second, and must not be null.
     */
    public static void updateM3u8Account(String out_dir, List<M3U8Entry> m3u8List, String fileName, StringPair url_ver, Account account) {
        if (account == null) {
            account = new Account();
            account.setIsActivie(false);
            account.setServerName(new File(out_dir).getName());
        }
        account.setLastUpdate(System.currentTimeMillis());
        account.setServerUrl(fileName);
        account.setXmlUrl(url_ver.getFirst());
        account.setTpVerison(url_ver.getSecond());
        account.setAccountType("N");
        // Saved through saveActiveAccount rather than saveAccount, and with no check for an
        // existing account with the same URL.
        saveGroups(m3u8List, Long.valueOf(AccountHelper.saveActiveAccount(account)));
    }


    public static void importPlaylist(String localFilePath, String filePath, Account account) {
        List<M3U8Entry> m3uList = PlaylistParser.parse(FileUtils.readFileText(new File(localFilePath)));
        updateAccount(localFilePath, m3uList, filePath, account);
    }

    /**
     * Works like updateM3u8Account but for a plain playlist: the server URL is filePath, the name
     * comes from localFilePath, and no XML URL or version is set.
     */
    public static void updateAccount(String localFilePath, List<M3U8Entry> m3uList, String filePath, Account account) {
        if (account == null) {
            account = new Account();
            account.setIsActivie(false);
            account.setServerName(new File(localFilePath).getName());
        }
        account.setLastUpdate(System.currentTimeMillis());
        account.setServerUrl(filePath);
        account.setAccountType("P");
        saveGroups(m3uList, Long.valueOf(AccountHelper.saveActiveAccount(account)));
    }

    public static void saveItems(List<M3U8Entry> m3u8Entries, long accountId) {
        List<LiveStream2> liveStreams = new ArrayList();
        for (M3U8Entry m3u8Entry : m3u8Entries) {
            String groupTitle = m3u8Entry.getGroupTitle();
            LiveStream2 liveStream2 = new LiveStream2();
            liveStream2.setAccountId(accountId);
            // Entries without a group title are saved with no category id, which matches
            // saveGroups making no category for them.
            if (groupTitle != null) {
                liveStream2.setCategoryId(CategoryNameCache.findCategoryId(groupTitle, accountId));
            }
            liveStream2.setDirectSource(m3u8Entry.getUrl());
            liveStream2.setIsFav("0");
            liveStream2.setIsLock("unlock");
            liveStream2.setStreamIcon(m3u8Entry.getTvgLogo());
            liveStream2.setStreamName(m3u8Entry.tvgName);
            liveStreams.add(liveStream2);
        }
        LiveStreamCache.saveStreams(liveStreams);
    }

    public static void importFile(String out_dir) {
        List<M3U8Entry> m3uList = PlaylistParser.parse(FileUtils.readFileText(new File(out_dir)));
        importAccount(out_dir, m3uList);
    }
}
