/*
 * Lets the user pick check and test orders from two linked lists, where the left list shows groups
 * and the right list shows the items of the chosen group, and then submits the picks. loadProjects
 * fetches a flat item list, splits it by code_type, and groups it by code_class into checkGroups
 * and testGroups. switchTab copies the active tab's groups and children into leftItems and
 * rightItems, which the adapters render. Selection lives on the child entities' select flags, and
 * each group caches its own count in childSelectCount; refreshCount sums those counts for the
 * bottom bar. Sending collects the flagged children, joins their fields with "|" and submits them;
 * on a two-key reply it returns the selection as JSON with result code 99.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.ServiceCaller;
import com.callefen.ecloudassistant.network.TaggedResultCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.OnlineDrAdviceBottomPopAdapter;
import com.callefen.ecloudassistant.adapter.OnlineDrAdviceLeftAdapter;
import com.callefen.ecloudassistant.adapter.OnlineDrAdviceRightAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.ProjectEntity;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.widget.DrawCenterRb;
import com.callefen.ecloudassistant.widget.ShapeTextView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineDrAdviceActivity extends BaseActivity {
    @BindView(R.id.online_dr_advice_rb_jiancha)
    DrawCenterRb rbJiancha;
    @BindView(R.id.online_dr_advice_rb_jianyan)
    DrawCenterRb rbJianyan;

    @BindView(R.id.online_dr_advice_rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.online_dr_advice_rv_right)
    RecyclerView rvRight;

    @BindView(R.id.online_dr_advice_ll_bottom_tv_jiancha)
    TextView tvJiancha;
    @BindView(R.id.online_dr_advice_ll_bottom_tv_jianyan)
    TextView tvJianyan;
    @BindView(R.id.online_dr_advice_ll_bottom_tv_count)
    ShapeTextView tvCount;
    @BindView(R.id.online_dr_advice_rl_pop)
    RelativeLayout rlPop;
    @BindView(R.id.online_dr_advice_rl_pop_rv_list)
    RecyclerView rvPopList;

    @BindView(R.id.online_dr_advice_ll_bottom_tv_send)
    TextView tvSend;

    /**
     * Backs the left adapter. switchTab refills it with references to the active tab's groups, so
     * it never owns data of its own.
     */
    private List<ProjectEntity> leftItems;
    /**
     * Backs the right adapter. It holds the same child objects as the selected group, so toggling
     * an entry here changes that group's child directly.
     */
    private ArrayList<ProjectEntity.ProjectChildEntity> rightItems;
    private OnlineDrAdviceLeftAdapter leftAdapter;
    private OnlineDrAdviceRightAdapter rightAdapter;

    private List<HashMap<String, Object>> mockItems;
    /**
     * Hold the check groups (type 0) and test groups (type 1). They are the source of truth for
     * selection; loadProjects clears them and buildProjectGroups refills them.
     */
    private List<ProjectEntity> checkGroups;
    private List<ProjectEntity> testGroups;

    private OnlineDrAdviceBottomPopAdapter bottomPopAdapter;
    /**
     * The bottom pop adapter is built with this exact list instance, so it is only ever mutated in
     * place (clear, add, remove) and never reassigned.
     */
    private List<ProjectEntity.ProjectChildEntity> selectedItems;

    private Context context = this;
    /**
     * Left and right positions are remembered separately per tab, so switching tabs restores the
     * group and scroll position last used on that tab.
     */
    private int checkLeftIndex = 0;
    private int checkRightIndex = 0;
    private int testLeftIndex = 0;
    private int testRightIndex = 0;
    private int tabType = 0;//0检查，1检验

    /**
     * Visit identifiers taken from the launching intent and forwarded unchanged to submitOrders.
     */
    private String serialNoVisit;
    private String serialNoYygh;
    private String patientId;

    private InputMethodManager inputMethodManager;
    /**
     * Both are obtained through getInstance. Loading uses service, submitting uses serviceCaller,
     * and both use service to sign requests and unpack results.
     */
    private WebServiceHelper service = WebServiceHelper.getInstance();
    private ServiceCaller serviceCaller = ServiceCaller.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. initData creates the lists that the adapters wrap,
        // initBottomPopList builds those adapters, and loadProjects goes last because its callback
        // calls switchTab, which notifies the adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_dr_advice);
        ButterKnife.bind(this);

        setTitleBar(true, true, "选择医嘱");
        initData();
        initBottomPopList();
        loadProjects();
    }

    private void initData() {
        serialNoVisit = getIntent().getStringExtra("serial_no_visit");
        serialNoYygh = getIntent().getStringExtra("serial_no_yygh");
        patientId = getIntent().getStringExtra("patient_id");

        // Must exist before initBottomPopList passes it to the pop adapter.
        selectedItems = new ArrayList<>();
        mockItems = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("item_name", "心脏彩超" + i);
            mockItems.add(item);
        }
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();

        checkGroups = new ArrayList<>();
        testGroups = new ArrayList<>();

        // Kept for onPause, which hides the soft keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Wires the bottom pop list, the left group list and the right item list. Every click handler
     * changes the select flags or indexes and then calls switchTab to redraw.
     */
    private void initBottomPopList() {
        rvPopList.setLayoutManager(new LinearLayoutManager(this));
        bottomPopAdapter = new OnlineDrAdviceBottomPopAdapter(context, selectedItems, R.layout.item_online_dr_advice_bottom_pop_rv, true, false);
        rvPopList.setAdapter(bottomPopAdapter);
        bottomPopAdapter.setItemClickListener(new OnlineDrAdviceBottomPopAdapter.BottomPopClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removing an item from the pop clears every child of the same type whose name
                // matches. Matching is by name, so several children sharing that name are all
                // deselected at once.
                ProjectEntity.ProjectChildEntity item = selectedItems.get(position);
                int projectType = item.getType();
                String selectedItemName = item.getName();
                if (projectType == 0) {
                    for (ProjectEntity projectEntity : checkGroups) {
                        List<ProjectEntity.ProjectChildEntity> childs = projectEntity.getChildList();
                        for (ProjectEntity.ProjectChildEntity child : childs) {
                            if (child.getName().equals(selectedItemName)) {
                                child.setSelect(false);
                            }
                        }
                    }

                    // All groups of that type are recounted because the removed item may belong to
                    // any group, not only the one currently shown.
                    for (ProjectEntity projectEntity : checkGroups) {
                        int count = 0;
                        List<ProjectEntity.ProjectChildEntity> childs = projectEntity.getChildList();
                        for (ProjectEntity.ProjectChildEntity child : childs) {
                            if (child.isSelect()) {
                                count++;
                            }
                        }
                        projectEntity.setChildSelectCount(count);
                    }
                } else {
                    for (ProjectEntity projectEntity : testGroups) {
                        List<ProjectEntity.ProjectChildEntity> childs = projectEntity.getChildList();
                        for (ProjectEntity.ProjectChildEntity child : childs) {
                            if (child.getName().equals(selectedItemName)) {
                                child.setSelect(false);
                            }
                        }
                    }

                    for (ProjectEntity projectEntity : testGroups) {
                        int count = 0;
                        List<ProjectEntity.ProjectChildEntity> childs = projectEntity.getChildList();
                        for (ProjectEntity.ProjectChildEntity child : childs) {
                            if (child.isSelect()) {
                                count++;
                            }
                        }
                        projectEntity.setChildSelectCount(count);
                    }
                }

                // switchTab redraws the right list so the cleared mark disappears, and
                // refreshCount updates the bottom totals from the new cached counts.
                switchTab(tabType);
                refreshCount();

                // Removal comes after the lookup because position indexes selectedItems; removing
                // first would shift the list and read the wrong item.
                selectedItems.remove(position);
                bottomPopAdapter.notifyDataSetChanged();
            }
        });

        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvLeft.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 0));
        leftAdapter = new OnlineDrAdviceLeftAdapter(this, leftItems, R.layout.item_online_rv_list);
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks only the tapped group as selected in the active tab and remembers it. The
                // right index is not reset, so the right list scrolls to the old position within
                // the new group.
                if (tabType == 0) {
                    checkLeftIndex = position;
                    for (int i = 0; i < checkGroups.size(); i++) {
                        ProjectEntity checkGroup = checkGroups.get(i);
                        if (i == position) {
                            checkGroup.setSelect(true);
                        } else {
                            checkGroup.setSelect(false);
                        }
                    }
                } else {
                    testLeftIndex = position;
                    for (int i = 0; i < testGroups.size(); i++) {
                        ProjectEntity testGroup = testGroups.get(i);
                        if (i == position) {
                            testGroup.setSelect(true);
                        } else {
                            testGroup.setSelect(false);
                        }
                    }
                }

                switchTab(tabType);
            }
        });

        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvRight.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 40));
        rightAdapter = new OnlineDrAdviceRightAdapter(this, rightItems, R.layout.item_online_rv_list);
        rvRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes rightItems, which switchTab filled from the group at
                // checkLeftIndex, so it indexes that group's child list directly.
                if (tabType == 0) {
                    checkRightIndex = position;
                    ProjectEntity.ProjectChildEntity rightItem = checkGroups.get(checkLeftIndex).getChildList().get(checkRightIndex);
                    boolean isSelect = rightItem.isSelect();
                    rightItem.setSelect(!isSelect);

                    // Only the current group is recounted. For example, a group of three children
                    // with one already selected becomes count 2 after another is tapped on.
                    int selectedCount = 0;
                    for (ProjectEntity.ProjectChildEntity item : checkGroups.get(checkLeftIndex).getChildList()) {
                        if (item.isSelect()) {
                            selectedCount++;
                        }
                    }
                    checkGroups.get(checkLeftIndex).setChildSelectCount(selectedCount);
                } else {
                    // Same toggle and recount as above, applied to the test groups.
                    testRightIndex = position;
                    ProjectEntity.ProjectChildEntity rightItem = testGroups.get(testLeftIndex).getChildList().get(testRightIndex);
                    boolean isSelect = rightItem.isSelect();
                    rightItem.setSelect(!isSelect);

                    int selectedCount = 0;
                    for (ProjectEntity.ProjectChildEntity item : testGroups.get(testLeftIndex).getChildList()) {
                        if (item.isSelect()) {
                            selectedCount++;
                        }
                    }
                    testGroups.get(testLeftIndex).setChildSelectCount(selectedCount);
                }

                switchTab(tabType);
                refreshCount();
            }
        });

        // Shows the check tab as active at start, matching the initial tabType of 0.
        rbJiancha.setChecked(true);
    }

    //加载检查和检验的左右联动列表
    public void loadProjects() {
        // The inner parameter map is empty, so the signed request carries no filter and the
        // service returns the full item list.
        HashMap<String, Object> parames = new HashMap<>();
        HashMap<String, Object> child_parames = new HashMap<>();
        parames.put("Reqeust", service.buildSignedRequest(child_parames));
        parames.put("subsys_code", "003");
        parames.put("interface_service_id", "73");
        parames.put("interface_service_func_name", "");

        // Cleared before the call, so the lists stay empty until the response arrives and the
        // groups are rebuilt inside the callback.
        checkGroups.clear();
        testGroups.clear();

        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", parames, new ProgressCallback<PatientEntity>(context) {//WebService 访问接口
            @Override
            public void onError(Exception ex) {
            }

            @Override
            public void onSuccess(PatientEntity response) {
                service.handleResult(context, response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Gson needs the full generic list type through a TypeToken, because
                        // erasure hides the element type from a plain class literal.
                        Type projectType = new TypeToken<List<ProjectEntity.ProjectChildEntity>>() {
                        }.getType();
                        List<ProjectEntity.ProjectChildEntity> temp = service.parseList(data, ProjectEntity.ProjectChildEntity.class, projectType);

                        List<ProjectEntity.ProjectChildEntity> checkData = new ArrayList<>();//保存检查项目
                        List<ProjectEntity.ProjectChildEntity> testData = new ArrayList<>();//保存检验项目

                        // Drains temp from the front into the two buckets. Items whose code_type
                        // is neither value are dropped.
                        while (temp.size() > 0) {
                            ProjectEntity.ProjectChildEntity projectChildEntity = temp.get(0);
                            if ("检查".equals(projectChildEntity.getCode_type())) {
                                checkData.add(projectChildEntity);
                            } else if ("检验".equals(projectChildEntity.getCode_type())) {
                                testData.add(projectChildEntity);
                            }

                            temp.remove(0);
                        }

                        // Distinct code_class values in order of first appearance. For example,
                        // classes A, B, A give [A, B], which becomes the order of the left list.
                        List<String> checkTypes = new ArrayList<>();
                        List<String> testTypes = new ArrayList<>();
                        for (ProjectEntity.ProjectChildEntity projectChildEntity : checkData) {
                            String code_class = projectChildEntity.getCode_class();
                            if (!checkTypes.contains(code_class)) {
                                checkTypes.add(code_class);
                            }
                        }
                        for (ProjectEntity.ProjectChildEntity projectChildEntity : testData) {
                            String code_class = projectChildEntity.getCode_class();
                            if (!testTypes.contains(code_class)) {
                                testTypes.add(code_class);
                            }
                        }

                        // The type passed here is stored on each child and later picks which
                        // groups the bottom pop's remove handler searches.
                        buildProjectGroups(checkData, checkTypes, 0);
                        buildProjectGroups(testData, testTypes, 1);
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(context, msg);
                    }
                });
                // Placed outside the DataCallback, so it runs after handleResult returns whatever
                // branch the result took, and redraws the current tab from the rebuilt groups.
                switchTab(tabType);
            }

        });
    }

    /**
     * Builds one group per class. Matching children are moved out of data, so the caller's list
     * shrinks with each class. Each child is reset to unselected and tagged with projectType.
     */
    private void buildProjectGroups(List<ProjectEntity.ProjectChildEntity> data, List<String> types, int projectType) {
        for (int i = 0; i < types.size(); i++) {
            String oneType = types.get(i);
            ProjectEntity projectEntity = new ProjectEntity();

            List<ProjectEntity.ProjectChildEntity> childDatas = new ArrayList<>();
            for (int j = 0; j < data.size(); j++) {
                ProjectEntity.ProjectChildEntity projectChildEntity = data.get(j);
                if (projectChildEntity.getCode_class().equals(oneType)) {
                    projectChildEntity.setSelect(false);
                    projectChildEntity.setType(projectType);
                    childDatas.add(projectChildEntity);
                    // j-- keeps the index on the element that slid into the removed slot. For
                    // example, in [A1, B1, A2] with class A, removing A1 gives [B1, A2], and j
                    // returns to 0 so B1 is still checked.
                    data.remove(j);
                    j--;
                }
            }

            projectEntity.setChildList(childDatas);//子类
            // Only the first group starts selected, so a fresh load shows the first class's items
            // on the right.
            projectEntity.setSelect(i == 0);//默认选中第一组数据
            projectEntity.setChildSelectCount(0);//被选中的子项为0
            projectEntity.setProjectName(oneType);//检查类型

            if (projectType == 0) {//检查
                checkGroups.add(projectEntity);
            } else {//检验
                testGroups.add(projectEntity);
            }
        }
    }

    /**
     * code, name and type are already "|"-joined strings aligned by position. callTag is only
     * passed through to the callback, which logs it.
     */
    public void submitOrders(String code, String name, String type, final int callTag) {
        String projectCode = code;//拼接的检查或检验代码，中间用英文"|"分隔
        String projectName = name;
        String projectType = type;
        HashMap<String, Object> parames = new HashMap<>();
        HashMap<String, Object> child_parames = new HashMap<>();
        child_parames.put("@patient_id", patientId);
        child_parames.put("@serial_no_visit", serialNoVisit);
        child_parames.put("@serial_no_yygh", serialNoYygh);
        child_parames.put("@order_code", projectCode);
        child_parames.put("@order_name", projectName);
        child_parames.put("@order_type", projectType);
        // Sent under the same wrapper keys as loadProjects, but with its own service id and a
        // signed map carrying the visit identifiers.
        parames.put("Reqeust", service.buildSignedRequest(child_parames));
        parames.put("subsys_code", "003");
        parames.put("interface_service_id", "74");
        parames.put("interface_service_func_name", "");

        serviceCaller.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", parames, new TaggedResultCallback<PatientEntity>(context, false, callTag) {
            @Override
            public void onSuccess(PatientEntity response, int callTag) {//WebService 访问接口
                Logger.info("", "---onSuccess---callTag:" + callTag);
                service.handleResult(context, response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The activity finishes only when the parsed reply has exactly two
                            // keys; any other reply leaves it open with no message. The result
                            // holds selectedItems, which the send click has just rebuilt.
                            if (jsonObject.length() == 2) {
                                setResult(99, new android.content.Intent().putExtra("json", com.callefen.ecloudassistant.GsonUtils.toJson(selectedItems)));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(context, msg);
                    }
                });
            }

            @Override
            public void onError(Exception ex, int callTag) {
                Logger.info("", "---onError---callTag:" + callTag);
                // A transport failure shows the generic network toast, while a service-level error
                // message is shown through the inner onError.
                ToastUtils.showNetworkError(context);
            }
        });
    }

    /**
     * Sums the cached per-group counts rather than the live flags, so every path that changes a
     * select flag must also update childSelectCount. For example, check groups counting 2 and 1
     * with no test picks show 3 and 0, and the badge reads 3.
     */
    private void refreshCount() {
        int checkSelectedCount = 0;
        for (ProjectEntity checkEntity : checkGroups) {
            checkSelectedCount += checkEntity.getChildSelectCount();
        }

        int testSelectedCount = 0;
        for (ProjectEntity testEntity : testGroups) {
            testSelectedCount += testEntity.getChildSelectCount();
        }

        tvJiancha.setText("检查项：" + checkSelectedCount);
        tvJianyan.setText("检验项：" + testSelectedCount);

        int sumSelectedCount = checkSelectedCount + testSelectedCount;
        if (sumSelectedCount > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("" + sumSelectedCount);
        } else {
            // With nothing selected the badge is hidden rather than showing 0.
            tvCount.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_bart_back_view,
            R.id.online_dr_advice_rb_jiancha, R.id.online_dr_advice_rb_jianyan,
            R.id.online_dr_advice_ll_bottom_rl_check, R.id.online_dr_advice_rl_pop, R.id.online_dr_advice_ll_bottom_tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bart_back_view:
                finish();
                break;
            case R.id.online_dr_advice_rb_jiancha:
                // Tab switches only change which groups are displayed; selections on the other tab
                // are kept.
                tabType = 0;
                switchTab(tabType);
                break;
            case R.id.online_dr_advice_rb_jianyan:
                tabType = 1;
                switchTab(tabType);
                break;
            case R.id.online_dr_advice_ll_bottom_rl_check:
                // Rebuilds selectedItems from the flags before showing it. With no selection the
                // pop's visibility is left unchanged; otherwise each tap toggles it.
                collectSelectedItems();
                if (selectedItems.size() != 0) {
                    bottomPopAdapter.notifyDataSetChanged();
                    if (rlPop.getVisibility() == View.GONE) {
                        rlPop.setVisibility(View.VISIBLE);
                    } else {
                        rlPop.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.online_dr_advice_rl_pop:
                // Tapping the pop's backdrop closes it.
                if (rlPop.getVisibility() == View.VISIBLE) {
                    rlPop.setVisibility(View.GONE);
                }
                break;
            case R.id.online_dr_advice_ll_bottom_tv_send:
                // Collects again so the submission matches the current flags, even if the pop was
                // never opened.
                collectSelectedItems();
                if (selectedItems.size() == 0) {
                    ToastUtils.showIosIconToast(context, "您尚未选择项目");
                } else {
                    // Joins the fields with "|" and no trailing separator. For example, codes X
                    // and Y give "X|Y". Order is check groups, then test groups, each in group and
                    // child order, so the three strings stay aligned item by item.
                    String code = "";
                    String name = "";
                    String type = "";
                    for (int i = 0; i < selectedItems.size(); i++) {
                        ProjectEntity.ProjectChildEntity item = selectedItems.get(i);
                        if (i == selectedItems.size() - 1) {//最后一个，不加分隔符
                            code = code + item.getCode();
                            name = name + item.getName();
                            type = type + item.getCode_type();
                        } else {
                            code = code + item.getCode() + "|";
                            name = name + item.getName() + "|";
                            type = type + item.getCode_type() + "|";
                        }
                    }
                    Logger.info("", "--------code:" + code);
                    Logger.info("", "--------name:" + name);
                    Logger.info("", "--------type:" + type);

                    submitOrders(code, name, type, 0);
                }
                break;
        }
    }

    /**
     * 收集左右列表中被选中的项目
     */
    private void collectSelectedItems() {
        // Cleared and refilled in place because the pop adapter holds this instance. Check items
        // come before test items.
        selectedItems.clear();
        for (ProjectEntity checkGroup : checkGroups) {
            List<ProjectEntity.ProjectChildEntity> childs = checkGroup.getChildList();
            for (ProjectEntity.ProjectChildEntity child : childs) {
                if (child.isSelect()) {
                    selectedItems.add(child);
                }
            }
        }

        for (ProjectEntity testGroup : testGroups) {
            List<ProjectEntity.ProjectChildEntity> childs = testGroup.getChildList();
            for (ProjectEntity.ProjectChildEntity child : childs) {
                if (child.isSelect()) {
                    selectedItems.add(child);
                }
            }
        }
    }

    /**
     * Copies references rather than entities, so edits made through the adapters reach the groups.
     * The size check avoids get on an empty list before the data has loaded.
     */
    public void switchTab(int type) {
        if (type == 0) {//control check tab
            leftItems.clear();
            rightItems.clear();
            leftItems.addAll(checkGroups);
            if (checkGroups.size() > 0) {
                rightItems.addAll(checkGroups.get(checkLeftIndex).getChildList());
            }

            rvLeft.scrollToPosition(checkLeftIndex);
            rvRight.scrollToPosition(checkRightIndex);
        } else {//control test tab
            leftItems.clear();
            rightItems.clear();
            leftItems.addAll(testGroups);
            if (testGroups.size() > 0) {
                rightItems.addAll(testGroups.get(testLeftIndex).getChildList());
            }

            rvLeft.scrollToPosition(testLeftIndex);
            rvRight.scrollToPosition(testRightIndex);
        }

        // Both adapters are notified because both backing lists were fully replaced.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard for whichever view has focus when the activity pauses; with no
        // focused view there is nothing to hide.
        super.onPause();
        View focusView = getCurrentFocus();
        if (focusView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the pop first, and only a second press leaves the activity.
        if (rlPop.getVisibility() == View.VISIBLE) {
            rlPop.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
