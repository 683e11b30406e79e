/*
 * Shows one patient across ten tabbed pages, built from the "patient" Parcelable in the extras.
 * Each page is a fragment made from that patient, except the nursing page, which takes the whole
 * extras Bundle as its arguments. When the "flag" extra is true, the title bar's right text
 * becomes a 查房 button. That button opens RecordAudioActivity with the same extras plus tag
 * "patient". start copies the caller's Bundle into the Intent.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.PatientViewPagerAdapter;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.fragment.PatientBaseInfoFragment;
import com.callefen.ecloudassistant.fragment.PatientCheckWardFragment;
import com.callefen.ecloudassistant.fragment.PatientCostInfoFragment;
import com.callefen.ecloudassistant.fragment.PatientCriticalValueFragment;
import com.callefen.ecloudassistant.fragment.PatientDrAdviceFragment;
import com.callefen.ecloudassistant.fragment.PatientJianChaFragment;
import com.callefen.ecloudassistant.fragment.PatientJianYanFragment;
import com.callefen.ecloudassistant.fragment.PatientMedicalRecordFragment;
import com.callefen.ecloudassistant.fragment.PatientMobileNursingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者详情：各项信息分页显示；从查房进入时另有查房录音的入口
 */
public class PatientDetailActivity extends BaseActivity {
    /**
     * Tab titles matched by index to the fragments list, so both must keep the same length and
     * order; index 1 and 2 are the two PatientDrAdviceFragment pages with "1" and "2".
     */
    private String[] titles = {"基本信息", "长期医嘱", "临时医嘱", "检验报告", "检查报告", "病历", "费用", "危急值", "查房记录", "移动护理"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detail);
        // Held final so the click listener below can add to it; the "patient" extra must be
        // present, as its fields build the title at once.
        final Bundle extras = getIntent().getExtras();
        Patient patient = extras.getParcelable("patient");
        setTitleBar(true, true, patient.getPatient() + "  " + patient.getBed_no() + "床");
        // getBoolean returns false when "flag" is absent, so the right text keeps its default
        // setup unless the caller sets it.
        if (extras.getBoolean("flag")) {// 从查房进入：查房组内录音、拍照
            rightText.setText("查房");
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is written into extras at tap time, just before the extras are
                    // handed to RecordAudioActivity.
                    extras.putString("tag", "patient");
                    RecordAudioActivity.start(PatientDetailActivity.this, extras);
                }
            });
        }

        // The adapter gets this list with titles; adding or removing a page needs a matching title
        // change.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PatientBaseInfoFragment.newInstance(patient));
        fragments.add(PatientDrAdviceFragment.newInstance(patient, "1"));
        fragments.add(PatientDrAdviceFragment.newInstance(patient, "2"));
        fragments.add(PatientJianYanFragment.newInstance(patient));
        fragments.add(PatientJianChaFragment.newInstance(patient));
        fragments.add(PatientMedicalRecordFragment.newInstance(patient));
        fragments.add(PatientCostInfoFragment.newInstance(patient));
        fragments.add(PatientCriticalValueFragment.newInstance(patient));
        fragments.add(PatientCheckWardFragment.newInstance(patient));
        // The nursing fragment is built directly and given the whole extras Bundle rather than
        // just the patient.
        Fragment nursing = new PatientMobileNursingFragment();
        nursing.setArguments(extras);
        fragments.add(nursing);

        ViewPager viewPager = findViewById(R.id.activity_patient_detail_viewpager);
        TabLayout tabLayout = findViewById(R.id.activity_patient_detail_tablayout);
        viewPager.setAdapter(new PatientViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Linking the TabLayout to the ViewPager makes the tabs take their labels from the adapter
        // and follow page swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, PatientDetailActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
