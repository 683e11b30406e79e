/*
 * Wires RecordAudioActivity's annotated fields and handlers to views under the given root. Each
 * field is looked up by id as a required view of its declared type. The record button forwards
 * touches to onTouch, and the camera icon forwards debounced clicks to onClick. unbind clears the
 * fields and listeners and may run only once per instance.
 */
package com.callefen.ecloudassistant.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class RecordAudioActivity_ViewBinding implements Unbinder {
  private RecordAudioActivity target;

  /**
   * Kept so unbind can remove the touch listener after target's fields are cleared.
   */
  private View btView;

  private View cameraView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public RecordAudioActivity_ViewBinding(final RecordAudioActivity target, View source) {
    this.target = target;

    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.activity_record_voice_rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.activity_record_voice_iv, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_record_voice_tv_name, "field 'tvName'", TextView.class);
    target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.activity_record_voice_tv_bedno, "field 'tvBedNo'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.activity_record_voice_tv_des, "field 'tvDes'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.activity_record_voice_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.activity_record_voice_tv_no_date, "field 'tvNodata'", TextView.class);
    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.activity_record_voice_recycler, "field 'rvListLayout'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_record_voice_bt, "field 'bt' and method 'onTouch'");
    target.bt = Utils.castView(view, R.id.activity_record_voice_bt, "field 'bt'", Button.class);
    btView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Whatever onTouch returns decides whether the touch event is consumed.
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_record_voice_iv_camera, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.activity_record_voice_iv_camera, "field 'iv'", ImageView.class);
    cameraView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so the camera sheet
    // does not open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAudioActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvBedNo = null;
    target.tvDes = null;
    target.rlBottom = null;
    target.tvNodata = null;
    target.rvListLayout = null;
    target.bt = null;
    target.iv = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    btView.setOnTouchListener(null);
    btView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
