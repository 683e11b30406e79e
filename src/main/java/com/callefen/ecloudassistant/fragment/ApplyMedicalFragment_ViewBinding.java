/*
 * Connects an ApplyMedicalFragment to its inflated layout. For each of seven ids, the constructor
 * finds the required view in source, casts it into the fragment's matching TextView field, keeps
 * its own reference to it, and sets a debouncing listener that forwards clicks to the fragment's
 * onClick. unbind reverses this: it drops the target, nulls the fragment's fields, removes each
 * listener and drops the kept views. unbind works once; a second call throws.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class ApplyMedicalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and that null value makes any
   * later unbind call throw.
   */
  private ApplyMedicalFragment target;

  /**
   * The binding keeps its own view references so that unbind can still remove the listeners after
   * it has nulled the fragment's fields.
   */
  private View viewRate;

  private View viewGiveMedicineWay;

  private View viewCostSign;

  private View viewChildInfusionGroup;

  private View viewChildParentDrAdviceName;

  private View viewParentInfusionGroup;

  private View viewParentParentDrAdviceName;

  @UiThread
  public ApplyMedicalFragment_ViewBinding(final ApplyMedicalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.fragment_apply_medical_tv_rate, "field 'tvRate' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at bind time.
    target.tvRate = Utils.castView(view, R.id.fragment_apply_medical_tv_rate, "field 'tvRate'", TextView.class);
    viewRate = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same onClick, and the fragment tells the fields apart by
        // the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_apply_medical_tv_give_medicine_way, "field 'tvGiveMdcWay' and method 'onClick'");
    target.tvGiveMdcWay = Utils.castView(view, R.id.fragment_apply_medical_tv_give_medicine_way, "field 'tvGiveMdcWay'", TextView.class);
    viewGiveMedicineWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_apply_medical_tv_cost_sign, "field 'tvCostSign' and method 'onClick'");
    target.tvCostSign = Utils.castView(view, R.id.fragment_apply_medical_tv_cost_sign, "field 'tvCostSign'", TextView.class);
    viewCostSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_apply_medical_tv_child_infusion_group, "field 'tvChildInfusionGroup' and method 'onClick'");
    target.tvChildInfusionGroup = Utils.castView(view, R.id.fragment_apply_medical_tv_child_infusion_group, "field 'tvChildInfusionGroup'", TextView.class);
    viewChildInfusionGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_apply_medical_tv_child_parent_dr_advice_name, "field 'tvChildParentDrAdName' and method 'onClick'");
    target.tvChildParentDrAdName = Utils.castView(view, R.id.fragment_apply_medical_tv_child_parent_dr_advice_name, "field 'tvChildParentDrAdName'", TextView.class);
    viewChildParentDrAdviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_apply_medical_tv_parent_infusion_group, "field 'tvParentInfusionGroup' and method 'onClick'");
    target.tvParentInfusionGroup = Utils.castView(view, R.id.fragment_apply_medical_tv_parent_infusion_group, "field 'tvParentInfusionGroup'", TextView.class);
    viewParentInfusionGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_apply_medical_tv_parent_parent_dr_advice_name, "field 'tvParentParentDrAdName' and method 'onClick'");
    target.tvParentParentDrAdName = Utils.castView(view, R.id.fragment_apply_medical_tv_parent_parent_dr_advice_name, "field 'tvParentParentDrAdName'", TextView.class);
    viewParentParentDrAdviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyMedicalFragment target = this.target;
    // The null check makes unbind single-use: the first call clears target and any second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding is marked cleared even though the local
    // copy is still used below.
    this.target = null;

    target.tvRate = null;
    target.tvGiveMdcWay = null;
    target.tvCostSign = null;
    target.tvChildInfusionGroup = null;
    target.tvChildParentDrAdName = null;
    target.tvParentInfusionGroup = null;
    target.tvParentParentDrAdName = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding the fragment.
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewGiveMedicineWay.setOnClickListener(null);
    viewGiveMedicineWay = null;
    viewCostSign.setOnClickListener(null);
    viewCostSign = null;
    viewChildInfusionGroup.setOnClickListener(null);
    viewChildInfusionGroup = null;
    viewChildParentDrAdviceName.setOnClickListener(null);
    viewChildParentDrAdviceName = null;
    viewParentInfusionGroup.setOnClickListener(null);
    viewParentInfusionGroup = null;
    viewParentParentDrAdviceName.setOnClickListener(null);
    viewParentParentDrAdviceName = null;
  }
}
