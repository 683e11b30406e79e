/*
 * Butter Knife binding for QuaContrManageDetailActivity. The constructor fills the activity's
 * rlTop, tvName, tvBedNo, rvListLayout and webView fields from views found under source. Only the
 * top RelativeLayout gets a click listener, which forwards taps to the activity's onClick. unbind
 * nulls all five fields and detaches that single listener, and it may run only once.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class QuaContrManageDetailActivity_ViewBinding implements Unbinder{

    private QuaContrManageDetailActivity target;

    /**
     * Kept only so unbind can detach the top row's listener after the activity's rlTop field is
     * cleared.
     */
    private View rlTopView;

    @UiThread
    public QuaContrManageDetailActivity_ViewBinding(QuaContrManageDetailActivity target, View source) {
        this.target = target;
        View view;
        // The description mentions both the field and the onClick method, since this view supplies
        // a field and a click target.
        view = Utils.findRequiredView(source, R.id.activity_qua_contr_manage_detail_rl_top, "field 'rlTop' and method 'onClick'");
        target.rlTop = Utils.castView(view, R.id.activity_qua_contr_manage_detail_rl_top, "field 'rlTop'", RelativeLayout.class);
        rlTopView = view;
        // The debouncing listener collapses rapid repeat taps on the top row into one onClick call
        // on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_qua_contr_manage_detail_tv_name, "field 'tvName'", TextView.class);
        target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.activity_qua_contr_manage_detail_tv_bedno, "field 'tvBedNo'", TextView.class);
        target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.activity_qua_contr_manage_detail_rv, "field 'rvListLayout'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.activity_qua_contr_manage_detail_wv, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        QuaContrManageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTop = null;
        target.tvName = null;
        target.tvBedNo = null;
        target.rvListLayout = null;
        target.webView = null;

        // Removing the listener releases its reference to the activity; the stored view is then
        // dropped as well.
        rlTopView.setOnClickListener(null);
        rlTopView = null;
    }
}
