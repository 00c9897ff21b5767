/*
 * Parses, formats and compares dates for display, mostly relative to the device clock at the
 * moment of each call, using the default time zone. The parsers return null when the text does not
 * match. The relative formatters pick a resource string or pattern by how far back the time lies.
 * formatSmartTime reads its date with parseDateTime and then tests it against half-open windows
 * built by the private range helpers: the current minute, the current clock hour, today and
 * yesterday. No state is kept between calls; every method builds its own Calendar or
 * SimpleDateFormat.
 */
package com.syritec.common.utils;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.R;
import com.milelia.murdermystery.support.utils.date.model.TimeRange;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	//"yyyy-MM-dd HH:mm:ss"
	public static Date parseDateTime(String dateStr){
		// A new formatter is built on each call, so concurrent callers never share one. On a parse
		// failure the stack trace is printed and null is returned instead of an exception.
		DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return fmt.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	//"yyyyMMdd"
	public static Date parseCompactDate(String dateStr){
		DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		try {
			return fmt.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Whole elapsed days, truncated toward zero: 36 hours gives 1, and a bdate earlier than smdate
	 * gives a negative count.
	 */
	public static int daysBetween(Date smdate,Date bdate){
        return (int)((bdate.getTime() - smdate.getTime()) / (60 * 60 * 24 * 1000));
    }

	/**
	 * 格式化时间戳
	 */
	public static String formatTimeAgo(long showTimeStamp) {
		// Seconds elapsed from the timestamp, in milliseconds, to now. A timestamp in the future
		// gives a negative value and so lands in the first branch.
		int lastSecond = (int)((System.currentTimeMillis() - showTimeStamp) / 1000);

		if (lastSecond <= 0) {
			return StringUtils.getString(R.string.str_just_now);
		} else if (lastSecond > 0 && lastSecond < 60) {
			return StringUtils.getString(R.string.format_seconds_before, lastSecond);
		} else if (lastSecond >= 60 && lastSecond < 60 * 60) {
			int minutes = Math.max(lastSecond / 60, 1);
			return StringUtils.getString(R.string.format_minutes_before, minutes);
		} else if (lastSecond >= 60 * 60 && lastSecond < 60 * 60 * 24) {
			int hours = lastSecond / (60 * 60);
			return StringUtils.getString(R.string.format_hour_before, hours);
		} else if (lastSecond >= 60 * 60 * 24 && lastSecond < 60 * 60 * 24 * 30) {
			int days = lastSecond / (60 * 60 * 24);
			return StringUtils.getString(R.string.format_day_before, days);
		} else if (lastSecond >= 60 * 60 * 24 * 30 && lastSecond < 60 * 60 * 24 * 30 * 12) {
			int months = lastSecond / (60 * 60 * 24 * 30);
			return StringUtils.getString(R.string.format_month_before, months);
		} else {
			int years = lastSecond / (60 * 60 * 24 * 30 * 12);
			return StringUtils.getString(R.string.format_year_before, years);
		}
	}

	/**
	 * The argument is in Unix seconds, and 0 gives an empty string. A time not before now, future
	 * or equal, always gets the full year-month-day pattern. For a past time at 15:00 today:
	 * HH:mm; yesterday at 23:00: the yesterday label plus "23:00"; March of this year: the
	 * month-day-time pattern; earlier years: the year pattern.
	 */
	public static String formatChatTime(long second) {
		if (second == 0) {
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(second * 1000);
		Date date = calendar.getTime();

		Calendar now = Calendar.getInstance();
		if (now.after(calendar)) {
			// The checks below all reuse `now`, so their order matters: first midnight today, then
			// one day earlier, then January 1 of this year.
			now.set(Calendar.HOUR_OF_DAY, 0);
			now.set(Calendar.MINUTE, 0);
			now.set(Calendar.SECOND, 0);
			now.set(Calendar.MILLISECOND, 0);
			if (now.before(calendar)) {
				return new SimpleDateFormat("HH:mm").format(date);
			}

			now.add(Calendar.DATE, -1);
			if (now.before(calendar)) {
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
				return StringUtils.getString(R.string.yesterday) + " " + formatter.format(date);
			}

			// Undo the one-day step before moving to January 1, so the day that is set belongs to
			// the current year and not to the day before. The time fields stay at midnight.
			now.add(Calendar.DATE, 1);
			now.set(Calendar.DATE, 1);
			now.set(Calendar.MONTH, Calendar.JANUARY);
			if (now.before(calendar)) {
				return new SimpleDateFormat(StringUtils.getString(R.string.default_m_d_h_m_date_format)).format(date);
			}
			return new SimpleDateFormat(StringUtils.getString(R.string.default_y_m_d_h_m_date_format)).format(date);
		}
		return new SimpleDateFormat(StringUtils.getString(R.string.default_y_m_d_date_format)).format(date);
	}
	
	//yyyy-MM-dd
	public static String formatToday() {
		return formatNow("yyyy-MM-dd");
	}

	/**
	 * 将毫秒数格式化成日期
	 */
	public static String formatMillis(String millis, String formatStr) {
		// millis is a decimal string of epoch milliseconds, and Long.valueOf throws
		// NumberFormatException if it is not numeric.
		Date date = new Date(Long.valueOf(millis));
		SimpleDateFormat format = new SimpleDateFormat(formatStr);
		return format.format(date);
	}

	//yyyy-MM-dd HH:mm:ss
	public static String formatNowDateTime() {
		return formatNow("yyyy-MM-dd HH:mm:ss");
	}

	public static String formatNow(String formatStr) {
		Date now = new Date();
		return formatDate(now, formatStr);
	}

	public static String formatDayStart() {
		// The digits and colons are not pattern letters, so they are output as they stand: today's
		// date followed by " 00:00:00".
		return formatNow("yyyy-MM-dd 00:00:00");
	}


	public static int getMaxDayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Uses the month of the given date, so a date in February of a leap year gives 29.
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 以聊天界面的时间显示规则格式化显示时间
	 */
	public static String formatSmartTime(String dateTime) {
		// The string must match the "yyyy-MM-dd HH:mm:ss" pattern used by parseDateTime.
		Date date = parseDateTime(dateTime);
		String format;
		if (isInToday(date.getTime())) {
			if (isInCurrentMinute(date.getTime())) {
				format = StringUtils.getString(R.string.str_just_now);
				// The text holds no date fields: it is shown as it stands.
				return format;
			}

			// This tests the current clock hour, not the last sixty minutes. At 10:05 a time of
			// 10:01 gives "4 minutes" before, while 09:58 falls through to "09:58".
			if (isInLastHour(date.getTime())) {
				int minute = (int) (((System.currentTimeMillis() - date.getTime()) / 1000) / 60);
				// A time within the current hour but less than a minute old still reads as one
				// minute before.
				if (minute == 0) {
					minute = 1;
				}
				format = StringUtils.getString(R.string.format_minutes_before, minute);
				// The text holds no date fields: it is shown as it stands.
				return format;
			}

			format = "HH:mm";
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
			return sdf.format(date);
		}

		// Yesterday is shown only as the label, with no time of day.
		if (isYesterday(date.getTime())) {
			format = StringUtils.getString(R.string.yesterday);
			// The text holds no date fields: it is shown as it stands.
			return format;
		}
		if (isSameYear(date)) {
			format = "MM-dd";
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
			return sdf.format(date);
		}

		format = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		return sdf.format(date);
	}

	/**
	 * Two separate reads of the clock give the start and the end of the current hour, from
	 * HH:00:00.000 to HH:59:59.999.
	 */
	private static TimeRange getCurrentHourRange() {
		// 获取当前时间
		Calendar cal_1 = Calendar.getInstance();
		cal_1.set(Calendar.MINUTE,0);
		cal_1.set(Calendar.SECOND,0);
		cal_1.set(Calendar.MILLISECOND,0);
		long from_time = cal_1.getTime().getTime();

		Calendar cal_2 = Calendar.getInstance();
		cal_2.set(Calendar.MINUTE,59);
		cal_2.set(Calendar.SECOND,59);
		cal_2.set(Calendar.MILLISECOND,999);
		long to_time = cal_2.getTime().getTime();

		TimeRange timeRange = new TimeRange();
		timeRange.setStartTime(from_time);
		timeRange.setEndTime(to_time);
		return timeRange;
	}

	private static TimeRange getCurrentMinuteRange() {
		// 获取当前时间
		Calendar cal_1 = Calendar.getInstance();
		cal_1.set(Calendar.SECOND,0);
		cal_1.set(Calendar.MILLISECOND,0);
		long from_time = cal_1.getTime().getTime();

		Calendar cal_2 = Calendar.getInstance();
		cal_2.set(Calendar.SECOND,59);
		cal_2.set(Calendar.MILLISECOND,999);
		long to_time = cal_2.getTime().getTime();

		TimeRange timeRange = new TimeRange();
		timeRange.setStartTime(from_time);
		timeRange.setEndTime(to_time);
		return timeRange;
	}

	public static TimeRange getTodayRange() {
		// 获取当前时间
		Calendar cal_1 = Calendar.getInstance();
		cal_1.set(Calendar.HOUR_OF_DAY, 0); // 控制时
		cal_1.set(Calendar.MINUTE, 0);   // 控制分
		cal_1.set(Calendar.SECOND, 0);   // 控制秒
		cal_1.set(Calendar.MILLISECOND, 0);   // 控制毫秒
		long from_time = cal_1.getTime().getTime();

		Calendar cal_2 = Calendar.getInstance();
		cal_2.set(Calendar.HOUR_OF_DAY, 23); // 控制时
		cal_2.set(Calendar.MINUTE, 59);   // 控制分
		cal_2.set(Calendar.SECOND, 59);   // 控制秒
		cal_2.set(Calendar.MILLISECOND, 999);   // 控制毫秒
		long to_time = cal_2.getTime().getTime();

		TimeRange timeRange = new TimeRange();
		timeRange.setStartTime(from_time);
		timeRange.setEndTime(to_time);
		return timeRange;
	}

	public static TimeRange getYesterdayRange() {
		Calendar cal_1 = Calendar.getInstance();
		// Stepping back one day before zeroing the time fields gives the start of yesterday, and
		// Calendar rolls the month and year over as needed.
		cal_1.add(Calendar.DATE, -1);
		cal_1.set(Calendar.HOUR_OF_DAY, 0);
		cal_1.set(Calendar.MINUTE, 0);
		cal_1.set(Calendar.SECOND, 0);
		cal_1.set(Calendar.MILLISECOND, 0);
		long from_time = cal_1.getTime().getTime();

		Calendar cal_2 = Calendar.getInstance();
		cal_2.add(Calendar.DATE, -1);
		cal_2.set(Calendar.HOUR_OF_DAY, 23);
		cal_2.set(Calendar.MINUTE, 59);
		cal_2.set(Calendar.SECOND, 59);
		cal_2.set(Calendar.MILLISECOND, 999);
		long to_time = cal_2.getTime().getTime();

		TimeRange timeRange = new TimeRange();
		timeRange.setStartTime(from_time);
		timeRange.setEndTime(to_time);
		return timeRange;
	}

	private static boolean isInLastHour(long time) {
		TimeRange range = getCurrentHourRange();
		// Both ends are exclusive, so a time exactly at the range start or end does not count as
		// inside it. The same holds for the minute, today and yesterday checks.
		return time > range.getStartTime() && time < range.getEndTime();
	}

	private static boolean isInCurrentMinute(long time) {
		TimeRange range = getCurrentMinuteRange();
		return time > range.getStartTime() && time < range.getEndTime();
	}

	private static boolean isInToday(long time) {
		TimeRange range = getTodayRange();
		return time > range.getStartTime() && time < range.getEndTime();
	}

	private static boolean isSameYear(Date date) {
		Calendar befCal = Calendar.getInstance();
		befCal.setTime(date);

		Calendar nowCal = Calendar.getInstance();

		return nowCal.get(Calendar.YEAR) == befCal.get(Calendar.YEAR);
	}

	private static boolean isYesterday(long yesterday) {
		TimeRange range = getYesterdayRange();
		return yesterday > range.getStartTime() && yesterday < range.getEndTime();
	}

	public static String formatUnixSeconds(long unixTime, String formatStr) {
		// The seconds are multiplied in long arithmetic, so large values do not overflow before
		// the Date is built.
		Date date = new Date(unixTime * 1000L);
		SimpleDateFormat format = new SimpleDateFormat(formatStr);
		return format.format(date);
	}

	/**
	 * 格式化时间戳
	 * @param timestamp 秒为单位
	 */
	public static String formatUnixTimestamp(long timestamp, String formatStr) {
		Date date = new Date(timestamp * 1000);
		SimpleDateFormat format = new SimpleDateFormat(formatStr);
		return format.format(date);
	}

	public static String formatDate(Date date, String formatStr) {
		// Uses the default locale and time zone, unlike formatSmartTime, which pins Locale.CHINA.
		SimpleDateFormat format = new SimpleDateFormat(formatStr);
		return format.format(date);
	}
}
