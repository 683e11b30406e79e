package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

/**
 * Binds the six views of MyMessageDetialActivity's layout into its fields in the constructor and
 * nulls them in unbind, holding target between the two calls.
 */
public class MyMessageDetialActivity_ViewBinding implements Unbinder {
  private MyMessageDetialActivity target;

  @UiThread
  public MyMessageDetialActivity_ViewBinding(MyMessageDetialActivity target, View source) {
    this.target = target;

    // A missing ID or a mismatched class throws at construction. For example, title_bart_iv_right
    // must resolve to an ImageView because ivIcon is declared as one.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.title_bart_tv_left, "field 'tvLeft'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.title_bart_tv_middle, "field 'tvMiddle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.title_bart_iv_right, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.my_message_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.my_message_detail_tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.my_message_detail_tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageDetialActivity target = this.target;
    // unbind works once: after the first call target is null, so a repeat throws
    // IllegalStateException. The reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
