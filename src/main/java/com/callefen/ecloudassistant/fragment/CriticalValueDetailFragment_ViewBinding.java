/*
 * Connects CriticalValueDetailFragment's view fields to the views inside an inflated layout, and
 * disconnects them again. The constructor looks up each view by id in the source view and casts it
 * to the field's type, throwing if a required view is missing or has another type. unbind clears
 * those fields and the stored target, so it can run only once.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class CriticalValueDetailFragment_ViewBinding implements Unbinder {
    private CriticalValueDetailFragment target;

    @UiThread
    public CriticalValueDetailFragment_ViewBinding(CriticalValueDetailFragment target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_iv, "field 'imageView'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_patient_tv_name, "field 'tvName'", TextView.class);
        target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_patient_tv_other, "field 'tvOtherInfo'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_patient_tv_time, "field 'tvTime'", TextView.class);
        target.tvSender = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_patient_tv_sender, "field 'tvSender'", TextView.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_patient_tv_send_time, "field 'tvSendTime'", TextView.class);
        target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_detail_rv, "field 'rvListLayout'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CriticalValueDetailFragment target = this.target;
        // A second unbind finds target already null and fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the old view hierarchy.
        target.imageView = null;
        target.tvName = null;
        target.tvOtherInfo = null;
        target.tvTime = null;
        target.tvSender = null;
        target.tvSendTime = null;
        target.rvListLayout = null;
    }
}
