/*
 * Binds QuaContrManageActivity's RecyclerView field rvListLayout to the required
 * activity_qua_contr_manage_rv view found under source. unbind clears it exactly once.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class QuaContrManageActivity_ViewBinding implements Unbinder{

    private QuaContrManageActivity target;

    @UiThread
    public QuaContrManageActivity_ViewBinding(QuaContrManageActivity target, View source) {
        this.target = target;
        target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.activity_qua_contr_manage_rv, "field 'rvListLayout'", RecyclerView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        QuaContrManageActivity target = this.target;
        // A repeated unbind sees target already null and throws, so clearing can happen only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListLayout = null;
    }
}
