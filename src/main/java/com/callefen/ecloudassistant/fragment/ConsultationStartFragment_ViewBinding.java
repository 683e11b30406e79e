/*
 * Connects a ConsultationStartFragment to its layout: the constructor resolves the RecyclerView,
 * both picker rows and both name text views by id into the fragment's fields, and routes clicks on
 * the two rows to the fragment's onClick through DebouncingOnClickListener. The row views are also
 * kept here so unbind can detach their listeners after nulling the fragment fields.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class ConsultationStartFragment_ViewBinding implements Unbinder {
    private ConsultationStartFragment fragment;

    private View departmentView;
    private View memberView;

    @UiThread
    public ConsultationStartFragment_ViewBinding(ConsultationStartFragment fragment, View view) {
        this.fragment = fragment;

        fragment.rvHorizontal = Utils.findRequiredViewAsType(view, R.id.fragment_consultation_start_rv, "field 'rvHorizontal'", RecyclerView.class);

        // The description string names both the field and the onClick method this view serves, so
        // a missing id is reported with both.
        View view1 = Utils.findRequiredView(view, R.id.fragment_consultation_start_rl_department, "field 'rlDepartment' and method 'onClick'");
        fragment.rlDepartment = Utils.castView(view1, R.id.fragment_consultation_start_rl_department, "field 'rlDepartment'", RelativeLayout.class);
        departmentView = view1;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap opens the
        // picker once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.fragment_consultation_start_rl_member, "field 'rlMember' and method 'onClick'");
        fragment.rlMember = Utils.castView(view2, R.id.fragment_consultation_start_rl_member, "field 'rlMember'", RelativeLayout.class);
        memberView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });

        fragment.tvDepartmentName = Utils.findRequiredViewAsType(view, R.id.fragment_consultation_start_tv_department_name, "field 'tvDepartmentName'", TextView.class);
        fragment.tvMemberName = Utils.findRequiredViewAsType(view, R.id.fragment_consultation_start_tv_member_name, "field 'tvMemberName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultationStartFragment fragment = this.fragment;
        // A second unbind finds the fragment reference null and throws rather than clearing twice.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.rvHorizontal = null;
        fragment.rlDepartment = null;
        fragment.rlMember = null;
        fragment.tvDepartmentName = null;
        fragment.tvMemberName = null;

        // Removing the listeners drops the anonymous click handlers, which hold the fragment, from
        // the row views.
        departmentView.setOnClickListener(null);
        departmentView = null;

        memberView.setOnClickListener(null);
        memberView = null;
    }
}
