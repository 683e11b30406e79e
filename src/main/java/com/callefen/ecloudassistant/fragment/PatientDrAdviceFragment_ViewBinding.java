/*
 * Looks up the views of a fragment's layout by resource id, stores them into the target fragment's
 * fields, and routes clicks from seven of them to the fragment's single onClick method. The
 * constructor runs on the UI thread once the layout exists. unbind reverses the work: it clears
 * the fragment's view fields and detaches each click listener, and it may run only once per
 * binding. The private View fields are kept only so that unbind can reach the clickable views
 * again, including two buttons that have no field on the fragment.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class PatientDrAdviceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PatientDrAdviceFragment target;

  /**
   * Clickable views are held here so unbind can remove their listeners. rbLongView and rbShortView
   * are held only here, because the fragment has no field for them.
   */
  private View rbAllView;
  private View rbNoStopView;
  private View rbAlwayStopView;
  private View rbMedicineView;
  private View tvMainHeadSignView;
  private View rbLongView;
  private View rbShortView;

  @UiThread
  public PatientDrAdviceFragment_ViewBinding(final PatientDrAdviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, and it names the field in the message. A mismatch between layout and fragment
    // therefore fails at bind time.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_dr_advice_rg_top, "field 'radioGroup'", RadioGroup.class);
    // The view is looked up once, then both cast into the fragment field and given a click
    // listener, so the field and the listener refer to the same widget.
    view = Utils.findRequiredView(source, R.id.fragment_dr_advice_rb_all, "field 'rbAll' and method 'onClick'");
    target.rbAll = Utils.castView(view, R.id.fragment_dr_advice_rb_all, "field 'rbAll'", RadioButton.class);
    rbAllView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat clicks.
    // They then reach target.onClick with the clicked view, so onClick tells the buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dr_advice_rb_no_stop, "field 'rbNoStop' and method 'onClick'");
    target.rbNoStop = Utils.castView(view, R.id.fragment_dr_advice_rb_no_stop, "field 'rbNoStop'", RadioButton.class);
    rbNoStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dr_advice_rb_already_stop, "field 'rbAlwayStop' and method 'onClick'");
    target.rbAlwayStop = Utils.castView(view, R.id.fragment_dr_advice_rb_already_stop, "field 'rbAlwayStop'", RadioButton.class);
    rbAlwayStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dr_advice_rb_medicine, "field 'rbMedicine' and method 'onClick'");
    target.rbMedicine = Utils.castView(view, R.id.fragment_dr_advice_rb_medicine, "field 'rbMedicine'", RadioButton.class);
    rbMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views are for display only: they are bound to fields but get no listener.
    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.fragment_dr_advice_rv, "field 'rvListLayout'", RecyclerView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.fragment_dr_advice_iv_nodata, "field 'ivNodata'", ImageView.class);
    target.mainHeaderView = Utils.findRequiredViewAsType(source, R.id.fragment_dr_advice_header, "field 'mainHeaderView'", RelativeLayout.class);
    target.tvMainHeadDate = Utils.findRequiredViewAsType(source, R.id.fragment_dr_advice_tv_date, "field 'tvMainHeadDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_dr_advice_tv_sign, "field 'tvMainHeadSign' and method 'onClick'");
    target.tvMainHeadSign = Utils.castView(view, R.id.fragment_dr_advice_tv_sign, "field 'tvMainHeadSign'", TextView.class);
    tvMainHeadSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This button and the next are bound for clicks only; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.fragment_dr_advice_rb_long, "method 'onClick'");
    rbLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dr_advice_rb_short, "method 'onClick'");
    rbShortView = view;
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
    PatientDrAdviceFragment target = this.target;
    // A second call fails loudly instead of doing nothing. The local copy lets the fragment's
    // fields be cleared after this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view hierarchy being torn
    // down.
    target.radioGroup = null;
    target.rbAll = null;
    target.rbNoStop = null;
    target.rbAlwayStop = null;
    target.rbMedicine = null;
    target.rvListLayout = null;
    target.ivNodata = null;
    target.mainHeaderView = null;
    target.tvMainHeadDate = null;
    target.tvMainHeadSign = null;

    // Listeners are detached before the held references are dropped, because each anonymous
    // listener captures the target fragment.
    rbAllView.setOnClickListener(null);
    rbAllView = null;
    rbNoStopView.setOnClickListener(null);
    rbNoStopView = null;
    rbAlwayStopView.setOnClickListener(null);
    rbAlwayStopView = null;
    rbMedicineView.setOnClickListener(null);
    rbMedicineView = null;
    tvMainHeadSignView.setOnClickListener(null);
    tvMainHeadSignView = null;
    rbLongView.setOnClickListener(null);
    rbLongView = null;
    rbShortView.setOnClickListener(null);
    rbShortView = null;
  }
}
