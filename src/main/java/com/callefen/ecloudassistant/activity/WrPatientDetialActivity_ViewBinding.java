/*
 * ButterKnife binder for WrPatientDetialActivity: the constructor finds each detail view by id and
 * routes clicks on the action button to the activity's onClick. unbind clears every field and
 * removes that listener, and a second call throws IllegalStateException.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class WrPatientDetialActivity_ViewBinding implements Unbinder {
    private WrPatientDetialActivity activity;
    /**
     * Kept so unbind can remove the click listener after the activity's field has been cleared.
     */
    private View sureView;

    @UiThread
    public WrPatientDetialActivity_ViewBinding(final WrPatientDetialActivity activity, View source) {
        this.activity = activity;
        activity.iv = Utils.findRequiredViewAsType(source, R.id.wr_patient_detial_iv, "field 'iv'", ImageView.class);
        activity.tvName = Utils.findRequiredViewAsType(source, R.id.wr_patient_detial_tv_name, "field 'tvName'", TextView.class);
        activity.tvDiag = Utils.findRequiredViewAsType(source, R.id.wr_patient_detial_tv_diag, "field 'tvDiag'", TextView.class);
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.wr_patient_detial_rv_list, "field 'rvList'", RecyclerView.class);
        activity.tvReceiverTime = Utils.findRequiredViewAsType(source, R.id.wr_patient_detial_tv_receive_time, "field 'tvReceiverTime'", TextView.class);
        activity.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.wr_patient_detial_tv_receive_name, "field 'tvReceiverName'", TextView.class);
        activity.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.wr_patient_detial_tv_finish_time, "field 'tvFinishTime'", TextView.class);
        activity.tvFinishName = Utils.findRequiredViewAsType(source, R.id.wr_patient_detial_tv_finish_name, "field 'tvFinishName'", TextView.class);
        View view;
        // Each lookup throws if the id is missing; the message names both the field and the click
        // method bound to this view.
        view = Utils.findRequiredView(source, R.id.wr_patient_detial_tv_sure, "field 'tvSure' and method 'onClick'");
        activity.tvSure = Utils.castView(view, R.id.wr_patient_detial_tv_sure, "field 'tvSure'", TextView.class);
        sureView = view;
        // The debouncing listener ignores a second click that arrives before the first has
        // finished, so a quick double tap sends only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WrPatientDetialActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.iv = null;
        activity.tvName = null;
        activity.tvDiag = null;
        activity.rvList = null;
        activity.tvReceiverTime = null;
        activity.tvReceiverName = null;
        activity.tvFinishTime = null;
        activity.tvFinishName = null;
        activity.tvSure = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
