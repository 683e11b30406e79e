/*
 * Connects RemoteConsultationActivity to its layout by finding the tab strip and the pager under
 * source, checking their types and storing them in the activity's fields. unbind nulls them again
 * and throws if it is called a second time.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class RemoteConsultationActivity_ViewBinding implements Unbinder {
  private RemoteConsultationActivity target;

  @UiThread
  public RemoteConsultationActivity_ViewBinding(RemoteConsultationActivity target, View source) {
    this.target = target;

    // Both views are required; an absent id or a view of the wrong class fails here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_remote_consultation_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_remote_consultation_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteConsultationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
