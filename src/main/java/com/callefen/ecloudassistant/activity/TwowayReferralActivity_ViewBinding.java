/*
 * Binds TwowayReferralActivity's tab layout and pager fields to the views under the given root and
 * nulls them on unbind. A view that is absent or of the wrong type throws during binding, and a
 * second unbind throws because the first one clears target.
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

public class TwowayReferralActivity_ViewBinding implements Unbinder {
  private TwowayReferralActivity target;

  @UiThread
  public TwowayReferralActivity_ViewBinding(TwowayReferralActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_twoway_referral_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_twoway_referral_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwowayReferralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
