/*
 * Converts between epoch timestamps, Calendar dates and formatted strings, mostly as yyyy-MM-dd,
 * and maps dates to weekday indexes. Timestamps held as strings are seconds since the epoch and
 * are multiplied by 1000, while the formatters that take a long expect milliseconds. A fixed table
 * of ten English-locale patterns is built once in the static block and read through getFormat and
 * getAllFormats. Every pattern uses Locale.ENGLISH, so month names parse and print the same way
 * whatever the device locale is.
 */
package app.util2;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    public static String TAG = "DateUtils";

    public static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Keys 0 to 9 are kept in insertion order, so getAllFormats goes from numeric patterns to
     * spelled-out month names; the same SimpleDateFormat instances are handed to every caller.
     */
    public static LinkedHashMap<Integer, SimpleDateFormat> formatsByIndex = new LinkedHashMap<>();

    static {

        formatsByIndex.put(0, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH));
        formatsByIndex.put(1, new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH));
        formatsByIndex.put(2, new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH));
        formatsByIndex.put(3, new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH));
        formatsByIndex.put(4, new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH));
        formatsByIndex.put(5, new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH));
        formatsByIndex.put(6, new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH));
        formatsByIndex.put(7, new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH));
        formatsByIndex.put(8, new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH));
        formatsByIndex.put(9, new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH));
    }

    public static SimpleDateFormat getFormat(int index) {

        // Any key outside 0 to 9 throws ArithmeticException rather than returning null.
        if (!formatsByIndex.containsKey(index)) {

            throw new ArithmeticException("index invalidate for date fromat map");
        }

        return formatsByIndex.get(index);
    }

    public static Collection<SimpleDateFormat> getAllFormats() {

        return formatsByIndex.values();
    }

    public static List<String> getDateOffsets(int count) {

        List<String> result = new ArrayList<>();

        // Builds count strings for today, tomorrow and onward; a count of 0 or less gives an empty
        // list, and a count of 3 gives offsets 0, 1 and 2.
        for (int index = 0; index <= count - 1; index ++) {

            String date = formatDateOffset(index);
            result.add(date);
        }

        return result;
    }

    public static String formatDateWithOffset(String pattern, int offset) {

        Calendar calendar = Calendar.getInstance();
        // The default lenient Calendar carries overflow into the next year, so day 365 plus 1 in a
        // 365-day year becomes day 1 of the following year; negative offsets roll back the same
        // way.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + offset);
        Date date = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);

        return sdf.format(date);
    }

    public static String formatDateOffset(int offset) {

        return formatDateWithOffset("yyyy-MM-dd", offset);
    }

    public static int getWeekIndex(String datetime) {

        Calendar calemdar = Calendar.getInstance();
        calemdar.setTime(DateUtils.parseTimestamp(datetime));
        int i = calemdar.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so idx runs from 0 to 6 with Sunday as 0.
        int idx = i - 1;
        if(idx < 0)
            idx = 0;

        return idx;
    }

    public static int getTodayWeekIndex() {

        Calendar calemdar = Calendar.getInstance();
        calemdar.setTime(new Date());
        int i = calemdar.get(Calendar.DAY_OF_WEEK);

        int idx = i - 1;
        if(idx < 0)
            idx = 0;

        return idx;
    }

    public static Date parseTimestamp(String timestamp) {

        // Parses seconds, not milliseconds: "90" becomes 90000 ms after the epoch, and a
        // non-numeric string throws NumberFormatException.
        return new Date(Long.valueOf(timestamp) * 1000);
    }

    public static String formatTimestampAs(String pattern, String timestamp) {
        SimpleDateFormat sfd = new SimpleDateFormat(pattern, Locale.ENGLISH);

        return sfd.format(new Date(Long.valueOf(timestamp) * 1000));
    }

    public static long toTimestamp(Date date) {

        if(date == null)
            return 0;

        // Integer division truncates, so 1999 ms gives 1 second.
        return Long.valueOf((date.getTime() / 1000) + "");
    }

    public static String formatDateTime(long timestamp) {

        Date date = new Date();
        // Unlike parseTimestamp, the timestamp here is already in milliseconds.
        date.setTime(timestamp);

        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(date);
    }


    public static String formatDate(long timestamp) {

        Date date = new Date();
        date.setTime(timestamp);

        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    public static String getWeekName(String[] weeks, String datetime) {
        Log.d(TAG, "dateToWeek() datetime=" + datetime);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sf.parse(datetime));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // If parsing fails, the calendar keeps the current time, so the name for today's weekday
        // is returned.
        int week_index = c.get(Calendar.DAY_OF_WEEK ) -1;
        Log.d(TAG, "dateToWeek() week_index=" + week_index);
        if (week_index < 0) {
            week_index = 0;
        }

        // weeks needs at least seven entries, ordered from Sunday.
        return weeks[week_index];
    }
}
