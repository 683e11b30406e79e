package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.Patient;

/**
 * 患者详情（各页由“我的病人”一项补全；此处是查房列表打开它的入口和查房录音的入口）
 */
public class PatientDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        Patient patient = extras.getParcelable("patient");
        setTitleBar(true, true, patient.getPatient() + "  " + patient.getBed_no() + "床");
        if (extras.getBoolean("flag")) {// 从查房进入：查房组内录音、拍照
            rightText.setText("查房");
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    extras.putString("tag", "patient");
                    RecordAudioActivity.start(PatientDetailActivity.this, extras);
                }
            });
        }
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, PatientDetailActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
