/*
 * Shows a patient's lab test records grouped by test date, fetching them over HTTP from lazyLoad
 * and again from onRetry. onCreate reads the patient and a flag for the top patient area from the
 * arguments. initViews builds the list, its sticky date-header decoration and the adapter, which
 * all share the jianYanList and groupInfos fields that requestJianYanList fills. The response is
 * regrouped so records with the same date sit together, with one GroupInfo per row marking the
 * first and last row of each date. Tapping a row opens the detail screen for that record.
 */
package com.callefen.ecloudassistant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.ProgressHttpCallback;
import com.callefen.ecloudassistant.activity.PatientJianYanDetailActivity;
import com.callefen.ecloudassistant.adapter.CriticalValueDetailAdapter;
import com.callefen.ecloudassistant.adapter.ItemDecoration.StickHeaderItemDecoration;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.entity.GroupInfo;
import com.callefen.ecloudassistant.entity.JianYanList;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class CriticalValueDetailFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener {

    private View rootView;
    @BindView(R.id.fragment_critical_value_detail_iv)
    ImageView imageView;
    @BindView(R.id.fragment_critical_value_detail_patient_tv_name)
    TextView tvName;
    @BindView(R.id.fragment_critical_value_detail_patient_tv_other)
    TextView tvOtherInfo;
    @BindView(R.id.fragment_critical_value_detail_patient_tv_time)
    TextView tvTime;
    @BindView(R.id.fragment_critical_value_detail_patient_tv_sender)
    TextView tvSender;
    @BindView(R.id.fragment_critical_value_detail_patient_tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.fragment_critical_value_detail_rv)
    RecyclerView rvListLayout;

    private Patient patient;
    private List<JianYanList> jianYanList;
    private CriticalValueDetailAdapter adapter;
    private OkHttpHelper httpClient = OkHttpHelper.getInstance();

    /**
     * Kept parallel to jianYanList: entry i describes row i for the sticky-header decoration,
     * giving its date title and whether it starts or ends a date group. It is rebuilt on each
     * successful response.
     */
    private List<GroupInfo> groupInfos;//检验列表分组数据
    private boolean isClickable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a Parcelable under "patient", because each request and each row
        // click reads from it.
        patient = getArguments().getParcelable("patient");
        isClickable = getArguments().getBoolean("isClickableRrlPatientTop");
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_critical_value_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        setRetryListener(this);
        // Must run before the adapter is built. bindViews creates the jianYanList instance the
        // adapter is handed, and later responses append into that same list so
        // notifyDataSetChanged can show them.
        bindViews();

        rvListLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The provider reads the groupInfos field at call time, so it sees the list that each
        // response swaps in.
        StickHeaderItemDecoration.GroupInfoProvider groupProvider = new StickHeaderItemDecoration.GroupInfoProvider() {
            @Override
            public GroupInfo getGroupInfo(int position) {
                return groupInfos.get(position);
            }
        };
        rvListLayout.addItemDecoration(new StickHeaderItemDecoration(getActivity(), groupProvider, true, true));
        adapter = new CriticalValueDetailAdapter(getActivity(), jianYanList, R.layout.item_critical_vaule_detail);
        rvListLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("times", "");
                bundle.putString("patient_name", patient.getPatient());
                bundle.putString("patient_bedno", patient.getBed_no());
                // position indexes jianYanList, the list the adapter shows, so the tapped row maps
                // to the record in grouped order, not server order.
                bundle.putString("as_id", jianYanList.get(position).getYBH().trim());
                bundle.putString("report_name", jianYanList.get(position).getReport_name().trim());
                bundle.putString("jc_date", DateUtils.normalizeDate(jianYanList.get(position).getDate_test().trim()));
                PatientJianYanDetailActivity.start(getActivity(), bundle);
            }
        });
    }

    private void bindViews() {
        // The top area's views are made visible and given a listener only when
        // isClickableRrlPatientTop was passed as true; otherwise they are left untouched.
        if (isClickable) {
            topRootView.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            topRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        jianYanList = new ArrayList<>();
    }

    @Override
    public void lazyLoad() {
        requestJianYanList();
    }

    @Override
    public void onRetry() {
        requestJianYanList();
    }


    private void requestJianYanList() {
        String Patient_Id = patient.getHosp_serial_no();
        String Start_Time = patient.getAdmiss_date();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("Action", "GetJyList");
        hashMap.put("Patient_Id", Patient_Id);
        hashMap.put("Start_Time", Start_Time);
        httpClient.post("http://203.0.113.10:777/AjaxData.aspx", hashMap, new ProgressHttpCallback<List<JianYanList>>(getActivity()) {
            // Handles transport failures; the other onError below handles a response carrying an
            // error code. Both switch to ERROR, and onRetry, registered in initViews, re-runs this
            // same request.
            @Override
            public void onError(Request request, IOException e) {
                showState("ERROR");
            }

            @Override
            public void onSuccess(Response response, List<JianYanList> result) {
                showState("NORMAL");
                groupInfos = new ArrayList<GroupInfo>();
                List<String> timeList = new ArrayList<>();
                List<List<JianYanList>> jianYangListNews = new ArrayList<>();
                // First pass collects the distinct test dates in order of first appearance. Each
                // record's date must be non-null, since the next pass calls equals on it.
                for (JianYanList jianYanLists : result) {
                    if (!timeList.contains(jianYanLists.getDate_test())) {
                        timeList.add(jianYanLists.getDate_test());
                    }
                }

                // Second pass walks the dates in that order and pulls every matching record, so
                // records are grouped by date while keeping their relative order within a date.
                // Example: records r0, r1, r2 dated D1, D2, D1 give timeList [D1, D2] and append
                // r0, r2, r1 to jianYanList.
                for (int m = 0; m < timeList.size(); m++) {
                    String time = timeList.get(m);
                    List<JianYanList> listLi = new ArrayList<>();
                    for (JianYanList jianYanLists : result) {
                        if (jianYanLists.getDate_test().equals(time)) {
                            listLi.add(jianYanLists);
                            jianYanList.add(jianYanLists);
                        }
                    }
                    jianYangListNews.add(listLi);
                }

                // Third pass emits one GroupInfo per record in that same order, titled with the
                // date formatted as yyyy-MM-dd. In the example, r0 is a header, r2 is a footer,
                // and r1, alone on D2, is both.
                for (List<JianYanList> jianYanListList : jianYangListNews) {
                    for (int i = 0; i < jianYanListList.size(); i++) {
                        GroupInfo groupInfo = new GroupInfo();
                        groupInfo.setTitle(DateUtils.formatDate(jianYanListList.get(i).getDate_test(), "yyyy-MM-dd"));
                        if (i == 0) {
                            groupInfo.setHeader(true);
                        } else {
                            groupInfo.setHeader(false);
                        }
                        if (i == jianYanListList.size() - 1) {
                            groupInfo.setFooter(true);
                        } else {
                            groupInfo.setFooter(false);
                        }
                        groupInfos.add(groupInfo);
                    }
                }

                // An empty result leaves the lists empty and replaces the NORMAL state with EMPTY.
                // A new adapter is created only if initViews has not built one yet.
                if (result.size() > 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new CriticalValueDetailAdapter(getActivity(), jianYanList, R.layout.item_critical_vaule_detail);
                        rvListLayout.setAdapter(adapter);
                    }
                } else {
                    showState("EMPTY");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showState("ERROR");
            }
        });
    }
}
