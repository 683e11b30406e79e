/*
 * Connects the fragment's rvList field to the RecyclerView found by its id in the inflated view,
 * and clears that field again on unbind.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class PatientCriticalValueFragment_ViewBinding implements Unbinder {
    private PatientCriticalValueFragment target;

    @UiThread
    public PatientCriticalValueFragment_ViewBinding(PatientCriticalValueFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.fragment_critical_value_item_rv, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientCriticalValueFragment target = this.target;
        // A second unbind throws, because target is set to null before rvList is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
