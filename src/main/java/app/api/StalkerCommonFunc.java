/*
 * String helpers for server version text: parseServerVersion pulls the quoted value after "var ver
 * =" from a script, cleanVersion strips a leading word, and isVersionAtLeast compares two
 * versions.
 */
package app.api;

import android.util.Log;

public class StalkerCommonFunc {
    public static final String TAG = "StalkerCommonFunc";
    public static final String VERSION_5_4 = "5.4";
    public static final String VERSION_5_5 = "5.5";
    public static final String VERSION_5_6 = "5.6";

    public static String cleanVersion(String str) {
        int index;
        int i = str.startsWith("ffrt") ? 1 : 0;
        String result = str;
        // Unless the text starts with ffrt, everything up to the first space is dropped: "v 5.4"
        // gives "5.4"; text without a space comes back unchanged.
        if (i == 0 && (index = str.indexOf(" ")) >= 0) {
            result = str.substring(index + 1).trim();
        }
        return result;
    }

    public static int isVersionAtLeast(String str, String str2) {
        int result = 0;
        if (str != null && str2 != null) {
            Log.d(TAG, "CheckVersionBiggerEqual() cur_version=" + str);
            Log.d(TAG, "CheckVersionBiggerEqual() chk_version=" + str2);
            // Plain lexicographic comparison, so "5.10" ranks below "5.4"; the result is 1 when
            // str is at least str2, else 0, including when either is null.
            if (str.compareTo(str2) >= 0) {
                result = 1;
            }
            Log.d(TAG, "CheckVersionBiggerEqual() result=" + result);
        }
        return result;
    }

    public static String parseServerVersion(String str) {
        String version = "";
        Log.d(TAG, "ParseStalkerServerVersion() file_content=" + str);
        if (str.contains("var ver =")) {
            int index = str.indexOf("var ver =");
            Log.d(TAG, "ParseStalkerServerVersion() index=" + index);
            version = str.substring("var ver =".length() + index);
            Log.d(TAG, "ParseStalkerServerVersion() Version=" + version);
            // Keeps the text between the first and last single quote after the marker: "var ver =
            // '5.5';" gives "5.5"; without the marker the result is empty.
            int quoteIndex = version.indexOf("'");
            if (quoteIndex >= 0) {
                version = version.substring(quoteIndex + 1);
            }
            int lastQuoteIndex = version.lastIndexOf("'");
            if (lastQuoteIndex >= 0) {
                version = version.substring(0, lastQuoteIndex);
            }
        }
        Log.d(TAG, "ParseStalkerServerVersion() Version=" + version);
        return version;
    }
}
