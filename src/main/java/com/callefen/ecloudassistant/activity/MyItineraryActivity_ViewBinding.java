/*
 * Binds MyItineraryActivity's calendar, date labels, empty-data text, list and department selector
 * into its fields. It sends debounced taps on five views to the activity's onClick: the department
 * selector, the current-day, next-date and previous-date frames, and the title bar's right text.
 * The tapped views are kept here so unbind can detach their listeners after nulling the activity's
 * fields. The constructor expects source to be the inflated layout on the UI thread. unbind may
 * run only once.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class MyItineraryActivity_ViewBinding implements Unbinder {
  private MyItineraryActivity target;

  /**
   * These five views hold click listeners; only the department selector is also stored on the
   * activity.
   */
  private View currentView;

  private View dateNextView;

  private View datePreView;

  private View selectDeptView;

  private View titleRightTextView;

  @UiThread
  public MyItineraryActivity_ViewBinding(final MyItineraryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing IllegalStateException naming
    // the field if the id is missing or the view is not a CalendarLayout.
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_itineraty_calendar_layout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.activity_my_itineraty_calendarView, "field 'calendarView'", CalendarView.class);
    target.mTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.activity_my_itinerary_tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.activity_my_itinerary_tv_date, "field 'tvDate'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.activity_my_itineraty_tv_no_date, "field 'tvNoData'", TextView.class);
    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_itineraty_rv, "field 'rvListLayout'", RecyclerView.class);
    // One lookup serves both the fmDeptSelect field and the click wiring.
    view = Utils.findRequiredView(source, R.id.my_itinerary_fm_select_dept, "field 'fmDeptSelect' and method 'onClick'");
    target.fmDeptSelect = Utils.castView(view, R.id.my_itinerary_fm_select_dept, "field 'fmDeptSelect'", FrameLayout.class);
    selectDeptView = view;
    // All five listeners are ButterKnife debouncing listeners, which share one enabled flag, so a
    // tap on any of them blocks taps on all until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.my_itinerary_tv_doctor_dept, "field 'tvDeptName'", TextView.class);
    // The current, next, previous and title-right views get listeners only; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.activity_my_itinerary_fl_current, "method 'onClick'");
    currentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_itinerary_fl_date_next, "method 'onClick'");
    dateNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_itinerary_fl_date_pre, "method 'onClick'");
    datePreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right text of the title bar is taken from the same source, so the included title bar
    // must be part of this layout.
    view = Utils.findRequiredView(source, R.id.title_bart_tv_right, "method 'onClick'");
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyItineraryActivity target = this.target;
    // Clearing this.target before anything else makes a repeat unbind throw rather than touch
    // already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarLayout = null;
    target.calendarView = null;
    target.mTextCurrentDay = null;
    target.tvDate = null;
    target.tvNoData = null;
    target.rvListLayout = null;
    target.fmDeptSelect = null;
    target.tvDeptName = null;

    // Listeners are removed through the kept views, since four of them are not fields on the
    // activity.
    selectDeptView.setOnClickListener(null);
    selectDeptView = null;
    currentView.setOnClickListener(null);
    currentView = null;
    dateNextView.setOnClickListener(null);
    dateNextView = null;
    datePreView.setOnClickListener(null);
    datePreView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
