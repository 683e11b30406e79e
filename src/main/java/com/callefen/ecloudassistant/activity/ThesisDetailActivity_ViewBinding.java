/*
 * Binds ThesisDetailActivity's seven text fields and its read-original click to views under the
 * given root, and undoes both on unbind. The clicked view is kept in viewReadOriginal so that
 * unbind can detach its listener. Clearing target first makes a second unbind throw.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class ThesisDetailActivity_ViewBinding implements Unbinder {
  private ThesisDetailActivity target;

  private View viewReadOriginal;

  @UiThread
  public ThesisDetailActivity_ViewBinding(final ThesisDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.thesis_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.thesis_detail_tv_author, "field 'tvAuthor'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.thesis_detail_tv_summary, "field 'tvSummary'", TextView.class);
    target.tvKeyWords = Utils.findRequiredViewAsType(source, R.id.thesis_detail_tv_key_words, "field 'tvKeyWords'", TextView.class);
    target.tvJournalName = Utils.findRequiredViewAsType(source, R.id.thesis_detail_tv_journal_name, "field 'tvJournalName'", TextView.class);
    target.tvPostData = Utils.findRequiredViewAsType(source, R.id.thesis_detail_tv_post_data, "field 'tvPostData'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.thesis_detail_tv_source, "field 'tvSource'", TextView.class);
    // The button has no field of its own; if the view is absent, binding still throws, with a
    // message naming onClick.
    view = Utils.findRequiredView(source, R.id.thesis_detail_iv_read_original, "method 'onClick'");
    viewReadOriginal = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. It then hands the view to onClick, which switches on the
    // view's id.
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
    ThesisDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvSummary = null;
    target.tvKeyWords = null;
    target.tvJournalName = null;
    target.tvPostData = null;
    target.tvSource = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewReadOriginal.setOnClickListener(null);
    viewReadOriginal = null;
  }
}
