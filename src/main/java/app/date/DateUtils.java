/*
 * Formats, parses and shifts dates in three fixed text patterns, using the device's default time
 * zone and locale. Each pattern has a per-thread SimpleDateFormat, and the convenience methods
 * route through formatDate(Date, SimpleDateFormat) and parseDate(String, SimpleDateFormat), which
 * fall back to the date-time formatter when given null. Date arithmetic runs on a fresh Calendar
 * set to now or to the given Date, so overflow in one field carries into larger units. Months are
 * one-based in makeDate and getMonth but zero-based in getYearMonthDay and makeDateTime.
 */
package app.date;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Silences the lint warning about SimpleDateFormat being built without an explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public final class DateUtils {

    public final static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public final static String DATE_PATTERN = "yyyy-MM-dd";
    public final static String TIME_PATTERN = "HH:mm:ss";

    /**
     * Holds only static members, and any attempt to construct an instance throws a
     * RuntimeException.
     */
    public DateUtils() {
        throw new RuntimeException("￣ 3￣");
    }

    /**
     * SimpleDateFormat keeps mutable state while formatting and parsing, so each thread gets its
     * own instance, built by initialValue on that thread's first get().
     */
    public final static ThreadLocal<SimpleDateFormat> DATE_TIME_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DATE_TIME_PATTERN);
        }
    };

    public final static ThreadLocal<SimpleDateFormat> DATE_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DATE_PATTERN);
        }
    };

    public final static ThreadLocal<SimpleDateFormat> TIME_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(TIME_PATTERN);
        }
    };

    /**
     * 返回毫秒时间戳对应的 yyyy-MM-dd 格式的日期
     */
    public static String formatDate(long timestamp) {
        // The timestamp is milliseconds since the epoch and is rendered in the default time zone,
        // so the same value can give a different day on devices set to different zones.
        return DateUtils.formatDate(new Date(timestamp));
    }

    /**
     * 返回毫秒时间戳对应的 yyyy-MM-dd HH:mm:ss 格式的时间
     */
    public static String formatDateTime(long timestamp) {
        return DateUtils.formatDateTime(new Date(timestamp));
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return DateUtils.formatDate(date, DATE_FORMATTER.get());
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(Date date) {
        return DateUtils.formatDate(date, DATE_TIME_FORMATTER.get());
    }

    /**
     * HH:mm:ss
     */
    public static String formatTime(Date date) {
        return DateUtils.formatDate(date, TIME_FORMATTER.get());
    }

    /**
     * 今天的日期（日）
     */
    public static int getDayOfMonth() {
        // The day of the current month, from 1 to 31, in the default time zone.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDateOffset(int offset) {
        // A negative offset goes back in time: -1 gives yesterday and 7 gives a week ahead, and
        // Calendar handles month and year rollover.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return DateUtils.formatDate(day.getTime());
    }

    /**
     * yyyy-MM-dd
     */
    public static String getToday() {
        return DateUtils.formatDate(Calendar.getInstance().getTime());
    }

    /**
     * yyyy-MM-dd
     */
    public static String getYesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return DateUtils.formatDate(day.getTime());
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDayBeforeYesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        return DateUtils.formatDate(day.getTime());
    }

    /**
     * yyyy-MM-dd
     */
    public static String addDays(String date, int offset) {
        // Parses with yyyy-MM-dd, shifts and formats back, so the 31st of a 31-day month plus 1
        // gives the 1st of the next month.
        Date day = DateUtils.parseDate(date);
        Date newDay = DateUtils.addDays(day, offset);
        return DateUtils.formatDate(newDay);
    }

    /**
     * 在给定时间上加上时分秒，时间为空时从当前时间算起
     */
    public static Date addTime(Date date, int hour, int minute, int second) {
        // With a null date the offsets apply to now. Calendar.add carries overflow, so 10:50:00
        // plus 20 minutes gives 11:10:00, and negative amounts subtract.
        Calendar day = Calendar.getInstance();
        if (date != null) {
            day.setTime(date);
        }
        day.add(Calendar.HOUR_OF_DAY, hour);
        day.add(Calendar.MINUTE, minute);
        day.add(Calendar.SECOND, second);
        return day.getTime();
    }

    /**
     * 在给定时间上加上天数
     */
    public static Date addDays(Date date, int offset) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day.getTime();
    }

    public static long daysBetween(String dateStr1, String dateStr2) {
        // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException
        // for anything else. Both values land at local midnight, so dates three days apart give 3.
        Date date1 = java.sql.Date.valueOf(dateStr1);
        Date date2 = java.sql.Date.valueOf(dateStr2);
        // Rounding to the nearest whole day absorbs daylight-saving shifts. One day apart gives 1,
        // and the reversed order gives -1.
        return Math.round((double) (date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * 返回格式化之后的时间
     */
    public static String formatDate(Date date, String pattern) {
        // Builds a new formatter on every call instead of reusing a per-thread one. An invalid
        // pattern throws IllegalArgumentException from the SimpleDateFormat constructor.
        return DateUtils.formatDate(date, new SimpleDateFormat(pattern));
    }

    /**
     * 重新格式化一个字符串
     */
    public static String reformatDate(String date, String toFormat) {
        SimpleDateFormat toSdf = new SimpleDateFormat(toFormat);
        // The input must be in the yyyy-MM-dd form that java.sql.Date.valueOf accepts. The output
        // follows toFormat, so the pattern dd/MM/yyyy reorders the date as day/month/year.
        return DateUtils.formatDate(java.sql.Date.valueOf(date), toSdf);
    }

    /**
     * 返回一个时间的年月日
     */
    public static String formatDate(int year, int month, int day) {
        // The month is one-based and makeDate converts it, so month 3 comes out as "-03-".
        Date date = DateUtils.makeDate(year, month, day);
        return DateUtils.formatDate(date);
    }

    /**
     * 返回年月日组成的数字
     * 0 表示年，1 表示月，2表示日
     */
    public static int[] getYearMonthDay(String date) {
        Date day = DateUtils.parseDate(date);
        return DateUtils.getYearMonthDay(day);
    }

    /**
     * 返回年月日组成的数字
     * 0 表示年，1 表示月，2表示日
     */
    public static int[] getYearMonthDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Index 1 holds Calendar.MONTH, which is zero-based, so March gives 2. Add 1 before
        // passing it to makeDate.
        return new int[]{
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        };
    }

    /**
     * 把年月日合成一个Date
     */
    public static Date makeDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar counts months from 0, so month 3 becomes 2 (March). Hour, minute, second and
        // millisecond keep the current time's values because this set call touches only the three
        // date fields.
        c.set(year, month - 1, day);
        return c.getTime();
    }

    /**
     * 把年月日时分秒合成一个Date
     */
    public static Date makeDateTime(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // The month is passed through unchanged, so here it is zero-based: 2 means March. The
        // millisecond field keeps the current time's value.
        c.set(year, month, day, hour, minute, second);
        return c.getTime();
    }

    /**
     * 按给定格式格式化时间，格式为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate(Date date, SimpleDateFormat sdf) {
        if (sdf == null) {
            sdf = DATE_TIME_FORMATTER.get();
        }
        // A null date returns an empty string instead of throwing, and every format helper above
        // inherits this.
        return date == null ? "" : sdf.format(date);
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间转换成 Date 类型
     */
    public static Date parseDateTime(String date) {
        return DateUtils.parseDate(date, DATE_TIME_FORMATTER.get());
    }

    /**
     * 将 yyyy-MM-dd 格式的时间转换成 Date 类型
     */
    public static Date parseDate(String date) {
        return DateUtils.parseDate(date, DATE_FORMATTER.get());
    }

    /**
     * 按给定格式把时间转换成 Date，格式为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static Date parseDate(String date, SimpleDateFormat sdf) {
        if (sdf == null) {
            sdf = DATE_TIME_FORMATTER.get();
        }
        Date result = null;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over: month 13
            // becomes January of the next year. Parsing also stops at the end of the pattern and
            // ignores any trailing text.
            result = sdf.parse(date);
        } catch (ParseException e) {
            // A parse failure is only printed, and the method returns null, so callers must check
            // for it.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按给定格式把时间转换成 Date.
     */
    public static Date parseDate(String date, String pattern) {
        // Builds a new formatter on every call, like formatDate(Date, String).
        return DateUtils.parseDate(date, new SimpleDateFormat(pattern));
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 返回当前的月份
     */
    public static int getMonth() {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
