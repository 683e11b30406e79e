/*
 * Stand-in for Android-PickerView's TimePickerView (not served here): wheels for the fields that
 * setType turns on (year, month, day, hour, minute, second), within the range given, and the chosen
 * date goes to the listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar chosen;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.outSideCancelable);
        this.builder = builder;
    }

    @Override
    void addWheels(LinearLayout layout) {
        chosen = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            wheels[i] = addWheel(layout, builder.labels[i]);
            // Months show as 1-12.
            final int shift = field == Calendar.MONTH ? 1 : 0;
            wheels[i].setMinValue(field == Calendar.YEAR ? builder.startDate.get(Calendar.YEAR) : chosen.getActualMinimum(field) + shift);
            wheels[i].setMaxValue(field == Calendar.YEAR ? builder.endDate.get(Calendar.YEAR) : chosen.getActualMaximum(field) + shift);
            wheels[i].setValue(chosen.get(field) + shift);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Day 1 first, so that 31 January moved to February doesn't roll into March.
                    if (field == Calendar.YEAR || field == Calendar.MONTH) {
                        chosen.set(Calendar.DAY_OF_MONTH, 1);
                    }
                    chosen.set(field, newVal - shift);
                    fitDays();
                }
            });
        }
    }

    /** The day wheel follows the length of the chosen month. */
    private void fitDays() {
        if (wheels[2] != null) {
            int day = Math.min(wheels[2].getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
            wheels[2].setMaxValue(chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
            wheels[2].setValue(day);
            chosen.set(Calendar.DAY_OF_MONTH, day);
        }
    }

    @Override
    void confirm(View layout) {
        Calendar date = chosen;
        if (date.before(builder.startDate)) {
            date = builder.startDate;
        } else if (date.after(builder.endDate)) {
            date = builder.endDate;
        }
        builder.listener.onTimeSelect(date.getTime(), layout);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean outSideCancelable = true;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels = new String[6];

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            endDate = Calendar.getInstance();
            endDate.set(2100, 11, 31);
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * isCenterLabel is ignored in this stub, whereas in Android-PickerView it chooses whether
         * each wheel's unit label shows only beside the centre item or on every item.
         */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /**
         * isDialog is ignored here as well, whereas the library uses it to show the picker in a
         * dialog rather than at the bottom of the screen.
         */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
