/*
 * Looks up the title bar, the root layout and the two state panels of a
 * MedicalRecordDetailsActivity by resource id and assigns them to its fields. It fails with the
 * quoted field description if a view is missing or has the wrong type. unbind nulls the same six
 * fields.
 */
package com.callefen.activity.mypatient;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

/**
 * The web view is not bound here; the activity looks it up itself with findViewById in initViews.
 */
public class MedicalRecordDetailsActivity$$ViewBinder<T extends MedicalRecordDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvLeft = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'"), R.id.title_bar_left, "field 'tvLeft'");
        target.tvMiddle = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'"), R.id.title_bar_middle, "field 'tvMiddle'");
        target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'"), R.id.title_bar_right, "field 'ivIcon'");

        target.relativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.activity_medical_record_details, "field 'relativeLayout'"), R.id.activity_medical_record_details, "field 'relativeLayout'");
        target.relativeLayoutBig = finder.castView((View) finder.findRequiredView(source, R.id.medical_record_detail_rl_big, "field 'relativeLayoutBig'"), R.id.medical_record_detail_rl_big, "field 'relativeLayoutBig'");
        target.relativeLayoutSmall = finder.castView((View) finder.findRequiredView(source, R.id.medical_record_detail_rl_small, "field 'relativeLayoutSmall'"), R.id.medical_record_detail_rl_small, "field 'relativeLayoutSmall'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, so the activity stops referencing its views after
        // unbinding.
        target.tvLeft = null;
        target.tvMiddle = null;
        target.ivIcon = null;
        target.relativeLayout = null;
        target.relativeLayoutBig = null;
        target.relativeLayoutSmall = null;
    }
}
