/*
 * Connects a PatientBaseInfoFragment to its inflated layout. The constructor looks up fifteen
 * TextViews in the source view by resource id and stores each one in a field of the fragment.
 * unbind later nulls those same fields. The target reference shows whether the bindings are live,
 * so the constructor and unbind each run once, in that order.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callefen.ecloudassistant.R;

public class PatientBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills; it is non-null while bound and set to null by unbind.
   */
  private PatientBaseInfoFragment target;

  /**
   * Must run on the UI thread. Each lookup is required: if an id is missing from source, or the
   * view there is not a TextView, findRequiredViewAsType throws, and the quoted field description
   * names the field in that error.
   */
  @UiThread
  public PatientBaseInfoFragment_ViewBinding(PatientBaseInfoFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_name, "field 'tvName'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_bedno, "field 'tvBedNo'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_sex, "field 'tvSex'", TextView.class);
    target.tvPatientId = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_patient_id, "field 'tvPatientId'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_age, "field 'tvAge'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvBloodType = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_blood_type, "field 'tvBloodType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_address, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_tel_no, "field 'tvTel'", TextView.class);
    target.tvAdmissDate = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_admiss_date, "field 'tvAdmissDate'", TextView.class);
    target.tvHosDay = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_hos_day, "field 'tvHosDay'", TextView.class);
    target.tvDialnosis = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_diagnosis, "field 'tvDialnosis'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_payment, "field 'tvPayment'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.fragment_patient_base_info_tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be cleared before the fragment's own fields are.
    PatientBaseInfoFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the fragment no longer holds the views it was bound to.
    target.tvName = null;
    target.tvDoctor = null;
    target.tvBedNo = null;
    target.tvSex = null;
    target.tvPatientId = null;
    target.tvAge = null;
    target.tvBirthday = null;
    target.tvBloodType = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.tvAdmissDate = null;
    target.tvHosDay = null;
    target.tvDialnosis = null;
    target.tvPayment = null;
    target.tvBalance = null;
  }
}
