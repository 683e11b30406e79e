/*
 * Shows a patient list for the current session's doctor and lets the user switch a checkbox edit
 * mode on and off over it. onCreate binds the views, fills a map it shares with the adapter,
 * builds the list, then posts one request. The request's results are appended to the patient list
 * that the adapter reads through that same map. The header's right button and the cancel button
 * change editMode and the map's isShowCb flag, then refresh the adapter so the rows rebind.
 * Tapping a row builds a GET URL from that patient and opens the detail screen, and a retry from
 * the error state sends the request again.
 */
package com.callefen.ecloudassistant.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.ResearchTeachingAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.ProgressHttpCallback;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ResearchTeachingActivity extends BaseActivity implements BaseActivity.OnRetryListener, BaseActivity.OnRightClickListener, ResearchTeachingAdapter.OnItemActionListener {
    @BindView(R.id.activity_research_teaching_rv)
    RecyclerView rvListLayout;
    @BindView(R.id.activity_research_teaching_bt)
    Button bt;

    /**
     * Handed to the adapter by reference in initList, so later puts of isShowCb here change what
     * the adapter sees on its next rebind. The mData entry holds the same patients list object,
     * not a copy made here.
     */
    private HashMap<String, Object> paramMap = new HashMap<>();
    private List<Patient> patients = new ArrayList<>();
    private int pageNo = 0;
    private int pageSize = 0;
    private ResearchTeachingAdapter adapter;

    private boolean editMode = false;//是否处于编辑模式

    private OkHttpHelper httpRequester = OkHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_teaching);
        ButterKnife.bind(this);
        setTitleBar(true, true, "科研教学");
        setRightText("编辑");

        setOnRightClickListener(this);
        setOnRetryListener(this);

        // initParams must run before initList because the adapter is built with paramMap. initList
        // must run before loadPatients because the success callback calls
        // adapter.notifyDataSetChanged.
        initParams();

        initList();

        loadPatients();
    }

    private void initParams() {
        paramMap.put("isShowCb", false);
        paramMap.put("mData", patients);
    }

    private void initList() {
        rvListLayout.setLayoutManager(new LinearLayoutManager(this));
        rvListLayout.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 0));
        adapter = new ResearchTeachingAdapter(this, paramMap);
        adapter.setListener(this);
        rvListLayout.setAdapter(adapter);
    }

    @OnClick({R.id.activity_research_teaching_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            //批量操作的取消按钮
            case R.id.activity_research_teaching_bt:
                // Leaves edit mode the same way onRightClick does when it toggles off, then
                // confirms with a toast.
                editMode = false;
                setRightText("编辑");
                paramMap.put("isShowCb", false);
                bt.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                ToastUtils.showNormalToast(ResearchTeachingActivity.this, "取消成功");
                break;
        }
    }

    private void loadPatients() {
        // This local map shadows the field and carries only the request parameters.
        Map<String, Object> paramMap = new HashMap<>();
        List<Keshi> wards = UserSession.getDeptList(this);
        paramMap.put("funcid", 6);
        paramMap.put("iduser", UserSession.getDoctorInfo(this).getString("doctor_id"));
        // Sends the first ward's code when the session has any wards; with an empty ward list the
        // fixed code 1010201 is sent instead.
        paramMap.put("deptcode", wards.isEmpty() ? 1010201 : wards.get(0).getWARD_CODE());
        httpRequester.post("http://203.0.113.10:777/Service/InvokingService.asmx", paramMap, new ProgressHttpCallback<ArrayList<Patient>>(this) {

            @Override
            public void onError(Request request, IOException e) {
                // Both error overloads put the page into the error state, from which onRetry calls
                // loadPatients again.
                setState("ERROR");
            }

            @Override
            public void onSuccess(Response response, ArrayList<Patient> patientMedicalList) {
                setState("NORMAL");
                // Appends rather than replaces, so the adapter, whose mData entry is this same
                // list, sees the new rows without another put.
                patients.addAll(patientMedicalList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                setState("ERROR");
            }

        });
    }

    @Override
    public void onRightClick() {
        // Each press flips the mode. Going from false to true shows the checkboxes and relabels
        // the button as cancel; going from true to false hides them and the bottom button.
        editMode = !editMode;
        if (editMode) {
            setRightText("取消");
            paramMap.put("isShowCb", true);
        } else {
            setRightText("编辑");
            paramMap.put("isShowCb", false);
            bt.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        Map<String, Object> infoParam = new HashMap<>();
        // The position is used directly as an index into patients, the list the adapter shows
        // through mData.
        infoParam.put("Patient_Id", patients.get(position).getHosp_serial_no());
        infoParam.put("Times", patients.get(position).getHosp_times());
        infoParam.put("Serial_No", "1667674");
        String url = OkHttpHelper.getInstance().buildGetUrl("http://203.0.113.10:777/EmrShow.aspx", infoParam);

        Bundle bundle = new Bundle();
        // The detail screen receives the patient object itself plus the built URL, a title and
        // type 1.
        bundle.putParcelable("patient", patients.get(position));
        bundle.putString("title", "知情文件");
        bundle.putString("url", url);
        bundle.putInt("type", 1);
        PatientMedicalRecordDetialActivity.start(this, bundle);
    }

    @Override
    public void onItemCheckChanged(int position, boolean isChecked) {

    }

    @Override
    public void onRetry() {
        loadPatients();
    }

}
