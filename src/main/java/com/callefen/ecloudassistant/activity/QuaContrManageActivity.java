/*
 * Shows a list of patients for quality-control management and opens a detail screen for the tapped
 * one. onCreate creates an empty patient list, hands it to a RecyclerView adapter, then posts a
 * request whose success callback appends the returned patients and refreshes the adapter. The
 * request carries the doctor id and a ward code taken from the user session. Tapping row n passes
 * patients.get(n) to QuaContrManageDetailActivity.start.
 */
package com.callefen.ecloudassistant.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.PatientItemListAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.ProgressHttpCallback;
import com.callefen.ecloudassistant.utils.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 质控管理--入口
 */

public class QuaContrManageActivity extends BaseActivity {

    @BindView(R.id.activity_qua_contr_manage_rv)
    RecyclerView rvListLayout;

    private PatientItemListAdapter adapter;

    private List<Patient> patients;

    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qua_contr_manage);
        ButterKnife.bind(this);
        setTitleBar(true, true, "质控管理");
        // initPatients must run before initRecyclerView, because the adapter constructor is handed
        // the patients list and would otherwise receive null.
        initPatients();
        initRecyclerView();
        // Loading runs last so that adapter is already assigned when the success callback calls
        // notifyDataSetChanged on it.
        loadPatients();
    }

    private void initPatients() {
        patients = new ArrayList<>();
    }


    private void initRecyclerView() {

        rvListLayout.setLayoutManager(new LinearLayoutManager(this));
        rvListLayout.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 0));  // 添加分割线

        adapter = new PatientItemListAdapter(this,patients,R.layout.item_patient_item_list,true);
        rvListLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes patients directly, so the rows must stay in the
                // same order as this list.
                QuaContrManageDetailActivity.start(QuaContrManageActivity.this,patients.get(position));
            }
        });
    }

    private void loadPatients() {
        String url = "http://203.0.113.10:777/Service/InvokingService.asmx";
        Map<String, Object> params = new HashMap<>();
        List<Keshi> wards = UserSession.getDeptList(this);
        params.put("funcid", 6);
        params.put("iduser",UserSession.getDoctorInfo(this).getString("doctor_id"));
        // When the session holds no wards the fixed code 1010201 is sent; otherwise only the first
        // ward's code is used, so with two wards the second is ignored.
        params.put("deptcode",wards.isEmpty() ? 1010201 : wards.get(0).getWARD_CODE());
        httpHelper.post(url, params, new ProgressHttpCallback<ArrayList<Patient>>(this) {
            @Override
            public void onSuccess(Response response, ArrayList<Patient> patientList) {
                // Results are appended rather than replacing earlier ones, so running loadPatients
                // a second time would list each patient twice.
                patients.addAll(patientList);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

}
