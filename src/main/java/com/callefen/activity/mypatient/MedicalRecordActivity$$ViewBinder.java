/*
 * Connects each view field of a MedicalRecordActivity to the view with the matching resource id in
 * the source, and clears those fields again on unbind. bind looks up every id through the finder,
 * which fails with the quoted field description when a required view is absent. It then casts the
 * view to the field's declared type. unbind nulls the same eleven fields so the activity no longer
 * holds its views.
 */
package com.callefen.activity.mypatient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

/**
 * T is bounded by MedicalRecordActivity so the binder can assign its package-private view fields
 * directly. Those fields therefore cannot be made private without breaking this class.
 */
public class MedicalRecordActivity$$ViewBinder<T extends MedicalRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The title-bar ids are also used by the other screens' binders. Here they must exist in
        // this activity's content view, or findRequiredView throws during binding and onCreate
        // does not finish.
        target.tvLeft = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'"), R.id.title_bar_left, "field 'tvLeft'");
        target.tvMiddle = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'"), R.id.title_bar_middle, "field 'tvMiddle'");
        target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'"), R.id.title_bar_right, "field 'ivIcon'");

        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.medical_record_tv_name, "field 'tvName'"), R.id.medical_record_tv_name, "field 'tvName'");
        target.tvBedNo = finder.castView((View) finder.findRequiredView(source, R.id.medical_record_tv_bedno, "field 'tvBedNo'"), R.id.medical_record_tv_bedno, "field 'tvBedNo'");

        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.medical_record_recycler, "field 'recyclerView'"), R.id.medical_record_recycler, "field 'recyclerView'");
        target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.medical_record_tv_count, "field 'tvCount'"), R.id.medical_record_tv_count, "field 'tvCount'");
        target.ivNodata = finder.castView((View) finder.findRequiredView(source, R.id.medical_record_iv_no_date, "field 'ivNodata'"), R.id.medical_record_iv_no_date, "field 'ivNodata'");
        // The root layout is bound as well because the activity hands it to each JsonCallback it
        // creates.
        target.relativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.activity_medical_record, "field 'relativeLayout'"), R.id.activity_medical_record, "field 'relativeLayout'");
        target.relativeLayoutBig = finder.castView((View) finder.findRequiredView(source, R.id.medical_record_rl_big, "field 'relativeLayoutBig'"), R.id.medical_record_rl_big, "field 'relativeLayoutBig'");
        target.relativeLayoutSmall = finder.castView((View) finder.findRequiredView(source, R.id.medical_record_rl_small, "field 'relativeLayoutSmall'"), R.id.medical_record_rl_small, "field 'relativeLayoutSmall'");

    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here. A field added to bind needs a matching
        // line so that it is released too.
        target.tvLeft = null;
        target.tvMiddle = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvBedNo = null;
        target.recyclerView = null;
        target.tvCount = null;
        target.ivNodata = null;
        target.relativeLayout = null;
        target.relativeLayoutBig = null;
        target.relativeLayoutSmall = null;
    }
}
