/*
 * Binds MobileEasySearchActivity's views and click handling. The constructor looks up each
 * required view by id into the target's fields and sends clicks on the search icon and both tab
 * labels to target.onClick; unbind clears those fields and listeners. The three clickable views
 * are kept in fields so unbind can detach their listeners. Each binding can be cleared only once:
 * a second unbind throws.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.widget.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MobileEasySearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MobileEasySearchActivity target;

  private View viewIvSearch;

  private View viewTvLunwen;

  private View viewTvBingli;

  @UiThread
  public MobileEasySearchActivity_ViewBinding(final MobileEasySearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mobile_easy_searcy_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mobile_easy_searcy_view_pager, "field 'viewPager'", ViewPager.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.mobile_easy_searcy_et, "field 'et'", EditText.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.mobile_easy_searcy_rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.mobile_easy_searcy_ll_content, "field 'llContent'", LinearLayout.class);
    target.indicationLeft = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_tv_lunwen_indicator, "field 'indicationLeft'", ShapeTextView.class);
    target.indicationRight = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_tv_bingli_indicator, "field 'indicationRight'", ShapeTextView.class);
    target.leftContentView = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_left_content, "field 'leftContentView'", RelativeLayout.class);
    target.rightContentView = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_right_content, "field 'rightContentView'", RelativeLayout.class);
    target.tvNodataLunwen = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_tv_lunwen_nodata, "field 'tvNodataLunwen'", TextView.class);
    target.tvNodataBingli = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_tv_bingli_nodata, "field 'tvNodataBingli'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvLunwen = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_rv_lunwen, "field 'rvLunwen'", RecyclerView.class);
    target.rvBingli = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_rv_bingli, "field 'rvBingli'", RecyclerView.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.mobile_easy_search_tv_result_count, "field 'tvResultCount'", TextView.class);
    // One local is reused for each clickable view, and its value is saved to a field before the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.mobile_easy_search_iv_search, "method 'onClick'");
    viewIvSearch = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on the icon
    // starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_easy_search_tv_lunwen, "method 'onClick'");
    viewTvLunwen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_easy_search_tv_bingli, "method 'onClick'");
    viewTvBingli = view;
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
    MobileEasySearchActivity target = this.target;
    // Clearing target first makes a second call throw, not clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.magicIndicator = null;
    target.viewPager = null;
    target.et = null;
    target.rlTip = null;
    target.llContent = null;
    target.indicationLeft = null;
    target.indicationRight = null;
    target.leftContentView = null;
    target.rightContentView = null;
    target.tvNodataLunwen = null;
    target.tvNodataBingli = null;
    target.smartRefreshLayout = null;
    target.rvLunwen = null;
    target.rvBingli = null;
    target.tvResultCount = null;

    // Removing the listeners means the views no longer hold a route back to the activity.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvLunwen.setOnClickListener(null);
    viewTvLunwen = null;
    viewTvBingli.setOnClickListener(null);
    viewTvBingli = null;
  }
}
