/*
 * Wires TestActivity's marquee field to the view with id marquee1 under the given root and clears
 * it again on unbind. A second unbind throws because the first one drops the target reference.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.widget.MarqueeTextView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type.
    target.marqueeTextView = Utils.findRequiredViewAsType(source, R.id.marquee1, "field 'marqueeTextView'", MarqueeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeTextView = null;
  }
}
