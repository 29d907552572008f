/*
 * Gathers string checks and readers for text in the app's assets and raw resources. The blank
 * checks all build on isAnyBlank, which counts null, empty, whitespace-only and the literal words
 * null and NULL as blank. isEqual, isEqualIgnoreCase, defaultIfBlank, removeNullStrings and
 * blankToEmpty use it to decide their fallback. The readers return null for a null context or on
 * any IOException; otherwise they give the lines either as a list or joined with no separator.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StringHelper
{
    public static final String TAG = "StringUtils";

    /**
     * Called with no arguments it returns false, since the loop has nothing to check. A mixed-case
     * word such as Null is not treated as blank.
     */
    public static boolean isAnyBlank(String... values)
    {
        // 如果参数为 null
        if (values == null)
        {
            // 直接返回 true
            return true;
        }

        for (String item : values)
        {
            if ((item == null) || (item.isEmpty()) || (item.trim().isEmpty())
                    || ("null".equals(item)) || ("NULL".equals(item)))
            {
                // 某一项为空, 那么直接返回 true
                return true;
            }
        }

        // 都不为空, 那么返回 false
        return false;
    }

    /**
     * With no arguments this returns true, the opposite of what isAnyBlank returns for the same
     * call.
     */
    public static boolean isAllNotBlank(String... values)
    {
        if (values == null)
        {
            return false;
        }

        for (String value : values)
        {
            // 有一个空的, 那么直接返回 false
            if (isAnyBlank(value))
            {
                return false;
            }
        }

        // 全部不为空, 则返回 true
        return true;
    }

    /**
     * Two blank values are never equal here: isEqual("", "") and isEqual("null", "null") both
     * return false.
     */
    public static boolean isEqual(String src, String dst)
    {
        // 任何一个为空, 那么直接返回 false
        if (isAnyBlank(src, dst))
        {
            return false;
        }

        return src.equals(dst);
    }
    public static boolean isEqualIgnoreCase(String str1, String str2){
        // 任何一个为空, 那么直接返回 false
        if (isAnyBlank(str1, str2))
        {
            return false;
        }

        // 比较时忽略大小写
        return str1.equalsIgnoreCase(str2);
    }

    public static String defaultIfBlank(String value, String defVal)
    {
        return isAnyBlank(value) ? defVal : value;
    }
    /**
     * Unlike blankToEmpty, this lets whitespace and the word null through unchanged; only null and
     * the empty string become empty.
     */
    public static String nullToEmpty(String test)
    {
        return (test == null || test.length() <= 0) ? "" : test;
    }


    /**
     * regex is a Java regular expression, so characters such as . or $ must be escaped to be
     * removed literally.
     */
    public static String removeRegex(String sz, String regex) {
        return sz.replaceAll(regex, "");
    }

    /**
     * Removes the substrings null and NULL wherever they occur, even inside words, so nullable
     * becomes able. A blank input, including the bare word null, gives the empty string.
     */
    public static String removeNullStrings(String sz) {
        if (isAnyBlank(sz)) {
            return "";
        }
        sz = sz.replace("null", "");
        return sz.replace("NULL", "");
    }

    /**
     * 如果为空, 返回 ""
     * @param txt source
     * @return result
     */
    public static String blankToEmpty(String txt)
    {
        return isAnyBlank(txt) ? "" : txt;
    }

    public static String randomUuid(){
        return UUID.randomUUID().toString();
    }

    /**
     * 读取 Asset 文件, 每行是元素
     *
     * @param context context
     * @param fileName 文件名
     * @return list of string
     */
    public static List<String> readAssetLines(Context context, String fileName)
    {
        // 如果 Context 为 null, 或者文件名为空
        if (context == null || TextUtils.isEmpty(fileName))
        {
            return null;
        }

        List<String> strbufs = new ArrayList<>();

        try
        {
            String strLine;
            // Lines are stored without their line terminators; an empty file gives an empty list.
            InputStreamReader i = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader b = new BufferedReader(i);

            while ((strLine = b.readLine()) != null)
            {
                strbufs.add(strLine);
            }

            b.close();

            return strbufs;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * count how many occurrences of sub in text
     */
    public static int countOccurrences(String text,String sub){
        int count = 0, fromIndex = 0;
        while (true){
            // Each match moves the search one character past its start, so overlapping matches
            // count. For countOccurrences("aaa", "aa"), a match at 0 leaves "aa", a second match
            // leaves "a", and the search then stops, giving 2.
            if ((fromIndex = text.indexOf(sub)) != -1 ){
                count++;
                text=text.substring(fromIndex + 1);
            }else{
                break;
            }
        }
        return count;
    }

    public static String readAssetText(Context context, String fileName)
    {

        // 如果 Context 为 null, 或者文件名为空
        if (context == null || TextUtils.isEmpty(fileName))
        {
            return null;
        }

        StringBuilder sb = new StringBuilder("");

        try (InputStreamReader i = new InputStreamReader(context.getResources().getAssets().open(fileName));
             BufferedReader b = new BufferedReader(i))
        {
            String strLine;

            // Lines are appended with no separator, so an asset holding a and b on two lines reads
            // as ab.
            while ((strLine = b.readLine()) != null)
            {
                sb.append(strLine);
            }

            return sb.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取 /res/raw 下的资源, 每行是元素
     *
     * @param context context
     * @param resourcesId resource id
     * @return list of lines
     */
    public static List<String> readRawLines(Context context, int resourcesId)
    {
        // 如果 Context 为 null
        if (context == null)
        {
            return null;
        }

        List<String> strbufs = new ArrayList<>();

        try
        {
            String strLine;
            InputStreamReader i = new InputStreamReader(context.getResources().openRawResource(resourcesId));
            BufferedReader b = new BufferedReader(i);

            while ((strLine = b.readLine()) != null)
            {
                strbufs.add(strLine);
            }

            b.close();
            return strbufs;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取 /res/raw 下的资源, 转为文本
     *
     * @param context context
     * @param resourcesId resource id
     * @return text result
     */
    public static String readRawText(Context context, int resourcesId)
    {
        // 如果 Context 为 null
        if (context == null)
        {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        try (InputStreamReader i = new InputStreamReader(context.getResources().openRawResource(resourcesId));
             BufferedReader b = new BufferedReader(i))
        {
            String strLine;

            // As in readAssetText, line breaks are dropped when the lines are joined.
            while ((strLine = b.readLine()) != null)
            {
                sb.append(strLine);
            }

            return sb.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Returns 0 for null, empty or unparseable text, so a result of 0 may mean either a real zero
     * or a failed parse; "12a" and "0" both give 0.
     */
    public static int parseInt(String text) {
        try {
            if (text != null && text.length() > 0) {
                return Integer.valueOf(text);
            }
        } catch (Exception e) {
            Log.d(TAG, "TransferToInt() error, text" + text);
            Log.d(TAG, "TransferToInt() error, err_msg" + e.getMessage());
        }
        return 0;
    }
}
