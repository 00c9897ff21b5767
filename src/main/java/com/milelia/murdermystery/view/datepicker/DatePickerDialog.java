/*
 * Builds its layout in code: a text line, a row of five NumberPickers (year, month, day, hour,
 * minute) and an OK button. The hour and minute wheels stay hidden until setShowTime(true). The
 * end date is fixed to today at construction, and the start date defaults to 1 January 1900.
 * updateRanges narrows the month and day bounds whenever the year or month wheel moves or the
 * start date changes. setSelectedDate sets year, month and day in that order, recomputing the
 * ranges between them so each value is clamped to a valid one. OK passes the year, month and day
 * strings to OnDateSelectListener and then dismisses the dialog.
 */
package com.milelia.murdermystery.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with year, month and day wheels between a start date and today; the text above
 * the wheels is set by the caller, the button confirms. Values are given as "yyyy", "MM", "dd".
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectListener {
        void onDateSelected(String year, String month, String day);
    }

    /**
     * index is the offset from the wheel's current minimum, not the value itself, e.g. in the
     * start year with start month 3, choosing May gives index 2.
     */
    public interface OnWheelChangeListener {
        void onYearSelected(int index, String year);

        void onMonthSelected(int index, String month);

        void onDaySelected(int index, String day);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final TextView displayText;
    private final LinearLayout wheels;
    private OnDateSelectListener onDateSelectListener;
    private OnWheelChangeListener onWheelChangeListener;
    private int startYear = 1900;
    private int startMonth = 1;
    private int startDay = 1;
    /**
     * Fixed to today when the dialog is built (Calendar's 0-based month plus 1), so a dialog kept
     * past midnight still ends on the earlier day.
     */
    private final int endYear;
    private final int endMonth;
    private final int endDay;

    public DatePickerDialog(Context context) {
        super(context);
        Calendar today = Calendar.getInstance();
        endYear = today.get(Calendar.YEAR);
        endMonth = today.get(Calendar.MONTH) + 1;
        endDay = today.get(Calendar.DAY_OF_MONTH);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        displayText = new TextView(context);
        displayText.setGravity(Gravity.CENTER);
        displayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        displayText.setTextColor(Color.BLACK);
        root.addView(displayText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = addWheel(context);
        monthPicker = addWheel(context);
        dayPicker = addWheel(context);
        hourPicker = addWheel(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker = addWheel(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        setShowTime(false);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (onDateSelectListener != null) {
                onDateSelectListener.onDateSelected(getYear(), getMonth(), getDay());
            }
            dismiss();
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Ranges are updated before the listener runs, so the month and day wheels are already
            // clamped for the new year when it is notified.
            updateRanges();
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onYearSelected(newVal - yearPicker.getMinValue(), getYear());
            }
        });
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateRanges();
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onMonthSelected(newVal - monthPicker.getMinValue(), getMonth());
            }
        });
        // The day does not bound any other wheel, so no range update is needed here.
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onDaySelected(newVal - dayPicker.getMinValue(), getDay());
            }
        });
        // Starts on today. Here the month and day pickers are still at 0, which updateRanges
        // treats as unset.
        setSelectedDate(endYear, endMonth, endDay);
        setContentView(root);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's text field from taking focus, so values are chosen by scrolling
        // rather than typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 shares the row equally among the visible wheels; wheels set to
        // GONE take no space.
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void show() {
        super.show();
        // The window is docked at the bottom and stretched to full width each time the dialog is
        // shown.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setItemSpacing(int spacing) {
        for (int i = 0; i < wheels.getChildCount(); i++) {
            // Half the spacing goes on each side, so neighbouring wheels end up spacing apart; an
            // odd value loses a pixel, e.g. 7 gives 3 + 3. Hidden wheels are padded too.
            wheels.getChildAt(i).setPadding(spacing / 2, 0, spacing / 2, 0);
        }
    }

    /** The date shown when no date was selected. */
    public void setDefaultDate(int year, int month, int day) {
        // Same clamping as setSelectedDate.
        setSelectedDate(year, month, day);
    }

    public void setStartDate(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        // Values are 1-based months and days. The current selection is re-clamped into the new
        // bounds.
        updateRanges();
    }

    public void setSelectedDate(int year, int month, int day) {
        // Trace: with start 2020-03-15, today 2024-06-10 and a request for 2020-01-20, the year is
        // 2020 and the months run 3..12, so the month becomes 3. The days then run 15..31, so the
        // day stays 20.
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        yearPicker.setValue(clamp(year, startYear, endYear));
        updateRanges();
        monthPicker.setValue(clamp(month, monthPicker.getMinValue(), monthPicker.getMaxValue()));
        updateRanges();
        dayPicker.setValue(clamp(day, dayPicker.getMinValue(), dayPicker.getMaxValue()));
    }

    /** Shows or hides the hour and minute wheels next to the date. */
    public void setShowTime(boolean showTime) {
        int visibility = showTime ? View.VISIBLE : View.GONE;
        hourPicker.setVisibility(visibility);
        minutePicker.setVisibility(visibility);
    }

    public void setDisplayText(String text) {
        displayText.setText(text);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.onDateSelectListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.onWheelChangeListener = listener;
    }

    public String getYear() {
        return String.valueOf(yearPicker.getValue());
    }

    public String getMonth() {
        return String.format(Locale.US, "%02d", monthPicker.getValue());
    }

    public String getDay() {
        return String.format(Locale.US, "%02d", dayPicker.getValue());
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Keeps the month and day wheels within the start date, today and the month's length. */
    private void updateRanges() {
        // The year bounds are re-applied on every call so that a changed start year takes effect.
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        int year = yearPicker.getValue();
        int minMonth = year == startYear ? startMonth : 1;
        int maxMonth = year == endYear ? endMonth : 12;
        // 0 means the wheel was never set (a fresh NumberPicker's range is 0..0), so it starts at
        // the minimum. Otherwise the chosen month is kept within the new bounds, e.g. December
        // becomes 6 when moving to the current year while endMonth is 6.
        int month = clamp(monthPicker.getValue() == 0 ? minMonth : monthPicker.getValue(), minMonth, maxMonth);
        // The bounds are set before the value so that the value lands inside the new range.
        monthPicker.setMinValue(minMonth);
        monthPicker.setMaxValue(maxMonth);
        monthPicker.setValue(month);
        Calendar calendar = Calendar.getInstance();
        // Cleared and set to the first of the month (Calendar months are 0-based) so that
        // getActualMaximum gives that month's length, e.g. 29 for February 2024.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // startDay limits only the start month of the start year, and endDay only the current
        // month.
        int minDay = year == startYear && month == startMonth ? startDay : 1;
        int maxDay = year == endYear && month == endMonth ? endDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Same unset-at-0 rule as months. A day of 31 carried from January becomes 29 when
        // switching to February 2024.
        int day = clamp(dayPicker.getValue() == 0 ? minDay : dayPicker.getValue(), minDay, maxDay);
        dayPicker.setMinValue(minDay);
        dayPicker.setMaxValue(maxDay);
        dayPicker.setValue(day);
    }
}
