/*
 * Connects a ConsultationMineFragment to its inflated layout: the constructor finds the list
 * RecyclerView by id and assigns it to the fragment's rvListLayout field, and unbind releases both
 * that field and the stored fragment.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class ConsultationMineFragment_ViewBinding implements Unbinder {
    private ConsultationMineFragment fragment;

    @UiThread
    public ConsultationMineFragment_ViewBinding(ConsultationMineFragment fragment, View view) {
        this.fragment = fragment;
        fragment.rvListLayout = Utils.findRequiredViewAsType(view, R.id.fragment_consultation_mine_rv, "field 'rvListLayout'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultationMineFragment fragment = this.fragment;
        // Calling unbind again finds the fragment reference already null and throws rather than
        // clearing twice.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.rvListLayout = null;
    }
}
