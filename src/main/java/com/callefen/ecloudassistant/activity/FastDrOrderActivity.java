/*
 * Runs a two-tab picker for check items (tab 0) and test items (tab 1) fetched from a web service,
 * with categories on the left and the chosen category's items on the right, plus a second pair of
 * lists for keyword search results. loadData fetches one tab, groupByClass turns the flat reply
 * into categories, and refreshLists or refreshSearchLists copy the current tab's categories and
 * the chosen category's children into the lists the adapters display. Selection is stored on the
 * child objects themselves, and search results hold those same children, so a toggle in either
 * view shows in both and updateCounts and collectSelected can recount from the full categories
 * alone. Selecting a check item goes through a description screen and is completed in
 * onActivityResult using the stored left and right indices, so those indices must still point at
 * the clicked item when the result comes back. A bottom popup lists the collected selections and
 * lets one be removed.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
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
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.OnlineDrAdviceBottomPopAdapter;
import com.callefen.ecloudassistant.adapter.OnlineDrAdviceLeftAdapter;
import com.callefen.ecloudassistant.adapter.OnlineDrAdviceRightAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.FastOrderEntity;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.ProjectEntity;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.widget.ClearEditText;
import com.callefen.ecloudassistant.widget.DrawCenterRb;
import com.callefen.ecloudassistant.widget.ShapeTextView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class FastDrOrderActivity extends BaseActivity {
    /**
     * Full category lists for each tab, filled by groupByClass after a load and cleared at the
     * start of every loadData for that tab; they are the source of truth for selection state.
     */
    private List<ProjectEntity> checkCategories;
    private List<ProjectEntity> testCategories;
    /**
     * Obtained through getInstance and used for every request, result check and list parse in
     * loadData.
     */
    private WebServiceHelper serviceClient = WebServiceHelper.getInstance();
    private Context context = this;
    @BindView(R.id.fast_dr_order_tv_search)
    ShapeTextView stvSearch;
    /**
     * Backing list of the bottom popup adapter; rebuilt by collectSelected before the popup is
     * shown or a send is tried, and shrunk in place when a popup row is clicked.
     */
    private List<ProjectEntity.ProjectChildEntity> selectedItems;
    /**
     * Backing list of the main left adapter; refreshLists clears and refills it from the current
     * tab's categories, so the adapter keeps the same list instance throughout.
     */
    private List<ProjectEntity> leftItems;
    @BindView(R.id.online_dr_advice_rv_left)
    RecyclerView rvLeft;
    private OnlineDrAdviceLeftAdapter leftAdapter;
    @BindView(R.id.online_dr_advice_rv_right)
    RecyclerView rvRight;
    /**
     * Backing list of the main right adapter, holding the children of the category at the current
     * tab's left index.
     */
    private ArrayList<ProjectEntity.ProjectChildEntity> rightItems;
    private OnlineDrAdviceRightAdapter rightAdapter;
    @BindView(R.id.fast_dr_order_et)
    ClearEditText editText;

    /**
     * Backing lists of the search adapters, refilled by refreshSearchLists from the filtered
     * categories of the current tab.
     */
    private List<ProjectEntity> searchCheckLeftItems;
    @BindView(R.id.online_dr_advice_search_rv_left)
    RecyclerView rvSearchLeft;
    private OnlineDrAdviceLeftAdapter searchLeftAdapter;
    @BindView(R.id.online_dr_advice_search_rv_right)
    RecyclerView rvSearchRight;
    private ArrayList<ProjectEntity.ProjectChildEntity> searchCheckRightItems;
    private OnlineDrAdviceRightAdapter searchRightAdapter;

    @BindView(R.id.online_dr_advice_rl_pop)
    RelativeLayout rlPop;
    @BindView(R.id.online_dr_advice_rl_pop_rv_list)
    RecyclerView rvPopList;
    /**
     * Filtered category copies built by filterByKeyword; each copy is a new ProjectEntity, but its
     * children are the same objects held in checkCategories or testCategories.
     */
    private List<ProjectEntity> searchCheckCategories;
    private List<ProjectEntity> searchTestCategories;
    private OnlineDrAdviceBottomPopAdapter bottomPopAdapter;
    @BindView(R.id.online_dr_advice_ll_bottom_tv_count)
    ShapeTextView tvCount;
    @BindView(R.id.online_dr_advice_ll_bottom_tv_jianyan)
    TextView tvJianyan;
    @BindView(R.id.online_dr_advice_ll_bottom_tv_jiancha)
    TextView tvJiancha;

    private InputMethodManager inputMethodManager;
    @BindView(R.id.online_dr_advice_rb_jiancha)
    DrawCenterRb rbJiancha;
    @BindView(R.id.online_dr_advice_rb_jianyan)
    DrawCenterRb rbJianyan;

    @BindView(R.id.online_dr_advice_ll_bottom_tv_send)
    TextView tvSend;
    @BindView(R.id.fast_dr_order_tv_no_data)
    TextView tvNodata;


    /**
     * Remembered left and right positions for each tab in the main view; refreshLists uses the
     * left index to pick which category's children to show and both to restore scroll, and the
     * right click handler plus onActivityResult use them to find the item being toggled.
     */
    private int leftCheckIndex = 0;
    private int rightCheckIndex = 0;
    private int leftTestIndex = 0;
    private int rightTestIndex = 0;
    /**
     * Same positions for the search view; every press of the search button resets all four to 0
     * because the filtered categories are rebuilt.
     */
    private int searchLeftCheckIndex = 0;
    private int searchRightCheckIndex = 0;
    private int searchLeftTestIndex = 0;
    private int searchRightTestIndex = 0;
    /**
     * True while the search lists are shown; tab switches and onActivityResult use it to decide
     * whether the search or main indices and lists apply.
     */
    private boolean isSearching = false;
    /**
     * 0 for the check tab, 1 for the test tab; every click handler branches on it, so it must be
     * set before the lists are refreshed.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fast_dr_order);
        ButterKnife.bind(this);
        setTitleBar(true, true, "快捷医嘱");

        // Lists must exist before the adapters are built, because the adapters are handed these
        // exact list instances.
        initLists();
        initRecyclerViews();

        // Loads both tabs at start; only the check tab, which is the initial tab, refreshes the
        // screen when its reply arrives, while the test tab loads silently.
        loadData("%", 0, true);
        loadData("%", 1, false);
    }

    private void initLists() {
        selectedItems = new ArrayList<>();
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();
        checkCategories = new ArrayList<>();
        testCategories = new ArrayList<>();

        searchCheckLeftItems = new ArrayList<>();
        searchCheckRightItems = new ArrayList<>();
        searchCheckCategories = new ArrayList<>();
        searchTestCategories = new ArrayList<>();
        // Used to hide the keyboard when searching and when the screen pauses.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initRecyclerViews() {
        rvPopList.setLayoutManager(new LinearLayoutManager(this));
        // The popup adapter shares selectedItems, so any change to that list needs only a
        // notifyDataSetChanged to show.
        bottomPopAdapter = new OnlineDrAdviceBottomPopAdapter(context, selectedItems, R.layout.item_online_dr_advice_bottom_pop_rv, true, true);
        rvPopList.setAdapter(bottomPopAdapter);
        bottomPopAdapter.setItemClickListener(new OnlineDrAdviceBottomPopAdapter.BottomPopClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removing a selection from the popup clears every child with the same name in the
                // matching tab's full categories, not just one object, then recomputes each
                // category's selected count from scratch.
                ProjectEntity.ProjectChildEntity entity = selectedItems.get(position);

                int type = entity.getType();
                String name = entity.getName();
                // The item's type was set by groupByClass from the tab it was loaded for, so 0
                // means it lives in checkCategories and anything else in testCategories.
                if (type == 0) {
                    for (ProjectEntity projectEntity : checkCategories) {
                        List<ProjectEntity.ProjectChildEntity> childList = projectEntity.getChildList();
                        for (ProjectEntity.ProjectChildEntity childEntity : childList) {
                            if (childEntity.getName().equals(name)) {
                                childEntity.setSelect(false);
                            }
                        }
                    }
                    // Counts are rebuilt for every category rather than adjusted, so a name
                    // matched in several categories still leaves each count correct.
                    for (ProjectEntity projectEntity : checkCategories) {
                        int selectedCount = 0;
                        List<ProjectEntity.ProjectChildEntity> childList = projectEntity.getChildList();
                        for (ProjectEntity.ProjectChildEntity childEntity : childList) {
                            if (childEntity.isSelect()) {
                                selectedCount++;
                            }
                        }
                        projectEntity.setChildSelectCount(selectedCount);
                    }
                } else {
                    for (ProjectEntity projectEntity : testCategories) {
                        List<ProjectEntity.ProjectChildEntity> childList = projectEntity.getChildList();
                        for (ProjectEntity.ProjectChildEntity childEntity : childList) {
                            if (childEntity.getName().equals(name)) {
                                childEntity.setSelect(false);
                            }
                        }
                    }
                    for (ProjectEntity projectEntity : testCategories) {
                        int selectedCount = 0;
                        List<ProjectEntity.ProjectChildEntity> childList = projectEntity.getChildList();
                        for (ProjectEntity.ProjectChildEntity childEntity : childList) {
                            if (childEntity.isSelect()) {
                                selectedCount++;
                            }
                        }
                        projectEntity.setChildSelectCount(selectedCount);
                    }
                }
                // Both the main and search lists are refreshed so the unselected state shows
                // whichever view is visible, and updateCounts recounts the bottom totals from the
                // full categories.
                refreshLists(currentTab);
                refreshSearchLists(currentTab);
                updateCounts();
                // The popup row is removed only after the refreshes, using the position given by
                // the click; the list itself is not rebuilt here.
                selectedItems.remove(position);
                bottomPopAdapter.notifyDataSetChanged();
            }
        });

        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        // The last argument differs between the left lists (0) and the right lists (40); its
        // meaning is defined by ListDivider.
        rvLeft.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 0));
        leftAdapter = new OnlineDrAdviceLeftAdapter(this, leftItems, R.layout.item_online_rv_list);
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking a category marks only that category as selected in the current tab and
                // remembers its position, which refreshLists then uses to fill the right list with
                // that category's children.
                if (currentTab == 0) {
                    leftCheckIndex = position;
                    for (int i = 0; i < checkCategories.size(); i++) {
                        ProjectEntity projectEntity = checkCategories.get(i);
                        if (i == position) {
                            projectEntity.setSelect(true);
                        } else {
                            projectEntity.setSelect(false);
                        }
                    }
                } else {
                    leftTestIndex = position;
                    for (int i = 0; i < testCategories.size(); i++) {
                        ProjectEntity projectEntity = testCategories.get(i);
                        if (i == position) {
                            projectEntity.setSelect(true);
                        } else {
                            projectEntity.setSelect(false);
                        }
                    }
                }
                FastDrOrderActivity.this.refreshLists(currentTab);
            }
        });

        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvRight.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 40));
        rightAdapter = new OnlineDrAdviceRightAdapter(this, rightItems, R.layout.item_online_rv_list);
        rvRight.setAdapter(rightAdapter);
        // Clicking an item toggles it; for the check tab only deselection happens here, while
        // selection is finished in onActivityResult.
        rightAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int selectedCount = 0;
                if (currentTab == 0) {
                    rightCheckIndex = position;
                    // The item is looked up in the full categories through the stored indices
                    // rather than from rightItems, because rightItems holds the same children of
                    // the category at leftCheckIndex.
                    ProjectEntity.ProjectChildEntity projectChildEntity = checkCategories.get(leftCheckIndex).getChildList().get(rightCheckIndex);
                    if (projectChildEntity.isSelect()) {
                        boolean select = projectChildEntity.isSelect();
                        projectChildEntity.setSelect(!select);
                        // After a deselect, the category's selected count is recomputed by walking
                        // its children; for example three selected children with one just cleared
                        // gives a count of 2.
                        for (ProjectEntity.ProjectChildEntity childEntity : checkCategories.get(leftCheckIndex).getChildList()) {
                            if (childEntity.isSelect()) {
                                selectedCount++;
                            }
                        }
                        ProjectEntity projectEntity = FastDrOrderActivity.this.checkCategories.get(leftCheckIndex);
                        projectEntity.setChildSelectCount(selectedCount);

                        refreshLists(currentTab);
                        updateCounts();
                    } else {
                        // a check item needs a description before it is selected; see onActivityResult
                        Intent intent = new Intent(context, AddJianChaDescActivity.class);
                        // Request code 100 is the one onActivityResult matches; rightCheckIndex
                        // was already stored above so the result can find this item.
                        startActivityForResult(intent, 100);
                    }
                } else {

                    // Test items need no description, so the toggle happens immediately in either
                    // direction and the category count is recomputed the same way as for check
                    // items.
                    rightTestIndex = position;
                    ProjectEntity.ProjectChildEntity projectChildEntity = testCategories.get(leftTestIndex).getChildList().get(rightTestIndex);
                    boolean select = projectChildEntity.isSelect();
                    projectChildEntity.setSelect(!select);

                    for (ProjectEntity.ProjectChildEntity childEntity : testCategories.get(leftTestIndex).getChildList()) {
                        if (childEntity.isSelect()) {
                            selectedCount++;
                        }
                    }
                    ProjectEntity projectEntity = FastDrOrderActivity.this.testCategories.get(leftTestIndex);
                    projectEntity.setChildSelectCount(selectedCount);

                    refreshLists(currentTab);
                    updateCounts();
                }
            }
        });

        rvSearchLeft.setLayoutManager(new LinearLayoutManager(this));
        // The search lists mirror the main lists in layout, dividers and click handling, but read
        // and write the search categories and search indices.
        rvSearchLeft.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 0));
        searchLeftAdapter = new OnlineDrAdviceLeftAdapter(this, searchCheckLeftItems, R.layout.item_online_rv_list);
        rvSearchLeft.setAdapter(searchLeftAdapter);
        searchLeftAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the search categories and search indices change; the main view's category
                // selection is left as it was.
                if (currentTab == 0) {
                    searchLeftCheckIndex = position;
                    for (int i = 0; i < searchCheckCategories.size(); i++) {
                        ProjectEntity projectEntity = searchCheckCategories.get(i);
                        if (i == position) {
                            projectEntity.setSelect(true);
                        } else {
                            projectEntity.setSelect(false);
                        }
                    }
                } else {
                    searchLeftTestIndex = position;
                    for (int i = 0; i < searchTestCategories.size(); i++) {
                        ProjectEntity projectEntity = searchTestCategories.get(i);
                        if (i == position) {
                            projectEntity.setSelect(true);
                        } else {
                            projectEntity.setSelect(false);
                        }
                    }
                }
                FastDrOrderActivity.this.refreshSearchLists(currentTab);
            }
        });

        rvSearchRight.setLayoutManager(new LinearLayoutManager(this));
        rvSearchRight.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 40));
        searchRightAdapter = new OnlineDrAdviceRightAdapter(this, searchCheckRightItems, R.layout.item_online_rv_list);
        rvSearchRight.setAdapter(searchRightAdapter);
        // Toggling an item found by search changes the shared child object, so both the search and
        // main lists are refreshed afterwards.
        searchRightAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int selectedCount = 0;
                if (currentTab == 0) {
                    searchRightCheckIndex = position;
                    // As in the main view, a selected check item is cleared here, and an
                    // unselected one is sent to the description screen with request code 100 to be
                    // completed in onActivityResult using the search indices.
                    ProjectEntity.ProjectChildEntity projectChildEntity = searchCheckCategories.get(searchLeftCheckIndex).getChildList().get(searchRightCheckIndex);
                    boolean select = projectChildEntity.isSelect();
                    if (select) {
                        projectChildEntity.setSelect(!select);
                        for (ProjectEntity.ProjectChildEntity childEntity : searchCheckCategories.get(searchLeftCheckIndex).getChildList()) {
                            if (childEntity.isSelect()) selectedCount++;
                        }
                        // Only the filtered category's count is updated here; the main lists show
                        // the new selection because they hold the same child object.
                        ProjectEntity projectEntity = FastDrOrderActivity.this.searchCheckCategories.get(searchLeftCheckIndex);
                        projectEntity.setChildSelectCount(selectedCount);

                        refreshLists(currentTab);
                        refreshSearchLists(currentTab);
                        updateCounts();
                    } else {
                        Intent intent = new Intent(context, AddJianChaDescActivity.class);
                        startActivityForResult(intent, 100);
                    }
                } else {
                    searchRightTestIndex = position;
                    ProjectEntity.ProjectChildEntity projectChildEntity = searchTestCategories.get(searchLeftTestIndex).getChildList().get(searchRightTestIndex);
                    boolean select = projectChildEntity.isSelect();
                    // Test items toggle at once in search as well, with the filtered category's
                    // count rebuilt from its children.
                    projectChildEntity.setSelect(!select);
                    for (ProjectEntity.ProjectChildEntity childEntity : searchTestCategories.get(searchLeftTestIndex).getChildList()) {
                        if (childEntity.isSelect()) selectedCount++;
                    }
                    ProjectEntity projectEntity = FastDrOrderActivity.this.searchTestCategories.get(searchLeftTestIndex);
                    projectEntity.setChildSelectCount(selectedCount);

                    refreshSearchLists(currentTab);
                    refreshLists(currentTab);
                    updateCounts();
                }
            }
        });
    }

    /**
     * Fetches one tab's items for a keyword and rebuilds that tab's categories; isShow decides
     * whether the main lists are refreshed once the reply or an error arrives.
     */
    public void loadData(final String keyWord, final int tabIndex, final boolean isShow) {
        HashMap<String, Object> parameter = new HashMap<>();
        HashMap<String, Object> serviceParams = new HashMap<>();
        // The tab index picks which of two fixed id type codes is sent; the keyword goes in as the
        // input id.
        serviceParams.put("@id_type", tabIndex == 0 ? "12" : "04");
        serviceParams.put("@input_type", "4");
        serviceParams.put("@input_id", keyWord);

        // The service parameters are wrapped by buildSignedRequest and sent inside an outer
        // parameter map naming the subsystem and service to call.
        parameter.put("Reqeust", serviceClient.buildSignedRequest(serviceParams));
        parameter.put("subsys_code", "003");
        parameter.put("interface_service_id", "115");
        parameter.put("interface_service_func_name", "");
        // The tab's categories are cleared before the request, so a failed or empty reply leaves
        // that tab empty and refreshLists then shows the no-data message.
        if (tabIndex == 0) {
            checkCategories.clear();
        } else {
            testCategories.clear();
        }
        serviceClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", parameter, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity result) {
                serviceClient.handleResult(context, result, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String dataList) {
                        // The TypeToken captures the generic list type so the parser can build a
                        // list of FastOrdertChildEntity from the returned data string.
                        Type type = new TypeToken<List<FastOrderEntity.FastOrdertChildEntity>>() {
                        }.getType();
                        List<FastOrderEntity.FastOrdertChildEntity> list = serviceClient.parseList(dataList, FastOrderEntity.FastOrdertChildEntity.class, type);
                        List<ProjectEntity.ProjectChildEntity> childEntities = new ArrayList<ProjectEntity.ProjectChildEntity>();
                        // Each reply row becomes a ProjectChildEntity holding its code, its name
                        // and its class name as the class code used for grouping.
                        for (FastOrderEntity.FastOrdertChildEntity childEntity : list) {
                            ProjectEntity.ProjectChildEntity projectChildEntity = new ProjectEntity.ProjectChildEntity();
                            projectChildEntity.setCode(childEntity.getCode());
                            projectChildEntity.setName(childEntity.getName());
                            projectChildEntity.setCode_class(childEntity.getClass_name());

                            childEntities.add(projectChildEntity);
                        }

                        // Distinct class codes are collected in first-seen order, so categories
                        // appear in the order their first item appears in the reply.
                        List<String> groupCodes = new ArrayList<>();
                        for (ProjectEntity.ProjectChildEntity childEntity : childEntities) {
                            String code = childEntity.getCode_class();
                            if (!groupCodes.contains(code)) {
                                groupCodes.add(code);
                            }
                        }

                        // Fills checkCategories or testCategories for this tab; the first category
                        // comes back marked as selected.
                        groupByClass(childEntities, groupCodes, tabIndex);
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onError(String message) {
                        // Reply errors reported by handleResult are shown as a toast; an empty
                        // reply leaves the cleared tab empty.
                        ToastUtils.showIosIconToast(context, message);
                    }
                });

                // The refresh comes after handleResult has been called; with isShow false the data
                // is stored without touching the screen.
                if (isShow) {
                    refreshLists(tabIndex);
                }
            }

            @Override
            public void onError(Exception e) {
                // On a request failure the cleared tab is still refreshed when isShow is set, so
                // the no-data message appears instead of stale items.
                if (isShow) {
                    refreshLists(tabIndex);
                }
            }
        });
    }

    // Builds one category per class code; matched children are moved out of childEntities.
    private void groupByClass(List<ProjectEntity.ProjectChildEntity> childEntities, List<String> groupCodes, int type) {
        // For every class code a new category is built and named after that code, and it starts
        // with no selected children.
        for (int i = 0; i < groupCodes.size(); i++) {
            String groupCode = groupCodes.get(i);
            ProjectEntity categoryEntity = new ProjectEntity();
            List<ProjectEntity.ProjectChildEntity> childList = new ArrayList<ProjectEntity.ProjectChildEntity>();

            // Matched children are taken out of childEntities and the index is stepped back so the
            // element shifted into slot j is not skipped; for example [A(x), B(y), C(x)] with
            // codes [x, y] gives x holding A and C, leaving [B] for y.
            for (int j = 0; j < childEntities.size(); j++) {
                ProjectEntity.ProjectChildEntity childEntity = childEntities.get(j);
                if (childEntity.getCode_class().equals(groupCode)) {
                    // Each grouped child starts unselected and records its tab as its type, which
                    // the popup click handler later uses to find its categories.
                    childEntity.setSelect(false);
                    childEntity.setType(type);
                    childList.add(childEntity);

                    childEntities.remove(j);
                    j--;
                }
            }

            categoryEntity.setChildList(childList);
            // Only the first category starts selected, which matches the left indices starting at
            // 0.
            categoryEntity.setSelect(i == 0);
            categoryEntity.setChildSelectCount(0);
            categoryEntity.setProjectName(groupCode);

            if (type == 0) {
                checkCategories.add(categoryEntity);
            } else {
                testCategories.add(categoryEntity);
            }
        }
    }

    /**
     * One handler serves the search button, the bottom summary, the send button, the two tab
     * buttons, the popup background and the title bar back view.
     */
    @OnClick({R.id.fast_dr_order_tv_search, R.id.online_dr_advice_ll_bottom_rl_check, R.id.online_dr_advice_ll_bottom_tv_send, R.id.online_dr_advice_rb_jiancha, R.id.online_dr_advice_rb_jianyan, R.id.online_dr_advice_rl_pop, R.id.title_bart_back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fast_dr_order_tv_search:
                // The keyboard is hidden through the search field's window token, so no focused
                // view is needed.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A new search rebuilds the filtered categories, so the old search positions would
                // no longer match and are reset to 0.
                searchLeftCheckIndex = 0;
                searchRightCheckIndex = 0;
                searchLeftTestIndex = 0;
                searchRightTestIndex = 0;
                // A blank or whitespace-only keyword ends search mode and shows the main lists
                // again; any other text filters both tabs at once so switching tabs while
                // searching needs no new filter.
                String keyWord = editText.getText().toString().trim();
                if (!"".equals(keyWord)) {
                    isSearching = true;
                    rvLeft.setVisibility(View.GONE);
                    rvRight.setVisibility(View.GONE);
                    rvSearchLeft.setVisibility(View.VISIBLE);
                    rvSearchRight.setVisibility(View.VISIBLE);
                    // Filtering works on the already loaded categories; no request is made for a
                    // search.
                    filterByKeyword(checkCategories, searchCheckCategories, keyWord);
                    filterByKeyword(testCategories, searchTestCategories, keyWord);
                    refreshSearchLists(currentTab);
                } else {
                    isSearching = false;
                    rvLeft.setVisibility(View.VISIBLE);
                    rvRight.setVisibility(View.VISIBLE);
                    rvSearchLeft.setVisibility(View.GONE);
                    rvSearchRight.setVisibility(View.GONE);
                    refreshLists(currentTab);
                }

                break;

            case R.id.online_dr_advice_ll_bottom_rl_check:
                // The selections are recollected from the full categories every time, so the popup
                // always matches the current toggles; with nothing selected the popup is left as
                // it is.
                collectSelected();
                if (selectedItems.size() == 0) {
                } else {
                    bottomPopAdapter.notifyDataSetChanged();
                    // Clicking the bottom summary toggles the popup open or closed.
                    if (rlPop.getVisibility() == View.GONE) {
                        rlPop.setVisibility(View.VISIBLE);
                    } else {
                        rlPop.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.online_dr_advice_ll_bottom_tv_send:
                // The send button also recollects first, and warns with a toast when no item is
                // selected.
                collectSelected();
                if (selectedItems.size() == 0) {
                    ToastUtils.showIosIconToast(context, "您尚未选择项目");
                } else {

                    ToastUtils.showCenteredToast("功能正在开发中");
                }
                break;

            case R.id.online_dr_advice_rb_jiancha:
                // Switching tabs loads the tab only while its categories are empty; otherwise it
                // redraws whichever view, search or main, is active for that tab.
                currentTab = 0;
                if (checkCategories.size() == 0) {
                    loadData("%", currentTab, true);
                } else {
                    if (isSearching) {
                        refreshSearchLists(currentTab);
                    } else {
                        refreshLists(currentTab);
                    }
                }
                break;

            case R.id.online_dr_advice_rb_jianyan:
                currentTab = 1;
                if (testCategories.size() == 0) {
                    loadData("%", currentTab, true);
                } else {
                    if (isSearching) {
                        refreshSearchLists(currentTab);
                    } else {
                        refreshLists(currentTab);
                    }
                }
                break;

            // Tapping the popup's outer layout closes it.
            case R.id.online_dr_advice_rl_pop:
                if (rlPop.getVisibility() == View.VISIBLE) {
                    rlPop.setVisibility(View.GONE);
                }
                break;
            case R.id.title_bart_back_view:
                finish();
                break;
        }
    }

    /**
     * Builds a filtered copy of src in result, keeping only categories with at least one child
     * whose name contains the keyword.
     */
    private void filterByKeyword(List<ProjectEntity> src, List<ProjectEntity> result, String keyWord) {
        result.clear();
        for (ProjectEntity parent : src) {
            List<ProjectEntity.ProjectChildEntity> childList = parent.getChildList();
            ProjectEntity newEntity = new ProjectEntity();
            List<ProjectEntity.ProjectChildEntity> newChildren = new ArrayList<ProjectEntity.ProjectChildEntity>();
            boolean contain = false;
            for (ProjectEntity.ProjectChildEntity child : childList) {
                // Matching is a plain substring test on the name, so it is case sensitive and an
                // item matches wherever the keyword appears.
                if (child.getName().contains(keyWord)) {
                    // The original child object is added, not a copy, which is why selections made
                    // in search view show up in the main lists and in the counts.
                    newChildren.add(child);
                    contain = true;
                }
            }

            if (contain) {
                newEntity.setProjectName(parent.getProjectName());
                newEntity.setChildList(newChildren);
                int selectCount = 0;
                // The copy's selected count covers only its matching children; for example a
                // category with 5 children, 2 selected, where only 3 match and 1 of those is
                // selected, gets a count of 1.
                for (ProjectEntity.ProjectChildEntity child : newChildren) {
                    if (child.isSelect()) {
                        selectCount++;
                    }
                }
                newEntity.setChildSelectCount(selectCount);
                // The first matching category becomes the selected one, matching the search left
                // index being reset to 0.
                newEntity.setSelect(result.size() == 0);

                result.add(newEntity);
            }
        }

    }

    /**
     * Rebuilds selectedItems with every selected child, check items first in category order and
     * then test items, ready for the popup or a send.
     */
    private void collectSelected() {
        selectedItems.clear();
        for (ProjectEntity group : checkCategories) {
            List<ProjectEntity.ProjectChildEntity> childList = group.getChildList();
            for (ProjectEntity.ProjectChildEntity child : childList) {
                if (child.isSelect()) {
                    selectedItems.add(child);
                }
            }
        }
        for (ProjectEntity group : testCategories) {
            List<ProjectEntity.ProjectChildEntity> childList = group.getChildList();
            for (ProjectEntity.ProjectChildEntity child : childList) {
                if (child.isSelect()) {
                    selectedItems.add(child);
                }
            }
        }
    }

    /**
     * Redraws the main lists for the given tab by clearing and refilling the adapters' backing
     * lists from that tab's categories.
     */
    public void refreshLists(int checkIndex) {

        if (checkIndex == 0) {
            // The no-data label is shown only when the tab has no categories, and then gets the
            // message for that tab.
            tvNodata.setVisibility(checkCategories.size() != 0 ? View.GONE : View.VISIBLE);
            leftItems.clear();
            rightItems.clear();
            leftItems.addAll(checkCategories);
            if (checkCategories.size() > 0) {
                // The right list shows the children of the category at the tab's stored left
                // index.
                rightItems.addAll(checkCategories.get(leftCheckIndex).getChildList());
            } else {
                tvNodata.setText("无检查数据");
            }
            // Scrolling to the stored positions keeps the last clicked category and item in view
            // after a full rebuild.
            rvLeft.scrollToPosition(leftCheckIndex);
            rvRight.scrollToPosition(rightCheckIndex);
        } else {
            tvNodata.setVisibility(testCategories.size() != 0 ? View.GONE : View.VISIBLE);
            leftItems.clear();
            rightItems.clear();
            leftItems.addAll(testCategories);
            if (testCategories.size() > 0) {
                rightItems.addAll(testCategories.get(leftTestIndex).getChildList());
            } else {
                tvNodata.setText("无检验数据");
            }
            rvLeft.scrollToPosition(leftTestIndex);
            rvRight.scrollToPosition(rightTestIndex);
        }

        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * The search counterpart of refreshLists, filling the search adapters' lists from the filtered
     * categories and using the search indices and search no-data messages.
     */
    public void refreshSearchLists(int checkIndex) {
        if (checkIndex == 0) {
            tvNodata.setVisibility(searchCheckCategories.size() != 0 ? View.GONE : View.VISIBLE);
            searchCheckLeftItems.clear();
            searchCheckRightItems.clear();
            searchCheckLeftItems.addAll(searchCheckCategories);
            if (searchCheckCategories.size() > 0) {
                searchCheckRightItems.addAll(searchCheckCategories.get(searchLeftCheckIndex).getChildList());
            } else {
                tvNodata.setText("未搜出检查数据");
            }
            rvSearchLeft.scrollToPosition(searchLeftCheckIndex);
            rvSearchRight.scrollToPosition(searchRightCheckIndex);
        } else {
            tvNodata.setVisibility(searchTestCategories.size() != 0 ? View.GONE : View.VISIBLE);
            searchCheckLeftItems.clear();
            searchCheckRightItems.clear();
            searchCheckLeftItems.addAll(searchTestCategories);
            if (searchTestCategories.size() > 0) {
                searchCheckRightItems.addAll(searchTestCategories.get(searchLeftTestIndex).getChildList());
            } else {
                tvNodata.setText("未搜出检验数据");
            }
            rvSearchLeft.scrollToPosition(searchLeftTestIndex);
            rvSearchRight.scrollToPosition(searchRightTestIndex);
        }
        searchLeftAdapter.notifyDataSetChanged();
        searchRightAdapter.notifyDataSetChanged();
    }

    /**
     * Counts every selected child in both tabs' full categories for the two bottom labels; because
     * search results share these children, selections made while searching are included.
     */
    private void updateCounts() {
        int checkCount = 0;
        int testCount = 0;

        for (ProjectEntity entity : checkCategories) {
            List<ProjectEntity.ProjectChildEntity> childList = entity.getChildList();
            for (ProjectEntity.ProjectChildEntity childEntity : childList) {
                if (childEntity.isSelect()) {
                    checkCount++;
                }
            }
        }

        for (ProjectEntity entity : testCategories) {
            List<ProjectEntity.ProjectChildEntity> childList = entity.getChildList();
            for (ProjectEntity.ProjectChildEntity childEntity : childList) {
                if (childEntity.isSelect()) {
                    testCount++;
                }
            }
        }

        tvJiancha.setText("检查项：" + checkCount);
        tvJianyan.setText("检验项：" + testCount);

        // The badge shows the combined total and is hidden at zero; for example 2 check items and
        // 1 test item give a badge of 3.
        if (checkCount + testCount > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText((checkCount + testCount) + "");
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    /**
     * Starts this screen from any context, passing the bundle's extras along when one is given.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, FastDrOrderActivity.class);
        if (bundle != null) {
            starter.putExtras(bundle);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // As on the search button, this uses the search field's window token.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the popup if it is open, and only finishes the screen when the popup
        // is already hidden.
        if (rlPop.getVisibility() == View.VISIBLE) {
            rlPop.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 101 for request 100 completes a check selection; any other result
        // leaves the item unselected.
        if (resultCode == 101 && requestCode == 100) {
            // isSearching decides which set of indices names the item that was clicked before the
            // description screen opened.
            if (isSearching) {
                Bundle extras = data.getExtras();
                String jianChaDesc = extras.getString("desc");
                Logger.info("", "--------jianChaDesc:" + jianChaDesc);
                int selectedCount = 0;
                // The item at the stored search indices is toggled, which selects it because only
                // unselected check items open the description screen, and the returned description
                // is stored on it.
                ProjectEntity.ProjectChildEntity projectChildEntity = searchCheckCategories.get(searchLeftCheckIndex).getChildList().get(searchRightCheckIndex);
                boolean select = projectChildEntity.isSelect();
                projectChildEntity.setSelect(!select);
                projectChildEntity.setJianChaDesc(jianChaDesc);
                for (ProjectEntity.ProjectChildEntity childEntity : searchCheckCategories.get(searchLeftCheckIndex).getChildList()) {
                    if (childEntity.isSelect()) selectedCount++;
                }
                // Only the filtered category's count is rebuilt here; both views are then redrawn
                // and the totals recounted.
                searchCheckCategories.get(searchLeftCheckIndex).setChildSelectCount(selectedCount);

                refreshSearchLists(currentTab);
                refreshLists(currentTab);
                updateCounts();
            } else {
                // In the main view the item at the stored main indices is selected and given the
                // returned description.
                Bundle extras = data.getExtras();
                String jianChaDesc = extras.getString("desc");
                Logger.info("", "--------jianChaDesc:" + jianChaDesc);
                int selectedCount = 0;

                ProjectEntity.ProjectChildEntity projectChildEntity = checkCategories.get(leftCheckIndex).getChildList().get(rightCheckIndex);
                boolean select = projectChildEntity.isSelect();
                projectChildEntity.setSelect(!select);
                projectChildEntity.setJianChaDesc(jianChaDesc);
                for (ProjectEntity.ProjectChildEntity childEntity : checkCategories.get(leftCheckIndex).getChildList()) {
                    if (childEntity.isSelect()) {
                        selectedCount++;
                    }
                }
                // The category's selected count is rebuilt from its children before the main lists
                // and the bottom totals are redrawn.
                ProjectEntity projectEntity = checkCategories.get(leftCheckIndex);
                projectEntity.setChildSelectCount(selectedCount);

                refreshLists(currentTab);
                updateCounts();

            }

        }
    }


}
