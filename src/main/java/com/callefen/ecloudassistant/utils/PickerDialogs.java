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
    private static com.bigkoo.pickerview.b_2 timePicker;
    private static com.bigkoo.pickerview.a_2 optionsPicker;

    public static void showOptionsPicker(Context context, final TextView onResultListener, final List<String> data) {
        optionsPicker = new com.bigkoo.pickerview.a_2.a_3(context, new com.bigkoo.pickerview.a_2.b_2() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String pickerText = data.get(options1);
                onResultListener.setText(pickerText);
            }
        })
                .a();
        optionsPicker.a(data);
        optionsPicker.e();
    }

    public static void showDatePicker(Context context, final TextView onResultListener) {
        Calendar current = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        timePicker = new com.bigkoo.pickerview.b_2.a_2(context, new com.bigkoo.pickerview.b_2.b_3() {
            @Override
            public void a(Date date, View v) {//选中事件回调
                String pickerText = DateUtils.format(date, "yyyy-MM-dd");
                onResultListener.setText(pickerText);
            }
        })
                .a(new boolean[]{true, true, true, false, false, false})
                .c(true)
                .a(current)
                .a(startDate, endDate)
                .a("年", "月", "日", "", "", "")
                .d(false)
                .a(false)
                .a();
        timePicker.e();
    }
}
