/*
 * Lists a patient's charge items and shows their summed total above the list. The patient comes in
 * as a Parcelable argument from newInstance and is read in onCreate. initViews builds the empty
 * list, divider and adapter, and lazyLoad starts bindViews at once. bindViews sends a signed
 * request keyed by the patient's serial number and times value. On success it refills costList
 * with the parsed items, totals their charge_fee values rounded to two decimals, and notifies the
 * adapter. Load, error and empty outcomes are shown through showState, and onRetry reruns the
 * whole load.
 */
package com.callefen.ecloudassistant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.CostInfoAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.CostInfo;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientCostInfoFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener{

    private View rootView;
    @BindView(R.id.cost_info_tv_money)
    TextView tvMoney;
    @BindView(R.id.cost_info_rv_list)
    RecyclerView rvListLayout;
    @BindView(R.id.cost_info_rl_top)
    RelativeLayout rlTop;

    private CostInfoAdapter adapter;

    private WebServiceHelper apiClient = WebServiceHelper.getInstance();
    private List<CostInfo> costList;
    private Patient patient;

    public static PatientCostInfoFragment newInstance( Patient patient) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("patient", patient);
        PatientCostInfoFragment pcif = new PatientCostInfoFragment();
        pcif.setArguments(bundle);
        return pcif;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so patient is set before any load; a fragment without arguments throws
        // here.
        patient = (Patient) getArguments().getParcelable("patient");
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_patient_cost_info, savedInstanceState, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        // costList is created here and given to the adapter; bindViews later clears and refills
        // this same instance.
        setRetryListener(this);
        costList = new ArrayList<>();
        rvListLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListLayout.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));
        adapter = new CostInfoAdapter(getActivity(), costList, R.layout.item_cost_info);
        rvListLayout.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
       // Loading starts immediately, with no delay.
       bindViews();
    }

    public void bindViews() {
        showState("LOADING");
        HashMap<String, Object> param = new HashMap<String, Object>();
        HashMap<String, Object> sourceParam = new HashMap<String, Object>();
        sourceParam.put("@inpatient_no",patient.getHosp_serial_no());
        sourceParam.put("@times",patient.getHosp_times());
        String request = apiClient.buildSignedRequest(sourceParam);
        param.put("Reqeust", request);//组装请求
        param.put("subsys_code", "003");
        param.put("interface_service_id", "15");
        param.put("interface_service_func_name", "");
        apiClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", param, new ProgressCallback<PatientEntity>(getActivity(),false) {
            @Override
            public void onSuccess(PatientEntity response) {
                // Cleared before handleResult, so after an error or empty result the list is empty
                // and the notify below shows no rows.
                costList.clear();
                apiClient.handleResult(getActivity(), response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onError(String msg) {
                        showState("ERROR");
                        ToastUtils.showIosIconToast(getActivity(),msg);
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        showState("NORMAL");
                        Gson gson = new Gson();
                        Type type =new TypeToken<List<CostInfo>>(){}.getType();
                        List<CostInfo> list = apiClient.parseList(resultJson,CostInfo.class,type);
                        // Sums each charge_fee parsed as a double; a value that is not a number
                        // throws NumberFormatException out of this callback.
                        double totalCost = 0;
                        for(int i=0;i < list.size();i++){
                            totalCost = totalCost + Double.parseDouble(list.get(i).getCharge_fee());
                        }
                        // Rounds half up to two places: fees 3.125 and 1.5 sum to 4.625, which
                        // becomes 4.63.
                        BigDecimal b  =   new BigDecimal(totalCost);
                        totalCost =   b.setScale(2,  BigDecimal.ROUND_HALF_UP).doubleValue();
                        // The header and total appear only when at least one item came back;
                        // otherwise the EMPTY state is shown and rlTop keeps its previous
                        // visibility.
                        if(list.size() > 0){
                            rlTop.setVisibility(View.VISIBLE);
                            tvMoney.setVisibility(View.VISIBLE);
                            // Uses Java's default double-to-string conversion, so a total of 4.5
                            // prints as 4.5, not 4.50.
                            tvMoney.setText("总金额："+totalCost + "元");
                            costList.addAll(list);
                        }else {
                            showState("EMPTY");
                        }
                    }
                    @Override
                    public void onEmpty() {
                        showState("EMPTY");
                    }
                });
                // adapter is normally set by initViews; the else branch builds one over costList
                // if it is missing.
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }else {
                    adapter = new CostInfoAdapter(getActivity(), costList, R.layout.item_cost_info);
                    rvListLayout.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Exception e) {
                // A call failure shows ERROR and leaves costList and the adapter as they were.
                showState("ERROR");
            }
        });
    }

    @Override
    public void onRetry() {
        bindViews();
    }
}
