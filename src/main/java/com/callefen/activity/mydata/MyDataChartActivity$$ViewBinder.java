/*
 * Wires the chart screen's views into a MyDataChartActivity. The bind method looks up each view by
 * id in the given source, casts it to the target field's type and stores it. For the day, week,
 * month, quarterly and year buttons it also sets a click listener that forwards to the same
 * target.onclick(View), so one handler serves all five. The unbind method nulls every field that
 * bind assigned.
 */
package com.callefen.activity.mydata;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callefen.ecloudassistant.R;

public class MyDataChartActivity$$ViewBinder<T extends com.callefen.activity.mydata.MyDataChartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which throws if the id is missing from source;
   * the quoted text names the field or method in that error. Then castView checks the view against
   * the field's type and throws on a mismatch. The parameters are final because the click
   * listeners capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_data_chart_day, "field 'rbDay' and method 'onclick'");
    target.rbDay = finder.castView(view, R.id.my_data_chart_day, "field 'rbDay'");
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled in the same main-thread pass, so quick double taps reach
    // onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All five period buttons call this one method, so onclick must tell them apart, for
        // example by the clicked view's id.
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_chart_week, "field 'rbWeek' and method 'onclick'");
    target.rbWeek = finder.castView(view, R.id.my_data_chart_week, "field 'rbWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_chart_month, "field 'rbMonth' and method 'onclick'");
    target.rbMonth = finder.castView(view, R.id.my_data_chart_month, "field 'rbMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_chart_quarterly, "field 'rbQuarter' and method 'onclick'");
    target.rbQuarter = finder.castView(view, R.id.my_data_chart_quarterly, "field 'rbQuarter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_chart_year, "field 'rbYear' and method 'onclick'");
    target.rbYear = finder.castView(view, R.id.my_data_chart_year, "field 'rbYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The two radio groups, the two chart views, the checkboxes and the line/bar buttons are bound
    // as fields only; no listener is attached here, so any reaction to them must be set up by the
    // activity itself.
    target.radioGroupBottom = finder.castView((View) finder.findRequiredView(source, R.id.my_data_chart_bottom_rg, "field 'radioGroupBottom'"), R.id.my_data_chart_bottom_rg, "field 'radioGroupBottom'");
    target.radioGroupRight = finder.castView((View) finder.findRequiredView(source, R.id.my_data_chart_rg_right, "field 'radioGroupRight'"), R.id.my_data_chart_rg_right, "field 'radioGroupRight'");
    target.barChart = finder.castView((View) finder.findRequiredView(source, R.id.my_data_chart_bar_chart, "field 'barChart'"), R.id.my_data_chart_bar_chart, "field 'barChart'");
    target.lineChart = finder.castView((View) finder.findRequiredView(source, R.id.my_data_chart_line_chart, "field 'lineChart'"), R.id.my_data_chart_line_chart, "field 'lineChart'");
    target.cbTongBi = finder.castView((View) finder.findRequiredView(source, R.id.my_data_chart_cb_tongbi, "field 'cbTongBi'"), R.id.my_data_chart_cb_tongbi, "field 'cbTongBi'");
    target.cbHuanBi = finder.castView((View) finder.findRequiredView(source, R.id.my_data_chart_cb_huanbi, "field 'cbHuanBi'"), R.id.my_data_chart_cb_huanbi, "field 'cbHuanBi'");
    target.rbLine = finder.castView((View) finder.findRequiredView(source, R.id.my_data_chart_rb_line, "field 'rbLine'"), R.id.my_data_chart_rb_line, "field 'rbLine'");
    target.rbBar = finder.castView((View) finder.findRequiredView(source, R.id.my_data_chart_rb_bar, "field 'rbBar'"), R.id.my_data_chart_rb_bar, "field 'rbBar'");
    target.rlCenter = finder.castView((View) finder.findRequiredView(source, R.id.my_data_chart_rl_center, "field 'rlCenter'"), R.id.my_data_chart_rl_center, "field 'rlCenter'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views, but they reach
   * target only through the captured reference.
   */
  @Override public void unbind(T target) {
    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.rbQuarter = null;
    target.rbYear = null;
    target.radioGroupBottom = null;
    target.radioGroupRight = null;
    target.barChart = null;
    target.lineChart = null;
    target.cbTongBi = null;
    target.cbHuanBi = null;
    target.rbLine = null;
    target.rbBar = null;
    target.rlCenter = null;
  }
}
