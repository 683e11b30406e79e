/*
 * Lists the current doctor's ward-round voice tasks in three tabs: published, received and
 * completed. One web-service request, made in bindViews, returns all entries; they are split by
 * voice_type into three lists, each shown by its own RecyclerView and adapter, and only the list
 * matching selectedTab is visible. Lazy load, pull-to-refresh and retry all reload through
 * bindViews, while the radio buttons only switch which list is visible. Tapping an item opens the
 * detail screen with the entry as JSON and a tag equal to its tab index.
 */
package com.callefen.ecloudassistant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.WrPatientDetialActivity;
import com.callefen.ecloudassistant.adapter.WrMyPublishAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.WrGroupMsgEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查房语音 Tab 的 我的发布
 */
public class WrMyPublishFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener{

    @BindView(R.id.fragment_wr_my_publish_rb_left)      // 已发布
    RadioButton rbLeft;
    @BindView(R.id.fragment_wr_my_publish_rb_middle)    // 已接收
    RadioButton rbMiddle;
    @BindView(R.id.fragment_wr_my_publish_rb_right)     // 已完成
    RadioButton rbRight;
    @BindView(R.id.fragment_wr_my_publish_rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.fragment_wr_my_publish_rv_middle)
    RecyclerView rvMiddle;
    @BindView(R.id.fragment_wr_my_publish_rv_right)
    RecyclerView rvRight;
    @BindView(R.id.fragment_wr_my_publish_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fragment_wr_my_publish_tv_no_date)
    TextView tvNodata;      // 没有数据
    private View rootView;

    private WebServiceHelper service;
    /**
     * The three lists are created once in initData and each is given to its own adapter; bindViews
     * clears and refills them in place.
     */
    private List<WrGroupMsgEntity> publishedList;   // 已发布
    private List<WrGroupMsgEntity> receivedList;       // 已接收
    private List<WrGroupMsgEntity> completedList;      // 已完成
    private WrMyPublishAdapter publishedAdapter;
    private WrMyPublishAdapter receivedAdapter;
    private WrMyPublishAdapter completedAdapter;


    private String userName;    // 用户名
    /**
     * 0 is published, 1 is received and 2 is completed; any other value hides all three lists.
     */
    private int selectedTab;    // 被选择的 tab 标识

//------------------------------以下为 Fragment 的生命周期---------------------------------

    public WrMyPublishFragment() {
        service = WebServiceHelper.getInstance();
        // Starts on the published tab, matching the radio button that initLists checks.
        selectedTab = 0;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_wr_my_publish, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        // initData must run first, because initLists builds the adapters around the lists it
        // creates.
        initData();
        initLists();
        setRetryListener(this);     // 设置重新加载监听器
    }

    @Override
    public void lazyLoad() {
        // The first visible load fetches all three lists at once.
        bindViews();
    }

//------------------------------以下为初始化方法---------------------------------

    /**
     * 初始化用户数据
     */
    private void initData() {
        // Sent as @doctor_code in the task request.
        userName = UserSession.getUserInfo(getActivity())
                .getString("user_name");

        publishedList = new ArrayList<>();
        receivedList = new ArrayList<>();
        completedList = new ArrayList<>();
    }

    private void initLists() {
        // Checks only the button; the lists' visibility is set later by updateTabVisibility after
        // the first load.
        rbLeft.setChecked(true);

        rvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLeft.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));

        rvMiddle.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMiddle.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));

        rvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRight.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));

        publishedAdapter = new WrMyPublishAdapter(getActivity(), publishedList, R.layout.item_ward_round_patient_rv_list, 0);
        receivedAdapter = new WrMyPublishAdapter(getActivity(), receivedList, R.layout.item_ward_round_patient_rv_list, 1);
        completedAdapter = new WrMyPublishAdapter(getActivity(), completedList, R.layout.item_ward_round_patient_rv_list, 1);

        // 每个rv设置对应的adapter
        rvLeft.setAdapter(publishedAdapter);
        rvMiddle.setAdapter(receivedAdapter);
        rvRight.setAdapter(completedAdapter);

        // 跳转到 患者详情 界面
        publishedAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The entry is passed as a JSON string, and the tag 0 below tells the detail
                // screen which tab it came from.
                String entityJson = GsonUtils.toJson(publishedList.get(position));
                Bundle bundle = new Bundle();
                // 未接收\已接受\已完成
                bundle.putInt("tag", 0);
                // All three lists send the same pageTag; only tag tells them apart.
                bundle.putString("pageTag", "publish");
                bundle.putString("entityJson", entityJson);
                //跳转页面
                WrPatientDetialActivity.launch(getActivity(), bundle);
            }
        });
        // 跳转到 患者详情 界面
        receivedAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Same as the published click handler, but with tag 1 for the received list.
                String entityJson = GsonUtils.toJson(receivedList.get(position));
                Bundle bundle = new Bundle();
                // 未接收\已接受\已完成
                bundle.putInt("tag", 1);
                bundle.putString("pageTag", "publish");
                bundle.putString("entityJson", entityJson);
                //跳转页面
                WrPatientDetialActivity.launch(getActivity(), bundle);
            }
        });
        // 跳转到 患者详情 界面
        completedAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Same again with tag 2 for the completed list.
                String entityJson = GsonUtils.toJson(completedList.get(position));
                Bundle bundle = new Bundle();
                // 未接收\已接受\已完成
                bundle.putInt("tag", 2);
                bundle.putString("pageTag", "publish");
                bundle.putString("entityJson", entityJson);
                //跳转页面
                WrPatientDetialActivity.launch(getActivity(), bundle);
            }
        });

        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh reloads all three lists, not only the visible one.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bindViews();
            }
        });
    }

//------------------------监听---------------------------------

    @OnClick({R.id.fragment_wr_my_publish_rb_left,
            R.id.fragment_wr_my_publish_rb_middle,
            R.id.fragment_wr_my_publish_rb_right})
    public void onClick(View view) {
        // Switching tabs only changes visibility and the no-data view; it does not reload
        // anything.
        switch (view.getId()) {

            case R.id.fragment_wr_my_publish_rb_left:
                selectedTab = 0;
                updateTabVisibility();
                break;
            case R.id.fragment_wr_my_publish_rb_middle:
                selectedTab = 1;
                updateTabVisibility();
                break;
            case R.id.fragment_wr_my_publish_rb_right:
                selectedTab = 2;
                updateTabVisibility();
                break;
        }
    }

//--------------------------------以下为数据操作方法--------------------------------------

    /**
     * 获取患者列表内容
     */
    public void bindViews() {
        // The request passes false for the progress indicator, so the refresh spinner is the only
        // loading sign; both the success and the failure path turn it off.
        refreshLayout.setRefreshing(true);
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> singleInfo = new HashMap<>();
        singleInfo.put("@doctor_code", userName);

        // Signed parameters go under the "Reqeust" key; this request carries only the doctor code.
        paramsMap.put("Reqeust", service.buildSignedRequest(singleInfo));
        paramsMap.put("subsys_code", "003");
        paramsMap.put("interface_service_id", "113");
        paramsMap.put("interface_service_func_name", "");

        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", paramsMap, new ProgressCallback<PatientEntity>(getActivity(), false) {
            @Override
            public void onSuccess(PatientEntity patientEntity) {

                // Any transport reply restores the normal view first; a failure reported in the
                // result switches it back to the error state in onError below.
                showState("NORMAL");
                refreshLayout.setRefreshing(false);

                service.handleResult(getActivity(), patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Clearing happens only once a result has arrived, so after a reported
                        // error the previous lists stay on screen.
                        publishedList.clear();
                        receivedList.clear();
                        completedList.clear();
                        Type type = new TypeToken<List<WrGroupMsgEntity>>() {
                        }.getType();

                        List<WrGroupMsgEntity> temp = service.parseList(result, WrGroupMsgEntity.class, type);

                        // Entries are sorted by voice_type into the three lists, and entries with
                        // any other type are dropped. For example, two published, one received and
                        // two entries of an unknown type give lists of sizes 2, 1 and 0.
                        for (WrGroupMsgEntity entity : temp) {
                            String voiceType = entity.getVoice_type();
                            if ("发布任务".equals(voiceType)) {
                                publishedList.add(entity);
                            } else if("接收任务".equals(voiceType)) {
                                receivedList.add(entity);
                            } else if("完成任务".equals(voiceType)){
                                completedList.add(entity);
                            }
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // An empty reply empties all three lists, so the no-data view appears on
                        // any tab.
                        publishedList.clear();
                        receivedList.clear();
                        completedList.clear();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(getActivity(), msg);
                        showState("ERROR");
                    }
                });

                // All three adapters are notified because all three lists may have changed,
                // whichever tab is visible.
                publishedAdapter.notifyDataSetChanged();
                receivedAdapter.notifyDataSetChanged();
                completedAdapter.notifyDataSetChanged();

                // Must run after the lists are refilled, because it reads their sizes for the
                // no-data view.
                updateTabVisibility();      // 每次加载完数据后刷新列表显示状态
            }

            @Override
            public void onError(Exception e) {
                showState("ERROR");
                refreshLayout.setRefreshing(false);
            }
        });
    }

//--------------------------------------以下为内部方法--------------------------------------------

    /**
     * 基于选中tab的改变，改变RecyclerView 显示的内容
     */
    private void updateTabVisibility() {
        boolean  isLeftOn, isMiddleOn, isRightOn;
        // count stays 0 for an unknown tab, so the no-data view shows while all lists are hidden.
        int count = 0;

        // For example, selectedTab 1 with an empty received list shows the middle list together
        // with the no-data view.
        if (selectedTab == 0) {
            isLeftOn = true;
            isMiddleOn = false;
            isRightOn = false;
            count = publishedList.size();
        } else if (selectedTab == 1) {
            isLeftOn = false;
            isMiddleOn = true;
            isRightOn = false;
            count = receivedList.size();
        }else if (selectedTab == 2){
            isLeftOn = false;
            isMiddleOn = false;
            isRightOn = true;
            count = completedList.size();
        }else {
            isLeftOn = false;
            isMiddleOn = false;
            isRightOn = false;
        }

        rvLeft.setVisibility(isLeftOn ? View.VISIBLE : View.GONE);
        rvMiddle.setVisibility(isMiddleOn ? View.VISIBLE : View.GONE);
        rvRight.setVisibility(isRightOn ? View.VISIBLE : View.GONE);

        // The no-data view depends only on the size of the visible tab's list.
        tvNodata.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

//-------------------------------重新加载监听-------------------------------------------------

    @Override
    public void onRetry() {
        // A retry reloads all three lists, as pull-to-refresh does.
        bindViews();
    }

// ----------------------------------以下内容为onActivityResult刷新界面 ----------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 with result code 100 is handled, and it shows a toast without
        // reloading the lists.
        switch (requestCode){
            case 99:
                switch(resultCode){
                    case 100:
                        ToastUtils.showCenteredToast("-----publish--可以刷新");
                        break;
                }
                break;
        }
    }
}
