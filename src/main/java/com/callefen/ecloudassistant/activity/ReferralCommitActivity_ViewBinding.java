/*
 * Wires ReferralCommitActivity to its layout. The constructor finds each required view under
 * source, checks its class and stores it in the activity's package-visible field. It also gives
 * the five fields click listeners that call the activity's onClick. It keeps its own reference to
 * each clickable view so unbind can detach those listeners later, and unbind may run only once.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

/**
 * Binding for ReferralCommitActivity. It looks up the five field views and the application
 * content tabs, assigns them to the activity, and routes the fields' clicks to onClick.
 */
public class ReferralCommitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Once it is null, this binding counts as spent.
   */
  private ReferralCommitActivity target;

  /**
   * These five fields mirror the activity's clickable TextViews and are held only so unbind can
   * remove their listeners.
   */
  private View viewBirthday;

  private View viewReferralWay;

  private View viewBeforeDepart;

  private View viewHosCategory;

  private View viewSex;

  @UiThread
  public ReferralCommitActivity_ViewBinding(final ReferralCommitActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws with the description string,
    // which names the field and the method. A layout mismatch is therefore reported at bind time.
    view = Utils.findRequiredView(source, R.id.activity_referral_commit_tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.activity_referral_commit_tv_birthday, "field 'tvBirthday'", TextView.class);
    viewBirthday = view;
    // The debouncing listener filters rapid repeated taps before doClick hands the view on.
    // onClick then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_referral_commit_tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.activity_referral_commit_tv_sex, "field 'tvSex'", TextView.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_referral_commit_tv_before_depart, "field 'tvBeforeDepart' and method 'onClick'");
    target.tvBeforeDepart = Utils.castView(view, R.id.activity_referral_commit_tv_before_depart, "field 'tvBeforeDepart'", TextView.class);
    viewBeforeDepart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_referral_commit_tv_hos_category, "field 'tvHosCategory' and method 'onClick'");
    target.tvHosCategory = Utils.castView(view, R.id.activity_referral_commit_tv_hos_category, "field 'tvHosCategory'", TextView.class);
    viewHosCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_referral_commit_tv_referral_way, "field 'tvReferralWay' and method 'onClick'");
    target.tvReferralWay = Utils.castView(view, R.id.activity_referral_commit_tv_referral_way, "field 'tvReferralWay'", TextView.class);
    viewReferralWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tab strip and pager get no listener, so they are only found, type-checked and stored.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_referral_commit_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_referral_commit_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralCommitActivity target = this.target;
    // A second call throws here rather than dereferencing view fields the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBirthday = null;
    target.tvSex = null;
    target.tvBeforeDepart = null;
    target.tvHosCategory = null;
    target.tvReferralWay = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners stops these views from calling onClick on an activity whose view
    // fields are now null.
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBeforeDepart.setOnClickListener(null);
    viewBeforeDepart = null;
    viewHosCategory.setOnClickListener(null);
    viewHosCategory = null;
    viewReferralWay.setOnClickListener(null);
    viewReferralWay = null;
  }
}
