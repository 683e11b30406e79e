package com.callefen.activity.mysetting;

import android.view.View;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;

public class MyMessageDetialActivity$$ViewBinder<T extends com.callefen.activity.mysetting.MyMessageDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.title_bar_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title_bar_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.title_bar_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.title_bar_right, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.my_message_detail_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.my_message_detail_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_message_detail_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.my_message_detail_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.my_message_detail_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.my_message_detail_tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvMiddle = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
