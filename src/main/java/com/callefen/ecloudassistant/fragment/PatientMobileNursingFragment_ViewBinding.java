/*
 * Finds the fragment's WebView by resource id and assigns it to the webView field. unbind clears
 * that field and the fragment reference, and a second unbind throws because the reference is
 * already gone.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class PatientMobileNursingFragment_ViewBinding implements Unbinder {
  private PatientMobileNursingFragment target;

  @UiThread
  public PatientMobileNursingFragment_ViewBinding(PatientMobileNursingFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_patient_mobile_nursing_wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientMobileNursingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
