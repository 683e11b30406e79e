/*
 * Looks up the conversation screen's views in a layout, stores them in fields of
 * ConversationActivity, and sends their clicks, plus touches on the speak button, to the
 * activity's onClick and OnTouch handlers through Butter Knife's helpers. The constructor resolves
 * each view by resource id and casts it to the field's type. For each view that gets a listener,
 * it also keeps a reference here. unbind reverses this once: it nulls the activity's bound fields
 * and removes every listener it attached, and a second call throws.
 */
package com.callefen.ecloudassistant.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.widget.DrawCenterTextView;
import com.callefen.ecloudassistant.widget.ShapeTextView;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind recognises that the
   * bindings are already cleared.
   */
  private ConversationActivity target;

  /**
   * The view* fields hold each view that received a listener, kept apart from the activity's own
   * fields because three of these views have no activity field at all; unbind needs them to detach
   * listeners.
   */
  private View viewIvSwitch;

  private View viewIvText;

  private View viewIvAdd;

  private View viewBtSpeak;

  private View viewStvSend;

  private View viewEtChat;

  private View viewBottomPopTvEdit;

  private View viewTvReport;

  private View viewTvWenJuan;

  private View viewTvAdvice;

  private View viewJiuzhenWenjuan;

  private View viewZaixianYizhu;

  private View viewBottomPopIvDown;

  /**
   * Each required lookup fails on a missing id instead of leaving a null field, and the quoted
   * description names the field or method that needed the view, so a layout without one of these
   * ids cannot be bound.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    View view;
    // The lookup result is assigned to the local view inside the cast call so the same instance
    // can be stored below and given its listener without a second lookup.
    target.ivSwitch = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_iv_switch, "field 'ivSwitch' and method 'onClick'"), R.id.conversation_iv_switch, "field 'ivSwitch'", ImageView.class);
    viewIvSwitch = view;
    // Clicks go through DebouncingOnClickListener rather than a plain listener, so rapid repeated
    // clicks are filtered before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same onClick, so the activity must tell them apart
        // by v, for example by its id.
        target.onClick(v);
      }
    });
    target.ivText = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_iv_text, "field 'ivText' and method 'onClick'"), R.id.conversation_iv_text, "field 'ivText'", ImageView.class);
    viewIvText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_iv_add, "field 'ivAdd' and method 'onClick'"), R.id.conversation_iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The speak button is the only view bound to two handlers, which is why its description lists
    // a field and two methods.
    target.btSpeak = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_stv_speak, "field 'btSpeak', method 'onClick', and method 'OnTouch'"), R.id.conversation_stv_speak, "field 'btSpeak'", Button.class);
    viewBtSpeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The touch listener runs before the view's own touch handling; when OnTouch returns true for
    // an event, the view does not process it, so the click listener above may not fire for that
    // gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value decides whether this touch event is consumed.
        return target.OnTouch(v, event);
      }
    });
    target.stvSend = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_stv_send, "field 'stvSend' and method 'onClick'"), R.id.conversation_stv_send, "field 'stvSend'", ShapeTextView.class);
    viewStvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no handler are bound with findRequiredViewAsType, which looks up and casts in one
    // call, and they get no view* field because there is no listener to remove later.
    target.rlBottomChatRightView = Utils.findRequiredViewAsType(source, R.id.conversation_bottom_rl_chat_right_view, "field 'rlBottomChatRightView'", RelativeLayout.class);
    // The input field also gets a click listener, so taps on it reach the same onClick as the
    // buttons.
    target.etChat = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_et_chat, "field 'etChat' and method 'onClick'"), R.id.conversation_et_chat, "field 'etChat'", EditText.class);
    viewEtChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottomPop = Utils.findRequiredViewAsType(source, R.id.conversation_rl_bottom_pop, "field 'rlBottomPop'", RelativeLayout.class);
    target.rlBottomAdd = Utils.findRequiredViewAsType(source, R.id.conversation_rl_bottom_pop_add, "field 'rlBottomAdd'", RelativeLayout.class);
    target.rlBottomPopRvList = Utils.findRequiredViewAsType(source, R.id.conversation_rl_bottom_pop_rv_list, "field 'rlBottomPopRvList'", RecyclerView.class);
    target.rlBottomPopTvQuickText = Utils.findRequiredViewAsType(source, R.id.conversation_rl_bottom_pop_quick_text, "field 'rlBottomPopTvQuickText'", TextView.class);
    target.rlBottomPopTvEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_rl_bottom_pop_tv_edit, "field 'rlBottomPopTvEdit' and method 'onClick'"), R.id.conversation_rl_bottom_pop_tv_edit, "field 'rlBottomPopTvEdit'", TextView.class);
    viewBottomPopTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottomChat = Utils.findRequiredViewAsType(source, R.id.conversation_rl_bottom_chat, "field 'rlBottomChat'", RelativeLayout.class);
    target.rvChatList = Utils.findRequiredViewAsType(source, R.id.conversation_rv_list, "field 'rvChatList'", RecyclerView.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.conversation_audio_layout, "field 'audioLayout'", CardView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.conversation_audio_chronometer, "field 'chronometer'", Chronometer.class);
    target.tvAudioTv = Utils.findRequiredViewAsType(source, R.id.conversation_audio_tv_info, "field 'tvAudioTv'", TextView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.conversation_audio_iv, "field 'ivAudio'", ImageView.class);
    target.tvReport = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_ll_top_tv_report, "field 'tvReport' and method 'onClick'"), R.id.conversation_ll_top_tv_report, "field 'tvReport'", DrawCenterTextView.class);
    viewTvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWenJuan = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_ll_top_tv_wenjuan, "field 'tvWenJuan' and method 'onClick'"), R.id.conversation_ll_top_tv_wenjuan, "field 'tvWenJuan'", DrawCenterTextView.class);
    viewTvWenJuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAdvice = Utils.castView(view = Utils.findRequiredView(source, R.id.conversation_ll_top_tv_advice, "field 'tvAdvice' and method 'onClick'"), R.id.conversation_ll_top_tv_advice, "field 'tvAdvice'", DrawCenterTextView.class);
    viewTvAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomChatMask = Utils.findRequiredViewAsType(source, R.id.conversation_ll_bottom_chat_mask, "field 'llBottomChatMask'", LinearLayout.class);
    target.rlPopReport = Utils.findRequiredViewAsType(source, R.id.conversation_rl_pop_report, "field 'rlPopReport'", RelativeLayout.class);
    target.rlPopWenjuan = Utils.findRequiredViewAsType(source, R.id.conversation_rl_pop_wenjuan, "field 'rlPopWenjuan'", RelativeLayout.class);
    target.rlPopAdvice = Utils.findRequiredViewAsType(source, R.id.conversation_rl_pop_advice, "field 'rlPopAdvice'", RelativeLayout.class);
    // These last three views are looked up only for their click handler; no activity field
    // receives them, so the view* field is the only reference unbind can use to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.conversation_tv_jiuzhenwenjuan, "method 'onClick'");
    viewJiuzhenWenjuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_tv_zaixianyizhu, "method 'onClick'");
    viewZaixianYizhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_rl_bottom_pop_iv_down, "method 'onClick'");
    viewBottomPopIvDown = view;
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
    ConversationActivity target = this.target;
    // A second unbind, or one on an already cleared binding, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call fails at the check above, while the local copy is
    // still used to null the activity's fields below.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on; code that
    // reads these fields after unbind gets null.
    target.ivSwitch = null;
    target.ivText = null;
    target.ivAdd = null;
    target.btSpeak = null;
    target.stvSend = null;
    target.rlBottomChatRightView = null;
    target.etChat = null;
    target.rlBottomPop = null;
    target.rlBottomAdd = null;
    target.rlBottomPopRvList = null;
    target.rlBottomPopTvQuickText = null;
    target.rlBottomPopTvEdit = null;
    target.rlBottomChat = null;
    target.rvChatList = null;
    target.audioLayout = null;
    target.chronometer = null;
    target.tvAudioTv = null;
    target.ivAudio = null;
    target.tvReport = null;
    target.tvWenJuan = null;
    target.tvAdvice = null;
    target.llBottomChatMask = null;
    target.rlPopReport = null;
    target.rlPopWenjuan = null;
    target.rlPopAdvice = null;

    // The anonymous listeners capture the activity, so each one is removed to stop the views from
    // keeping the activity reachable or calling it after teardown.
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewIvText.setOnClickListener(null);
    viewIvText = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    // The speak button has two listeners, so both the click and the touch listener are cleared
    // before its reference is dropped.
    viewBtSpeak.setOnClickListener(null);
    viewBtSpeak.setOnTouchListener(null);
    viewBtSpeak = null;
    viewStvSend.setOnClickListener(null);
    viewStvSend = null;
    viewEtChat.setOnClickListener(null);
    viewEtChat = null;
    viewBottomPopTvEdit.setOnClickListener(null);
    viewBottomPopTvEdit = null;
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
    viewTvWenJuan.setOnClickListener(null);
    viewTvWenJuan = null;
    viewTvAdvice.setOnClickListener(null);
    viewTvAdvice = null;
    viewJiuzhenWenjuan.setOnClickListener(null);
    viewJiuzhenWenjuan = null;
    viewZaixianYizhu.setOnClickListener(null);
    viewZaixianYizhu = null;
    // This is the last listener the constructor attached, so after this line no view bound here
    // holds a listener from this binding.
    viewBottomPopIvDown.setOnClickListener(null);
    viewBottomPopIvDown = null;
  }
}
