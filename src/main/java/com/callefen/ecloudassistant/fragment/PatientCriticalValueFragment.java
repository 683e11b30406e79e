/*
 * Shows one patient's critical-value records in a vertical list, and opens a detail screen when a
 * row is tapped. The Patient given to newInstance travels in the fragment arguments and is read
 * back in onCreate. loadCriticalValues sends a signed request that filters by the patient's
 * hospital serial number. It parses the reply as one JSON object or as an array, keeps only
 * records whose serial number matches the patient's, and refills the single criticalValues list
 * that the adapter was built with. onRetry runs the same load again.
 */
package com.callefen.ecloudassistant.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.CriticalValueDetailActivity;
import com.callefen.ecloudassistant.adapter.CriticalValueListItemAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.CriticalValueEntity;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements RetryListener and registers itself in initViews, so a retry from the base class comes
 * back to onRetry.
 */
public class PatientCriticalValueFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener{
    @BindView(R.id.fragment_critical_value_item_rv)
    RecyclerView rvList;


    private Bundle arguments;
    private View rootView;

    private Patient patient;
    private WebServiceHelper serviceClient;
    /**
     * Created once in bindViews and handed to the adapter. Each load clears and refills this same
     * instance rather than replacing it, so notifyDataSetChanged shows the new rows.
     */
    private List<CriticalValueEntity> criticalValues;
    private CriticalValueListItemAdapter adapter;
    private String todayStart;

    /**
     * Stores the patient under the "patient" key, the same key onCreate reads. Keeping it in the
     * arguments lets it come back when the system recreates the fragment.
     */
    public static PatientCriticalValueFragment newInstance(Patient patient) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("patient", patient);
        PatientCriticalValueFragment fragment = new PatientCriticalValueFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public PatientCriticalValueFragment() {
        // Fetched in the constructor, so the client is already set whenever loadCriticalValues
        // runs.
        serviceClient = WebServiceHelper.getInstance();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Assumes the fragment was built by newInstance: with no arguments, getArguments returns
        // null and this line throws.
        patient = arguments.getParcelable("patient");
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_critical_value_item, container ,false);
        // Fills rvList from the inflated view; setupRecyclerView depends on this having run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        setRetryListener(this);
        // bindViews must come first, because setupRecyclerView passes criticalValues to the
        // adapter and the list is null until bindViews creates it.
        bindViews();
        setupRecyclerView();
    }


    @Override
    public void lazyLoad() {
        loadCriticalValues();
    }


    public void bindViews() {
        todayStart = DateUtils.formatDate(new Date(), "yyyy-MM-dd") + " 00:00:00";
        criticalValues = new ArrayList<>();
    }
    public void setupRecyclerView() {
        //设置布局管理器
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new ListDivider(getActivity(),LinearLayoutManager.VERTICAL,0));
        adapter = new CriticalValueListItemAdapter(getActivity(), criticalValues ,R.layout.item_critical_value_fragment_item_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter shows. The entity is cast to
                // Parcelable so it can go into the bundle under the "critical" key.
                bundle.putParcelable("critical", (Parcelable) criticalValues.get(position));
                CriticalValueDetailActivity.launch(getActivity(), bundle);
            }

        });


    }

    /**
     * Shows the loading state, builds the request, clears the current rows and calls the web
     * service; the reply then decides between the normal, error and empty states.
     */
    private void loadCriticalValues() {
        showState("LOADING");
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        // Puts the patient's serial number in single quotes after 住院号=, and quoteLiteral doubles
        // any quote inside it. For example, A'1 is sent as 住院号='A''1'.
        parameter.put("危急值发生时间", "住院号='"+quoteLiteral(patient.getHosp_serial_no())+"'");
        // buildSignedRequest wraps the filter map, and the three entries below are the same on
        // every call.
        params.put("Reqeust", serviceClient.buildSignedRequest(parameter));
        params.put("subsys_code", "003");
        params.put("interface_service_id", "79");
        params.put("interface_service_func_name", "");

        // Cleared before the call so that a retry does not stack rows on top of the previous
        // result.
        criticalValues.clear();
        serviceClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ProgressCallback<PatientEntity>(getActivity(), false) {
            @Override
            public void onSuccess(PatientEntity serverResp) {
                serviceClient.handleResult(getActivity(), serverResp, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        List<CriticalValueEntity> criticalValueResp = new ArrayList<CriticalValueEntity>();
                        showState("NORMAL");
                        try {
                            // nextValue reads the first token, so a reply may hold a single record
                            // object or an array of them. Any other value, such as a bare string,
                            // leaves the result empty.
                            Object json = new JSONTokener(data).nextValue();
                            if (json instanceof JSONObject){
                                JSONObject jsonObject = new JSONObject(data);
                                // Every key must be present: getString throws JSONException when a
                                // key is missing, and that sends the whole reply to the error
                                // state.
                                criticalValueResp.add(new CriticalValueEntity(jsonObject.getString("危急值编号"),
                                        jsonObject.getString("病人姓名"),
                                        jsonObject.getString("床号"),
                                        jsonObject.getString("病人编号"),
                                        jsonObject.getString("住院号"),
                                        jsonObject.getString("住院次数"),
                                        jsonObject.getString("危急值信息"),
                                        jsonObject.getString("危急值类型"),
                                        jsonObject.getString("危急值所属项目"),
                                        jsonObject.getString("危急值所属项目编号"),
                                        jsonObject.getString("危急值发生时间"),
                                        jsonObject.getString("危急值所属科室"),
                                        jsonObject.getString("危急值所属医生"),
                                        jsonObject.getString("危急值状态"),
                                        jsonObject.getString("危急值接受状态"),
                                        jsonObject.getString("项目编码"),
                                        jsonObject.getString("项目名称")));

                            } else if (json instanceof JSONArray){
                                JSONArray jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // The cast assumes that each array element is an object.
                                    JSONObject jsonObjectItem = (JSONObject) jsonArray.get(i);
                                    criticalValueResp.add(new CriticalValueEntity(jsonObjectItem.getString("危急值编号"),
                                            jsonObjectItem.getString("病人姓名"),
                                            jsonObjectItem.getString("床号"),
                                            jsonObjectItem.getString("病人编号"),
                                            jsonObjectItem.getString("住院号"),
                                            jsonObjectItem.getString("住院次数"),
                                            jsonObjectItem.getString("危急值信息"),
                                            jsonObjectItem.getString("危急值类型"),
                                            jsonObjectItem.getString("危急值所属项目"),
                                            jsonObjectItem.getString("危急值所属项目编号"),
                                            jsonObjectItem.getString("危急值发生时间"),
                                            jsonObjectItem.getString("危急值所属科室"),
                                            jsonObjectItem.getString("危急值所属医生"),
                                            jsonObjectItem.getString("危急值状态"),
                                            jsonObjectItem.getString("危急值接受状态"),
                                            jsonObjectItem.getString("项目编码"),
                                            jsonObjectItem.getString("项目名称")));
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Returns before the filter loop, so no rows are added and the list
                            // stays empty from the earlier clear.
                            showState("ERROR");
                            return;
                        }
                        // A record is kept only if its serial number equals the patient's exactly.
                        // For example, a patient "123" keeps a record "123" but drops one with
                        // "0123".
                        for (CriticalValueEntity item: criticalValueResp) {
                            if (item.getHosSeriaNo().equals(patient.getHosp_serial_no())) {
                                criticalValues.add(item);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showState("ERROR");
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty reply is shown as the error state, not the empty one.
                        showState("ERROR");
                    }
                });
                // Runs after handleResult returns and refreshes the adapter from criticalValues.
                // If the list is still empty at that point, the empty state is shown.
                adapter.notifyDataSetChanged();
                if (criticalValues.size() == 0) {
                    showState("EMPTY");
                }
            }

            @Override
            public void onError(Exception e) {
                // When the call itself fails, the list stays cleared and the error state is shown,
                // from which onRetry can reload.
                showState("ERROR");
            }
        });
    }

    @Override
    public void onRetry() {
        // Repeats the whole load, including the loading state and the clear.
        loadCriticalValues();
    }

    /**
     * Doubles each single quote so the value can sit inside the quoted filter. A null value passes
     * through as null, and the concatenation above then turns it into the text "null".
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }


}
