/*
 * Looks up the two required views of MyDocAudioShowActivity by id into its fields, and unbind sets
 * them back to null. A lookup fails if a view is missing from the layout or has another type.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class MyDocAudioShowActivity_ViewBinding implements Unbinder {
  private MyDocAudioShowActivity target;

  @UiThread
  public MyDocAudioShowActivity_ViewBinding(MyDocAudioShowActivity target, View source) {
    this.target = target;

    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_doc_audio_show_rv, "field 'rvListLayout'", RecyclerView.class);
    target.elvAudio = Utils.findRequiredViewAsType(source, R.id.activity_my_doc_audio_show_elv, "field 'elvAudio'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDocAudioShowActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException, not
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLayout = null;
    target.elvAudio = null;
  }
}
