/*
 * Looks up the title, content and note list views of MyDocNoteShowActivity by id into its fields,
 * and unbind sets them back to null. Each lookup fails if the id is missing or the view has
 * another type.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class MyDocNoteShowActivity_ViewBinding implements Unbinder {
  private MyDocNoteShowActivity target;

  @UiThread
  public MyDocNoteShowActivity_ViewBinding(MyDocNoteShowActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_my_note_tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.activity_my_note_tv_content, "field 'tvContent'", TextView.class);
    target.elvNotes = Utils.findRequiredViewAsType(source, R.id.activity_my_note_elv, "field 'elvNotes'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDocNoteShowActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException and leaves the
    // already-cleared fields alone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.elvNotes = null;
  }
}
