/*
 * Shows today's critical-value alerts for one department at a time and lets the user switch
 * departments from a drop-down popup. loadDepts fills deptList from the session cache, or from the
 * web service when the cache is empty. It then selects and highlights the first entry, loads that
 * department's alerts and builds the popup. selectDept writes deptName and deptCode, and
 * loadCriticalValues reads deptName to build its query, so a department must be selected before
 * alerts are loaded. Choosing a different entry in the popup repeats select, highlight and load.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.CriticalValueListItemAdapter;
import com.callefen.ecloudassistant.adapter.MyPatientPopDownAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.CriticalValueEntity;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.DensityUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.NetworkUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CriticalValueActivity extends BaseActivity implements BaseActivity.OnRetryListener, BaseActivity.OnRightClickListener {

    /**
     * Shared service helper that sends the requests, signs their payloads and parses the replies.
     */
    private WebServiceHelper client = WebServiceHelper.getInstance();
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<CriticalValueEntity> criticalValues;

    @BindView(R.id.critical_value_rv_list)
    RecyclerView rvList;
    @BindView(R.id.critical_value_tv_dept)
    TextView tvDept;
    @BindView(R.id.critical_value_tv_no_date)
    TextView tvNodata;

    private CriticalValueListItemAdapter adapter;
    /**
     * Captures this activity when the instance is constructed; the anonymous callbacks below use
     * it as their Context.
     */
    private Context context = this;
    /**
     * Local midnight of the day the screen was created, in "yyyy-MM-dd HH:mm:ss" form, matching
     * the to_date pattern in the alert query.
     */
    private String todayStart;
    private String doctorId;
    /**
     * Shared with the popup adapter; each entry carries its own highlight colour, which
     * highlightDept rewrites.
     */
    private List<Keshi> deptList;
    private String deptName;
    /**
     * Compared in the popup click handler so that tapping the current department does not reload.
     */
    private String deptCode;
    /**
     * Stays null until showDeptPopup runs.
     */
    private PopupWindow deptPopup;

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CriticalValueActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_critical_value);
        ButterKnife.bind(this);
        setTitleBar(true, true, "危急值提醒");
        setOnRightClickListener(this);
        setRightText("");
        // ButterKnife must bind before initList touches rvList, and initData must create the lists
        // before initList and loadDepts use them.
        initData();
        initList();
        loadDepts();
    }

    private void initData() {
        criticalValues = new ArrayList<>();
        todayStart = DateUtils.format(new Date(), "yyyy-MM-dd") + " 00:00:00";
        // Read once here and sent as IDUSER when departments must be fetched from the service.
        doctorId = UserSession.getDoctorInfo(context).getString("doctor_id");
        deptList = new ArrayList<>();
    }

    @Override
    public void onRightClick() {
        ToastUtils.showNormalToast(this, "添加提醒");
    }

    public void initList() {
        setOnRetryListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new ListDivider(context, LinearLayoutManager.VERTICAL, 0));
        // The adapter renders criticalValues directly, so the list must be changed before
        // notifyDataSetChanged is called.
        adapter = new CriticalValueListItemAdapter(context, criticalValues, R.layout.item_critical_value_rv_list);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The key "critical" is the one CriticalValueDetailActivity reads back from its
                // extras.
                bundle.putParcelable("critical", criticalValues.get(position));
                CriticalValueDetailActivity.launch(context, bundle);
            }
        });
    }

    @OnClick({R.id.critical_value_tv_dept})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.critical_value_tv_dept:
                // On the cached path, showDeptPopup runs only when departments exist, so this size
                // check keeps an unbuilt deptPopup from being shown.
                if (deptList.size() > 0) {
                    deptPopup.showAsDropDown(tvDept, 0, 0);
                } else {
                    ToastUtils.showIosToastWithOptions(context, "暂无科室权限", true, false);
                }
                break;
        }
    }

    public void loadDepts() {
        List<Keshi> mList = UserSession.getDeptList(context);
        deptList.addAll(mList);
        // Cache hit: the first department becomes current and blue before its alerts load, and the
        // popup is built last so it lists the highlighted entries.
        if (deptList.size() > 0) {
            selectDept(0);
            deptList.get(0).setTextColor("blue");
            loadCriticalValues();
            showDeptPopup();
        } else {     //请求数据
            HashMap<String, Object> keshiMap = new HashMap<>();
            HashMap<String, Object> doctorMap = new HashMap<>();
            doctorMap.put("IDUSER", doctorId);
            keshiMap.put("Reqeust", client.buildSignedRequest(doctorMap));
            keshiMap.put("subsys_code", "003");
            keshiMap.put("interface_service_id", "30");
            keshiMap.put("interface_service_func_name", "");

            // Emptied before the request so the reply's departments are the only entries.
            deptList.clear();
            client.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", keshiMap, new ProgressCallback<PatientEntity>(context) {
                @Override
                public void onSuccess(PatientEntity response) {
                    client.handleResult(context, response, new WebServiceHelper.DataCallback() {
                        @Override
                        public void onError(String error) {
                            ToastUtils.showIosIconToast(context, error);
                        }

                        @Override
                        public void onSuccess(String json) {
                            Type type = new TypeToken<List<Keshi>>() {
                            }.getType();
                            List<Keshi> dataFromJson = client.parseList(json, Keshi.class, type);
                            deptList.addAll(dataFromJson);
                            // Only a non-empty result is written to the session cache.
                            if (deptList.size() > 0) {
                                UserSession.saveDeptList(context, deptList);
                            }
                            if (deptList.size() > 0) {
                                selectDept(0);
                                deptList.get(0).setTextColor("blue");
                                loadCriticalValues();
                            } else {
                                // With no departments no alert query is made; the popup is still
                                // built but the label click only shows a toast.
                                tvDept.setText("暂无科室");
                            }
                            showDeptPopup();
                        }

                        @Override
                        public void onEmpty() {
                        }
                    });
                }

                @Override
                public void onError(Exception error) {
                }
            });
        }
    }

    /**
     * Builds a where-clause for alerts that occurred at or after todayStart in department
     * deptName, sends it signed as service 79, and parses the reply into criticalValues. For
     * example, with deptName "X" the clause ends "... and 危急值所属科室 = 'X'". It also refreshes the
     * list and the no-data label.
     */
    private void loadCriticalValues() {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> statusmap = new HashMap<>();
        statusmap.put("危急值发生时间", "危急值发生时间 >= to_date('" + todayStart + "','yyyy-mm-dd hh24:mi:ss') and 危急值所属科室 = '" + deptName + "'");
        map.put("Reqeust", client.buildSignedRequest(statusmap));
        map.put("subsys_code", "003");
        map.put("interface_service_id", "79");
        map.put("interface_service_func_name", "");

        // Cleared before sending, so the list stays empty while waiting and after a failed call.
        criticalValues.clear();
        client.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", map, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity response) {
                // Leaves the error state that onError sets; onRetry runs this method again from
                // that state.
                setState("NORMAL");
                client.handleResult(context, response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onError(String error) {
                        ToastUtils.showIosIconToast(context, error);
                    }

                    @Override
                    public void onSuccess(String json) {
                        // the service returns a single object for one record and an array for several
                        try {
                            // nextValue parses only the first JSON value, which is enough to tell
                            // whether the reply is an object or an array.
                            Object value = new JSONTokener(json).nextValue();
                            if (value instanceof JSONObject) {
                                JSONObject jo = new JSONObject(json);
                                // Reads seventeen fields by name; getString throws JSONException
                                // when one is missing, which the catch below reports without
                                // adding the record.
                                CriticalValueEntity criticalValue = new CriticalValueEntity(jo.getString("危急值编号"), jo.getString("病人姓名"), jo.getString("床号"), jo.getString("病人编号"),
                                        jo.getString("住院号"), jo.getString("住院次数"), jo.getString("危急值信息"), jo.getString("危急值类型"),
                                        jo.getString("危急值所属项目"), jo.getString("危急值所属项目编号"), jo.getString("危急值发生时间"), jo.getString("危急值所属科室"),
                                        jo.getString("危急值所属医生"), jo.getString("危急值状态"), jo.getString("危急值接受状态"), jo.getString("项目编码"), jo.getString("项目名称"));
                                criticalValues.add(criticalValue);
                            } else if (value instanceof JSONArray) {
                                JSONArray ja = new JSONArray(json);
                                for (int i = 0; i < ja.length(); i++) {
                                    // Each array element is assumed to be an object. If a later
                                    // element fails, the records added before it stay in the list.
                                    JSONObject jo = (JSONObject) ja.get(i);
                                    CriticalValueEntity criticalValue = new CriticalValueEntity(jo.getString("危急值编号"), jo.getString("病人姓名"), jo.getString("床号"), jo.getString("病人编号"),
                                            jo.getString("住院号"), jo.getString("住院次数"), jo.getString("危急值信息"), jo.getString("危急值类型"),
                                            jo.getString("危急值所属项目"), jo.getString("危急值所属项目编号"), jo.getString("危急值发生时间"), jo.getString("危急值所属科室"),
                                            jo.getString("危急值所属医生"), jo.getString("危急值状态"), jo.getString("危急值接受状态"), jo.getString("项目编码"), jo.getString("项目名称"));
                                    criticalValues.add(criticalValue);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEmpty() {
                    }
                });
                // Runs after handleResult returns, whatever branch it took, so the list and the
                // no-data label refresh on error and empty replies as well.
                adapter.notifyDataSetChanged();
                // The no-data label is visible exactly when no records were parsed.
                if (criticalValues.size() > 0) {
                    tvNodata.setVisibility(View.GONE);
                } else {
                    tvNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception error) {
                setState("ERROR");
            }
        });
    }

    @Override
    public void onRetry() {
        // Reloads only the alerts for the department already selected; departments are not
        // refetched.
        loadCriticalValues();
    }

    /**
     * Inflates the popup content, sizes it by department count, attaches a bouncing list of
     * deptList and a click handler, then wraps it in a focusable PopupWindow. It has to run after
     * deptList is filled, because its size is fixed at that point.
     */
    public void showDeptPopup() {
        View deptView = LayoutInflater.from(this).inflate(R.layout.view_my_patient_down_pop, null, false);
        RelativeLayout rl = deptView.findViewById(R.id.view_my_patient_down_pop_rl);
        int width = getResources().getDimensionPixelSize(R.dimen.x500);
        Logger.info("", "-----------width:" + width);

        // popup height follows the number of departments
        int height;
        // Sizing by count: 15 or more uses y960 and 1 to 3 use y240. Anything else uses y60 per
        // row plus 60 px, so 8 departments give 8 × y60 + 60 and an empty list gives 60.
        if (deptList.size() >= 15) {
            height = DensityUtils.getDimenPixelSize(R.dimen.y960);
        } else if (deptList.size() > 0 && deptList.size() <= 3) {
            height = DensityUtils.getDimenPixelSize(R.dimen.y240);
        } else {
            height = DensityUtils.getDimenPixelSize(R.dimen.y60) * deptList.size() + 60;
        }
        rl.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        RecyclerView recyclerView = deptView.findViewById(R.id.view_my_patient_down_pop_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // Adds a bounce decorator with custom touch-drag ratios and deceleration on top of the
        // default setup from the line above.
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerView), 9F, 1F, -2F);

        final MyPatientPopDownAdapter popAdapter = new MyPatientPopDownAdapter(this, deptList);
        recyclerView.setAdapter(popAdapter);
        popAdapter.setMyClickListener(new MyPatientPopDownAdapter.PopDownClickListener() {
            @Override
            public void onItemClick(int index) {
                // Dismissed first so the popup closes even when the choice is ignored below.
                deptPopup.dismiss();
                if (deptList.get(index).getWARD_CODE().equals(deptCode)) return;

                // When offline, the current selection, highlight and list are left unchanged.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showNetworkError(context);
                    return;
                }
                // selectDept must set deptName before loadCriticalValues reads it; highlightDept
                // recolours the entries and notifyDataSetChanged redraws them.
                selectDept(index);
                highlightDept(index);
                popAdapter.notifyDataSetChanged();
                loadCriticalValues();
            }
        });
        // Focusable, outside-touchable and given a non-null background, so a tap outside the popup
        // dismisses it.
        deptPopup = new PopupWindow(deptView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        deptPopup.setOutsideTouchable(true);
        deptPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Marks the entry at index blue and every other entry black; an index outside the list leaves
     * all of them black.
     */
    public void highlightDept(int index) {
        for (int i = 0; i < deptList.size(); i++) {
            if (i == index) {
                deptList.get(i).setTextColor("blue");
            } else {
                deptList.get(i).setTextColor("black");
            }
        }
    }

    /**
     * Copies the ward name and code of the entry at index and shows the name on the label; index
     * must be within deptList.
     */
    private void selectDept(int index) {
        deptName = deptList.get(index).getWARD_NAME();
        deptCode = deptList.get(index).getWARD_CODE();
        tvDept.setText(deptName);
    }
}
