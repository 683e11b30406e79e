/*
 * Shows bottom picker dialogs that write the chosen value straight into a TextView: one picks an
 * item from a list of strings, and two pick a date, or a date with time, and format it through
 * DateUtils. The latest pickers are kept in static fields, each call replacing the previous
 * reference, and nothing here reads them back after show.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 取值选择对话框
 */

public class PickerDialogs {
    private static com.bigkoo.pickerview.TimePickerView timePicker;
    private static com.bigkoo.pickerview.OptionsPickerView optionsPicker;

    /**
     * The TextView receives the selected string itself; only the first-level index options1 is
     * read because a single list is passed to setPicker, so the other two indexes are ignored.
     */
    public static void showOptionsPicker(Context context, final TextView onResultListener, final List<String> data) {
        optionsPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(context, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String pickerText = data.get(options1);
                onResultListener.setText(pickerText);
            }
        })
                .build();
        optionsPicker.setPicker(data);
        optionsPicker.show();
    }

    /**
     * Starts on today and limits the range from 1 January 1900 to today, so a future date can't be
     * chosen; Calendar months are zero-based, so set(1900, 0, 1) is 1 January.
     */
    public static void showTimePicker(Context context, final TextView onResultListener) {
        Calendar current = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        // The type array enables only the year, month and day columns, matching the yyyy-MM-dd
        // text written to the view; the hour, minute and second labels are left empty.
        timePicker = new com.bigkoo.pickerview.TimePickerView.Builder(context, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String pickerText = DateUtils.format(date, "yyyy-MM-dd");
                onResultListener.setText(pickerText);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .setDate(current)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        timePicker.show();
    }

    /** A day and its time of day, as yyyy-MM-dd HH:mm, at any date (a schedule's start or end). */
    public static void showDateTimePicker(Context context, final TextView onResultListener) {
        // Enables the year, month, day, hour and minute columns; with no range or start set, the
        // library's defaults apply.
        timePicker = new com.bigkoo.pickerview.TimePickerView.Builder(context, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                onResultListener.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .build();
        timePicker.show();
    }
}
