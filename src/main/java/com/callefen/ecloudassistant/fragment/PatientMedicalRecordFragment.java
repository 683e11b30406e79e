/*
 * Shows a patient's medical-record list fetched from a web service and opens a record detail
 * screen when a row is tapped. The patient comes in as a Parcelable argument under "patient" and
 * is read in onCreate. initViews builds the RecyclerView around the records list, and the adapter
 * reads that list directly. lazyLoad and onRetry both run bindViews, which sends the patient's
 * serial number and visit count as a signed request, refills records in place and switches the
 * base class's displayed state among LOADING, NORMAL, EMPTY and ERROR.
 */
package com.callefen.ecloudassistant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.PatientMedicalRecordDetialActivity;
import com.callefen.ecloudassistant.adapter.MedicalRecordAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.EmrListEntity;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientMedicalRecordFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener {
    /**
     * These fields are package-visible so the binding class in the same package can assign and
     * clear them.
     */
    @BindView(R.id.fragment_medical_record_rv) RecyclerView rvListLayout;
    @BindView(R.id.fragmen_patient_medical_record_tv_count)
    TextView tvCount;

    /**
     * Set only in onCreate, and bindViews dereferences it, so the fragment needs a "patient"
     * argument, as newInstance supplies.
     */
    private Patient patient;
    private View rootView;
    private MedicalRecordAdapter adapter;
    /**
     * This is the same list object the adapter was built with, so it is cleared and refilled in
     * place rather than replaced; a new list would not reach the adapter.
     */
    private List<EmrListEntity.EmrList> records;
    private OkHttpHelper httpClient;
    private WebServiceHelper service;

    /**
     * The patient goes into the arguments bundle under the key that onCreate reads back.
     */
    public static PatientMedicalRecordFragment newInstance(Patient patient) {
        Bundle args = new Bundle();
        args.putParcelable("patient", patient);

        PatientMedicalRecordFragment fragment = new PatientMedicalRecordFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Both helpers are shared single instances taken once per fragment.
     */
    public PatientMedicalRecordFragment() {
        this.httpClient = OkHttpHelper.getInstance();
        this.service = WebServiceHelper.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.patient = getArguments().getParcelable("patient");
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_patient_medical_record, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        setRetryListener(this);
        // The base class's top area is hidden for this screen.
        this.topRootView.setVisibility(View.GONE);
        this.records = new ArrayList<>();

        rvListLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListLayout.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));

        this.adapter = new MedicalRecordAdapter(getActivity(), records, R.layout.item_medical_record);
        rvListLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes records directly, so it relies on the adapter showing
                // records in the same order. The record number and name are trimmed before they
                // are passed on, and type is fixed at 0.
                EmrListEntity.EmrList item = records.get(position);
                Bundle params = new Bundle();
                params.putString("bl_no", item.getBl_no().trim());
                params.putString("bl_name", item.getBl_name().trim());
                params.putInt("type", 0);
                PatientMedicalRecordDetialActivity.start(getActivity(), params);
            }
        });
    }

    @Override
    public void lazyLoad() {
        bindViews();
    }

    /**
     * Builds the request, calls the service and fills records from the reply; onRetry reruns it
     * unchanged.
     */
    public void bindViews() {
        showState("LOADING");

        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> dataMap = new HashMap<>();
        // The patient's serial number and visit count go into the inner data map, which is then
        // signed as a whole.
        dataMap.put("@patient_id", patient.getHosp_serial_no());
        dataMap.put("@times", patient.getHosp_times());
        // The signed request goes under the "Reqeust" key, next to fixed subsystem and service ids
        // and an empty function name.
        paramsMap.put("Reqeust", service.buildSignedRequest(dataMap));
        paramsMap.put("subsys_code", "003");
        paramsMap.put("interface_service_id", "13");
        paramsMap.put("interface_service_func_name", "");

        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", paramsMap, new ProgressCallback<PatientEntity>(getActivity(), false) {
            @Override
            public void onSuccess(PatientEntity response) {
                // The list is cleared before the reply is examined, so an error or empty result
                // leaves no stale rows behind.
                records.clear();
                service.handleResult(getActivity(), response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        showState("ERROR");
                        ToastUtils.showIosIconToast(getActivity(), errorMessage);
                    }

                    @Override
                    public void onSuccess(String data) {
                        showState("NORMAL");
                        // TypeToken keeps the generic element type that the list parse needs.
                        Type type = new TypeToken<List<EmrListEntity.EmrList>>() {
                        }.getType();
                        List<EmrListEntity.EmrList> entities = service.parseList(data, EmrListEntity.EmrList.class, type);
                        // For example, three parsed records make the counter visible with the text
                        // 共3项 and add all three to records.
                        if (entities.size() > 0) {
                            tvCount.setVisibility(View.VISIBLE);
                            tvCount.setText("共" + entities.size() + "项");
                            records.addAll(entities);
                        } else {
                            // A reply with zero records overrides the NORMAL state set just above.
                            showState("EMPTY");
                        }
                    }

                    @Override
                    public void onEmpty() { showState("EMPTY"); }
                });

                // Runs after handleResult returns and refreshes the adapter whatever the outcome.
                // If no adapter exists yet, one is created over the same records list.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new MedicalRecordAdapter(getActivity(), records, R.layout.item_jian_cha);
                    rvListLayout.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed call shows only the error state; only the data-level error above also
                // shows a toast with the message.
                showState("ERROR");
            }
        });
    }

    @Override
    public void onRetry() { bindViews();}
}
