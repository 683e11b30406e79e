/*
 * Shows a patient's doctor orders as a list of date groups, with a header that floats above the
 * list. loadDrAdvice fetches the orders once from a web service into orders, then
 * loadTabInBackground filters and groups them on a pool thread for the chosen tab. cacheTabGroups
 * posts the result back through handler onto the main thread, stores it in that tab's cache field,
 * and passes it to showDrAdviceList, which rebuilds the adapter. The scroll listener moves the
 * header and keeps its date and signature label in step with the group under it, and the sign
 * toggle relies on ScrollHandler to refresh that header after the row changes.
 */
package com.callefen.ecloudassistant.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.adapter.DrAdviceAdapter;
import com.callefen.ecloudassistant.entity.DoctorOrder;
import com.callefen.ecloudassistant.entity.DrAdviceBean;
import com.callefen.ecloudassistant.entity.GroupInfo;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.ThreadPoolUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 患者医嘱
 */
public class PatientDrAdviceFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener {
    private OkHttpHelper httpClient = OkHttpHelper.getInstance();
    /**
     * Builds the signed request, calls the service and parses its reply in loadDrAdvice.
     */
    private WebServiceHelper webServiceClient = WebServiceHelper.getInstance();
    @BindView(R.id.fragment_dr_advice_iv_nodata) ImageView ivNodata;
    @BindView(R.id.fragment_dr_advice_rv) RecyclerView rvListLayout;
    @BindView(R.id.fragment_dr_advice_rg_top) RadioGroup radioGroup;
    @BindView(R.id.fragment_dr_advice_header) RelativeLayout mainHeaderView;
    @BindView(R.id.fragment_dr_advice_tv_date) TextView tvMainHeadDate;
    @BindView(R.id.fragment_dr_advice_tv_sign) TextView tvMainHeadSign;
    @BindView(R.id.fragment_dr_advice_rb_all) RadioButton rbAll;
    @BindView(R.id.fragment_dr_advice_rb_no_stop) RadioButton rbNoStop;
    @BindView(R.id.fragment_dr_advice_rb_already_stop) RadioButton rbAlwayStop;
    @BindView(R.id.fragment_dr_advice_rb_medicine) RadioButton rbMedicine;
    /**
     * One bean per date group of the tab now shown, in adapter order, so currentPosition indexes
     * both this list and the adapter.
     */
    private List<DrAdviceBean> drAdviceBeans;
    private List<List<DoctorOrder>> groups;
    private List<GroupInfo> groupInfos;
    private List<DoctorOrder> orders;
    /**
     * Scratch list reused by each filterOrdersByTab call; it is cleared at the start and emptied
     * again as orders are moved into date groups.
     */
    private List<DoctorOrder> filteredOrders;
    /**
     * Per-tab caches that stay null until a tab is first built; once set, that tab is shown
     * without filtering again, and nothing in this class sets them back to null.
     */
    private List<List<DoctorOrder>> allGroups, noStopGroups, alreadyStopGroups, medicineGroups;
    private List<List<DoctorOrder>> longTermGroups;//长期
    private List<List<DoctorOrder>> shortTermGroups;//临时
    private DrAdviceAdapter adapter;
    private Patient patient;
    /**
     * "1" selects service id "7" and anything else "8"; "2" hides the stop-state buttons; the
     * value is also handed to the adapter.
     */
    private String drAdviceType;
    /**
     * Adapter position of the group whose date the header shows; written by the scroll listener
     * and read by the sign toggle.
     */
    private int currentPosition = 0;
    private Dialog progressDialog;
    /**
     * Created in createContentView; carries filter results and the delayed one-pixel scroll onto
     * the main thread.
     */
    private ScrollHandler handler;
    private View rootView;

    /**
     * Must run before showProgressDialog, which is why createContentView calls it; touching
     * outside the dialog does not close it.
     */
    public void bindViews() {
        View handlerView = LayoutInflater.from(getActivity()).inflate(R.layout.rotate_progress_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.http_request_dialog_style);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(handlerView);
    }

    public void showProgressDialog() {
        // Showing a dialog while the activity is gone or finishing can fail, so the show is
        // skipped then.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Called unconditionally at the end of showDrAdviceList, in both its branches.
        progressDialog.dismiss();
    }

    /**
     * The patient and type go into the arguments Bundle so they survive fragment recreation;
     * onCreate reads them back under the same keys.
     */
    public static PatientDrAdviceFragment newInstance(Patient patient, String drAdviceType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("patient", patient);
        bundle.putString("drAdviceType", drAdviceType);
        PatientDrAdviceFragment fragment = new PatientDrAdviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled when the fragment was made through newInstance.
        patient = getArguments().getParcelable("patient");
        drAdviceType = getArguments().getString("drAdviceType");
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_patient_dr_advice, container, false);
        ButterKnife.bind(this, rootView);
        // drAdviceType must not be null here, since equals is called on it.
        if (drAdviceType.equals("2")) {
            rbNoStop.setVisibility(View.GONE);
            rbAlwayStop.setVisibility(View.GONE);
        }
        bindViews();
        // The handler holds only a weak reference to this fragment, so a pending delayed message
        // does not keep it alive.
        handler = new ScrollHandler(this);
        return rootView;
    }

    @Override
    public void initViews() {
        setRetryListener(this);
        // topRootView comes from the base class and is hidden here because this fragment draws its
        // own header.
        topRootView.setVisibility(View.GONE);
        rvListLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        // These lists are created here, so filterOrdersByTab and showDrAdviceList rely on
        // initViews having run first.
        filteredOrders = new ArrayList<>();
        groups = new ArrayList<>();
        drAdviceBeans = new ArrayList<>();
        groupInfos = new ArrayList<>();

        //主布局监听滚动（制作伪悬浮的标题栏）
        rvListLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //mainHeaderView.getMeasuredWidth()/2:获取头部水平中心位置，值为X
                //Y轴的位置：头部高度+1
                View view = recyclerView.findChildViewUnder(mainHeaderView.getMeasuredWidth() / 2, mainHeaderView.getMeasuredHeight() + 1);
                currentPosition = recyclerView.getChildAdapterPosition(view);
                if (view != null) {
                    //头布局的位移
                    int offset = view.getTop() - mainHeaderView.getMeasuredHeight();
                    // A positive top means a group boundary lies under the header, so the header
                    // belongs to the group before it, hence the step back by one.
                    if (view.getTop() > 0) {
                        mainHeaderView.setTranslationY(offset);
                        // At position 0 there is no earlier group, so the header text is left as
                        // it is.
                        if(currentPosition > 0){
                            currentPosition = currentPosition - 1;
                            // A group's date is the formatted start time of its first order, the
                            // same value buildGroupInfos uses for titles.
                            String dateStr = DateUtils.format(((DoctorOrder) drAdviceBeans.get(currentPosition).getChildDatas().get(0)).getStart_time());
                            tvMainHeadDate.setText(dateStr);
                            tvMainHeadSign.setText(drAdviceBeans.get(currentPosition).isHideSign() ? "隐藏签名" : "显示签名");
                        }
                    } else {
                        // The item covers the whole header area, so the header returns to its
                        // resting place and shows the group at currentPosition.
                        mainHeaderView.setTranslationY(0);
                        String dateStr = DateUtils.format(((DoctorOrder) drAdviceBeans.get(currentPosition).getChildDatas().get(0)).getStart_time());
                        tvMainHeadDate.setText(dateStr);
                        tvMainHeadSign.setText(drAdviceBeans.get(currentPosition).isHideSign() ? "隐藏签名" : "显示签名");
                    }
                }
            }
        });
    }

    //处理单击事件
    @OnClick({R.id.fragment_dr_advice_rb_all,
            R.id.fragment_dr_advice_rb_no_stop,
            R.id.fragment_dr_advice_rb_already_stop,
            R.id.fragment_dr_advice_rb_medicine,
            R.id.fragment_dr_advice_rb_long,
            R.id.fragment_dr_advice_rb_short,
            R.id.fragment_dr_advice_tv_sign
    })
    public void onClick(View view) {
        // Indices 0 to 5 match the branches of filterOrdersByTab and the cache fields used in
        // cacheTabGroups.
        switch (view.getId()) {
            case R.id.fragment_dr_advice_rb_all://所有
                loadTabInBackground(0);
                break;
            case R.id.fragment_dr_advice_rb_no_stop://未停
                loadTabInBackground(1);
                break;
            case R.id.fragment_dr_advice_rb_already_stop://已停
                loadTabInBackground(2);
                break;
            case R.id.fragment_dr_advice_rb_medicine:
                loadTabInBackground(3);
                break;
            case R.id.fragment_dr_advice_rb_long:
                loadTabInBackground(4);
                break;
            case R.id.fragment_dr_advice_rb_short:
                loadTabInBackground(5);
                break;
            case R.id.fragment_dr_advice_tv_sign:
                // Flips the hide flag of the group under the header; the label is set to match the
                // new flag, because hidden shows the hide-signature text just as the scroll
                // listener does.
                boolean isHideSign = drAdviceBeans.get(currentPosition).isHideSign();
                tvMainHeadSign.setText(isHideSign ? "显示签名" : "隐藏签名");
                drAdviceBeans.get(currentPosition).setHideSign(!isHideSign);

                // Only that group's row is rebound, so the rest of the list keeps its state.
                adapter.notifyItemChanged(currentPosition);
                // After 600 ms ScrollHandler scrolls one pixel, which fires onScrolled so the
                // header is placed again after the row's height changes.
                handler.sendEmptyMessageDelayed(0, 600);
                break;
        }
    }

    @Override
    public void lazyLoad() {
        // The base class calls this hook, and a retry takes the same path through onRetry.
        loadDrAdvice();
    }

    /**
     * 读取医嘱：患者（在院、在职）
     * 参数：住院号、次数
     */
    public void loadDrAdvice() {
        // The state strings used in this class are LOADING, NORMAL, EMPTY and ERROR.
        showState("LOADING");
        //拼接参数
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> networParams = new HashMap<>();
        // The request is keyed by the patient's hospital serial number and visit count.
        networParams.put("@serial_no", patient.getHosp_serial_no());
        networParams.put("@time", patient.getHosp_times());
        // The inner parameters are signed by buildSignedRequest and sent under the key spelled as
        // written.
        params.put("Reqeust", webServiceClient.buildSignedRequest(networParams));
        params.put("subsys_code", "003");
        // A null type also gives "8", since the constant is the receiver of equals.
        params.put("interface_service_id", "1".equals(drAdviceType) ? "7" : "8");
        params.put("interface_service_func_name", "");
        webServiceClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ProgressCallback<PatientEntity>(getActivity(), false) {
            @Override
            public void onSuccess(PatientEntity patientEntity) {
                webServiceClient.handleResult(getActivity(), patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showState("NORMAL");
                        radioGroup.setVisibility(View.VISIBLE);
                        Type listDoctorOrderType = new TypeToken<List<DoctorOrder>>() {
                        }.getType();
                        // The TypeToken supplies the generic List<DoctorOrder> type for parsing.
                        List<DoctorOrder> doctorOrders = webServiceClient.parseList(result, DoctorOrder.class, listDoctorOrderType);
                        // Only a non-empty result replaces orders and builds tab 0; an empty one
                        // shows EMPTY and leaves orders as it was.
                        if (doctorOrders.size() > 0) {
                            Logger.info("","----------医嘱长度："+doctorOrders.size());
                            orders = doctorOrders;
                            loadTabInBackground(0);
                        } else {
                            showState("EMPTY");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        showState("ERROR");
                        // A service-level error shows the message as a toast and also switches to
                        // the ERROR state.
                        ToastUtils.showIosIconToast(getActivity(), msg);
                    }

                    @Override
                    public void onEmpty() {
                        showState("EMPTY");
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // A transport failure only changes the state; no toast is shown.
                showState("ERROR");
            }
        });
    }

    /**
     * 后台加载tab栏数据
     *
     * @param tabIndex
     */
    private void loadTabInBackground(final int tabIndex) {
        // Shown on the main thread before the work starts; showDrAdviceList dismisses it once the
        // groups are displayed.
        showProgressDialog();
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Stays null when the tab is already cached; cacheTabGroups then uses the cache
                // and does not read this value.
                List<List<DoctorOrder>> tabGroups = null;
                if(tabIndex == 0){
                    if (allGroups == null) {//没有缓存的数据
                        // Runs on a pool thread, reading orders and writing the shared
                        // filteredOrders list.
                        tabGroups = filterOrdersByTab(tabIndex);
                    }
                }else if(tabIndex == 1){
                    if (noStopGroups == null) {//没有缓存的数据
                        tabGroups = filterOrdersByTab(tabIndex);
                    }
                }else if(tabIndex == 2){
                    if (alreadyStopGroups == null) {//没有缓存的数据
                        tabGroups = filterOrdersByTab(tabIndex);
                    }
                }else if(tabIndex == 3){
                    if (medicineGroups == null) {//没有缓存的数据
                        tabGroups = filterOrdersByTab(tabIndex);
                    }
                }else if(tabIndex == 4){
                    if (longTermGroups == null) {//没有缓存的数据
                        tabGroups = filterOrdersByTab(tabIndex);
                    }
                }else if(tabIndex == 5){
                    if (shortTermGroups == null) {//没有缓存的数据
                        tabGroups = filterOrdersByTab(tabIndex);
                    }
                }
                // Always posts back, even on a cache hit, so every tab click ends in
                // showDrAdviceList and closes the dialog.
                cacheTabGroups(tabIndex, tabGroups);
            }
        });
    }

    public void showDrAdviceList(List<List<DoctorOrder>> lists) {
        // An empty list hides the list and header and shows the no-data image instead.
        if (lists.size() > 0) {
            buildGroupInfos(lists);
            groups.clear();
            groups.addAll(lists);
            drAdviceBeans.clear();
            //按天划分子条目
            for (List<DoctorOrder> doctorOrders : lists) {
                DrAdviceBean drAdviceBean = new DrAdviceBean();
                // Each group starts with signatures hidden, so switching tabs resets any toggled
                // groups.
                drAdviceBean.setHideSign(true);
                drAdviceBean.setChildDatas(doctorOrders);
                drAdviceBeans.add(drAdviceBean);
            }

            mainHeaderView.setVisibility(View.VISIBLE);
            rvListLayout.setVisibility(View.VISIBLE);
            ivNodata.setVisibility(View.GONE);
            // A new adapter is built on each call, which puts the list back at its first group.
            adapter = new DrAdviceAdapter(getActivity(), drAdviceBeans, R.layout.item_dr_advice, drAdviceType);
            rvListLayout.setAdapter(adapter);

            //默认初始化：取第一组开始日期和是否隐藏签名
            String dateStr = DateUtils.format(((DoctorOrder) drAdviceBeans.get(0).getChildDatas().get(0)).getStart_time());
            tvMainHeadDate.setText(dateStr);
            tvMainHeadSign.setText(drAdviceBeans.get(0).isHideSign() ? "隐藏签名" : "显示签名");
        } else {
            rvListLayout.setVisibility(View.GONE);
            ivNodata.setVisibility(View.VISIBLE);
            mainHeaderView.setVisibility(View.GONE);
        }
        dismissProgressDialog();
    }

    /**
     * Fills groupInfos with one entry per group, marked as both header and footer, and then one
     * entry per order, where only the first order of a group is a header and only the last is a
     * footer. Example: groups of 3 and 1 orders give 2 + 4 = 6 entries, and the single order is
     * both header and footer.
     */
    public void buildGroupInfos(List<List<DoctorOrder>> lists) {
        groupInfos.clear();
        for (int i = 0; i < lists.size(); i++) {
            // Needs every group to be non-empty, since it reads the first order of each group.
            String date = DateUtils.format(lists.get(i).get(0).getStart_time());
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setTitle(date);
            groupInfo.setHeader(true);
            groupInfo.setFooter(true);
            groupInfos.add(groupInfo);
        }
        //标记每组的头和尾
        for (List<DoctorOrder> doctorOrders : lists) {
            for (int i = 0; i < doctorOrders.size(); i++) {
                String date = DateUtils.format(doctorOrders.get(i).getStart_time());
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setTitle(date);
                if (i == 0) {
                    groupInfo.setHeader(true);
                } else {
                    groupInfo.setHeader(false);
                }
                if (i == doctorOrders.size() - 1) {
                    groupInfo.setFooter(true);
                } else {
                    groupInfo.setFooter(false);
                }
                groupInfos.add(groupInfo);
            }
        }
    }

    /**
     * 返回过滤（这里注意返回的数据要每组一个对象，再塞集合）
     */
    public List<List<DoctorOrder>> filterOrdersByTab(int tabIndex) {
        // Each order's end time, group number and frequency code must not be null for the tab
        // checks below, since trim is called on them.
        filteredOrders.clear();
        if (tabIndex == 0) {//查询全部医嘱
            filteredOrders.addAll(orders);
        } else if (tabIndex == 1) {//查询未停医嘱：停止时间为空
            for (int i = 0; i < orders.size(); i++) {
                // A blank end time after trimming counts as not stopped; tab 2 keeps the opposite
                // set.
                if (orders.get(i).getEnd_time().trim().equals("")) {
                    filteredOrders.add(orders.get(i));
                }
            }
        } else if (tabIndex == 2) {//查询已停医嘱：停止时间不为空
            for (int i = 0; i < orders.size(); i++) {
                if (!orders.get(i).getEnd_time().trim().equals("")) {
                    filteredOrders.add(orders.get(i));
                }
            }
        } else if (tabIndex == 3) {//分组号不为00
            for (int i = 0; i < orders.size(); i++) {
                // Tab 3 keeps every order whose trimmed group number is anything other than "00".
                if (!orders.get(i).getGroup_no().trim().equals("00")) {
                    filteredOrders.add(orders.get(i));
                }
            }
        } else if (tabIndex == 4) {//长期：频次不是once
            for (int i = 0; i < orders.size(); i++) {
                // The frequency code "once" separates the two tabs: tab 4 keeps all other codes
                // and tab 5 keeps only "once".
                if (!orders.get(i).getFrequ_code().trim().equals("once")) {
                    filteredOrders.add(orders.get(i));
                }
            }
        } else if (tabIndex == 5) {//临时：频次为once
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getFrequ_code().trim().equals("once")) {
                    filteredOrders.add(orders.get(i));
                }
            }
        }

        //按日期分组：先取出去重的日期并降序排列，再把医嘱按日期抽取到各组
        List<String> sortDates = new ArrayList<>();
        // Collects each distinct formatted start date in the order it first appears.
        for (int i = 0; i < filteredOrders.size(); i++) {//取出时间组：去重
            String date = DateUtils.format(filteredOrders.get(i).getStart_time().trim());
            if (!sortDates.contains(date)) {
                sortDates.add(date);
            }
        }

        //日期降序排序：先用TreeSet升序排序
        Set<String> set = new TreeSet<>();
        for (String d : sortDates) {
            set.add(d);
        }

        String[] dateArrs = set.toArray(new String[set.size()]);
        //重新倒着遍历添加到sortDates
        sortDates.clear();
        for (int j = dateArrs.length - 1; j >= 0; j--) {
            sortDates.add(dateArrs[j]);
        }

        List<List<DoctorOrder>> orderDateGroups = new ArrayList<>();
        for (int j = 0; j < sortDates.size(); j++) {
            String sortDate = sortDates.get(j);
            List<DoctorOrder> doctorOrderList = new ArrayList<>();
            //遍历患者医嘱集合：找到对应的时间并添加到doctorOrderList和移除该项
            for (int i = 0; i < filteredOrders.size(); i++) {
                DoctorOrder doctorOrder = filteredOrders.get(i);
                String orderDate = DateUtils.format(doctorOrder.getStart_time().trim());
                if(sortDate.equals(orderDate)){
                    doctorOrderList.add(doctorOrder);
                    // Removing the match and stepping i back keeps the index on the element that
                    // shifted into its place; after the last date filteredOrders is empty and each
                    // order sits in exactly one date group.
                    filteredOrders.remove(i);
                    i--;
                }
            }
            orderDateGroups.add(doctorOrderList);
        }

        //依次过滤出同父分组
        List<List<DoctorOrder>> finallyOrderGroups = new ArrayList<>();
        for (List<DoctorOrder> subOrderGroups : orderDateGroups) {
            // Distinct parent numbers in order of first appearance, so parent groups keep the
            // order in which they first appear within the date.
            List<String> parentNo = new ArrayList<>();
            //找出不重复的父成员
            for (DoctorOrder orderDetail : subOrderGroups) {
                String parentMember = orderDetail.getParent_no();
                if(!parentNo.contains(parentMember)){
                    parentNo.add(parentMember);
                }
            }
            //找出父成员对应的分组
            List<List<DoctorOrder>> finallyChildParentGroup = new ArrayList<>();
            for (String parent : parentNo) {
                List<DoctorOrder> survivorChildGroup = new ArrayList<>();
                for (int i = 0; i < subOrderGroups.size(); i++) {
                    DoctorOrder doctorOrder = subOrderGroups.get(i);
                    String parentMember = doctorOrder.getParent_no();
                    // The collected parent value is the receiver of equals, so a null parent
                    // number would fail here.
                    if(parent.equals(parentMember)){
                        survivorChildGroup.add(doctorOrder);
                    }
                }
                //添加到父成员分组集合
                finallyChildParentGroup.add(survivorChildGroup);
            }
            //最后设置tab属性
            List<DoctorOrder> tabChild = new ArrayList<>();
            //添加完整分组成员
            for (List<DoctorOrder> doctorOrders : finallyChildParentGroup) {
                // Group members get bracket marks: three orders get ┌, │, └, and two get ┌, └.
                // setIsHaveTab changes the DoctorOrder objects in orders, which every tab shares,
                // so the marks are those set by the latest filter run.
                if (doctorOrders.size() > 1) {
                   for (int i = 0; i < doctorOrders.size(); i++) {
                       DoctorOrder doctorOrder = doctorOrders.get(i);
                       if (i == 0) {
                           doctorOrder.setIsHaveTab("┌");
                       } else if (i == doctorOrders.size() - 1) {
                           doctorOrder.setIsHaveTab("└");
                       } else {
                           doctorOrder.setIsHaveTab("│");
                       }
                       tabChild.add(doctorOrder);
                   }
               } else {//非同父分组添加
                   // A lone order gets an empty mark.
                   doctorOrders.get(0).setIsHaveTab("");
                   tabChild.add(doctorOrders.get(0));
               }
            }
            // Each date becomes one flat list in which orders with the same parent sit next to
            // each other.
            finallyOrderGroups.add(tabChild);
        }

        Logger.info("","");
        //返回数据
        return finallyOrderGroups;
    }

    @Override
    public void onRetry() {
        // A retry fetches the orders again from the service.
        loadDrAdvice();
    }

    private void cacheTabGroups(final int tabIndex, final List<List<DoctorOrder>> tabGroups) {
        // Runs on the main thread through the handler, because showDrAdviceList touches views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tabIndex == 0) {
                    if (allGroups == null) {
                        allGroups = new ArrayList<>();
                        // On a first fill tabGroups comes from filterOrdersByTab and is non-null;
                        // it is copied into a new list that becomes the cache.
                        allGroups.addAll(tabGroups);
                        showDrAdviceList(allGroups);
                    } else {
                        showDrAdviceList(allGroups);
                    }
                } else if (tabIndex == 1) {
                    if (noStopGroups == null) {
                        noStopGroups = new ArrayList<>();
                        noStopGroups.addAll(tabGroups);
                        showDrAdviceList(noStopGroups);
                    } else {
                        showDrAdviceList(noStopGroups);
                    }
                } else if (tabIndex == 2) {
                    if (alreadyStopGroups == null) {
                        alreadyStopGroups = new ArrayList<>();
                        alreadyStopGroups.addAll(tabGroups);
                        showDrAdviceList(alreadyStopGroups);
                    } else {
                        showDrAdviceList(alreadyStopGroups);
                    }
                } else if (tabIndex == 3) {
                    if (medicineGroups == null) {
                        medicineGroups = new ArrayList<>();
                        medicineGroups.addAll(tabGroups);
                        showDrAdviceList(medicineGroups);
                    } else {
                        showDrAdviceList(medicineGroups);
                    }
                } else if (tabIndex == 4) {
                    if (longTermGroups == null) {
                        longTermGroups = new ArrayList<>();
                        longTermGroups.addAll(tabGroups);
                        showDrAdviceList(longTermGroups);
                    } else {
                        showDrAdviceList(longTermGroups);
                    }
                } else if (tabIndex == 5) {
                    if (shortTermGroups == null) {
                        shortTermGroups = new ArrayList<>();
                        shortTermGroups.addAll(tabGroups);
                        showDrAdviceList(shortTermGroups);
                    } else {
                        showDrAdviceList(shortTermGroups);
                    }
                }
            }
        });
    }

    /**
     * 滚动一个像素以刷新悬浮头
     */
    private static class ScrollHandler extends Handler {
        WeakReference<PatientDrAdviceFragment> fragmentRef;

        public ScrollHandler(PatientDrAdviceFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PatientDrAdviceFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 0:
                        // A one-pixel scroll fires onScrolled, which places the floating header
                        // again and rewrites its date and signature label.
                        fragment.rvListLayout.scrollBy(0, 1);
                        break;
                }
            }
        }
    }
}
