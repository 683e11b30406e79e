/*
 * Binds RecordVideoActivity's nine view fields to its inflated layout and attaches three
 * listeners. Clicks on the switch and close layouts go to onClick, and touches on the press
 * control go to OnTouch. unbind drops the target, nulls every field, then detaches those
 * listeners. The send panel's buttons are not wired here; the activity does that itself in
 * initListeners.
 */
package com.callefen.ecloudassistant.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.widget.SendView;
import com.callefen.ecloudassistant.widget.VideoProgressBar;

public class RecordVideoActivity_ViewBinding implements Unbinder {
  private RecordVideoActivity target;

  /**
   * Each view that receives a listener is kept in a field so that unbind can detach it after the
   * target's fields are cleared.
   */
  private View switchView;

  private View closeView;

  private View pressControlView;

  /**
   * Suppresses the lint warning for a touch listener set on a view whose clicks are not handled
   * through performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.activity_record_video_surface_view, "field 'surfaceView'", SurfaceView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.activity_record_video_tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_record_video_rl_switch, "field 'rlSwitch' and method 'onClick'");
    target.rlSwitch = Utils.castView(view, R.id.activity_record_video_rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    switchView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a quick double tap cannot
    // switch the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close layout is looked up and wired the same way as the switch layout, and both forward
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.activity_record_video_rl_close, "field 'rvClose' and method 'onClick'");
    target.rvClose = Utils.castView(view, R.id.activity_record_video_rl_close, "field 'rvClose'", RelativeLayout.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sendView = Utils.findRequiredViewAsType(source, R.id.activity_record_video_send_view, "field 'sendView'", SendView.class);
    target.videoProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_record_video_progress_bar, "field 'videoProgressBar'", VideoProgressBar.class);
    view = Utils.findRequiredView(source, R.id.activity_record_video_press_control, "field 'tvControl' and method 'OnTouch'");
    target.tvControl = Utils.castView(view, R.id.activity_record_video_press_control, "field 'tvControl'", TextView.class);
    pressControlView = view;
    // Not debounced: every down, move and up event reaches OnTouch. Its result is returned as-is,
    // so the true it gives on a down event keeps the rest of the gesture on this control.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    target.rlRecordLayout = Utils.findRequiredViewAsType(source, R.id.activity_record_video_record_layout, "field 'rlRecordLayout'", RelativeLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.activity_record_video_chronomter, "field 'chronometer'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVideoActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.tvInfo = null;
    target.rlSwitch = null;
    target.rvClose = null;
    target.sendView = null;
    target.videoProgressBar = null;
    target.tvControl = null;
    target.rlRecordLayout = null;
    target.chronometer = null;

    // Listeners are detached through the saved view references, because the target's matching
    // fields have already been nulled.
    switchView.setOnClickListener(null);
    switchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    pressControlView.setOnTouchListener(null);
    pressControlView = null;
  }
}
