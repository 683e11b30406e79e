/*
 * Shows the ward-round patients of one selected round group for the logged-in user and lets the
 * user switch groups from a drop-down. The first lazy load and each retry call loadGroups, which
 * fetches the groups, picks the one at selectedGroupIndex, reports it to the host activity and
 * then calls loadPatients for that group. The groups and patients lists are created once in
 * initData and are then only cleared and refilled in place, so the objects given to the two
 * adapters stay the ones that change. selectedGroupIndex, groupId and groupName are shared by the
 * load methods, the popup click handler and the patient click handler. selectGroup must run before
 * loadPatients because the patient request sends groupId.
 */
package com.callefen.ecloudassistant.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.PatientDetailActivity;
import com.callefen.ecloudassistant.adapter.WrDeptPatientAdapter;
import com.callefen.ecloudassistant.adapter.WrGroupPopDownAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.WrGroupEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

/**
 * 病区查房 Tab--> 科室患者 Fragment
 */
public class WrDeptPatientFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener {

    @BindView(R.id.fragment_wr_dept_patient_rv_list)
    RecyclerView rvList;
    @BindView(R.id.fragment_wr_dept_patient_tv_num)
    TextView tvNum;
    @BindView(R.id.fragment_wr_dept_patient_tv_group)
    TextView tvGroup;
    @BindView(R.id.fragment_wr_dept_patient_tv_no_date)
    TextView tvNodata;
    private View rootView;

    private WebServiceHelper service;
    /**
     * Handed to the patient adapter in initList and never reassigned; every load clears and
     * refills this same object.
     */
    private List<Patient> patients;                 // 患者数据集
    /**
     * Handed to the popup adapter in bindViews; loadGroups clears and refills it in place.
     */
    private List<WrGroupEntity> groups;             // 查房组数据集
    private WrDeptPatientAdapter patientAdapter;
    private WrGroupPopDownAdapter groupAdapter;
    private PopupWindow groupPopup;

    private String groupName;
    private String groupId;
    private String userName;

    /**
     * Index into groups of the current group; it is kept across reloads and reset to 0 in
     * loadGroups when a reload returns too few groups.
     */
    private int selectedGroupIndex;             // 选中的查房组位置

//----------------------------以下为 Fragment 的生命周期---------------------------------------

    public WrDeptPatientFragment() {
        // groupId and groupName start empty, so a patient opened before any group is chosen
        // carries empty strings. The index starts at the first group.
        service = WebServiceHelper.getInstance();
        groupId = "";
        groupName = "";
        selectedGroupIndex = 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.v("", "--------onAttach");

        // The host must implement OnFragmentInteractionListener, because selectGroup calls
        // groupListener without a null check; any other context fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            groupListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_wr_dept_patient, container, false);
        // Fills the @BindView fields from the inflated root; the list and label views are used by
        // every later method.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        // initData must run before initList, because the patient adapter is built around the
        // patients list that initData creates.
        initData();
        initList();
        setRetryListener(this);
    }

    @Override
    public void lazyLoad() {
        // Runs the whole load chain with a progress indicator: groups first, then the patients of
        // the chosen group.
        loadGroups(true);
    }

//----------------------------以下为初始化方法---------------------------------------

    /**
     * 初始化用户数据
     */
    private void initData() {
        // The user name is sent as the @code value in both the group and the patient request.
        userName = UserSession.getUserInfo(getActivity())
                .getString("user_name");

        groups = new ArrayList<>();
        patients = new ArrayList<>();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));

        patientAdapter = new WrDeptPatientAdapter(getActivity(), patients, R.layout.item_mypatient_elv_item);
        rvList.setAdapter(patientAdapter);

        patientAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked position is looked up in patients, the same list the adapter was
                // built on.
                bundle.putParcelable("patient", patients.get(position));

                bundle.putBoolean("flag", true);     // 查房标志
                bundle.putString("groupId", groupId);   // 查房组id
                bundle.putString("groupName", groupName);   // 查房组名称

                PatientDetailActivity.start(getActivity(), bundle);
            }
        });
    }

//---------------------以下为与 分组查房详情界面 交互逻辑---------------------------------------

    // 与 fragment 交互接口
    public interface OnFragmentInteractionListener{
        /**
         * msg is groupId and groupName joined by "&&", built in selectGroup.
         */
        void onGroupSelected(String msg);  // 选择查房组后调用的方法
    }

    // 查房界面实现的回调（即上面的交互接口）
    public interface Callback extends OnFragmentInteractionListener {
    }

    // fragment 与 activity 交互的接口
    public OnFragmentInteractionListener groupListener;

//------------------------------以下为数据操作方法-----------------------------------------

    /**
     * 获取医护查房组
     */
    public void loadGroups(final boolean showProgress){

        // Parameters are signed by buildSignedRequest and sent under the "Reqeust" key together
        // with subsystem and service codes; this request carries only the user code.
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> singleInfo = new HashMap<>();
        singleInfo.put("@code", userName);
        paramsMap.put("Reqeust", service.buildSignedRequest(singleInfo));

        paramsMap.put("subsys_code", "003");
        paramsMap.put("interface_service_id", "102");
        paramsMap.put("interface_service_func_name", "");

        // Cleared before the call so the reply replaces the old groups instead of being appended
        // to them.
        groups.clear();

        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", paramsMap, new ProgressCallback<PatientEntity>(getActivity(), showProgress) {

            @Override
            public void onSuccess(PatientEntity patientEntity) {

                // Any transport reply first restores the normal view; onError below switches it
                // back to the error state if the result reports a failure.
                showState("NORMAL");

                service.handleResult(getActivity(), patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Type type = new TypeToken<List<WrGroupEntity>>() {}.getType();
                        List<WrGroupEntity> temp = service.parseList(result, WrGroupEntity.class, type);
                        groups.addAll(temp);
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onError(String msg) {
                        showState("ERROR");
                        ToastUtils.showIosIconToast(getActivity(), msg);
                    }
                });

                // selectGroup must precede loadPatients, because the patient request reads
                // groupId. updateGroupColors must precede the popup build or refresh so the popup
                // rows carry the new colours.
                if (groups.size() > 0) {

                    // For example, if group index 3 was selected and the reload returns two
                    // groups, then 3 > 1, so the first group is selected instead.
                    if (selectedGroupIndex > groups.size() - 1) {        // 防止返回 selectedGroupIndex这个组没了
                        selectedGroupIndex = 0;
                    }

                    selectGroup();
                    updateGroupColors();

                    // showProgress is passed on, so a retry (false) also loads the patients
                    // without a progress indicator.
                    loadPatients(showProgress);

                    // groupPopup stays null until the first non-empty group list arrives; after
                    // that the same popup and adapter are reused and only notified.
                    if (groupPopup == null){
                        bindViews();
                    }else {
                        groupAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With no groups the label shows a no-group message, and the patient list is
                    // emptied and redrawn so patients of an earlier group are not left on screen.
                    tvGroup.setText("暂无查房组");
                    patients.clear();
                    refreshPatientList();
                }
            }

            @Override
            public void onError(Exception e) {
                // A transport failure shows the error state, from which onRetry reloads with
                // loadGroups(false).
                showState("ERROR");
            }
        });

    }

    /**
     * 根据查房组id，获取患者列表
     */
    public void loadPatients(final boolean showProgress) {

        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> singleInfo = new HashMap<>();
        // Sends the current groupId, so selectGroup must have run first; before any selection the
        // request carries an empty group id.
        singleInfo.put("@group_id", groupId);
        singleInfo.put("@code", userName);

        paramsMap.put("Reqeust", service.buildSignedRequest(singleInfo));

        paramsMap.put("subsys_code", "003");
        paramsMap.put("interface_service_id", "105");
        paramsMap.put("interface_service_func_name", "");

        // The previous group's patients are cleared and redrawn before the request, so they
        // disappear while the new group loads.
        patients.clear();
        patientAdapter.notifyDataSetChanged();

        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", paramsMap, new ProgressCallback<PatientEntity>(getActivity(), showProgress) {
            @Override
            public void onSuccess(PatientEntity patientEntity) {

                service.handleResult(getActivity(), patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Type type = new TypeToken<List<Patient>>() {}.getType();
                        List<Patient> temp = service.parseList(result, Patient.class, type);

                        // An empty parsed list only shows a toast and leaves patients empty;
                        // refreshPatientList below then shows a count of 0 and the no-data view.
                        if (temp.size() == 0) {    // 加载完成，没有数据
                            ToastUtils.showIosToastWithOptions(getActivity(), "无数据", true, false);
                        } else {
                            patients.addAll(temp);
                        }
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(getActivity(), msg);
                    }
                });

                // Runs after whichever DataCallback branch fired, so the count and the empty view
                // match the refilled list.
                refreshPatientList();
            }

            @Override
            public void onError(Exception e) {
                // On a transport failure only a toast is shown; the cleared list stays empty and
                // the count label keeps its previous text.
                ToastUtils.showNetworkError(getActivity());
            }
        });

    }

    /**
     * 刷新列表
     */
    private void refreshPatientList() {
        // For example, 12 patients give "12" followed by the unit character. The no-data view is
        // visible only when the list is empty.
        tvNum.setText(patients.size() + "人");
        tvNodata.setVisibility(patients.size() > 0 ? View.GONE : View.VISIBLE);

        // initList already creates patientAdapter, so this branch only builds a new one if that
        // did not happen.
        if (patientAdapter == null) {
            patientAdapter = new WrDeptPatientAdapter(getActivity(), patients, R.layout.item_mypatient_elv_item);
            rvList.setAdapter(patientAdapter);
        } else {
            patientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定下拉框数据
     */
    public void bindViews() {

        // Builds the group drop-down once: a vertical, bouncing list of groups inside a
        // wrap-content PopupWindow.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_my_patient_down_pop, null, false);

        RelativeLayout rlPop = contentView.findViewById(R.id.view_my_patient_down_pop_rl);
        RecyclerView rvPop = contentView.findViewById(R.id.view_my_patient_down_pop_recycler);

        //2. 设置recyclerview的item--->list
        rvPop.setLayoutManager(new LinearLayoutManager(getActivity()));

        //3. 设置回弹 【使用第三方库】
        OverScrollDecoratorHelper.setUpOverScroll(rvPop, 0);
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(rvPop), 9f, 1f, -2f);

        //4. 设置数据源
        groupAdapter = new WrGroupPopDownAdapter(getActivity(), groups);
        // The popup adapter is built on groups itself, so loadGroups only has to call
        // notifyDataSetChanged after refilling that list.
        rvPop.setAdapter(groupAdapter);

        //5. 设置recyclerview的点击事件
        groupAdapter.setMyClickListener(new WrGroupPopDownAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(int position) {
                // selectedGroupIndex is set even when the tapped group is already current; in that
                // case nothing is reloaded and the popup stays open.
                WrGroupEntity entity = groups.get(position);
                selectedGroupIndex = position;
                if (!entity.getGroup_id().equals(groupId)) {
                    // Same order as in loadGroups: set the id and name and notify the host,
                    // recolour the rows, redraw the popup, then load the new group's patients with
                    // a progress indicator.
                    selectGroup();
                    updateGroupColors();

                    groupAdapter.notifyDataSetChanged();
                    loadPatients(true);

                    groupPopup.dismiss();
                }
            }
        });

        // The true argument makes the popup focusable, so it takes touch and key input while it is
        // shown.
        groupPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 点击外部关闭
        groupPopup.setOutsideTouchable(true);
        // 设置弹窗背景色,点击外部和物理返回键可以关闭弹窗
        groupPopup.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * 给当前选中项赋值，让颜色变
     */
    public void updateGroupColors() {
        // For example, with three groups and selectedGroupIndex 1, group 1 gets "blue" and groups
        // 0 and 2 get "black".
        for (int i = 0; i < groups.size(); i++) {
            if (i == selectedGroupIndex) {
                groups.get(i).setTextColor("blue");
            } else {
                groups.get(i).setTextColor("black");
            }
        }
    }

//--------------------------以下为监听------------------------------------------------------

    @OnClick({R.id.fragment_wr_dept_patient_tv_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_wr_dept_patient_tv_group:        // 选择查房组
                if (groups.size() > 0) {
                    // The y offset of -20 moves the popup 20 pixels up, so it overlaps the bottom
                    // edge of the group label.
                    groupPopup.showAsDropDown(tvGroup, 0, -20);
                } else {
                    ToastUtils.showIosToastWithOptions(getActivity(), "暂无查房组", true, false);
                }
                break;
        }
    }

    /**
     * 选择查房组
     */
    private void selectGroup() {

        // Both values are read from the group at selectedGroupIndex, which each caller has set to
        // a valid index beforehand.
        groupName = groups.get(selectedGroupIndex).getGroup_name();
        groupId = groups.get(selectedGroupIndex).getGroup_id();
        tvGroup.setText(groupName);

        // For a group with id "7" and name "Ward A", the host receives "7&&Ward A".
        String msg = groupId + "&&" + groupName;
        groupListener.onGroupSelected(msg);
    }

    @Override
    public void onRetry() {
        // A retry reloads groups and then patients without a progress indicator.
        loadGroups(false);
    }
}
