/*
 * A SimpleDateFormat that discards its usual pattern output and builds relative text instead. The
 * pattern is always three space-separated parts (year, date and time), which format() splits and
 * recombines. Today gives only a day-part name and the time, and the previous two days get prefix
 * words. Three to six days back in the same week give a weekday name, and other dates in this year
 * give the date. Other years add the year. The result is then passed through template with
 * String.format, using the China locale throughout.
 */
package com.syritec.common.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.R;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RelativeDateFormat extends SimpleDateFormat {

    private static Locale locale = Locale.CHINA;
    /**
     * Loaded from resources once at class load; day-part lookups need at least five entries, and
     * weekday lookups seven with Sunday first.
     */
    private final static String[] weekDayNames = StringUtils.getStringArray(R.array.week_day_name);
    private final static String[] daySubsectionNames = StringUtils.getStringArray(R.array.day_subsection_name);
    private String template = "%s";

    public RelativeDateFormat() {
        this("%s", StringUtils.getString(R.string.format_year), StringUtils.getString(R.string.format_date),"HH:mm");
    }

    public RelativeDateFormat(String template) {
        this();
        this.template = template;
    }
    /**
     * template needs one %s; the other three parts become the pattern.
     */
    public RelativeDateFormat(String template,String format_year, String format_date, String format_time) {
        this(format_year, format_date, format_time);
        this.template = template;
    }
    public RelativeDateFormat(String format_year, String format_date, String format_time) {
        // The parts are joined by single spaces and format() splits on spaces, so a part that
        // itself contains a space shifts formats[1] and formats[2].
        super(String.format(locale, "%s %s %s", format_year, format_date, format_time), locale);
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition fieldPosition) {
        int start = toAppendTo.length();
        // super.format sets the inherited calendar to date, and the next lines read it from there.
        StringBuffer dateStringBuffer = super.format(date, toAppendTo, fieldPosition);

        Calendar time = calendar;
        Calendar today = Calendar.getInstance();

        int hourOfDay = time.get(Calendar.HOUR_OF_DAY);

        String[] formats = dateStringBuffer.substring(start).split(" ");

        // Hour 12 maps to index 0; otherwise the index is hour/6+1, so 0-5 gives 1, 6-11 gives 2,
        // 13-17 gives 3 and 18-23 gives 4, and 14:30 uses index 3.
        String timeStr = (hourOfDay == 12 ? daySubsectionNames[0] : daySubsectionNames[hourOfDay / 6 + 1]) + " " + formats[2];
        String dateStr = formats[1] + " " + timeStr;
        String yearStr = formats[0] + dateStr;

        // The pattern output is removed. Any text already in toAppendTo is kept.
        dateStringBuffer.delete(start, dateStringBuffer.length());

        boolean sameYear = today.get(Calendar.YEAR) == time.get(Calendar.YEAR);//相同年

        if (sameYear) {
            if (today.get(Calendar.MONTH) == time.get(Calendar.MONTH)) {//相同月
                // Only days within the same month are compared; a future day gives a negative
                // difference and falls to the date.
                switch (today.get(Calendar.DAY_OF_MONTH) - time.get(Calendar.DAY_OF_MONTH)) {
                    case 0:
                        dateStringBuffer.append(timeStr);
                        break;
                    case 1:
                        dateStringBuffer.append(StringUtils.getString(R.string.yesterday));
                        dateStringBuffer.append(timeStr);
                        break;
                    case 2:
                        dateStringBuffer.append(StringUtils.getString(R.string.before_yesterday));
                        dateStringBuffer.append(timeStr);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // A match that falls on a Sunday still shows the date; index DAY_OF_WEEK-1
                        // gives 1 for Monday.
                        if (time.get(Calendar.WEEK_OF_MONTH) == today.get(Calendar.WEEK_OF_MONTH)) {//相同周
                            if (time.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                                dateStringBuffer.append(weekDayNames[time.get(Calendar.DAY_OF_WEEK) - 1]);
                                dateStringBuffer.append(' ');
                                dateStringBuffer.append(timeStr);
                            } else {
                                dateStringBuffer.append(dateStr);
                            }
                        } else {
                            dateStringBuffer.append(dateStr);
                        }

                        break;
                    default:
                        dateStringBuffer.append(dateStr);
                }
            } else {
                dateStringBuffer.append(dateStr);
            }
        } else {
            dateStringBuffer.append(yearStr);
        }

        int len = dateStringBuffer.length();

        // Appends the templated copy after the plain text, then deletes the plain text. With "ab"
        // already in the buffer, plain text X and template "[%s]", the buffer goes abX, then
        // abX[X], then ab[X].
        dateStringBuffer.append(String.format(locale, template, dateStringBuffer.substring(start)));

        dateStringBuffer.delete(start, len);


        return dateStringBuffer;
    }



}
