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
import com.callefen.ecloudassistant.utils.Logger2;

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
        entity = (CriticalValueEntity) getIntent().getExtras().getParcelable("critical");
        showDetail();
    }

    public void showDetail(){
        tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvName.setText("姓名："+entity.getPatientName());
        tvBedNo.setText("床号："+entity.getPatientBedNo());
        tvDate.setText("危急值时间："+entity.getCriticalTime());
        tvInfo.setText(entity.getCriticalItemName()+entity.getCriticalInfo());
    }

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CriticalValueDetailActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        entity = (CriticalValueEntity) intent.getExtras().getParcelable("critical");
        Logger2.info("","--------onNewIntent"+entity.getPatientName());
        showDetail();
    }
}
