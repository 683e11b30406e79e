/*
 * Shows a doctor's patients for one selected department as six collapsible groups, with a name
 * search over the same data and a follow toggle for each patient. onCreate binds the views,
 * initData builds the shared groupData and childData structures, initControls wires them into the
 * adapters, and loadDepartments picks the first department from the session cache or the web
 * service before calling loadPatients. loadPatients fills groups 1 to 5 from each patient's list
 * type and then calls loadFollowPatients, which fills group 0. Each step rewrites the per-group
 * counts before refreshing the adapter. The adapters hold these same list objects, so every update
 * mutates them in place rather than replacing them.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.MyPatientPopDownAdapter;
import com.callefen.ecloudassistant.adapter.MyPatientSearchResultAdapter;
import com.callefen.ecloudassistant.adapter.PatientGroupAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.FollowPatientEntity;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.DensityUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.NetworkUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.widget.ClearEditText;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

/**
 * The activity is its own listener for clicks, expandable list events, retry and follow taps from
 * the group adapter, so every callback works on the instance fields below.
 */
public class MyPatientActivity extends BaseActivity implements View
        .OnClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener,
        BaseActivity.OnRetryListener, PatientGroupAdapter.FollowClickListener {

    @BindView(R.id.my_patient_fm_select_dept)
    FrameLayout fmDeptSelect;
    @BindView(R.id.my_patient_rv_list)
    RecyclerView rvList;
    @BindView(R.id.my_patient_clear_et)
    ClearEditText mClearEt;
    @BindView(R.id.my_patient_elv)
    ExpandableListView elv;
    @BindView(R.id.my_patient_tv_doctor_dept)
    TextView tvDoctorDept;
    @BindView(R.id.my_patient_tv_doctor_name)
    TextView tvDoctorName;
    /**
     * Aliases the activity so anonymous callbacks can pass it to toasts, adapters and
     * PatientDetailActivity.start.
     */
    private Context context = this;
    private PatientGroupAdapter groupAdapter;
    private MyPatientSearchResultAdapter searchResultAdapter;
    private String doctorId;
    private String doctorName;
    /**
     * Holds one map per group with the keys icon_right, icon_down, title and number. Index i
     * matches childData index i, and number is rewritten from childData.get(i).size() after every
     * load and every follow change.
     */
    private ArrayList<HashMap<String, Integer>> groupData;
    /**
     * Group lists in fixed order: 0 followed, 1 list type 2, 2 type 3, 3 type 4, 4 type 5, 5 type
     * 6. The six list fields below are these same objects, so clearing a group clears the field
     * too.
     */
    private ArrayList<ArrayList<Patient>> childData;
    private ArrayList<Patient> followList = new ArrayList<>();
    private ArrayList<Patient> bwblList = new ArrayList<>();
    private ArrayList<Patient> ksblList = new ArrayList<>();
    private ArrayList<Patient> rybrList = new ArrayList<>();
    private ArrayList<Patient> cybrList = new ArrayList<>();
    private ArrayList<Patient> jrhzList = new ArrayList<>();
    private OkHttpHelper httpClient = OkHttpHelper.getInstance();
    private WebServiceHelper serviceClient = WebServiceHelper.getInstance();
    private InputMethodManager inputMethodManager;
    /**
     * True while the search results list replaces the expandable list; handleBack reads it to
     * choose between leaving search and finishing.
     */
    private boolean searchMode = false;
    /**
     * Filled only by the search action. The search adapter was given this exact list, so it is
     * cleared and refilled, never reassigned.
     */
    private ArrayList<Patient> searchResults;
    private List<Keshi> deptList;
    /**
     * Every patient returned for the current department, including list types that fit no group.
     * Search scans this list, and the group lists hold the same Patient objects.
     */
    private List<Patient> patientList;
    /**
     * Follow records from the last loadFollowPatients call; each is matched to a patient by
     * PATIENT_ID against hosp_serial_no.
     */
    private List<FollowPatientEntity> followedList;
    private Bundle userPrefs;
    /**
     * Ward code of the selected department. loadPatients, loadFollowPatients and toggleFollow all
     * send it, so selectDept must run before any of them.
     */
    private String deptCode;
    private String deptName;
    /**
     * Built by showDeptPopup and reused by onClick; it exists only once a non-empty department
     * list has loaded.
     */
    private PopupWindow deptPopup;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String today = dateFormat.format(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_patient);
        ButterKnife.bind(this);
        this.setTitleBarNoExit(true, true, "我的病人", true);
        // initData must run before initControls because the group adapter is constructed with
        // groupData and childData. loadDepartments runs last because its callbacks use both
        // adapters.
        this.initData();
        this.initControls();
        this.loadDepartments();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The doctor's id and name come from the session Bundle; doctorId is later sent as IDUSER.
        userPrefs = UserSession.getDoctorInfo(context);
        this.doctorId = userPrefs.getString("doctor_id");
        this.doctorName = userPrefs.getString("doctor_name");

        //初始化每个组对应的2种样式Icon
        int[] iconsUP = {R.drawable.img_mp_elv_group_one,
                R.drawable.img_mp_elv_group_two, R.drawable.img_mp_elv_group_three, R.drawable.img_mp_elv_group_four,
                R.drawable.img_mp_elv_group_five, R.drawable.img_mp_elv_group_six};
        int[] iconsDOWN = {R.drawable.img_mp_elv_group_one_down,
                R.drawable.img_mp_elv_group_two_down, R.drawable.img_mp_elv_group_three_down,
                R.drawable.img_mp_elv_group_four_down, R.drawable.img_mp_elv_group_five_down,
                R.drawable.img_mp_elv_group_six_down};
        //初始化每个组对应的标题
        int[] titles = {R.string.guanzhubingren, R.string.bingweibingren, R.string.keshibingren,
                R.string.jinriruyuan, R.string.jinrichuyuan,
                R.string.canyuhuizhenbingren};

        //设置ChildData对应的List的中元素
        childData = new ArrayList<>();
        // The order of these adds fixes the group indexes. loadPatients relies on it to map types
        // 2 to 6 onto groups 1 to 5, and setFollowState relies on index 0 being the followed
        // group.
        childData.add(followList);
        childData.add(bwblList);
        childData.add(ksblList);
        childData.add(rybrList);
        childData.add(cybrList);
        childData.add(jrhzList);

        //设置GroupData集合
        groupData = new ArrayList<>();
        // The loop runs six times, once per entry in iconsDOWN; iconsUP and titles must have at
        // least as many entries or the index goes out of range.
        for (int i = 0; i < iconsDOWN.length; i++) {
            HashMap<String, Integer> map = new HashMap<>();
            map.put("icon_right", iconsUP[i]);
            map.put("icon_down", iconsDOWN[i]);
            map.put("title", titles[i]);
            // Every branch stores 0, so each group starts with a count of zero until loadPatients
            // fills it.
            if (i == 0) {
                map.put("number", 0);
            } else if (i == 1) {
                map.put("number", 0);
            } else if (i == 2) {
                map.put("number", 0);
            } else if (i == 3) {
                map.put("number", 0);
            } else if (i == 4) {
                map.put("number", 0);
            } else if (i == 5) {
                map.put("number", 0);
            }
            groupData.add(map);
        }

        // Adapters receive these lists and callbacks mutate them, so they must be non-null before
        // initControls and loadDepartments run.
        this.searchResults = new ArrayList<>();
        this.deptList = new ArrayList<>();
        this.patientList = new ArrayList<>();
        this.followedList = new ArrayList<>();
    }

    /**
     * 初始化界面控件
     */
    private void initControls() {
        // Kept to hide the soft keyboard after a search and when leaving search mode.
        this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.tvDoctorName.setText(this.doctorName);
        // backView and leftText belong to the BaseActivity title bar; a back click goes through
        // onClick to handleBack.
        this.backView.setOnClickListener(this);
        this.setOnRetryListener(this);
        this.elv.setOnChildClickListener(this);
        this.elv.setOnGroupClickListener(this);
        this.elv.setOnGroupExpandListener(this);
        this.elv.setOnGroupCollapseListener(this);
        // Removes the built-in expand arrow; groups show their own up and down icons from
        // groupData instead.
        this.elv.setGroupIndicator(null);
        this.elv.setDivider(getResources().getDrawable(R.drawable.divider_line));
        this.elv.setChildDivider(getResources().getDrawable(R.drawable.divider_line));
        // The adapter keeps references to groupData and childData, so later loads only need to
        // notify it.
        this.groupAdapter = new PatientGroupAdapter(this, this.groupData, this.childData);
        this.elv.setAdapter(groupAdapter);
        groupAdapter.setChildActionListener(this);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        this.rvList.setLayoutAnimation(controller);
        this.rvList.setLayoutManager(new LinearLayoutManager(context));
        this.rvList.addItemDecoration(new ListDivider(context, LinearLayoutManager.VERTICAL, 30));
        // Result rows reuse the group item layout, and the adapter reads searchResults directly.
        this.searchResultAdapter = new MyPatientSearchResultAdapter(context, this.searchResults, R.layout.item_mypatient_elv_item);
        this.rvList.setAdapter(searchResultAdapter);

        this.searchResultAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes searchResults, which is the adapter's own list.
                bundle.putParcelable("patient", searchResults.get(position));
                bundle.putBoolean("flag", false);
                bundle.putString("groupId", "");
                PatientDetailActivity.start(context, bundle);
            }
        });

        // Touching the field switches the screen into search mode: the group list is hidden, the
        // title bar's left text changes and searchMode is set.
        this.mClearEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mClearEt.setInputType(InputType.TYPE_CLASS_TEXT);
                elv.setVisibility(View.GONE);
                leftText.setText("取消搜索");
                searchMode = true;
                // Returning false lets the edit text still handle the touch itself, so it still
                // gets focus and a cursor.
                return false;
            }
        });
        this.mClearEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers work. True is returned for every action, so the
                // editor applies no default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Results are rebuilt from scratch on each search.
                        searchResults.clear();
                        String content = mClearEt.getText().toString().trim();
                        if (!content.equals("")) {
                            for (Patient p : patientList) {
                                boolean flag = false;
                                // A patient matches when its name contains the trimmed query text.
                                if (p.getPatient().contains(content)) {
                                    // A patient is skipped when one with the same bed number is
                                    // already in the results. For example, two matching entries
                                    // for bed 12 yield a single result.
                                    for (Patient searchedP : searchResults) {
                                        if (p.getBed_no().equals(searchedP.getBed_no())) {
                                            flag = true;
                                        }
                                    }
                                    if (!flag) {
                                        searchResults.add(p);
                                    }
                                }
                            }
                        } else {
                            // Empty input adds nothing, so this toast is followed by the
                            // no-results toast below.
                            ToastUtils.showIosIconToast(context, "请输入检索关键字");
                        }

                        if (searchResults.size() <= 0) {
                            ToastUtils.showIosIconToast(context, "无搜索结果");
                        }

                        //隐藏键盘
                        inputMethodManager.hideSoftInputFromWindow(mClearEt
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // The list is shown and refreshed 200 ms after the keyboard is asked to
                        // hide. It becomes visible on the first search and scrolls back to the top
                        // on every search.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rvList.getVisibility() == View.GONE) {
                                    rvList.setVisibility(View.VISIBLE);
                                }
                                searchResultAdapter.notifyDataSetChanged();
                                rvList.smoothScrollToPosition(0);
                            }
                        }, 200);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Uses the session cache when it holds departments, otherwise asks the web service. Both paths
     * select index 0, mark it blue, build the popup and load patients. The network path also saves
     * the list to the session for later visits.
     */
    public void loadDepartments() {
        List<Keshi> cachedDepts = UserSession.getDeptList(context);
        // The cached departments are appended to deptList rather than replacing it.
        this.deptList.addAll(cachedDepts);
        if (this.deptList.size() > 0) {
            this.fmDeptSelect.setClickable(true);
            this.selectDept(0);
            deptList.get(0).setTextColor("blue");
            this.showDeptPopup();
            this.loadPatients();
        } else {
            HashMap<String, Object> paramsMap = new HashMap<>();
            HashMap<String, Object> doctorMap = new HashMap<>();
            doctorMap.put("IDUSER", doctorId);
            paramsMap.put("Reqeust", this.serviceClient.
                    buildSignedRequest(doctorMap));
            // Every request in this class sends the same subsystem code and an empty function
            // name; only interface_service_id and the signed payload differ.
            paramsMap.put("subsys_code", "003");
            paramsMap.put("interface_service_id", "30");
            paramsMap.put("interface_service_func_name", "");

            this.serviceClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx",
                    "CallFunc", paramsMap, new ProgressCallback<PatientEntity>(context) {
                @Override
                public void onSuccess(PatientEntity response) {
                    // Cleared before parsing, so an error response leaves no departments and
                    // onClick then reports that none are available.
                    deptList.clear();
                    serviceClient.handleResult(context, response, new WebServiceHelper.DataCallback() {
                        @Override
                        public void onError(String error) {
                            ToastUtils.showIosIconToast(context, error);
                        }

                        @Override
                        public void onSuccess(String data) {
                            Type type = new TypeToken<List<Keshi>>() {
                            }.getType();
                            // This local deptList shadows the field, hence the explicit
                            // MyPatientActivity.this qualifier when adding.
                            List<Keshi> deptList = serviceClient.parseList(data, Keshi.class, type);
                            MyPatientActivity.this.deptList.addAll(deptList);
                            // selectDept runs before loadPatients so deptCode is set for that
                            // request. An empty reply only changes the department label.
                            if (MyPatientActivity.this.deptList.size() > 0) {
                                UserSession.saveDeptList(context, MyPatientActivity.this.deptList);
                                selectDept(0);
                                MyPatientActivity.this.deptList.get(0).setTextColor("blue");
                                loadPatients();
                                showDeptPopup();
                            } else {
                                tvDoctorDept.setText("暂无科室");
                            }
                        }

                        @Override
                        public void onEmpty() {
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    // A transport failure only shows a toast.
                    ToastUtils.showNetworkError(context);
                }
            });
        }
    }

    /**
     * Requests the patients for deptCode, with empty user and patient filters, and sorts them into
     * groups 1 to 5.
     */
    public void loadPatients() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("@dept_code", this.deptCode);
        pMap.put("@user_id", "");
        pMap.put("@Patient", "");
        paramsMap.put("Reqeust", this.serviceClient.buildSignedRequest(pMap));
        paramsMap.put("subsys_code", "003");
        paramsMap.put("interface_service_id", "6");
        paramsMap.put("interface_service_func_name", "");
        this.serviceClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx",
                "CallFunc", paramsMap, new ProgressCallback<PatientEntity>(this) {
            @Override
            public void onSuccess(PatientEntity response) {
                // All six group lists and their counts are reset before parsing. A failed or empty
                // reply therefore shows empty groups with zero counts, not the previous
                // department's patients.
                for (ArrayList<Patient> list : childData) {
                    list.clear();
                }

                for (int i = 0; i < childData.size(); i++) {
                    groupData.get(i).put("number", 0);
                }

                patientList.clear();
                serviceClient.handleResult(context, response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onError(String error) {
                        ToastUtils.showIosIconToast(context, error);
                    }

                    @Override
                    public void onSuccess(String data) {
                        Type type = new TypeToken<List<Patient>>() {
                        }.getType();
                        List<Patient> patientList = serviceClient.parseList(data, Patient.class, type);
                        MyPatientActivity.this.patientList.addAll(patientList);
                        if (MyPatientActivity.this.patientList.size() == 0) {
                            ToastUtils.showIosToastWithOptions(context, "无病人列表", true, false);
                        } else {
                            for (Patient p : MyPatientActivity.this.patientList) {
                                // list_type arrives as text and is trimmed and parsed, so a
                                // non-numeric value throws NumberFormatException. Types other than
                                // 2 to 6 stay in patientList, and so in search, but appear in no
                                // group.
                                int listType = Integer.parseInt(p.getList_type().trim());
                                if (listType == 2) {
                                    //病危病人
                                    MyPatientActivity.this.childData.get(1).add(p);
                                } else if (listType == 3) {
                                    //科室病人
                                    MyPatientActivity.this.childData.get(2).add(p);
                                } else if (listType == 4) {
                                    //入院病人
                                    MyPatientActivity.this.childData.get(3).add(p);
                                } else if (listType == 5) {
                                    //出院病人
                                    MyPatientActivity.this.childData.get(4).add(p);
                                } else if (listType == 6) {
                                    //会诊病人
                                    MyPatientActivity.this.childData.get(5).add(p);
                                }
                            }

                            // Sets the counts for groups 1 to 5. Group 0 is still empty until
                            // loadFollowPatients fills it and rewrites all counts again.
                            for (int i = 0; i < childData.size(); i++) {
                                groupData.get(i).put("number", childData.get(i).size());
                            }

                            // Follow data is fetched only when at least one patient came back,
                            // since the matching walks patientList.
                            loadFollowPatients();
                        }
                    }

                    @Override
                    public void onEmpty() {
                    }
                });

                // Runs after handleResult returns and refreshes the list with whatever the
                // callback filled. groupAdapter is already set by initControls, so the null branch
                // only matters if this runs before that.
                if (groupAdapter == null) {
                    groupAdapter = new PatientGroupAdapter(MyPatientActivity.this, groupData, childData);
                    elv.setAdapter(groupAdapter);
                } else {
                    groupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showNetworkError(context);
            }
        });
    }

    /**
     * Fetches the doctor's follow records for the department and builds group 0 from patientList.
     */
    public void loadFollowPatients() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("DEPTCODE", this.deptCode);
        pMap.put("IDUSER", this.doctorId);
        paramsMap.put("Reqeust", this.serviceClient.buildSignedRequest(pMap));
        paramsMap.put("subsys_code", "003");
        paramsMap.put("interface_service_id", "68");
        paramsMap.put("interface_service_func_name", "");

        this.serviceClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx",
                "CallFunc", paramsMap, new ProgressCallback<PatientEntity>(context, false) {
            @Override
            public void onSuccess(PatientEntity response) {
                followedList.clear();

                serviceClient.handleResult(context, response, new WebServiceHelper.DataCallback() {
                    // An error message from the service is ignored here; groups 1 to 5 keep what
                    // loadPatients set.
                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        Type type = new TypeToken<List<FollowPatientEntity>>() {
                        }.getType();
                        List<FollowPatientEntity> fpeLIst = serviceClient.parseList(data, FollowPatientEntity.class, type);
                        followedList.addAll(fpeLIst);

                        // For each patient, the first follow record whose PATIENT_ID equals
                        // hosp_serial_no sets its follow to "1". The patient is added to group 0
                        // unless one with that serial number is already there. Example: patients
                        // with serials 100 and 200 and one record for 200 put only the second into
                        // group 0. Unmatched patients keep the follow value they arrived with.
                        for (Patient p : patientList) {
                            for (FollowPatientEntity fp : followedList) {
                                if (fp.getPATIENT_ID().equals(p.getHosp_serial_no())) {
                                    p.setFollow("1");

                                    boolean flag = true;
                                    for (Patient fP : childData.get(0)) {
                                        if (fP.getHosp_serial_no().equals(p.getHosp_serial_no())) {
                                            flag = false;
                                            break;
                                        }
                                    }
                                    if (flag) {
                                        childData.get(0).add(p);
                                    }
                                    break;
                                }
                            }
                        }

                        // All six counts are rewritten so the followed group's count matches its
                        // list.
                        for (int i = 0; i < childData.size(); i++) {
                            groupData.get(i).put("number", childData.get(i).size());
                        }
                    }

                    @Override
                    public void onEmpty() {
                    }
                });

                if (groupAdapter == null) {
                    groupAdapter = new PatientGroupAdapter(MyPatientActivity.this, groupData, childData);
                    elv.setAdapter(groupAdapter);
                } else {
                    groupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed follow request puts the BaseActivity into the ERROR state; onRetry,
                // registered in initControls, restarts from loadDepartments.
                setState("ERROR");
            }
        });
    }

    /**
     * Starts this activity with a plain Intent from any context.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, MyPatientActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both the ButterKnife binding and backView's listener route here. The department selector
     * opens the popup only after a department list has loaded.
     */
    @OnClick({R.id.my_patient_fm_select_dept, R.id.title_bart_back_view})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_patient_fm_select_dept:
                if (this.deptList.size() > 0) {
                    // Anchors the popup directly below the selector, with no offset.
                    this.deptPopup.showAsDropDown(this.fmDeptSelect, 0, 0);
                } else {
                    ToastUtils.showIosToastWithOptions(context, "暂无科室权限", true, false);
                }
                break;
            case R.id.title_bart_back_view:
                this.handleBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRetry() {
        // Retry runs the whole load chain again, starting from the department step.
        this.loadDepartments();
    }

    /**
     * 初始化科室选择下拉框
     */
    public void showDeptPopup() {
        View popview = LayoutInflater.from(this).inflate(R.layout.view_my_patient_down_pop, null, false);
        RelativeLayout root = popview.findViewById(R.id.view_my_patient_down_pop_rl);
        int popWidth = context.getResources().getDimensionPixelSize(R.dimen.x500);
        Logger.info("", "-----------width:" + popWidth);
        int popHeight = 0;
        // Height rule: 15 or more departments use the y960 dimension, 1 to 3 use y240, and 4 to 14
        // use one y60 row per department plus 60 pixels, so 10 departments give ten times y60 plus
        // 60.
        if (this.deptList.size() >= 15) {
            popHeight = DensityUtils.getDimenPixelSize(R.dimen.y960);
        } else if (this.deptList.size() > 0 && this.deptList.size() <= 3) {
            popHeight = DensityUtils.getDimenPixelSize(R.dimen.y240);
        } else {
            popHeight = DensityUtils.getDimenPixelSize(R.dimen.y60) * deptList.size() + 60;
        }
        root.setLayoutParams(new LinearLayout.LayoutParams(popWidth, popHeight));

        RecyclerView popRv = popview.findViewById(R.id.view_my_patient_down_pop_recycler);
        popRv.setLayoutManager(new LinearLayoutManager(this));

        // Adds a vertical overscroll bounce to the dropdown list.
        OverScrollDecoratorHelper.setUpOverScroll(popRv, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        new me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(popRv), 9, 1, -2);

        // The adapter shares deptList, so colour changes made by highlightDept show after
        // notifyDataSetChanged.
        final MyPatientPopDownAdapter popDownAdapter = new MyPatientPopDownAdapter(this, this.deptList);
        popRv.setAdapter(popDownAdapter);

        popDownAdapter.setMyClickListener(new MyPatientPopDownAdapter.PopDownClickListener() {
            @Override
            public void onItemClick(int position) {
                // The popup closes on every pick. Picking the current ward code does nothing.
                // Another department is switched only when the network is available, and
                // selectDept runs before loadPatients so the new deptCode is sent.
                deptPopup.dismiss();
                if (!deptList.get(position).getWARD_CODE().equals(deptCode)) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        selectDept(position);
                        highlightDept(position);
                        popDownAdapter.notifyDataSetChanged();
                        loadPatients();
                    } else {
                        ToastUtils.showNetworkError(context);
                    }
                }
            }
        });

        //创建下拉列表容器，并设置宽高，均为自适应模式
        this.deptPopup = new PopupWindow(popview,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        //点击PopupWindow外部时关闭
        this.deptPopup.setOutsideTouchable(true);
        //设置PopupWindow的背景，这里使用透明色，实际效果为没有背景色
        ColorDrawable colorDrawable = new ColorDrawable();
        this.deptPopup.setBackgroundDrawable(colorDrawable);
    }

    /**
     * Updates the name, code and label together; callers handle highlighting separately.
     */
    private void selectDept(int position) {
        this.deptName = this.deptList.get(position).getWARD_NAME();
        this.deptCode = this.deptList.get(position).getWARD_CODE();
        this.tvDoctorDept.setText(deptName);
    }

    /**
     * Sets the given index to blue and every other department to black, so exactly one department
     * carries the blue mark.
     */
    public void highlightDept(int position) {
        for (int i = 0; i < this.deptList.size(); i++) {
            if (i == position) {
                this.deptList.get(i).setTextColor("blue");
            } else {
                this.deptList.get(i).setTextColor("black");
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int
            childPosition, long id) {
        Bundle bundle = new Bundle();
        // Indexes come straight from the expandable list and follow childData's order; returning
        // true marks the click as handled.
        bundle.putParcelable("patient", this.childData.get(groupPosition).get(childPosition));
        bundle.putBoolean("flag", false);
        bundle.putString("groupId", "");
        PatientDetailActivity.start(context, bundle);
        return true;
    }

    @Override
    public void onChildFollowClick(int groupPosition, int childPosition) {
        Logger.info("", "--------groupPosition:" + groupPosition + "-------childPosition:" + childPosition);
        this.toggleFollow(groupPosition, childPosition);
    }

    /**
     * Sends the opposite of the patient's current follow state; any value other than "0" counts as
     * followed, so "0" is sent. The local lists change only after the server confirms.
     */
    public void toggleFollow(int groupPosition, int childPosition) {
        Patient patient = this.childData.get(groupPosition).get(childPosition);
        String status = "";
        if (patient.getFollow().equals("0")) {
            status = "1";
        } else {
            status = "0";
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("IDUSER", this.doctorId);
        pMap.put("STATUS", status);
        pMap.put("PATIENTID", patient.getHosp_serial_no());
        pMap.put("DEPTCODE", this.deptCode);
        paramsMap.put("Reqeust", this.serviceClient.buildSignedRequest(pMap));
        paramsMap.put("subsys_code", "003");
        paramsMap.put("interface_service_id", "67");
        paramsMap.put("interface_service_func_name", "");

        // Copied into a final local so the callback can read it.
        final String followState = status;
        this.serviceClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx",
                "CallFunc", paramsMap, new ProgressCallback<PatientEntity>(this.context) {
            @Override
            public void onSuccess(PatientEntity response) {
                // A non-null err_msg takes priority over result_code. Otherwise, result_code "0"
                // applies the new state, and any other code shows result_message. Network errors
                // are ignored, leaving the state unchanged.
                if (response.getRoot().getErr_msg() != null) {
                    String errMsg = response.getRoot().getErr_msg();
                    ToastUtils.showIosIconToast(context, errMsg);
                } else {
                    if ("0".equals(response.getRoot().getResult_code())) {
                        if (followState.equals("1")) {
                            setFollowState("1", groupPosition, childPosition);
                        } else {
                            setFollowState("0", groupPosition, childPosition);
                        }
                    } else {
                        String errMsg = response.getRoot().getResult_message();
                        ToastUtils.showIosIconToast(context, errMsg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Applies a confirmed follow state. Every Patient in every group with the same hosp_serial_no
     * gets the state; group 0 then gains the patient for "1" or loses the entry with that serial
     * number for "0", and all counts are recomputed.
     */
    public void setFollowState(String state, int groupPosition, int childPosition) {
        // groupPosition and childPosition must still point at the same patient as when the request
        // was sent, because the lists can be reloaded in between.
        Patient fp = this.childData.get(groupPosition).get(childPosition);
        String fpName = fp.getPatient();
        String fpId = fp.getHosp_serial_no();
        fp.setFollow(state);
        //将其余组内相同病人状态改为一致
        for (ArrayList<Patient> group : childData) {
            for (Patient other : group) {
                if (other.getHosp_serial_no().equals(fpId)) {
                    other.setFollow(state);
                }
            }
        }

        //移动病人添加或删除
        if (state.equals("1")) {
            //添加
            this.childData.get(0).add(fp);
        } else if (state.equals("0")) {
            //取消关注 将本组对应的病人一并从从当前关注人员列表删除
            List<Patient> followList = this.childData.get(0);
            for (int i = 0; i < followList.size(); i++) {
                if (followList.get(i).getHosp_serial_no().equals(fpId)) {
                    followList.remove(i);
                }
            }
        }

        for (int i = 0; i < this.groupData.size(); i++) {
            this.groupData.get(i).put("number", this.childData.get(i).size());
        }

        // groupAdapter is non-null here because initControls creates it.
        this.groupAdapter.notifyDataSetChanged();
    }

    /**
     * 监听手机返回键
     */
    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the title bar back view.
        this.handleBack();
    }

    /**
     * Leaving search mode restores the group list, hides the results, resets the title text,
     * clears the query and hides the keyboard. The activity finishes only when not searching.
     * searchResults keeps the old results until the next search.
     */
    private void handleBack() {
        if (searchMode) {
            this.elv.setVisibility(View.VISIBLE);
            this.rvList.setVisibility(View.GONE);
            this.leftText.setText("返回");
            this.mClearEt.setText("");
            searchMode = false;
            this.inputMethodManager.hideSoftInputFromWindow(mClearEt
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        PatientGroupAdapter.GroupViewHolder holder = (PatientGroupAdapter.GroupViewHolder) v.getTag();
        // Expansion is toggled by hand, and true is returned so ExpandableListView does not toggle
        // it a second time.
        if (parent.isGroupExpanded(groupPosition)) {
            this.elv.collapseGroup(groupPosition);
        } else {
            this.elv.expandGroup(groupPosition);
        }
        return true;
    }

    /**
     * Required by the implemented listener interfaces; collapsing or expanding a group needs no
     * extra work here.
     */
    @Override
    public void onGroupCollapse(int groupPosition) {

    }

    @Override
    public void onGroupExpand(int groupPosition) {

    }
}
