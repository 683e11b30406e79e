/*
 * Shows group records for the user name held in the session as three tabbed lists, sorted by each
 * record's voice type into "发布任务", "接收任务" and "完成任务". After the lazy-load base class creates and
 * initializes the views, lazyLoad shows the group name and calls bindViews. bindViews sends one
 * web-service request and sorts the reply into the three lists the adapters were built with. The
 * radio buttons set currentTab, and updateVisibility shows only the matching list, or the no-data
 * text when that list is empty. A pull to refresh, a retry, or result code 100 from the detail
 * screen repeats the request.
 */
package com.callefen.ecloudassistant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.WrPatientDetialActivity;
import com.callefen.ecloudassistant.adapter.WrMyTaskAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.WrGroupMsgEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WrMyTaskFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener {

    @BindView(R.id.fragment_wr_my_task_rb_left)
    RadioButton rbLeft;
    @BindView(R.id.fragment_wr_my_task_rb_middle)
    RadioButton rbMiddle;
    @BindView(R.id.fragment_wr_my_task_rb_right)
    RadioButton rbRight;
    @BindView(R.id.fragment_wr_my_task_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fragment_wr_my_task_tv_no_date)
    TextView tvNodata;
    @BindView(R.id.fragment_wr_my_task_rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.fragment_wr_my_task_rv_middle)
    RecyclerView rvMiddle;
    @BindView(R.id.fragment_wr_my_task_rv_right)
    RecyclerView rvRight;
    @BindView(R.id.fragment_wr_my_task_tv_group_name)
    TextView tvGroupName;

    private View rootView;
    private WebServiceHelper apiClient = WebServiceHelper.getInstance();

    /**
     * Must stay 0, 1 or 2; for any other value updateVisibility hides all three lists and shows
     * only the no-data text.
     */
    private int currentTab = 0;     //0 发布任务、1 接收任务、2 完成任务

    private WrMyTaskAdapter leftAdapter;
    private WrMyTaskAdapter middleAdapter;
    private WrMyTaskAdapter rightAdapter;

    /**
     * Created in initData and afterwards only cleared and refilled in place, never reassigned. The
     * same objects are handed to the adapters and read by the item-click handlers by position.
     */
    private List<WrGroupMsgEntity> publishList;
    private List<WrGroupMsgEntity> receiveList;
    private List<WrGroupMsgEntity> finishedList;
    private String userName;

    /**
     * Starts empty and changes only through onGroupSelected; bindViews sends whatever value is
     * here, even an empty one.
     */
    private String groupId = "";
    private String groupName = "";

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_wr_my_task, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        // initData must run before setupViews, because setupViews passes the three lists to the
        // adapters and the click handlers read from them.
        initData();
        setupViews();
        setRetryListener(this);
    }

    @Override
    public void lazyLoad() {
        updateGroupName();
    }

    private void initData() {
        // The user name is read once here and sent as the doctor code in every request.
        userName = UserSession.getUserInfo(getActivity()).getString("user_name");
        publishList = new ArrayList<>();
        receiveList = new ArrayList<>();
        finishedList = new ArrayList<>();
    }

    /**
     * Starts on the first tab with its radio button checked. Each list gets a vertical layout and
     * divider, its own adapter and its own click handler. A pull to refresh calls bindViews.
     */
    private void setupViews() {
        // radio button
        rbLeft.setChecked(true);

        // recycler view
        rvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLeft.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));
        rvMiddle.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMiddle.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));
        rvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRight.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));

        // The last constructor argument is the tab index, 0, 1 or 2, matching the list passed in.
        leftAdapter = new WrMyTaskAdapter(getActivity(), publishList,
                R.layout.item_ward_round_patient_rv_list, 0);
        middleAdapter = new WrMyTaskAdapter(getActivity(), receiveList,
                R.layout.item_ward_round_patient_rv_list, 1);
        rightAdapter = new WrMyTaskAdapter(getActivity(), finishedList,
                R.layout.item_ward_round_patient_rv_list, 2);

        rvLeft.setAdapter(leftAdapter);
        rvMiddle.setAdapter(middleAdapter);
        rvRight.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes publishList directly, so the adapter's rows must stay in
                // list order. The entity goes to the detail screen as JSON with tag 0 and pageTag
                // "task". Request code 99 lets onActivityResult reload when that screen returns
                // 100.
                String patientJson = GsonUtils.toJson(publishList.get(position));
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 0);
                bundle.putString("pageTag", "task");
                bundle.putString("entityJson", patientJson);
                Intent intent = new Intent(getActivity(), WrPatientDetialActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 99);
            }
        });

        middleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same as the first tab, but reads receiveList and sends tag 1.
                String patientJson = GsonUtils.toJson(receiveList.get(position));
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 1);
                bundle.putString("pageTag", "task");
                bundle.putString("entityJson", patientJson);
                Intent intent = new Intent(getActivity(), WrPatientDetialActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 99);
            }
        });

        rightAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads finishedList and sends tag 2. Unlike the other two tabs, the detail screen
                // is opened through WrPatientDetialActivity.launch rather than with request code
                // 99.
                String patientJson = GsonUtils.toJson(finishedList.get(position));
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 2);
                bundle.putString("pageTag", "task");
                bundle.putString("entityJson", patientJson);
                WrPatientDetialActivity.launch(getActivity(), bundle);
            }
        });

        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bindViews();
            }
        });
    }

    /**
     * Switching tabs only changes which list is visible. No request is sent, so the lists keep the
     * data from the last load.
     */
    @OnClick({R.id.fragment_wr_my_task_rb_left, R.id.fragment_wr_my_task_rb_middle,
            R.id.fragment_wr_my_task_rb_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_wr_my_task_rb_left:
                currentTab = 0;
                updateVisibility();
                break;
            case R.id.fragment_wr_my_task_rb_middle:
                currentTab = 1;
                updateVisibility();
                break;
            case R.id.fragment_wr_my_task_rb_right:
                currentTab = 2;
                updateVisibility();
                break;
            default:
                break;
        }
    }

    public void bindViews() {
        // An empty groupId is only logged; the request below is still sent with it.
        if (TextUtils.isEmpty(groupId)) {
            Logger.info("", "----groupId为空");
        }
        // The spinner is turned on here and turned off in both outer callbacks, whether the call
        // succeeds or fails.
        refreshLayout.setRefreshing(true);
        final String functionName = "114";
        String subsysCode = "003";
        String interfaceMethodName = "CallFunc";
        String wsdl = "http://203.0.113.10:777/Service/InvokingService.asmx";
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> bodyRequest = new HashMap<>();
        bodyRequest.put("@doctor_code", userName);
        bodyRequest.put("@group_id", groupId);
        // The body carries the doctor code and group id and is wrapped by buildSignedRequest. The
        // outer keys, including "Reqeust", are sent exactly as written.
        params.put("Reqeust", apiClient.buildSignedRequest(bodyRequest));
        params.put("subsys_code", subsysCode);
        params.put("interface_service_id", functionName);
        params.put("interface_service_func_name", "");
        apiClient.callWebService(wsdl, interfaceMethodName, params, new ProgressCallback<PatientEntity>(getActivity(), false) {
            @Override
            public void onSuccess(PatientEntity model) {
                // The state is set to NORMAL before the result is handled, so an error reported by
                // handleResult can still switch it to ERROR.
                showState("NORMAL");
                refreshLayout.setRefreshing(false);
                apiClient.handleResult(getActivity(), model, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Clearing first makes each load replace the earlier data instead of
                        // appending to it.
                        publishList.clear();
                        receiveList.clear();
                        finishedList.clear();
                        Type type = new TypeToken<List<WrGroupMsgEntity>>() {
                        }.getType();
                        List<WrGroupMsgEntity> list = apiClient.parseList(jsonResult, WrGroupMsgEntity.class, type);
                        // Each record goes into at most one list. Example: voice types "发布任务",
                        // "完成任务" and any other value give sizes 1, 0 and 1; the third record is
                        // dropped. Comparing from the literal means a null voice type simply
                        // matches nothing.
                        for (WrGroupMsgEntity entity : list) {
                            String voiceType = entity.getVoice_type();
                            if ("发布任务".equals(voiceType)) {
                                publishList.add(entity);
                            } else if ("接收任务".equals(voiceType)) {
                                receiveList.add(entity);
                            } else if ("完成任务".equals(voiceType)) {
                                finishedList.add(entity);
                            }
                        }
                        Logger.info("", "----" + publishList.size() + "----" + receiveList.size() + "---" + finishedList.size());
                    }


                    @Override
                    public void onError(String errorMessage) {
                        ToastUtils.showIosIconToast(getActivity(), errorMessage);
                        showState("ERROR");
                    }

                    @Override
                    public void onEmpty() {
                        // An empty result clears all three lists, so data from an earlier load
                        // does not stay on screen.
                        publishList.clear();
                        receiveList.clear();
                        finishedList.clear();
                    }
                });

                // This runs after handleResult returns, whichever of its callbacks ran, so the
                // adapters and the visible list always reflect the current contents of the lists.
                leftAdapter.notifyDataSetChanged();
                middleAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();

                updateVisibility();
            }

            @Override
            public void onError(Exception error) {
                showState("ERROR");
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Exactly one list is made visible, chosen by currentTab, and the no-data text depends only on
     * that list's size. Example: currentTab 1 with an empty receiveList hides rvLeft and rvRight,
     * shows rvMiddle, and shows tvNodata.
     */
    private void updateVisibility() {
        int topVisible = 0;
        int leftVisible = 0;
        int middleVisible = 0;
        int rightVisible = 0;
        int totalSize = 0;

        if (currentTab == 0) {
            leftVisible = 1;
            totalSize = publishList.size();
        } else if (currentTab == 1) {
            middleVisible = 1;
            totalSize = receiveList.size();
        } else if (currentTab == 2) {
            rightVisible = 1;
            totalSize = finishedList.size();
        }

        rvLeft.setVisibility(leftVisible != 0 ? View.VISIBLE : View.GONE);
        rvMiddle.setVisibility(middleVisible != 0 ? View.VISIBLE : View.GONE);
        rvRight.setVisibility(rightVisible != 0 ? View.VISIBLE : View.GONE);

        // A value of 1 here means the no-data text is shown, which happens when the current list
        // has no items.
        topVisible = totalSize > 0 ? 0 : 1;
        tvNodata.setVisibility(topVisible != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRetry() {
        bindViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the first two tabs' detail screens, which use request code 99, with
        // result code 100 triggers a reload.
        if (requestCode == 99 && resultCode == 100) {
            bindViews();
        }
    }

    /**
     * Only stores the group; the label and the list data do not change until updateGroupName runs.
     */
    public void onGroupSelected(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
        Logger.info("", "-------查房组组选择回调：" + this.groupId + "--" + this.groupName);
    }

    /**
     * Every call also sends a new request, so calling it after onGroupSelected both relabels the
     * screen and loads that group's data.
     */
    public void updateGroupName() {
        if (TextUtils.isEmpty(groupName)) {
            tvGroupName.setText("暂无查房组");
        } else {
            tvGroupName.setText("当前任务所属查房组：" + groupName);
        }
        bindViews();
    }
}
