/*
 * Connects MobileEasySearchFragment's list and refresh-layout fields to views found by id in an
 * inflated layout, throwing if either view is missing or has another type. unbind clears both
 * fields and the stored target. It can run only once; a second call throws IllegalStateException
 * because the target is already null.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MobileEasySearchFragment_ViewBinding implements Unbinder {
    private MobileEasySearchFragment target;

    @UiThread
    public MobileEasySearchFragment_ViewBinding(MobileEasySearchFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_easy_search_rv_list, "field 'rvList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mobile_easy_search_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileEasySearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.smartRefreshLayout = null;
    }
}
