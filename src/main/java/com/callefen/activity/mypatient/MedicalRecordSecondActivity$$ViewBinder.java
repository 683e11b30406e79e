/*
 * Binds the title bar, the start and stop buttons and the root linear layout of a
 * MedicalRecordSecondActivity to its fields by resource id. It throws with the quoted field
 * description when a view is missing or has the wrong type. unbind nulls the same six fields.
 */
package com.callefen.activity.mypatient;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class MedicalRecordSecondActivity$$ViewBinder<T extends MedicalRecordSecondActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvLeft = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'"), R.id.title_bar_left, "field 'tvLeft'");
        target.tvMiddle = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'"), R.id.title_bar_middle, "field 'tvMiddle'");
        target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'"), R.id.title_bar_right, "field 'ivIcon'");
        target.btStart = finder.castView((View) finder.findRequiredView(source, R.id.medical_second_bt_start, "field 'btStart'"), R.id.medical_second_bt_start, "field 'btStart'");
        target.btStop = finder.castView((View) finder.findRequiredView(source, R.id.medical_second_bt_stop, "field 'btStop'"), R.id.medical_second_bt_stop, "field 'btStop'");
        // The activity hands this root layout to its LayoutHelper, so this binding has to succeed
        // before that helper is created.
        target.linearLayout = finder.castView((View) finder.findRequiredView(source, R.id.activity_medical_record_second, "field 'linearLayout'"), R.id.activity_medical_record_second, "field 'linearLayout'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field so that no view stays referenced after unbinding.
        target.tvLeft = null;
        target.tvMiddle = null;
        target.ivIcon = null;
        target.btStart = null;
        target.btStop = null;
        target.linearLayout = null;
    }
}
