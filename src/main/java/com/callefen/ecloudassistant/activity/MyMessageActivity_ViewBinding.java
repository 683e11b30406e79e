package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

/**
 * Connects MyMessageActivity's fields to the views of its inflated layout and releases them again.
 * The constructor resolves all eight fields at once and keeps target so that unbind can clear them
 * later; each binding can be unbound only once.
 */
public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws when the ID is missing from source
    // or its view is not of the given class, and the error message quotes the field description.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.title_bart_tv_left, "field 'tvLeft'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.title_bart_tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.title_bart_tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_message_recycler, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_message, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeLayoutSmall = Utils.findRequiredViewAsType(source, R.id.my_message_rl_small, "field 'relativeLayoutSmall'", RelativeLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.my_message_iv_nodata, "field 'ivNodata'", ImageView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.my_message_iv_center, "field 'ivCenter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind finds target already null and throws. Because @CallSuper is present, a
    // subclass that overrides unbind must call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.relativeLayout = null;
    target.relativeLayoutSmall = null;
    target.ivNodata = null;
    target.ivCenter = null;
  }
}
