/*
 * Shows one patient's list of records in a RecyclerView and opens a detail screen for a tapped
 * row. The list is fetched from a web service when the lazy-loading base class calls lazyLoad. The
 * patient arrives as a Parcelable argument set by newInstance and supplies the request keys. The
 * age passed to the detail screen comes from the patient-info object held by
 * PatientBaseInfoFragment.lastInstance when that object is available. Otherwise bindViews fetches
 * the patient info first, takes the age from it and then chains into loadJianChaList. onRetry
 * makes the same choice, and each request reports its progress through showState.
 */
package com.callefen.ecloudassistant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.PatientJianChaDetailActivity;
import com.callefen.ecloudassistant.adapter.JianChaAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.JianChaList;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.PatientInfo;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientJianChaFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener {

    /**
     * Read from the arguments in onCreate. Its serial number keys both requests, and its name and
     * bed number are passed to the detail screen.
     */
    private Patient patient;
    private View rootView;
    @BindView(R.id.fragment_patient_jiancha_rv)
    RecyclerView rvListLayout;
    @BindView(R.id.fragmen_patient_jiancha_tv_count)
    TextView tvCount;
    private WebServiceHelper service = WebServiceHelper.getInstance();
    /**
     * Trimmed age, set by lazyLoad, onRetry or bindViews. It stays null until one of them has a
     * patient-info object, and is then forwarded unchanged to the detail screen.
     */
    private String age;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter always reads the current rows.
     */
    private List<JianChaList> jianChaList;
    private JianChaAdapter adapter;

    /**
     * Stores the patient under the "patient" key, which onCreate reads back from the arguments.
     */
    public static PatientJianChaFragment newInstance(Patient patient) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("patient", patient);
        PatientJianChaFragment fragment = new PatientJianChaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.patient = getArguments().getParcelable("patient");
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_patient_jiancha, container, false);
        // ButterKnife fills rvListLayout and tvCount from the inflated view through the generated
        // binding class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        // Registers this fragment so the base class's retry action calls onRetry.
        setRetryListener(this);
        jianChaList = new ArrayList<>();

        rvListLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListLayout.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));
        adapter = new JianChaAdapter(getActivity(), jianChaList, R.layout.item_jian_cha);
        rvListLayout.setAdapter(adapter);
        // A row click packs the patient's name, bed number and age, plus the tapped record's
        // items, number and report time, into a Bundle for the detail activity. position indexes
        // jianChaList directly, which matches because the adapter was built over that same list.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("patient_name", patient.getPatient());
                bundle.putString("patient_bedno", patient.getBed_no());
                bundle.putString("patient_age", age);
                bundle.putString("exam_items", jianChaList.get(position).getEXAM_ITEMS());
                bundle.putString("jiancha_pasc_ecamno", jianChaList.get(position).getPACS_EXAMNO());
                bundle.putString("jiancha_time", jianChaList.get(position).getCREATE_REPORT_DATE_TIME());
                PatientJianChaDetailActivity.start(getActivity(), bundle);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Reuses the patient info already loaded by the base-info fragment instead of sending
        // another request. Only when none is available does bindViews fetch it.
        PatientInfo userInfo = PatientBaseInfoFragment.lastInstance.getPatientInfo();
        if (userInfo == null) {
            bindViews();
        } else {
            age = userInfo.getAge().trim();
            loadJianChaList();
        }
    }

    public void bindViews() {
        // The base class switches the visible state by these string keys: LOADING, NORMAL, EMPTY
        // and ERROR.
        showState("LOADING");
        HashMap<String, Object> dataObject = new HashMap<>();
        HashMap<String, Object> dataMap = new HashMap<>();
        // Parameters for the patient-info call are the hospital serial number, the admission count
        // and an empty bar code. buildSignedRequest wraps them, and the outer map adds the
        // subsystem and interface id that the service dispatches on.
        dataMap.put("@inpatient_no", patient.getHosp_serial_no());
        dataMap.put("@admiss_times", patient.getHosp_times());
        dataMap.put("@p_bar_code", "");
        dataObject.put("Reqeust", service.buildSignedRequest(dataMap));
        dataObject.put("subsys_code", "003");
        dataObject.put("interface_service_id", "9");
        dataObject.put("interface_service_func_name", "");
        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", dataObject, new ProgressCallback<PatientEntity>(getActivity(), false) {
            @Override
            public void onSuccess(PatientEntity response) {
                service.handleResult(getActivity(), response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // NORMAL is shown here, but loadJianChaList switches straight back to
                        // LOADING. An empty payload leaves age unset, and no list request is made.
                        showState("NORMAL");
                        if (!TextUtils.isEmpty(json)) {
                            PatientInfo userInfo = new Gson().fromJson(json, PatientInfo.class);
                            PatientJianChaFragment.this.age = userInfo.getAge().trim();
                            loadJianChaList();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showState("ERROR");
                        ToastUtils.showIosIconToast(getActivity(), error);
                    }

                    @Override
                    public void onEmpty() {
                        showState("EMPTY");
                    }
                });
            }

            @Override
            public void onError(Exception error) {
                showState("ERROR");

            }
        });
    }


    /**
     * Fetches the record list keyed by the patient's serial number and refills jianChaList from
     * the reply.
     */
    public void loadJianChaList() {
        showState("LOADING");
        HashMap<String, Object> dataObject = new HashMap<>();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("PATIENT", patient.getHosp_serial_no());
        dataObject.put("Reqeust", service.buildSignedRequest(dataMap));
        dataObject.put("subsys_code", "003");
        dataObject.put("interface_service_id", "16");
        dataObject.put("interface_service_func_name", "");
        // The list is cleared both before the call and again when the reply arrives, so it ends up
        // holding only rows from this response.
        jianChaList.clear();
        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", dataObject, new ProgressCallback<PatientEntity>(getActivity(), false) {
            @Override
            public void onSuccess(PatientEntity response) {
                jianChaList.clear();
                service.handleResult(getActivity(), response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // An empty payload shows EMPTY. Otherwise parseList turns the JSON into
                        // JianChaList objects, using a TypeToken that carries the generic list
                        // type.
                        if (TextUtils.isEmpty(json)){
                            showState("EMPTY");
                        }else {
                            showState("NORMAL");
                            Type type = new TypeToken<List<JianChaList>>() {}.getType();
                            List<JianChaList> res = service.parseList(json, JianChaList.class, type);
                            if (res.size() > 0) {
                                tvCount.setVisibility(View.VISIBLE);
                                // For example, three parsed records make tvCount visible with the
                                // text "共3项", and all three are appended to the shared list.
                                tvCount.setText("共" + res.size() + "项");
                                jianChaList.addAll(res);
                            } else {
                                showState("EMPTY");
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showState("ERROR");
                        ToastUtils.showIosIconToast(getActivity(), error);
                    }

                    @Override
                    public void onEmpty() {
                        showState("EMPTY");
                    }
                });
                // The adapter is refreshed after each reply that reaches onSuccess, whatever
                // handleResult decided, so rows cleared above also disappear from the screen. If
                // no adapter exists yet, one is built over the same list.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new JianChaAdapter(getActivity(), jianChaList, R.layout.item_jian_cha);
                    rvListLayout.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Exception error) {
                showState("ERROR");
            }
        });
    }

    @Override
    public void onRetry() {
        // Branches the same way as lazyLoad, so a retry either reloads the patient info or goes
        // straight to the list.
        PatientInfo userInfo = PatientBaseInfoFragment.lastInstance.getPatientInfo();
        if (userInfo == null) {
            bindViews();
        } else {
            age = userInfo.getAge().trim();
            loadJianChaList();
        }
    }
}
