// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from the app's calls: a date and time picker.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels for the fields the type names (year, month, day, hour, minute), kept within the range
 * given; Confirm hands the chosen date to the listener.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR, YEAR_MONTH, YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN, HOURS_MINS, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener timeSelectListener;
    private final Type type;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar current;

    private NumberPicker wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds;

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.timeSelectListener = builder.timeSelectListener;
        this.type = builder.type;
        this.dividerColor = builder.dividerColor;
        this.contentSize = builder.contentSize;

        startDate = Calendar.getInstance();
        if (builder.startDate != null) {
            startDate.setTime(builder.startDate.getTime());
        } else {
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        endDate = Calendar.getInstance();
        if (builder.endDate != null) {
            endDate.setTime(builder.endDate.getTime());
        } else {
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        current = Calendar.getInstance();
        if (builder.date != null)
            current.setTime(builder.date.getTime());
        clamp();

        addTopBar();
        String[] labels = builder.labels;
        boolean[] shown = shownFields(type);
        if (shown[0]) wvYear = addWheel(labels[0]);
        if (shown[1]) wvMonth = addWheel(labels[1]);
        if (shown[2]) wvDay = addWheel(labels[2]);
        if (shown[3]) wvHours = addWheel(labels[3]);
        if (shown[4]) wvMinutes = addWheel(labels[4]);
        if (shown[5]) wvSeconds = addWheel(labels[5]);
        rootView.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                clamp();
                updateWheels();
            }
        };
        for (NumberPicker p : new NumberPicker[]{wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds}) {
            if (p != null)
                p.setOnValueChangedListener(changed);
        }
        updateWheels();
    }

    private static boolean[] shownFields(Type type) {
        switch (type) {
            case YEAR:
                return new boolean[]{true, false, false, false, false, false};
            case YEAR_MONTH:
                return new boolean[]{true, true, false, false, false, false};
            case YEAR_MONTH_DAY:
                return new boolean[]{true, true, true, false, false, false};
            case HOURS_MINS:
                return new boolean[]{false, false, false, true, true, false};
            case MONTH_DAY_HOUR_MIN:
                return new boolean[]{false, true, true, true, true, false};
            case ALL:
                return new boolean[]{true, true, true, true, true, true};
            case YEAR_MONTH_DAY_HOUR_MIN:
            default:
                return new boolean[]{true, true, true, true, true, false};
        }
    }

    private void clamp() {
        if (current.before(startDate))
            current.setTime(startDate.getTime());
        if (current.after(endDate))
            current.setTime(endDate.getTime());
    }

    /**
     * Sets each wheel's range from the range of dates and the fields chosen on the wheels before it.
     */
    private void updateWheels() {
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        int day = current.get(Calendar.DAY_OF_MONTH);
        int hour = current.get(Calendar.HOUR_OF_DAY);
        boolean firstYear = year == startDate.get(Calendar.YEAR);
        boolean lastYear = year == endDate.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == startDate.get(Calendar.MONTH);
        boolean lastMonth = lastYear && month == endDate.get(Calendar.MONTH);
        boolean firstDay = firstMonth && day == startDate.get(Calendar.DAY_OF_MONTH);
        boolean lastDay = lastMonth && day == endDate.get(Calendar.DAY_OF_MONTH);
        boolean firstHour = firstDay && hour == startDate.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = lastDay && hour == endDate.get(Calendar.HOUR_OF_DAY);

        setRange(wvYear, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR), year, 1);
        setRange(wvMonth, firstYear ? startDate.get(Calendar.MONTH) + 1 : 1,
                lastYear ? endDate.get(Calendar.MONTH) + 1 : 12, month + 1, 2);
        setRange(wvDay, firstMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? endDate.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH), day, 2);
        setRange(wvHours, firstDay ? startDate.get(Calendar.HOUR_OF_DAY) : 0,
                lastDay ? endDate.get(Calendar.HOUR_OF_DAY) : 23, hour, 2);
        setRange(wvMinutes, firstHour ? startDate.get(Calendar.MINUTE) : 0,
                lastHour ? endDate.get(Calendar.MINUTE) : 59, current.get(Calendar.MINUTE), 2);
        setRange(wvSeconds, 0, 59, current.get(Calendar.SECOND), 2);
    }

    private static void setRange(NumberPicker picker, int min, int max, int value, int digits) {
        if (picker == null)
            return;
        String[] texts = new String[max - min + 1];
        for (int i = 0; i < texts.length; i++)
            texts[i] = digits == 2 ? String.format("%02d", min + i) : String.valueOf(min + i);
        picker.setTag(min);
        setOptions(picker, texts, value - min);
    }

    private static int valueOf(NumberPicker picker) {
        return (Integer) picker.getTag() + picker.getValue();
    }

    private void readWheels() {
        int year = wvYear != null ? valueOf(wvYear) : current.get(Calendar.YEAR);
        int month = wvMonth != null ? valueOf(wvMonth) - 1 : current.get(Calendar.MONTH);
        int day = wvDay != null ? valueOf(wvDay) : current.get(Calendar.DAY_OF_MONTH);
        int hour = wvHours != null ? valueOf(wvHours) : current.get(Calendar.HOUR_OF_DAY);
        int minute = wvMinutes != null ? valueOf(wvMinutes) : current.get(Calendar.MINUTE);
        int second = wvSeconds != null ? valueOf(wvSeconds) : current.get(Calendar.SECOND);
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(year, month, 1);
        day = Math.min(day, probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        current.set(year, month, day, hour, minute, second);
    }

    /**
     * The date on the wheels now.
     */
    public Date getTime() {
        readWheels();
        clamp();
        return current.getTime();
    }

    public void setDate(Calendar date) {
        current.setTime(date.getTime());
        clamp();
        updateWheels();
    }

    @Override
    public void returnData() {
        if (timeSelectListener != null)
            timeSelectListener.onTimeSelect(getTime(), clickView);
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Type type = Type.ALL;
        private String[] labels = new String[]{"", "", "", "", "", ""};
        private int dividerColor = 0xFFd5d5d5;
        private int contentSize = 17;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String label_year, String label_month, String label_day, String label_hours,
                                String label_mins, String label_seconds) {
            this.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
            return this;
        }

        /**
         * Only stored, as in BasePickerView. The library colours the wheels' divider lines with
         * it.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * The date the wheels open on.
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * The earliest and the latest date that can be picked.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
