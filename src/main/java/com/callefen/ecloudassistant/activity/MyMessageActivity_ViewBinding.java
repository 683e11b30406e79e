package com.callefen.activity.mysetting;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class MyMessageActivity$$ViewBinder<T extends com.callefen.activity.mysetting.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_message_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_message_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_message_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_message_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_message_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.title_bar_message_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.my_message_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.my_message_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.activity_my_message, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.activity_my_message, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.my_message_rl_small, "field 'relativeLayoutSmall'");
    target.relativeLayoutSmall = finder.castView(view, R.id.my_message_rl_small, "field 'relativeLayoutSmall'");
    view = finder.findRequiredView(source, R.id.my_message_iv_nodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.my_message_iv_nodata, "field 'ivNodata'");
    view = finder.findRequiredView(source, R.id.my_message_iv_center, "field 'ivCenter'");
    target.ivCenter = finder.castView(view, R.id.my_message_iv_center, "field 'ivCenter'");
  }

  @Override public void unbind(T target) {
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
