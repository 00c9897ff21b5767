/*
 * Static helpers turn second-based Unix timestamps into display strings. They pick a format by
 * comparing the moment with now, through a Calendar moved step by step from midnight today to
 * midnight yesterday to 1 January. They also format millisecond durations as minutes and seconds.
 * The yesterday, year, month and day labels come from string resources read through
 * YokaApplication.appContext, which must be set before any call. Each call builds new
 * SimpleDateFormat instances, which use the default locale and time zone except in formatDuration.
 */
package com.milelia.murdermystery.time;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

    /**
     * Only static helpers are offered; the private constructor stops instantiation.
     */
    private DateFormatter() {

    }

    /**
     * 将秒级时间戳格式化为带时分的相对日期（今天、昨天、今年或完整日期）
     */
    public static String formatDateTime(long dateTime) {
        // Zero means no timestamp and gives an empty string; other input is in seconds, so it is
        // multiplied by 1000 below.
        if (dateTime == 0) return "";

        Calendar dateTimeCal = Calendar.getInstance();
        dateTimeCal.setTimeInMillis(dateTime * 1000);

        Date date = dateTimeCal.getTime();

        Calendar cale = Calendar.getInstance();
        // Past moments get a relative format; a moment equal to or later than now goes to the else
        // branch and shows the full date with no time.
        if (cale.after(dateTimeCal)) {
            // Truncating to midnight today lets before() test whether the moment falls today.
            cale.set(Calendar.HOUR_OF_DAY, 0);
            cale.set(Calendar.MINUTE, 0);
            cale.set(Calendar.SECOND, 0);
            cale.set(Calendar.MILLISECOND, 0);
            if (cale.before(dateTimeCal)) {
                SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");

                return simpleDate.format(date);

            } else {
                // Step back to midnight yesterday for the yesterday test.
                cale.add(Calendar.DATE, -1);
                if (cale.before(dateTimeCal)) {
                    SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
                    return YokaApplication.appContext.getResources().getString(R.string.time_yesterday) + " " + simpleDate.format(date);
                } else {


                    // Add the day back before jumping to 1 January, because on the first day of a
                    // year the day before lies in the previous year, and setting day and month
                    // there would move the boundary back a year.
                    cale.add(Calendar.DATE, 1);
                    cale.set(Calendar.DATE, 1);

                    cale.set(Calendar.MONTH, 0);

                    if (cale.before(dateTimeCal)) {

                        // The resource labels go into the pattern unquoted, so they must not
                        // contain ASCII letters, or SimpleDateFormat would read those letters as
                        // pattern fields.
                        SimpleDateFormat simpleDate = new SimpleDateFormat("M" + YokaApplication.appContext.getResources().getString(R.string.time_month) + "d" + YokaApplication.appContext.getResources().getString(R.string.time_day) + " HH:mm");
                        return simpleDate.format(date);
                    } else {
                        // Earlier than this year: full year, month and day with the time.
                        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy" + YokaApplication.appContext.getResources().getString(R.string.time_year) + "MM" + YokaApplication.appContext.getResources().getString(R.string.time_month) + "dd" + YokaApplication.appContext.getResources().getString(R.string.time_day) + " HH:mm");

                        return simpleDate.format(date);
                    }

                }

            }
        } else {
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy" + YokaApplication.appContext.getResources().getString(R.string.time_year) + "MM" + YokaApplication.appContext.getResources().getString(R.string.time_month) + "dd" + YokaApplication.appContext.getResources().getString(R.string.time_day));
            return simpleDate.format(date);
        }
    }

    /**
     * 将秒级时间戳格式化为相对日期（今天显示时分，昨天、今年或完整日期）
     */
    public static String formatRelativeDate(long dateTime) {
        if (dateTime == 0) return "";

        Calendar dateTimeCal = Calendar.getInstance();
        dateTimeCal.setTimeInMillis(dateTime * 1000);

        Date date = dateTimeCal.getTime();

        Calendar current = Calendar.getInstance();

        // The end of today is set to 23:59, and seconds and milliseconds keep their current
        // values; anything after that point is formatted as a future date.
        current.set(Calendar.HOUR_OF_DAY, 23);
        current.set(Calendar.MINUTE, 59);
        if(current.before(dateTimeCal)) { // 未来
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy" + YokaApplication.appContext.getResources().getString(R.string.time_year) + "MM" + YokaApplication.appContext.getResources().getString(R.string.time_month) + "dd" + YokaApplication.appContext.getResources().getString(R.string.time_day));
            return simpleDate.format(date);
        }

        // Same midnight, yesterday and 1 January steps as formatDateTime, but only the today case
        // shows a time.
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        if(current.before(dateTimeCal)) { // 今天
            SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
            return simpleDate.format(date);
        }

        current.add(Calendar.DATE, -1);
        if(current.before(dateTimeCal)) { // 昨天
            // Yesterday shows the label alone, with no time, unlike formatDateTime.
            return YokaApplication.appContext.getResources().getString(R.string.time_yesterday) ;
        }

        // Add the day back first, so that on the first day of a year the 1 January boundary stays
        // in the current year.
        current.add(Calendar.DATE, 1);
        current.set(Calendar.DATE, 1);
        current.set(Calendar.MONTH, 0);
        if(current.before(dateTimeCal)) { // 今年
            SimpleDateFormat simpleDate = new SimpleDateFormat("M" + YokaApplication.appContext.getResources().getString(R.string.time_month) + "d" + YokaApplication.appContext.getResources().getString(R.string.time_day));
            return simpleDate.format(date);
        }

        // 其他
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy" + YokaApplication.appContext.getResources().getString(R.string.time_year) + "MM" + YokaApplication.appContext.getResources().getString(R.string.time_month) + "dd" + YokaApplication.appContext.getResources().getString(R.string.time_day));
        return simpleDate.format(date);
    }


    /**
     * Takes milliseconds; e.g. 65000 gives "01:05". Hours are dropped, so 3725000 (1 h 2 min 5 s)
     * gives "02:05".
     */
    public static String formatDuration(Long dateTime) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("mm:ss");
        // UTC keeps the local zone offset from shifting the minutes, since the value is read as
        // milliseconds since the epoch.
        simpleDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDate.format(dateTime);
    }
}
