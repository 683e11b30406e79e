/*
 * Shows one critical-value record, taken from the intent extra "critical": the patient's name and
 * bed, the alert time, and the item text. Below these it places a lab-report fragment built from
 * the same record. onCreate and onNewIntent both read the extra and call showDetail, which refills
 * the text views and replaces the fragment. launch copies the caller's bundle into the intent.
 */
package com.callefen.ecloudassistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.CriticalValueEntity;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.fragment.CriticalValueDetailFragment;
import com.callefen.ecloudassistant.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class CriticalValueDetailActivity extends BaseActivity {

    @BindView(R.id.fragment_critical_value_detail_patient_tv_name)
    TextView tvName;
    @BindView(R.id.fragment_critical_value_detail_patient_tv_bedno)
    TextView tvBedNo;
    @BindView(R.id.fragment_critical_value_detail_tv_date)
    TextView tvDate;
    @BindView(R.id.fragment_critical_value_detail_tv_info)
    TextView tvInfo;
    private CriticalValueEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_critical_value_detail);
        ButterKnife.bind(this);
        setTitleBar(true,true,"危急值详细");
        // Needs extras holding a CriticalValueEntity under "critical", as launch supplies them.
        entity = (CriticalValueEntity) getIntent().getExtras().getParcelable("critical");
        showDetail();
    }

    public void showDetail(){
        // Lets the alert text scroll inside its own view when it is longer than the view.
        tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvName.setText("姓名："+entity.getPatientName());
        tvBedNo.setText("床号："+entity.getPatientBedNo());
        tvDate.setText("危急值时间："+entity.getCriticalTime());
        // The item name and alert text are joined with no separator.
        tvInfo.setText(entity.getCriticalItemName()+entity.getCriticalInfo());
        showLabReports();
    }

    /**
     * The patient's lab reports under the critical value (the reports opened from them name the
     * patient and bed); its admission date is not known here, so they are asked for from the start.
     */
    private void showLabReports() {
        // Gson maps this object onto Patient, so the property names must match Patient's fields as
        // Gson sees them.
        JsonObject fields = new JsonObject();
        fields.addProperty("hosp_serial_no", entity.getHosSeriaNo());
        fields.addProperty("admiss_date", "");
        fields.addProperty("patient", entity.getPatientName());
        fields.addProperty("bed_no", entity.getPatientBedNo());
        Bundle arguments = new Bundle();
        arguments.putParcelable("patient", new Gson().fromJson(fields, Patient.class));
        CriticalValueDetailFragment fragment = new CriticalValueDetailFragment();
        fragment.setArguments(arguments);
        // replace swaps out any fragment shown for an earlier record instead of stacking a new
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.critical_value_detail_fl_lab, fragment).commit();
    }

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CriticalValueDetailActivity.class);
        intent.putExtras(bundle);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the record from the delivered intent; setIntent is not called, so getIntent still
        // returns the intent the activity was created with.
        entity = (CriticalValueEntity) intent.getExtras().getParcelable("critical");
        Logger.info("","--------onNewIntent"+entity.getPatientName());
        showDetail();
    }
}
