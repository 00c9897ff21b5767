/*
 * Static date helpers built on the platform DateUtils, with no shared state, so calls can come in
 * any order. Time differences pass from the millisecond and Date overloads through getDiffInUnit
 * into splitMillis, which breaks one span into day, hour, minute and second parts; each unit-named
 * wrapper picks one part. The other helpers check month lengths and leap years, format and parse
 * with SimpleDateFormat, and test timestamps against today or a day that starts at 05:00, all in
 * the default time zone.
 */
package com.milelia.murdermystery.utils;

import android.text.format.DateUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具类.
 */
public class AppDateUtils extends DateUtils {
    /**
     * 时间单位，秒.
     */
    public static final int SECOND_UNIT = 0;

    /**
     * 时间单位，分钟.
     */
    public static final int MINUTE_UNIT = 1;

    /**
     * 时间单位，小时.
     */
    public static final int HOUR_UNIT = 2;

    /**
     * 时间单位，天.
     */
    public static final int DAY_UNIT = 3;

    /**
     * 时间单位定义.
     */
    @IntDef({SECOND_UNIT, MINUTE_UNIT, HOUR_UNIT, DAY_UNIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUnitDef {
    }

    /**
     * Passes year 0, so February always counts as 29 days here; other months get their fixed
     * length.
     */
    public static int getDaysInMonth(int month) {
        return getDaysInMonthOfYear(0, month);
    }

    /**
     * 获取某月有多少天（year不大于0时，2月固定按29天计算）.
     *
     * @param year  年
     * @param month 月
     * @return 天数
     */
    public static int getDaysInMonthOfYear(int year, int month) {
        // Months are matched as decimal strings against these two lists; any month in neither
        // list, including values outside 1 to 12, takes the February branch below.
        String[] olarMonths = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] leapMonths = new String[]{"4", "6", "9", "11"};
        List olarMonthList = Arrays.asList(olarMonths);
        List leapMonthList = Arrays.asList(leapMonths);
        if (olarMonthList.contains(String.valueOf(month))) {
            return 31;
        } else if (leapMonthList.contains(String.valueOf(month))) {
            return 30;
        } else {
            if (year > 0) {
                // Gregorian leap rule: 2024 gives 29, 1900 gives 28 because it divides by 100 but
                // not 400, and 2000 gives 29.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            }
            return 29;
        }
    }

    /**
     * 获取两个时间之间的差异值，并返回差异值指定单位.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param dataUnit  时间单位
     * @return 指定单位的差异值
     */
    public static long getDiffInUnitMillis(long startTime, long endTime, @TimeUnitDef int dataUnit) {
        return getDiffInUnit(new Date(startTime), new Date(endTime), dataUnit);
    }

    /**
     * 获取两个时间之间的差异值，并返回差异值指定单位.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param dataUnit  时间单位
     * @return 指定单位的差异值
     */
    public static long getDiffInUnit(Date startTime, Date endTime, @TimeUnitDef int dataUnit) {
        // Returns one part of the split, not a running total: for a span of 1 day 2 hours 3
        // minutes 4 seconds, HOUR_UNIT gives 2 and MINUTE_UNIT gives 3. Only DAY_UNIT counts the
        // whole span.
        long[] diff = splitDateDiff(startTime, endTime);
        if (dataUnit == MINUTE_UNIT) {
            return diff[2];
        }
        if (dataUnit == HOUR_UNIT) {
            return diff[1];
        }
        if (dataUnit == DAY_UNIT) {
            return diff[0];
        }
        // SECOND_UNIT, and any value outside the four constants, ends here with the seconds part.
        return diff[3];
    }

    /**
     * 根据传入的两个时间参数，算出时间差.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 以数组形式返回结果（单位：天-时-分-秒）
     */
    private static long[] splitDateDiff(Date startTime, Date endTime) {
        // End minus start, so an end before the start yields a negative span and, after the
        // truncating divisions, negative parts.
        long diffInMillis = endTime.getTime() - startTime.getTime();
        return splitMillis(diffInMillis);
    }

    /**
     * Sub-second remainders are dropped. Example: 93,784,000 ms gives days 1, hours 2, minutes 3,
     * seconds 4. Java division truncates toward zero and % keeps the dividend's sign, so -90,000
     * ms gives minutes -1 and seconds -30.
     */
    private static long[] splitMillis(long millis) {
        // 计算差多少天
        long days = millis / 1000 / 60 / 60 / 24;
        // 计算差多少小时
        long hours = millis / 1000 / 60 / 60 % 24;
        // 计算差多少分钟
        long minutes = millis / 1000 / 60 % 60;
        // 计算差多少秒
        long seconds = millis / 1000 % 60;

        return new long[]{days, hours, minutes, seconds};
    }

    /**
     * 获取两个时间之间的差异值（单位：天）.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 指定单位的差异值
     */
    public static long getDaysBetweenMillis(long startTime, long endTime) {
        return getDiffInUnitMillis(startTime, endTime, DAY_UNIT);
    }

    /**
     * 获取两个时间之间的差异值（单位：天）.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 指定单位的差异值
     */
    public static long getDaysBetween(Date startTime, Date endTime) {
        return getDiffInUnit(startTime, endTime, DAY_UNIT);
    }

    /**
     * 获取两个时间之间的差异值（单位：小时）.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 指定单位的差异值
     */
    public static long getHoursBetweenMillis(long startTime, long endTime) {
        return getDiffInUnitMillis(startTime, endTime, HOUR_UNIT);
    }

    /**
     * 获取两个时间之间的差异值（单位：小时）.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 指定单位的差异值
     */
    public static long getHoursBetween(Date startTime, Date endTime) {
        return getDiffInUnit(startTime, endTime, HOUR_UNIT);
    }

    /**
     * 获取两个时间之间的差异值（单位：分钟）.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 指定单位的差异值
     */
    public static long getMinutesBetweenMillis(long startTime, long endTime) {
        return getDiffInUnitMillis(startTime, endTime, MINUTE_UNIT);
    }

    /**
     * 获取两个时间之间的差异值（单位：分钟）.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 指定单位的差异值
     */
    public static long getMinutesBetween(Date startTime, Date endTime) {
        return getDiffInUnit(startTime, endTime, MINUTE_UNIT);
    }

    /**
     * 获取两个时间之间的差异值（单位：秒）.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 指定单位的差异值
     */
    public static long getSecondsBetweenMillis(long startTime, long endTime) {
        return getDiffInUnitMillis(startTime, endTime, SECOND_UNIT);
    }

    /**
     * 获取两个时间之间的差异值（单位：秒）.
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 指定单位的差异值
     */
    public static long getSecondsBetween(Date startTime, Date endTime) {
        return getDiffInUnit(startTime, endTime, SECOND_UNIT);
    }

    /**
     * 小于10，前面添加0（单位：时间，天，小时，分钟）.
     *
     * @param num 数值
     * @return 指定长度的字符串
     */
    @NonNull
    public static String padTwoDigits(int num) {
        // Only single-digit values get a leading zero: 5 becomes "05" while 12 stays "12".
        return (num < 10 ? "0" : "") + num;
    }

    /**
     * 当前时间.
     *
     * @param format 格式
     */
    public static String formatNow(String format) {
        // The locale affects calendar rules, not the time zone; the time read is the current
        // instant shown in the default zone.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        return formatDate(calendar.getTime(), format);
    }

    /**
     * 格式化时间.
     *
     * @param date   Date
     * @param format String
     * @return String
     */
    public static String formatDate(Date date, String format) {
        // A formatter is built per call, since SimpleDateFormat instances hold mutable state and
        // are not meant to be shared between threads; output uses the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.PRC);
        return formatter.format(date);
    }

    /**
     * 获取当前时间（时间，天，小时，分钟）.
     *
     * @return 返回的时间字符串，格式为 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        Date date = new Date();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = sDateFormat.format(date);
        return datetime;
    }

    /**
     * 是否是今天.
     *
     * @param date Date
     * @return boolean
     */
    public static boolean isSameDay(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("date is null");
        }
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Matching era, year and day of year together means the same calendar day in the default
        // zone; day of year alone would also match the same date in another year.
        return now.get(Calendar.ERA) == cal.get(Calendar.ERA)
                && now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否在5点刷新时间范围内.
     *
     * @param timeStamp 时间戳（毫秒）
     * @return boolean
     */
    public static boolean isInDayWindowFromFiveAm(long timeStamp) {
        Calendar temp = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // 判断当前时间在5点刷新之前
        int offset;
        // Picks which 05:00-to-05:00 day the current time falls in. At 03:00 on day D the window
        // runs from 05:00 on D-1 to 05:00 on D; at 14:00 on day D it runs from 05:00 on D to 05:00
        // on D+1.
        if (temp.get(Calendar.HOUR_OF_DAY) < 5) {
            // 0000-0459，5点刷新前
            offset = 0;
        } else {
            // 0500-2359，5点刷新后
            offset = 1;
        }
        // The day is shifted before the time fields are set, and Calendar.add rolls over month and
        // year ends, so the window stays right on the first of a month.
        start.add(Calendar.DAY_OF_YEAR, offset - 1);
        start.set(Calendar.HOUR_OF_DAY, 5);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        end.add(Calendar.DAY_OF_YEAR, offset);
        end.set(Calendar.HOUR_OF_DAY, 5);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        // Both bounds are exclusive, so a timestamp at exactly 05:00 falls outside either window.
        return timeStamp > start.getTimeInMillis() && timeStamp < end.getTimeInMillis();
    }

    public static Date parseDateTime(String dateStr) {
        return parseDate(dateStr, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date parseDate(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.PRC);
        try {
            // parse(String) reads from the start and ignores any text after a match; a
            // ParseException becomes a null return, so callers must check for null.
            Date date = sdf.parse(dateStr);
            return new Date(date.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    public static int parseIntSafe(@NonNull String dateStr) {
        // Drops at most one leading zero: "07" becomes "7", and "007" becomes "07", which still
        // parses to 7.
        if (dateStr.startsWith("0")) {
            dateStr = dateStr.substring(1);
        }
        int result = 0;
        try {
            // Any text that is not an integer, including "0" once its zero is stripped to an empty
            // string, leaves result at 0.
            result = Integer.parseInt(dateStr);
        } catch (NumberFormatException e) {
            // ignored
        }
        return result;
    }
}
