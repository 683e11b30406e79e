/*
 * Shows a user's patients for one ward as six expandable groups, with search, follow toggling and
 * navigation menus. On create it binds the views, then loadDepartments fetches the ward list,
 * picks the first ward and calls loadPatients. loadPatients splits the reply by list_type into the
 * six lists held in patientGroups, while groups holds each group's icon, title and count; both
 * feed a new PatientGroupAdapter. Follow toggling goes through followListener and
 * updateFollowState, which edit patientGroups in place and rebuild the adapter, and groupStates
 * records which groups are open so that every rebuild reopens them. The mode field, the searching
 * flag and the patient_type preference decide what the retry areas, the title-bar left button and
 * the back key do.
 */
package com.callefen.activity.mypatient;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.bean.GroupState;
import com.callefen.bean.PatientInfo;
import com.callefen.bean.Ward;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mydata.MyDataActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.activity.mysetting.MySettingActivity;
import com.callefen.adapter.MyPatientPopDownAdapter;
import com.callefen.adapter.PatientGroupAdapter;
import com.callefen.adapter.divider.MyPatientRecyAdapter;
import com.callefen.application.MyApplication;
import com.callefen.ecloudassistant.R;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.http.ListCallback;
import com.callefen.util.AccountUtil;
import com.callefen.util.ActivityCollector;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.PrefsUtil;
import com.callefen.util.ToastUtil;
import com.callefen.view.ClearEditText;
import com.callefen.view.MessageToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;

/**
 * 我的病人
 *
 */

public class MyPatientActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Set to the newest created instance in onCreate; being static, it is shared by every instance
     * of the activity.
     */
    public static MyPatientActivity instance = null;

    /**
     * The six-group patient list; touching the search box hides it, and cancelling a search shows
     * it again.
     */
    @Bind(R.id.my_patient_elv) ExpandableListView mElv;
    /**
     * Search box whose input type is set to 0 in onCreate and switched to 1 by the touch listener
     * set in onStart.
     */
    @Bind(R.id.my_patient_et) ClearEditText mClearEt;
    @Bind(R.id.my_patient_scan) ImageView ivScan;
    /**
     * Holds search results only; it stays hidden until a search finds at least one match.
     */
    @Bind(R.id.my_patient_recycler) RecyclerView recyclerView;
    @Bind(R.id.my_patient_iv) ImageView ivTopLine;
    /**
     * Clickable area that opens the ward popup, but only once wards have been loaded.
     */
    @Bind(R.id.my_patient_iv_down) RelativeLayout ivDown;
    @Bind(R.id.my_patient_tv_name) TextView tvPatientName;
    /**
     * Shows the chosen ward's name, or a fixed no-ward text when the ward list comes back empty;
     * the ward popup drops down under it.
     */
    @Bind(R.id.my_patient_tv_keshi) TextView tvPatientKeshi;

    //加载失败
    @Bind(R.id.my_patient_big_rl) RelativeLayout relativeLayoutBig;
    /**
     * relativeLayoutBig holds the list content and relativeLayoutSmall the load-failure retry
     * area, and each load callback that touches them shows one and hides the other.
     * relativeLayoutKeshi is a second retry area, shown only when no wards come back and the
     * application flag is enabled.
     */
    @Bind(R.id.my_patient_small_rl) RelativeLayout relativeLayoutSmall;
    @Bind(R.id.my_patient_refresh_try) ImageView ivRefresh;
    @Bind(R.id.my_patient_keshi_rl) RelativeLayout relativeLayoutKeshi;

    /**
     * Every request built in this class goes through this client and carries a funcid and an
     * iduser parameter.
     */
    private HttpClient httpHelper = HttpClient.getInstance();
    private String logTag = "MyPatientActivity";
    private Context context = this;

    private TextView titleBarLeft;
    private TextView titleBarMiddle;
    private ImageView titleBarRight;
    private ImageView mainButton;
    /**
     * Holds whichever popup was shown last, the main menu or the ward list; the menu entries in
     * onClick dismiss it through this field.
     */
    private PopupWindow popupWindow;
    private RelativeLayout rootLayout;
    /**
     * Set by the first back press of the exit gesture and cleared by handler 2000 ms later; a
     * second back press while it is true exits. Static, so shared across instances.
     */
    private static boolean exitPending = false;
    /**
     * True from the first touch on the search box until the search is cancelled by the title-bar
     * button or the back key. Static, so shared across instances.
     */
    private static boolean searching = false;
    private InputMethodManager inputMethodManager;

    private String userName;
    private String userId;
    private String deptCode;
    private Bundle userBundle;

    /**
     * One map per group in display order, with keys icon, title and number, where number is the
     * group's patient count. The adapter reads it alongside patientGroups.
     */
    private ArrayList<HashMap<String, Integer>> groups;
    /**
     * Six lists in the order of groupIcons, each holding the patients of one list_type. It starts
     * empty, so a search before the first load simply finds nothing.
     */
    private ArrayList<ArrayList<PatientInfo>> patientGroups = new ArrayList<>();

    /**
     * The per-type lists filled by loadPatients. The same list objects are added to patientGroups,
     * so attentionPatients is also group 0, which updateFollowState edits.
     */
    private ArrayList<PatientInfo> attentionPatients;
    private ArrayList<PatientInfo> criticalPatients;
    private ArrayList<PatientInfo> deptPatients;
    private ArrayList<PatientInfo> admittedTodayPatients;
    private ArrayList<PatientInfo> dischargedTodayPatients;
    private ArrayList<PatientInfo> consultPatients;

    /**
     * Ward list from the last successful loadDepartments. It is null until then, which the
     * ward-area click checks before opening the popup.
     */
    private ArrayList<Ward> wards;
    /**
     * Rebuilt on each search action; its entries are the same PatientInfo objects held in
     * patientGroups.
     */
    private ArrayList<PatientInfo> searchResults;


    /**
     * Any message clears exitPending. handleBackPress posts one with a 2000 ms delay, and that
     * delay bounds the window for the second back press.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    };


    /**
     * Names the last load started: keshi for the ward list, patient for a ward's patients. The
     * load-failure retry area reruns whichever it names.
     */
    private String mode = "keshi";
    /**
     * Time of the last accepted retry click in ms. It starts at 0, so the first click always
     * passes the 1000 ms check.
     */
    private long lastClickTime = 0;

    /**
     * Parallel to groupTitles and to patientGroups: index i is the group for list_type i+1, so
     * index 0 holds list_type 1 patients.
     */
    int[] groupIcons = {R.mipmap.guanzhubingren, R.mipmap.bingweibingren, R.mipmap.keshibingren,
            R.mipmap.jinriruyuan, R.mipmap.jinrichuyuan, R.mipmap.canyuhuizhenbingren,};
    int[] groupTitles = {R.string.guanzhubingren, R.string.bingweibingren, R.string.keshibingren,
            R.string.jinriruyuan, R.string.jinrichuyuan, R.string.canyuhuizhenbingren,};


    /**
     * Open or closed flag per group, with 1 meaning expanded. It is kept apart from the adapter so
     * that each new adapter can reopen the same groups.
     */
    List<GroupState> groupStates = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initViews uses them, and groupStates must
        // hold one entry per group before loadDepartments, because a successful patient load reads
        // groupStates by group index.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patient);
        instance = this;
        ActivityCollector.add(MyPatientActivity.this);
        ButterKnife.bind(this);
        initViews();
        // Input type 0 keeps the keyboard from opening for the search box until its touch listener
        // switches it to 1.
        mClearEt.setInputType(0);

        initGroupStates();

        loadDepartments();

        mElv.setGroupIndicator(null);
        mElv.setOnChildClickListener(this);
        // Group clicks only toggle groupStates; the expanding and collapsing is left to the list
        // itself.
        mElv.setOnGroupClickListener(groupClickListener);
    }

    @Override
    protected void onStart() {
        // These listeners are set on every start and replace the ones set by the previous start.
        super.onStart();
        mClearEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the box enters search mode: text input, the list hidden, and the
                // left title button turned into a cancel-search button. Returning false lets the
                // box still receive the touch.
                mClearEt.setInputType(1);
                mElv.setVisibility(View.GONE);
                titleBarLeft.setText("取消搜索");
                titleBarLeft.setVisibility(View.VISIBLE);

                searching = true;
                return false;
            }
        });
        //edittext设置搜索键
        mClearEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // On the IME search action, collects every patient whose name contains the trimmed
            // text, keeping only the first entry per bed number because one patient can sit in
            // several groups. For example, text a matching a patient listed in group 0 and in
            // group 2 with bed 12 yields one result, and an empty text matches every name. Matches
            // replace the recycler's adapter and hide the keyboard; no match only shows a warning
            // toast. The action is always reported as handled.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isFound = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String searchString = mClearEt.getText().toString().trim();
                        searchResults = new ArrayList<PatientInfo>();
                        for (int i = 0; i < patientGroups.size(); i++) {
                            for (int j = 0; j < patientGroups.get(i).size(); j++) {
                                if (patientGroups.get(i).get(j).getPatient().contains(searchString)) {
                                    boolean isContain = false;
                                    for (int k = 0; k < searchResults.size(); k++) {
                                        if (patientGroups.get(i).get(j).getBed_no().equals(searchResults.get(k).getBed_no())) {
                                            isContain = true;
                                        }
                                    }
                                    if (!isContain) {
                                        searchResults.add(patientGroups.get(i).get(j));
                                    }
                                    isFound = true;
                                }
                            }
                        }
                        if (isFound) {
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(new MyPatientRecyAdapter(context, searchResults));
                            inputMethodManager.hideSoftInputFromWindow(MyPatientActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        } else {
                            ToastUtil.showWarning(context, "无搜索结果");
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Sets up the views and reads the stored user data, so ButterKnife binding must be done before
     * it runs.
     */
    public void initViews() {
        inputMethodManager = (InputMethodManager) MyPatientActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // All three status areas start hidden until a load reports success or failure.
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutBig.setVisibility(View.GONE);
        relativeLayoutKeshi.setVisibility(View.GONE);

        mElv.setDivider(getResources().getDrawable(R.drawable.divider_line));
        mElv.setChildDivider(getResources().getDrawable(R.drawable.divider_line));
        mElv.setDividerHeight(1);
        mElv.setFooterDividersEnabled(true);

        titleBarLeft = (TextView) findViewById(R.id.title_bar_left);
        titleBarMiddle = (TextView) findViewById(R.id.title_bar_middle);
        titleBarRight = (ImageView) findViewById(R.id.title_bar_right);
        mainButton = (ImageView) findViewById(R.id.my_patient_main_bt);
        rootLayout = (RelativeLayout) findViewById(R.id.my_patient_rel);

        //加载失败重试
        relativeLayoutSmall.setOnClickListener(this);
        relativeLayoutKeshi.setOnClickListener(this);

        String patient_type = PrefsUtil.getPrefs(context).getString("patient_type");

        // For patient_type 1 the left title button is shown as a back button. For any other value
        // it stays hidden until a search starts.
        if (patient_type.equals("1")) {//非全院用户   显示返回
            titleBarLeft.setVisibility(View.VISIBLE);
        } else {//全院用户   隐藏返回
            titleBarLeft.setVisibility(View.GONE);
        }

        titleBarLeft.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);
        mainButton.setOnClickListener(this);

        ivScan.setOnClickListener(this);
        ivDown.setOnClickListener(this);
        titleBarMiddle.setText(getResources().getString(R.string.mypatient));
        titleBarRight.setImageResource(R.mipmap.message);

        // userId read here is sent as iduser with every request, so it must be set before
        // loadDepartments runs.
        userBundle = PrefsUtil.getPrefs(context);
        userId = userBundle.getString("patient_id");
        userName = userBundle.getString("patient_name");

        tvPatientName.setText(userName);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Adds one collapsed state (0) per group title, so groupStates ends up with as many entries as
     * there are groups.
     */
    public void initGroupStates() {
        for (int i = 0; i < groupTitles.length; i++) {
            GroupState groupState = new GroupState(0);
            groupStates.add(groupState);
        }
    }


    /**
     * Requests the patients of one ward and rebuilds the grouped list from the reply. mode is set
     * to patient before the connectivity check so that a retry after failure reloads patients. All
     * lists are replaced by new empty ones before the request, so patientGroups is empty until the
     * reply arrives.
     */
    public void loadPatients(String deptCode) {
        Log.e("", "=========------------==========request");
        mode = "patient";
        if (NetworkUtil.isConnected(context)) {
            groups = new ArrayList<>();
            patientGroups = new ArrayList<>();

            attentionPatients = new ArrayList<>();
            criticalPatients = new ArrayList<>();
            deptPatients = new ArrayList<>();
            admittedTodayPatients = new ArrayList<>();
            dischargedTodayPatients = new ArrayList<>();
            consultPatients = new ArrayList<>();

            Map<String, Object> params = new HashMap<>();
            params.put("funcid", 6);
            params.put("iduser", userId);
            params.put("deptcode", deptCode);

            httpHelper.request("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", params,
                    new JsonCallback<ArrayList<PatientInfo>>(MyPatientActivity.this, rootLayout) {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // A transport failure clears the loading state and swaps the content
                            // area for the retry area.
                            hideLoading();
                            ToastUtil.showError(context);

                            //加载失败
                            relativeLayoutBig.setVisibility(View.GONE);
                            relativeLayoutSmall.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(Response response, ArrayList<PatientInfo> patientInfosget) {
                            //加载成功
                            relativeLayoutSmall.setVisibility(View.GONE);
                            relativeLayoutBig.setVisibility(View.VISIBLE);

                            Log.e(logTag, "--------onSuccess:-" + "请求成功");

                            // Each reply entry is trimmed field by field and copied into a new
                            // PatientInfo in the list for its list_type, 1 to 6; entries with any
                            // other list_type are dropped. list_type and hosp_times are parsed as
                            // integers, so a non-numeric value throws here.
                            for (int i = 0; i < patientInfosget.size(); i++) {
                                int list_type = Integer.parseInt(patientInfosget.get(i).getList_type().toString().trim());
                                String list_name = patientInfosget.get(i).getList_name().trim();
                                String hosp_serial_no = patientInfosget.get(i).getHosp_serial_no().trim();
                                int hosp_times = Integer.parseInt(patientInfosget.get(i).getHosp_times().toString().trim());
                                String diagnostics = patientInfosget.get(i).getDiagnostics().trim();
                                String patient = patientInfosget.get(i).getPatient().trim();
                                String bed_no = patientInfosget.get(i).getBed_no().trim();
                                String patient_1 = patientInfosget.get(i).getPatient_1().trim();
                                String balance = patientInfosget.get(i).getBalance().trim();
                                String balance1 = patientInfosget.get(i).getBalance().trim();
                                String duration = patientInfosget.get(i).getDuration().trim();
                                String follow = patientInfosget.get(i).getFollow().trim();
                                String doctor_name = patientInfosget.get(i).getDoctor_name().trim();
                                if (list_type == 1) {//on follow
                                    attentionPatients.add(new PatientInfo(list_type + "", list_name, hosp_serial_no, hosp_times + "",
                                            diagnostics, patient, bed_no, patient_1, balance, doctor_name, balance1, duration, follow));
                                } else if (list_type == 2) {//on danger
                                    criticalPatients.add(new PatientInfo(list_type + "", list_name, hosp_serial_no, hosp_times + "",
                                            diagnostics, patient, bed_no, patient_1, balance, doctor_name, balance1, duration, follow));
                                } else if (list_type == 3) {//on bed
                                    deptPatients.add(new PatientInfo(list_type + "", list_name, hosp_serial_no, hosp_times + "",
                                            diagnostics, patient, bed_no, patient_1, balance, doctor_name, balance1, duration, follow));
                                } else if (list_type == 4) {//on today
                                    admittedTodayPatients.add(new PatientInfo(list_type + "", list_name, hosp_serial_no, hosp_times + "",
                                            diagnostics, patient, bed_no, patient_1, balance, doctor_name, balance1, duration, follow));
                                } else if (list_type == 5) {//leave today
                                    dischargedTodayPatients.add(new PatientInfo(list_type + "", list_name, hosp_serial_no, hosp_times + "",
                                            diagnostics, patient, bed_no, patient_1, balance, doctor_name, balance1, duration, follow));
                                } else if (list_type == 6) {//on consultation
                                    consultPatients.add(new PatientInfo(list_type + "", list_name, hosp_serial_no, hosp_times + "",
                                            diagnostics, patient, bed_no, patient_1, balance, doctor_name, balance1, duration, follow));
                                }
                            }

                            // Added in the same order as groupIcons and groupTitles, which keeps
                            // index i of patientGroups, groups and groupStates pointing at the
                            // same group.
                            patientGroups.add(attentionPatients);
                            patientGroups.add(criticalPatients);
                            patientGroups.add(deptPatients);
                            patientGroups.add(admittedTodayPatients);
                            patientGroups.add(dischargedTodayPatients);
                            patientGroups.add(consultPatients);

                            // Builds one header map per group. For example, a reply with three
                            // list_type 2 entries gives index 1 a number of 3.
                            for (int i = 0; i < groupIcons.length; i++) {
                                HashMap<String, Integer> group = new HashMap<>();
                                group.put("icon", groupIcons[i]);
                                group.put("title", groupTitles[i]);
                                if (i == 0) {
                                    group.put("number", attentionPatients.size());
                                } else if (i == 1) {
                                    group.put("number", criticalPatients.size());
                                } else if (i == 2) {
                                    group.put("number", deptPatients.size());
                                } else if (i == 3) {
                                    group.put("number", admittedTodayPatients.size());
                                } else if (i == 4) {
                                    group.put("number", dischargedTodayPatients.size());
                                } else if (i == 5) {
                                    group.put("number", consultPatients.size());
                                }
                                groups.add(group);
                            }

                            // A fresh adapter leaves every group collapsed, so the groups marked 1
                            // in groupStates are expanded again below.
                            PatientGroupAdapter adpter = new PatientGroupAdapter(context, groups, patientGroups, followListener);
                            mElv.setAdapter(adpter);

                            for (int i = 0; i < patientGroups.size(); i++) {
                                if (groupStates.get(i).getStaust() == 1) {
                                    mElv.expandGroup(i);
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, int errCode, Exception e) {
                            // On an error reply the list still shows all six headers with a count
                            // of 0 each, and patientGroups stays the empty list set before the
                            // request. Groups are not reopened here.
                            Log.e(logTag, "--------onError:-" + "请求失败 ");

                            relativeLayoutSmall.setVisibility(View.GONE);
                            relativeLayoutBig.setVisibility(View.VISIBLE);

                            //请求失败的处理
                            for (int i = 0; i < groupIcons.length; i++) {
                                HashMap<String, Integer> group = new HashMap<>();
                                group.put("icon", groupIcons[i]);
                                group.put("title", groupTitles[i]);
                                if (i == 0) {
                                    group.put("number", 0);
                                } else if (i == 1) {
                                    group.put("number", 0);
                                } else if (i == 2) {
                                    group.put("number", 0);
                                } else if (i == 3) {
                                    group.put("number", 0);
                                } else if (i == 4) {
                                    group.put("number", 0);
                                } else if (i == 5) {
                                    group.put("number", 0);
                                }
                                groups.add(group);
                            }

                            PatientGroupAdapter adpter = new PatientGroupAdapter(context, groups, patientGroups, followListener);
                            mElv.setAdapter(adpter);


                        }

                    });
        } else {
            ToastUtil.showNoNetwork(context);

            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests the wards available to the user, then loads patients for one of them. mode is set
     * to keshi first so that a retry reruns this request.
     */
    public void loadDepartments() {
        mode = "keshi";
        if (NetworkUtil.isConnected(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("funcid", 15);
            params.put("iduser", userId);

            httpHelper.request("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", params, new ListCallback<ArrayList<Ward>>(context, null) {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showError(context);

                    //加载失败
                    relativeLayoutBig.setVisibility(View.GONE);
                    // A transport failure shows the retry area; mode is still keshi, so the retry
                    // asks for wards again.
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Response response, ArrayList<Ward> wardsget) {
                    //加载成功
                    relativeLayoutSmall.setVisibility(View.GONE);
                    // Success shows the content area and hands off to loadPatients, which sets
                    // mode to patient.
                    relativeLayoutBig.setVisibility(View.VISIBLE);

                    wards = new ArrayList<>();
                    wards = wardsget;
                    // With wards present, the first one becomes the current ward and the ward area
                    // is made clickable.
                    if (wards.size() > 0) {
                        ivDown.setClickable(true);
                        deptCode = wards.get(0).getWARD_CODE();
                        tvPatientKeshi.setText(wards.get(0).getWARD_NAME());
                        loadPatients(deptCode);
                    } else {
                        // With no wards, patients are still requested using deptCode 000. The
                        // ward-retry area appears only while MyApplication.getEnabled() is true.
                        tvPatientKeshi.setText("暂无科室");
                        deptCode = "000";
                        loadPatients(deptCode);

                        if (MyApplication.getEnabled()) {
                            relativeLayoutKeshi.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // An error reply leaves the status areas and the list as they are.
                @Override
                public void onError(Response response, int errCode, Exception e) {

                }
            });

        } else {
            // Without a network no request is sent. The retry area is shown, and mode keshi makes
            // its click retry this method.
            ToastUtil.showNoNetwork(context);

            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Follow toggle for one patient row. The clicked view carries the group index under tag_first
     * and the child index under tag_two, which select the patient in patientGroups. follow 0 sends
     * status 1, follow 1 sends status 0, and any other value sends nothing. Local state changes
     * only after a successful reply, through updateFollowState, with the indexes read from the
     * view again at that moment.
     */
    PatientGroupAdapter.FollowListener followListener = new PatientGroupAdapter.FollowListener() {
        @Override
        public void onFollowClick(final View view) {
            //取关加关
            if (NetworkUtil.isConnected(context)) {
                Log.e("", "------" + patientGroups.get((int) view.getTag(R.id.tag_first)).get((int) view.getTag(R.id.tag_two)).getHosp_serial_no());
                Map<String, Object> params = new HashMap<>();
                params.put("funcid", 12);
                // The patient is identified to the service by its hosp_serial_no, sent together
                // with the user and the current ward.
                params.put("patientid", patientGroups.get((int) view.getTag(R.id.tag_first)).get((int) view.getTag(R.id.tag_two)).getHosp_serial_no());
                params.put("iduser", userId);
                params.put("deptcode", deptCode);

                if (patientGroups.get((int) view.getTag(R.id.tag_first)).get((int) view.getTag(R.id.tag_two)).getFollow().equals("0")) {
                    params.put("status", 1);

                    httpHelper.request("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx",
                            params, new JsonCallback<String>(context, rootLayout) {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                    hideLoading();
                                    ToastUtil.showError(context);
                                }

                                @Override
                                public void onSuccess(Response response, String s) {
                                    // A successful reply sets follow to 1 on every copy of this
                                    // patient and adds it to group 0.
                                    ToastUtil.showToast(context, "关注成功");
                                    int position1 = (int) view.getTag(R.id.tag_first);
                                    int position2 = (int) view.getTag(R.id.tag_two);
                                    updateFollowState("1", position1, position2);

                                }

                                @Override
                                public void onError(Response response, int errCode, Exception e) {
                                    ToastUtil.showToast(context, "关注失败");

                                }
                            });
                } else if (patientGroups.get((int) view.getTag(R.id.tag_first)).get((int) view.getTag(R.id.tag_two)).getFollow().equals("1")) {
                    params.put("status", 0);

                    httpHelper.request("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx",
                            params, new JsonCallback<String>(context, rootLayout) {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                    hideLoading();
                                    ToastUtil.showError(context);
                                }

                                @Override
                                public void onSuccess(Response response, String s) {
                                    // A successful reply sets follow to 0 on every copy of this
                                    // patient and removes it from group 0.
                                    ToastUtil.showToast(context, "取关成功");
                                    int position1 = (int) view.getTag(R.id.tag_first);
                                    int position2 = (int) view.getTag(R.id.tag_two);
                                    updateFollowState("0", position1, position2);
                                }

                                @Override
                                public void onError(Response response, int errCode, Exception e) {
                                    ToastUtil.showToast(context, "取关失败");
                                }
                            });
                }
            } else {
                ToastUtil.showNoNetwork(context);
            }
        }
    };

    /**
     * Applies a confirmed follow change locally, then rebuilds the list. Every entry in any group
     * with the same patient name and bed number gets the new follow value, since one patient can
     * appear in several groups. Following appends the clicked entry to group 0; unfollowing
     * removes the group-0 entries with that name and bed. For example, following the fourth
     * patient of group 2 makes that same object appear in group 0, and group 0's count rises by
     * one.
     */
    public void updateFollowState(String status, int groupId, int childId) {
        //更新follow
        String patient = patientGroups.get(groupId).get(childId).getPatient();
        // Name and bed number together identify the patient across groups.
        String bed_no = patientGroups.get(groupId).get(childId).getBed_no();
        patientGroups.get(groupId).get(childId).setFollow(status);
        for (int i = 0; i < patientGroups.size(); i++) {
            for (int j = 0; j < patientGroups.get(i).size(); j++) {
                if (patientGroups.get(i).get(j).getPatient().equals(patient) && patientGroups.get(i).get(j).getBed_no().equals(bed_no)) {
                    patientGroups.get(i).get(j).setFollow(status);
                }
            }
        }

        //更新关注病人列表
        if (status.equals("1")) {
            patientGroups.get(0).add(patientGroups.get(groupId).get(childId));
        } else if (status.equals("0")) {
            for (int k = 0; k < patientGroups.get(0).size(); k++) {
                if (patientGroups.get(0).get(k).getPatient().equals(patient) && patientGroups.get(0).get(k).getBed_no().equals(bed_no)) {
                    patientGroups.get(0).remove(k);
                }
            }
        }

        // groups is cleared and refilled in place, so its counts are recomputed from the edited
        // patientGroups sizes.
        groups.clear();
        for (int i = 0; i < groupIcons.length; i++) {
            HashMap<String, Integer> group = new HashMap<>();
            group.put("icon", groupIcons[i]);
            group.put("title", groupTitles[i]);
            if (i == 0) {
                group.put("number", patientGroups.get(i).size());
            } else if (i == 1) {
                group.put("number", patientGroups.get(i).size());
            } else if (i == 2) {
                group.put("number", patientGroups.get(i).size());
            } else if (i == 3) {
                group.put("number", patientGroups.get(i).size());
            } else if (i == 4) {
                group.put("number", patientGroups.get(i).size());
            } else if (i == 5) {
                group.put("number", patientGroups.get(i).size());
            }
            groups.add(group);
        }

        PatientGroupAdapter adpter = new PatientGroupAdapter(context, groups, patientGroups, followListener);
        mElv.setAdapter(adpter);

        // As after a load, the new adapter starts collapsed, so the groups marked open are
        // reopened.
        for (int i = 0; i < patientGroups.size(); i++) {
            if (groupStates.get(i).getStaust() == 1) {
                mElv.expandGroup(i);
            }
        }
    }


    /**
     * Toggles the stored flag for the clicked group between 0 and 1. Returning false lets the list
     * do its own expand or collapse, so the flag follows what the user sees.
     */
    ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            //true表示拦截点击事件，不执行View本身的点击事件
            Log.e("", "点击了Group" + groupPosition);

            if (groupStates.get(groupPosition).getStaust() == 0) {
                groupStates.get(groupPosition).setStaust(1);
            } else if (groupStates.get(groupPosition).getStaust() == 1) {
                groupStates.get(groupPosition).setStaust(0);
            }
            return false;
        }
    };

    /**
     * Builds the main-menu popup. Each entry's click goes to onClick, which closes the popup
     * through popupWindow before acting.
     */
    public void showMainPopup() {
        View mDownView = LayoutInflater.from(this).inflate(R.layout.main_bt_view, null, false);
        TextView tvMydate = (TextView) mDownView.findViewById(R.id.main_bt_mydate);
        TextView tvAdSearch = (TextView) mDownView.findViewById(R.id.main_bt_adsearch);
        TextView tvMypatient = (TextView) mDownView.findViewById(R.id.main_bt_mypatient);
        TextView tvFuzhugongneng = (TextView) mDownView.findViewById(R.id.main_bt_fuzhugongneng);
        TextView tvPianhao = (TextView) mDownView.findViewById(R.id.main_bt_pianhao);
        TextView tvTuichuzhanghao = (TextView) mDownView.findViewById(R.id.main_bt_tuichuzhaohao);

        tvMydate.setOnClickListener(this);
        tvAdSearch.setOnClickListener(this);
        tvMypatient.setOnClickListener(this);
        tvFuzhugongneng.setOnClickListener(this);
        tvPianhao.setOnClickListener(this);
        tvTuichuzhanghao.setOnClickListener(this);

        // A focusable popup. Setting a background drawable together with outside-touchable lets a
        // touch outside close it.
        popupWindow = new PopupWindow(mDownView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the ward list under the ward name. Picking a ward always updates the shown name and
     * closes the popup, but it reloads patients only when the ward's code differs from deptCode,
     * so picking the current ward sends no request.
     */
    public void showDeptPopup(final ArrayList<Ward> wards) {
        View popView = LayoutInflater.from(this).inflate(R.layout.view_my_patient_down_pop, null, false);
        // This local list belongs to the popup and hides the search-results field of the same name
        // inside this method.
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.view_my_patient_down_pop_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        MyPatientPopDownAdapter myPatientPopDownAdapter = new MyPatientPopDownAdapter(context, wards);
        recyclerView.setAdapter(myPatientPopDownAdapter);
        myPatientPopDownAdapter.setMyClickListener(new MyPatientPopDownAdapter.OnPopDownItemListener() {
            @Override
            public void onItemSelected(int position) {
                tvPatientKeshi.setText(wards.get(position).getWARD_NAME());
                popupWindow.dismiss();
                if (!wards.get(position).getWARD_CODE().equals(deptCode)) {
                    deptCode = wards.get(position).getWARD_CODE();
                    //调接口-->科室病人列表
                    if (NetworkUtil.isConnected(context)) {
                        loadPatients(deptCode);

                    } else {
                        ToastUtil.showNoNetwork(context);
                    }
                }
            }
        });

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(tvPatientKeshi, 0, 0);
    }

    /**
     * Handles clicks from the menu popup, the title bar, the bottom button, the ward area and the
     * retry areas, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Menu entries close the popup first. The advanced-search and fuzhugongneng entries
            // only show the zanweikaifang string as a toast.
            case R.id.main_bt_mydate:
                popupWindow.dismiss();
                IntentUtil.start(context, MyDataActivity.class);
                break;
            case R.id.main_bt_adsearch:
                popupWindow.dismiss();
                ToastUtil.showToast(context, getResources().getString(R.string.zanweikaifang));
                break;
            case R.id.main_bt_mypatient:
                popupWindow.dismiss();
                IntentUtil.start(context, MyPatientActivity.class);
                break;
            case R.id.main_bt_fuzhugongneng:
                popupWindow.dismiss();
                ToastUtil.showToast(context, getResources().getString(R.string.zanweikaifang));
                break;
            case R.id.main_bt_pianhao:
                popupWindow.dismiss();
                IntentUtil.start(context, MySettingActivity.class);
                break;
            case R.id.main_bt_tuichuzhaohao:
                popupWindow.dismiss();
                AccountUtil.logout(context);
                break;
            // For patient_type 1 the left button cancels an active search, or closes the activity
            // when no search is active. For other types the button only appears during a search,
            // so it just cancels the search and hides itself again.
            case R.id.title_bar_left:
                if (PrefsUtil.getPrefs(context).getString("patient_type").equals("1")) {//非全院用户
                    if (searching) {
                        recyclerView.setVisibility(View.GONE);
                        mElv.setVisibility(View.VISIBLE);
                        ivTopLine.setVisibility(View.VISIBLE);
                        mClearEt.setText("");
                        titleBarLeft.setText("返回");
                        inputMethodManager.hideSoftInputFromWindow(MyPatientActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        searching = false;
                    } else {
                        finish();
                    }
                } else {//全院用户   按返回不操作
                    recyclerView.setVisibility(View.GONE);
                    mElv.setVisibility(View.VISIBLE);
                    ivTopLine.setVisibility(View.VISIBLE);
                    mClearEt.setText("");

                    titleBarLeft.setVisibility(View.GONE);
                    inputMethodManager.hideSoftInputFromWindow(MyPatientActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    searching = false;
                }

                break;
            case R.id.title_bar_right:
                IntentUtil.start(this, MyMessageActivity.class);
                break;
            case R.id.my_patient_main_bt:
                showMainPopup();
                break;
            // The scan icon only shows the zanweikaifang string as a toast.
            case R.id.my_patient_scan:
                ToastUtil.showToast(context, getResources().getString(R.string.zanweikaifang));
                break;

            // Opens the ward popup only when wards have been loaded; otherwise a message toast is
            // shown.
            case R.id.my_patient_iv_down:
                if (wards != null && wards.size() > 0) {
                    showDeptPopup(wards);
                } else {
                    MessageToast.show(this, "暂无科室权限 ");
                }
                break;
            // The ward-retry area turns off the application flag that loadDepartments checks
            // before showing it, hides itself and reloads wards at once. The load-failure area
            // accepts one retry per 1000 ms. For example, clicks at 5000 and 5600 ms run once,
            // since 600 is not over 1000, while a click at 6100 ms runs again and becomes the new
            // lastClickTime.
            case R.id.my_patient_small_rl:
            case R.id.my_patient_keshi_rl:
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (v.getId() == R.id.my_patient_keshi_rl) {
                    MyApplication.setEnabled(false);
                    relativeLayoutKeshi.setVisibility(View.GONE);
                    loadDepartments();
                } else {
                    if (currentTimeMillis - lastClickTime > 1000) {
                        lastClickTime = currentTimeMillis;
                        // mode chooses what to retry: the ward list, or the patients of the
                        // current deptCode.
                        if (mode.equals("keshi")) {
                            loadDepartments();
                        } else if (mode.equals("patient")) {
                            loadPatients(deptCode);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Opens the patient detail screen with the child's hosp_serial_no, hosp_times, doctor name and
     * duration, each trimmed. Returning true marks the click as handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Bundle bundle = new Bundle();

        bundle.putString("patientId", patientGroups.get(groupPosition).get(childPosition).getHosp_serial_no().trim());
        bundle.putString("times", patientGroups.get(groupPosition).get(childPosition).getHosp_times().trim());

        bundle.putString("doctorname", patientGroups.get(groupPosition).get(childPosition).getDoctor_name().trim());
        bundle.putString("durationhosp", patientGroups.get(groupPosition).get(childPosition).getDuration().trim());

        Log.e("", "-----------------1bundle" + bundle.get("patientId") + "---" + bundle.get("times") + "---");

        IntentUtil.start(context, MyPatientBaseInfoActivity.class, bundle);
        return true;
    }

    //点击空白处隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed reach this method; a press on empty space hides the
        // keyboard if some view holds focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(MyPatientActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Back is routed to handleBackPress, and super.onKeyDown is not called for it, so the
     * superclass's back handling does not start from this event. All other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = false;
            handleBackPress();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * During a search, back only restores the group list and clears the box, the same as the
     * title-bar cancel. Otherwise patient_type 2 needs two presses within 2000 ms to leave: the
     * first sets exitPending and posts the clearing message, and the second finishes and ends the
     * process. For example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms find the
     * flag cleared and show the toast again. Other types finish at once.
     */
    private void handleBackPress() {
        if (searching) {
            if (PrefsUtil.getPrefs(context).getString("patient_type").equals("1")) {//非全院用户
                recyclerView.setVisibility(View.GONE);
                mElv.setVisibility(View.VISIBLE);
                ivTopLine.setVisibility(View.VISIBLE);
                mClearEt.setText("");
                titleBarLeft.setText("返回");
                inputMethodManager.hideSoftInputFromWindow(MyPatientActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                recyclerView.setVisibility(View.GONE);
                mElv.setVisibility(View.VISIBLE);
                ivTopLine.setVisibility(View.VISIBLE);
                mClearEt.setText("");

                titleBarLeft.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(MyPatientActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            searching = false;
        } else {
            if (PrefsUtil.getPrefs(context).getString("patient_type").equals("2")) {
                if (!exitPending) {
                    exitPending = true;
                    MessageToast.show(this, "再按一次返回键回到桌面");
                    handler.sendEmptyMessageDelayed(0, 2000);
                } else {
                    finish();
                    System.exit(0);
                }
            } else {
                finish();
            }
        }
    }
}
