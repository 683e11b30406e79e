/*
 * Lists the appointment patients for one date, which newInstance stores in the fragment arguments.
 * The host context must implement RefreshListener, and a pull to refresh asks it to reload.
 * showPatients takes a full patient list and keeps only the entries whose request date equals the
 * fragment's date. It then refreshes the rows and the three header counters, and switches between
 * a no-data image and the header. Tapping a row opens ConversationActivity with that patient's
 * identifiers, unless the row has no visit serial number. createContentView must read the date and
 * initViews must build the list before showPatients has any effect.
 */
package com.callefen.ecloudassistant.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.ConversationActivity;
import com.callefen.ecloudassistant.adapter.AppointPatientAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.AppointPatientEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 消息tab页面-预约
 */

public class AppointPatientFragment extends LazyLoadFragment {

    @BindView(R.id.fragment_appoint_patient_swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fragment_appoint_patient_rv_list)
    RecyclerView rvList;
    @BindView(R.id.fragment_appoint_patient_iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.fragment_appoint_patient_rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.fragment_appoint_patient_tv_yuyue)
    TextView tvYuYue;
    @BindView(R.id.fragment_appoint_patient_tv_wenzhen)
    TextView tvWenZhen;
    @BindView(R.id.fragment_appoint_patient_tv_huifu)
    TextView tvHuifu;
    private View rootView;
    /**
     * This list is passed to the adapter when it is built. showPatients refills it in place and
     * then calls notifyDataSetChanged instead of replacing it.
     */
    private List<AppointPatientEntity> entities;
    private AppointPatientAdapter adapter;
    /**
     * Compared by exact string equality with each entity's req_date in showPatients, so the same
     * day written in another format does not match.
     */
    private String date;  //表示从上一个界面获取时间


    /**
     * Set in onAttach, which throws if the host context does not implement the interface, so it is
     * non-null once attached.
     */
    private AppointPatientFragment.RefreshListener listener;

    /**
     * The date goes into the arguments under the key "date", which createContentView reads.
     * Fragment arguments survive recreation by the framework, unlike constructor parameters.
     */
    public static AppointPatientFragment newInstance(String date) {
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        AppointPatientFragment instance = new AppointPatientFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * 下拉刷新时请求重新加载数据的回调接口
     */
    public interface RefreshListener {
        void requestRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppointPatientFragment.RefreshListener) {
            listener = (AppointPatientFragment.RefreshListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_appoint_patient, container, false);
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // getArguments returns null for an instance created without newInstance, and this line
        // would then throw a NullPointerException.
        date = bundle.getString("date");
        return rootView;
    }

    @Override
    public void initViews() {
        // bindViews must run first, because the adapter built in initRecyclerView is constructed
        // over entities.
        bindViews();
        initRecyclerView();
    }

    @Override
    public void lazyLoad() {

    }

    private void bindViews() {
        entities = new ArrayList<>();
    }

    private void initRecyclerView() {

        rvList.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));
        adapter = new AppointPatientAdapter(getActivity(), entities, R.layout.item_appoint_patient_rv_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // position indexes entities, the same list the adapter shows. TextUtils.isEmpty
                // treats a null serial number as empty, so such rows only show a toast.
                if (TextUtils.isEmpty(entities.get(position).getSerial_no_visit())) {
                    Toast.makeText(getActivity(), "当前病人未找到预问诊记录!", Toast.LENGTH_SHORT).show();
                } else {
                    // ConversationActivity receives the name, visit serial, patient id and
                    // appointment serial under these keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("patient_name", entities.get(position).getPatient_name());
                    bundle.putString("serial_no_visit", entities.get(position).getSerial_no_visit());
                    bundle.putString("patient_id", entities.get(position).getPatient_id());
                    bundle.putString("serial_no_yygh", entities.get(position).getSerial_no_yygh());
                    ConversationActivity.start(getActivity(), bundle);
                }
            }
        });

        // 设置下拉工具栏样式颜色
        refreshLayout.setColorSchemeResources(
                R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新消息
                listener.requestRefresh();
                // The spinner is hidden straight after the request instead of waiting for data, so
                // the UI does not wait for the new data.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void showPatients(List<AppointPatientEntity> patientEntities) {
        // entities is null until initViews has run, so a call made earlier returns without
        // changing anything.
        if (entities != null) {
            entities.clear();
        } else {
            return;
        }
        for (AppointPatientEntity entity : patientEntities) {
            // A null req_date on an entity throws here. A null fragment date matches no entity,
            // because equals(null) is false.
            if (entity.getReq_date().equals(date)) {
                entities.add(entity);
            }
        }

        if (adapter == null) {

            adapter = new AppointPatientAdapter(getActivity(), entities, R.layout.item_appoint_patient_rv_list);
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        int wenZhenCount = 0;
        int huiFuCount = 0;
        int wenZhenCompleteCount = 0;
        // An empty result shows the no-data image and hides the header. The labels below are still
        // set, all showing zero.
        if(entities.size()==0){
            ivNodata.setVisibility(View.VISIBLE);
            rlTop.setVisibility(View.GONE);
        }else{
            ivNodata.setVisibility(View.GONE);
            rlTop.setVisibility(View.VISIBLE);
            for (int i = 0; i < entities.size(); i++) {

                AppointPatientEntity entity = entities.get(i);
                // The first counter counts rows that have a visit serial. visit_flag "2" adds to
                // the second counter and "3" to the third, and any other flag adds to neither.
                // Example: flags "2", "3" and null, with serials on the first two rows only, give
                // counts 2, 1 and 1.
                if(!TextUtils.isEmpty(entity.getSerial_no_visit())) {
                    wenZhenCount++;
                }
                if("2".equals(entity.getVisit_flag())) {
                    huiFuCount++;
                } else if("3".equals(entity.getVisit_flag())) {
                    wenZhenCompleteCount++;
                }
            }
        }
        Logger.info("", "-----wenZhenCount:" + wenZhenCount + "---huiFuCount:" + huiFuCount + "---wenZhenCompleteCount:" + wenZhenCompleteCount + "总：" + entities.size());
        // The three labels show wenZhenCount, huiFuCount and wenZhenCompleteCount in that order.
        tvYuYue.setText("有患者问诊(" + wenZhenCount + ")");
        tvWenZhen.setText("医生已回复(" + huiFuCount + ")");
        tvHuifu.setText("问诊已完成(" + wenZhenCompleteCount + ")");
    }


}
