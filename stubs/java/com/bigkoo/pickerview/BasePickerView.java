/*
 * Stand-in for Android-PickerView's BasePickerView (not served here): shows the picker's wheels in
 * a dialog whose confirm button hands the choice on.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public abstract class BasePickerView {

    private final Context context;
    private final boolean outSideCancelable;

    BasePickerView(Context context, boolean outSideCancelable) {
        this.context = context;
        this.outSideCancelable = outSideCancelable;
    }

    abstract void addWheels(LinearLayout wheels);

    abstract void confirm(View wheels);

    /**
     * This stub shows a platform AlertDialog of NumberPicker wheels with fixed 取消 and 确定 buttons.
     * Android-PickerView draws its own WheelView layout instead.
     */
    public void show() {
        final LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(android.view.Gravity.CENTER);
        addWheels(wheels);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm(wheels);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    /** A wheel with the label after it, when there is one. */
    static NumberPicker addWheel(LinearLayout wheels, String label) {
        NumberPicker wheel = new NumberPicker(wheels.getContext());
        wheels.addView(wheel);
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(wheels.getContext());
            labelView.setText(label);
            wheels.addView(labelView);
        }
        return wheel;
    }

    static void setItems(NumberPicker wheel, List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
    }
}
