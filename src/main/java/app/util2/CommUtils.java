/*
 * Static helpers shared by the player code: id lookups for movies and series, account-type checks,
 * choice of API client and pager, parsing of numeric and age strings, EPG day ordering and view
 * show/hide animations. Every account check calls AccountHelper.getActiveAccount() afresh, so
 * answers follow whichever account is active at call time. getDataSource, createPager and
 * isPagedAccount all go through getAccountTypeCode, so its letter-to-code mapping decides which
 * backend serves requests. hideView and showView are a pair: one disables and removes a view, the
 * other shows it and enables it again.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;

import app.account.cache.AccountHelper;
import app.account.cache.ProgramListDaoHelper;
import app.api.ApiController;
import app.api.OneStreamController;
import app.api.StalkerHttpClient;
import app.api.XstreamRepository;
import app.epg.model.Movie;
import app.epg.model.Series;

import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommUtils {

    public static final String TAG = "CommUtils";

    /**
     * Returns the first movie whose vod id, turned into a string by concatenation, equals vodId
     * exactly, e.g. id 42 matches "42" but not "042"; a null or empty list or no match gives null.
     * vodId must be non-null once the list has items, since equals is called on it.
     */
    public static Movie findItemById(List<Movie> movies, String vodId) {
        Movie profile = null;
        if (movies == null || movies.isEmpty()) {
            return profile;
        }
        for (int i = 0; i < movies.size(); i++) {
            if (vodId.equals(movies.get(i).getVodId() + "")) {
                profile = movies.get(i);
                break;
            }
        }
        return profile;
    }
    /**
     * Same linear first-match search as findItemById, comparing seriesId with each series id as a
     * string; null, empty or no match gives null.
     */
    public static Series findSeriesById(List<Series> list, String seriesId) {
        Series result = null;
        if (list == null || list.isEmpty()) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            if (seriesId.equals(list.get(i).getSeriesId() + "")) {
                result = list.get(i);
                break;
            }
        }
        return result;
    }
    /**
     * Code 0 (type X) gets the Xstream repository and 5 (type O) the OneStream controller; every
     * other code, including -1 for no account, 1 for S and 3 for P, falls to the Stalker client.
     */
    public static ApiController getDataSource() {
        int type = CommUtils.getAccountTypeCode();
        if (type == 0) {
            return XstreamRepository.getInstance();
        } else if (type == 5) {
            return OneStreamController.getInstance();
        } else {
            return StalkerHttpClient.getInstance();
        }
    }

    public static boolean isUrl(String url) {
        return isValidUrl(url);
    }

    /**
     * URLUtil.isValidUrl returns false for null or empty input; isUrl is only an alias of this.
     */
    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    public static boolean isAccountTypeO() {
        Account account = AccountHelper.getActiveAccount();
        return account != null && "O".equals(account.getAccountType());
    }

    public static boolean isAccountTypeS() {
        Account account = AccountHelper.getActiveAccount();
        return account != null && "S".equals(account.getAccountType());
    }

    public static boolean isAccountTypeX() {
        Account account = AccountHelper.getActiveAccount();
        return account != null && "X".equals(account.getAccountType());
    }

    /**
     * Checked case by case, this is false only for an active S account (code 1); X, O, P, unknown
     * types and no account (code -1) all count as paged, which sends loading to the local database
     * paths in VodSeriesPageUtils.
     */
    public static boolean isPagedAccount() {
        return isAccountTypeX() || isAccountTypeO() || getAccountTypeCode() != 1;
    }

    /**
     * Passes the type code as is, so the helper gets -1 when no account is active.
     */
    public static ProgramListDaoHelper createPager() {
        return new ProgramListDaoHelper(getAccountTypeCode());
    }
    /**
     * Same result as isAccountTypeX() || isAccountTypeO(), with a single account lookup.
     */
    public static boolean isXOrOAccount() {
        Account account = AccountHelper.getActiveAccount();
        return account != null && ("X".equals(account.getAccountType()) || "O".equals(account.getAccountType()));
    }


    /**
     * Reformats through float parsing, so "7" becomes "7.0" and "1e3" becomes "1000.0"; empty,
     * "N/A" or "null" in any case, and unparsable text such as "abc" give "0", not "0.0".
     */
    public static String normalizeNumber(String value) {
        if (!TextUtils.isEmpty(value) && !"N/A".equalsIgnoreCase(value) && !"null".equalsIgnoreCase(value)) {
            try {
                return Float.parseFloat(value) + "";
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0";
            }

        }
        return "0";
    }
    /**
     * Maps the type letter to a code: X to 0, O to 5, S to 1, P to 3; no account or any other type
     * gives -1. A one-character string hashes to its char value, so each hash test narrows to one
     * letter and equals confirms it; anything else leaves c at its start value and reaches the
     * default branch.
     */
    public static int getAccountTypeCode() {
        Account account = AccountHelper.getActiveAccount();
        if (account == null) {
            return -1;
        } else {
            String accountType = account.getAccountType();
            char c = 65535;
            int hashCode = accountType.hashCode();
            if (hashCode != 79) {
                if (hashCode != 80) {
                    if (hashCode != 83) {
                        if (hashCode == 88 && accountType.equals("X")) {
                            c = 0;
                        }
                    } else if (accountType.equals("S")) {
                        c = 2;
                    }
                } else if (accountType.equals("P")) {
                    c = 3;
                }
            } else if (accountType.equals("O")) {
                c = 1;
            }

            switch (c) {
                case 0:
                    return 0;
                case 1:
                    return 5;
                case 2:
                    return 1;
                case 3:
                    return 3;
                default:
                    return -1;
            }
        }
    }
    /**
     * A null context or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm.getActiveNetworkInfo();
            return active != null ? active.isAvailable() : false;
        }
    }


    /**
     * Acts only on a VISIBLE view; it starts a 50 ms fade and sets GONE at once, so layout changes
     * immediately.
     */
    public static void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            // Disable the view before fading it out
            view.setEnabled(false);

            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(50);
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the map into a new TreeMap ordered from today's week index onward, then wrapping to
     * earlier indices; with today's index 3 and keys 0 to 6 the order is 3, 4, 5, 6, 0, 1, 2. Null
     * or empty input gives null, not an empty map.
     */
    public static Map<Integer, List<Epg>> sortEpgByTime(Map<Integer, List<Epg>> map) {
        if (map == null || map.isEmpty()) {
            return null;
        } else {
            TreeMap treeMap = new TreeMap(new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    int index = DateUtils.getTodayWeekIndex();
                    // Keys below today's index get 1 and sort after keys at or above it; equal
                    // flags fall back to ascending key order.
                    int o1BeforeToday = o1 < index ? 1 : 0;
                    int o2BeforeToday = o2 < index ? 1 : 0;
                    if (o1BeforeToday != o2BeforeToday) {
                        return o1BeforeToday - o2BeforeToday;
                    }
                    return o1 - o2;
                }
            });
            treeMap.putAll(map);
            return treeMap;
        }
    }

    /**
     * Does nothing on an already VISIBLE view, so repeated calls cannot restart the fade.
     */
    public static void fadeView(View view, float start, float end, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }


    /**
     * Keeps only the digits and parses them: "PG-13" gives 13, but separate digit groups join, so
     * "12-18" gives 1218. Null, blank, digit-free text such as "R" and digit runs too large for an
     * int (Integer.valueOf throws) all give 0.
     */
    public static int parseAgeNumber(String ageStr) {
        if (ageStr == null) {
            Log.e(TAG, "getAgeNumFromStr() error, age_str is null.");
            return 0;
        }

        if (ageStr.isEmpty()) {
            Log.e(TAG, "getAgeNumFromStr() error, age_str is empty.");
            return 0;
        }

        ageStr = ageStr.trim();
        if (ageStr.isEmpty()) {
            Log.e(TAG, "getAgeNumFromStr() error, age_str is space.");
            return 0;
        }

        String strPattern = "[^0-9]";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(ageStr);
        String strRet = m.replaceAll("").trim();

        String str_final_age = strRet;

        if (str_final_age == null || str_final_age.isEmpty()) {
            return 0;
        }

        int iRet = 0;
        try {
            iRet = Integer.valueOf(str_final_age);
        } catch (Exception e) {
            Log.e(TAG, "getAgeNumFromStr() error, err_msg=" + e.getMessage());
            Log.e(TAG, "getAgeNumFromStr() error, str_final_age=" + str_final_age);
        }
        return iRet;
    }

    /**
     * "PG-13" parses to 13 and locks; "4", a digit-free rating or a failed parse (0) stays
     * unlocked.
     */
    public static String getLockStatus(String age) {
        if (age == null || age.trim().isEmpty()) {
            return "unlock";
        }
        int ageNum = parseAgeNumber(age);
        if (ageNum > 4) {
            return "lock";
        }
        return "unlock";
    }

    /**
     * Calls the static android.os.SystemProperties.get(key, default) by reflection, so the
     * receiver passed to invoke is ignored. Any Exception (after printing its stack trace) or
     * other Throwable returns defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> systemPropClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropClass.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(systemPropClass, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }

    /**
     * No-op when the view is already in the requested state. Showing plays a 200 ms decelerating
     * translationY slide between two dimension resources together with alpha 0.4 to 1; hiding
     * plays alpha 1 to 0.4 only. Both set the view VISIBLE so the fade can be seen, and only
     * hiding sets GONE when the animation ends.
     */
    public static void animateVisibility(View view, boolean isVisible) {
        if (isVisible && view.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!isVisible && view.getVisibility() == View.GONE) {
            return;
        }
        ObjectAnimator translationAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY",
                        VSApplication.instance.getResources().getDimensionPixelSize(R.dimen.dp_20),
                        VSApplication.instance.getResources().getDimensionPixelSize(R.dimen.dp_26)));
        ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", isVisible ? 0.4f : 1.0f, isVisible ? 1.0f : 0.4f));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        if (isVisible) {
            animatorSet.playTogether(translationAnimator, alphaAnimator);
        } else {
            animatorSet.playTogether(alphaAnimator);
        }
        animatorSet.start();

        view.setVisibility(View.VISIBLE);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isVisible) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    /**
     * Enabling runs even when fadeView returns early because the view is already visible.
     */
    public static void showView(View view) {
        fadeView(view, 0.0f, 1.0f, 50);
        view.setEnabled(true);
    }
}
