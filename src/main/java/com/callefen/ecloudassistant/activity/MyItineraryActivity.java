/*
 * Shows a doctor's work schedule on a calendar for one department at a time, with the department
 * picked from a drop-down popup. Departments come from the session cache or, when that is empty,
 * from a web-service call that then fills the cache. Two schedule requests append into one shared
 * list, and a completion counter waits for both before the calendar marks and the selected day's
 * list are redrawn and a per-day summary is rebuilt. Calendar selections, department changes and
 * retries all go back through this path, and the summary is handed to the recent-arrangements
 * screen as JSON.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.MyItineraryAdapter;
import com.callefen.ecloudassistant.adapter.MyPatientPopDownAdapter;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.ScheduleEntity;
import com.callefen.ecloudassistant.entity.ScheduleRecentEntity;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.DensityUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.NetworkUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class MyItineraryActivity extends BaseActivity implements View.OnClickListener, BaseActivity.OnRetryListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    @BindView(R.id.activity_my_itineraty_calendar_layout)
    CalendarLayout calendarLayout;
    @BindView(R.id.activity_my_itineraty_calendarView)
    CalendarView calendarView;
    @BindView(R.id.activity_my_itinerary_tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R.id.activity_my_itinerary_tv_date)
    TextView tvDate;
    @BindView(R.id.activity_my_itineraty_tv_no_date)
    TextView tvNoData;//无数据显示布局
    @BindView(R.id.activity_my_itineraty_rv)
    RecyclerView rvListLayout;//日程安排列表
    @BindView(R.id.my_itinerary_fm_select_dept)
    FrameLayout fmDeptSelect;//选择科室布局
    @BindView(R.id.my_itinerary_tv_doctor_dept)
    TextView tvDeptName;//科室名

    /**
     * Shared helper that signs request properties, calls the service and unwraps each response
     * through handleResult.
     */
    private WebServiceHelper apiClient = WebServiceHelper.getInstance();
    private Context context = this;
    /**
     * The selected day in "yyyy/MM/dd" form; it stays null until the first calendar selection, and
     * showDaySchedules does nothing while it is null.
     */
    private String selectedDate;

    /**
     * Built in initCalendarAndList over dayScheduleList, so the list is changed in place and the
     * adapter is notified rather than rebuilt.
     */
    private MyItineraryAdapter scheduleAdapter;
    /**
     * Schedules shown for the selected day, padded with null placeholders up to six rows when any
     * schedule matches.
     */
    private List<ScheduleEntity> dayScheduleList;
    /**
     * Merged results of both schedule requests for the current department, with start and end
     * times as "yyyy/MM/dd HH:mm:ss".
     */
    private List<ScheduleEntity> scheduleList;
    private List<Keshi> deptList;
    /**
     * One entry per start date, rebuilt after both requests finish and sent to the
     * recent-arrangements screen.
     */
    private ArrayList<ScheduleRecentEntity> recentList;
    private String doctorId;//医生id
    private PopupWindow deptPopup;
    private String deptCode;//科室代码
    private String deptName;//科室名称
    /**
     * Number of schedule requests finished in the current pair; it goes back to 0 once it reaches
     * 2.
     */
    private int loadCount = 0;
    /**
     * False until the first showDaySchedules call with a date, which leaves the empty-view and
     * list visibility as laid out; later calls toggle them.
     */
    private boolean hasLoaded = false;

    /**
     * Non-null when the screen is opened with a date and department to show, and this changes both
     * start-up and the title button.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binding must come after setContentView, because the views are read right
        // after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_itinerary);
        ButterKnife.bind(this);
        setTitleBar(true, true, "工作安排");
        mTextCurrentDay.setText(String.valueOf(calendarView.getCurDay()));

        // initData creates the lists that the adapter and loadDepartments use, so it has to run
        // first.
        initData();
        initCalendarAndList();
        loadDepartments();//加载有权限的科室
    }

    /**
     * Sets up empty lists and, when extras are present, hides the title button and scrolls the
     * calendar to the requested date.
     */
    private void initData() {
        doctorId = UserSession.getDoctorInfo(context).getString("doctor_id");
        deptList = new ArrayList<>();
        dayScheduleList = new ArrayList<>();
        scheduleList = new ArrayList<>();
        recentList = new ArrayList<>();
        Intent intent = getIntent();
        extras = intent.getExtras();
        if (null == extras) { //extras==null时才展示最近安排;
            rightText.setText("最近安排");
        } else {
            rightText.setVisibility(View.GONE);
            String date = extras.getString("date");
            // The date extra must be "year-month-day" with three numeric parts, or the parse below
            // throws.
            String[] split = date.split("-");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);
            calendarView.scrollToCalendar(year, month, day);
        }
    }

    private void initCalendarAndList() {
        setOnRetryListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        rvListLayout.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new MyItineraryAdapter(this, dayScheduleList, R.layout.item_my_itinerary_time_line_rv_list);
        rvListLayout.setAdapter(scheduleAdapter);
    }

    /**
     * 加载有权限的科室
     */
    public void loadDepartments() {
        List<Keshi> keshis = UserSession.getDeptList(context);
        deptList.addAll(keshis);
        if (deptList.size() > 0) {
            // An opened-with-extras screen takes its department code and name from the extras, and
            // the matching entry in the list is highlighted.
            if (null != extras) {//有值就显示本次选择科室;
                deptCode = extras.getString("deptCode");
                deptName = extras.getString("deptName");
                tvDeptName.setText(deptName);
                for (int i = 0; i < deptList.size(); i++) {
                    if (deptList.get(i).getWARD_CODE().equals(deptCode)) {
                        deptList.get(i).setTextColor("blue");
                        break;
                    }
                }
            } else {
                // Without extras the first cached department is selected by default.
                deptCode = deptList.get(0).getWARD_CODE();
                deptName = deptList.get(0).getWARD_NAME();
                tvDeptName.setText(deptName);
                deptList.get(0).setTextColor("blue");//颜色标识当前科室;
            }
            loadScheduleList(); //加载日程信息;
            loadDoctorSchedules();
            // The popup is built only after deptList has entries, and the click handler checks the
            // list size before showing it.
            showDeptPopup();
        } else {
            // Cache empty: ask the service for this user's departments and cache any that come
            // back.
            HashMap<String, Object> params = new HashMap<>();
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("IDUSER", doctorId);
            String signature = apiClient.buildSignedRequest(properties);
            params.put("Reqeust", signature);
            params.put("subsys_code", "003");
            params.put("interface_service_id", "30");
            params.put("interface_service_func_name", "");
            deptList.clear();
            apiClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ProgressCallback<PatientEntity>(context) {
                @Override
                public void onSuccess(PatientEntity patientEntity) {
                    apiClient.handleResult(context, patientEntity, new WebServiceHelper.DataCallback() {

                        @Override
                        public void onSuccess(String jsonData) {
                            Type type = new TypeToken<List<Keshi>>() {
                            }.getType();
                            List<Keshi> depts = apiClient.parseList(jsonData, Keshi.class, type);
                            deptList.addAll(depts);
                            // Only a non-empty result is saved, so the next visit still makes the
                            // request if the service returned nothing.
                            if (deptList.size() > 0) {
                                UserSession.saveDeptList(context, deptList);
                            }
                            if (deptList.size() > 0) {
                                deptCode = deptList.get(0).getWARD_CODE();
                                deptName = deptList.get(0).getWARD_NAME();
                                tvDeptName.setText(deptName);
                                deptList.get(0).setTextColor("blue");//颜色标识当前科室;
                                loadScheduleList(); //加载日程信息;
                                loadDoctorSchedules();
                            } else {
                                // No departments means no schedule requests are sent, and the
                                // title button later warns that no department is selected.
                                tvDeptName.setText("暂无科室");
                            }
                            showDeptPopup();
                        }

                        @Override
                        public void onError(String errMsg) {
                            ToastUtils.showIosIconToast(context, errMsg);
                        }

                        @Override
                        public void onEmpty() {
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * 加载日程信息
     */
    private void loadScheduleList() {
        // 调用 CallFunc 获取日程列表
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("@doctor_code", doctorId);
        properties.put("@ward_code", deptCode);
        String signature = apiClient.buildSignedRequest(properties);
        params.put("Reqeust", signature);
        params.put("subsys_code", "003");
        params.put("interface_service_id", "78");
        params.put("interface_service_func_name", "");
        // Both shared lists are cleared before the request, so entries from the previous
        // department are not merged with the new ones.
        scheduleList.clear();
        recentList.clear();
        apiClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ProgressCallback<PatientEntity>(context) {

            @Override
            public void onSuccess(PatientEntity responseEntity) {
                // The counter goes up whether handleResult reports data, an error or an empty
                // result, so the pair can still complete.
                loadCount++;
                apiClient.handleResult(context, responseEntity, new WebServiceHelper.DataCallback() {

                    @Override
                    public void onSuccess(String jsonData) {
                        Type type = new TypeToken<List<ScheduleEntity>>() {
                        }.getType();
                        List<ScheduleEntity> schedules = apiClient.parseList(jsonData, ScheduleEntity.class, type);
                        scheduleList.addAll(schedules);
                        if (scheduleList.size() > 0) {
                            // Each entry in the merged list gets its time span, including entries
                            // already added by the other request.
                            for (ScheduleEntity scheduleEntity : scheduleList) {
                                // 计算开始时间和结束时间的时间差
                                String interval = DateUtils.getTimeInterval(scheduleEntity.getSche_time_start(), scheduleEntity.getSche_time_end(),"yyyy/MM/dd HH:mm:ss");
                                scheduleEntity.setTimeInterval(interval);
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showIosIconToast(context, errMsg);
                    }

                    @Override
                    public void onEmpty() {
                    }
                });
                // Called after handleResult returns, so parsed rows are in scheduleList by the
                // time both counts are in, as long as handleResult delivers its result before it
                // returns.
                checkLoadComplete();
            }

            @Override
            public void onError(Exception e) {
                // A transport failure still counts as finished, so one failed request does not
                // leave the screen waiting forever.
                loadCount++;
                checkLoadComplete();
            }
        });

    }

    /**
     * Second schedule request, keyed only by the doctor; apart from its request properties it
     * follows the same path as loadScheduleList.
     */
    private void loadDoctorSchedules(){
        //根据签名获取医生的日程安排信息；
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("@DoctorId", doctorId);
        String signature = apiClient.buildSignedRequest(properties);
        params.put("Reqeust", signature);
        params.put("subsys_code", "003");
        params.put("interface_service_id", "97");
        params.put("interface_service_func_name", "");
        scheduleList.clear();
        recentList.clear();
        apiClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity responseEntity) {
                loadCount++;
                apiClient.handleResult(context, responseEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String jsonData) {
                        Type type = new TypeToken<List<ScheduleEntity>>() {
                        }.getType();
                        List<ScheduleEntity> schedules = apiClient.parseList(jsonData, ScheduleEntity.class, type);
                        scheduleList.addAll(schedules);
                        if (scheduleList.size() > 0) {
                            for (ScheduleEntity scheduleEntity : scheduleList) {
                                // 计算开始时间和结束时间的时间差
                                String interval = DateUtils.getTimeInterval(scheduleEntity.getSche_time_start(), scheduleEntity.getSche_time_end(),"yyyy/MM/dd HH:mm:ss");
                                scheduleEntity.setTimeInterval(interval);
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showIosIconToast(context, errMsg);
                    }

                    @Override
                    public void onEmpty() {
                    }
                });
                checkLoadComplete();
            }

            @Override
            public void onError(Exception e) {
                loadCount++;
                checkLoadComplete();
            }
        });
    }

    /**
     * 等到第二个loadCount 才显示日程信息
     */
    private void checkLoadComplete() {
        if (loadCount == 2) {
            loadCount = 0;
            showDaySchedules(selectedDate);
            buildRecentList();
        }
    }

    /**
     * 本地构建最近安排的日程信息数据
     */
    private void buildRecentList(){
        recentList.clear();
        //对有日程的时期进行分组，相同日期的，分在一组
        List<ScheduleEntity> cloneList = new ArrayList<>();
        // Copies are changed below instead of the originals, because showDaySchedules still needs
        // the full start timestamp in scheduleList.
        for (ScheduleEntity entity : scheduleList) {
            ScheduleEntity clone = new ScheduleEntity(entity.getSche_name(), entity.getSche_time(), entity.getSche_time_start(),
                    entity.getSche_time_end(), entity.getSche_second_keep(), entity.getSche_site(), entity.getTimeInterval());
            cloneList.add(clone);
        }

        for (ScheduleEntity entity : cloneList) {
            String sche_time_start = entity.getSche_time_start();
            // Cutting the start time down to "yyyy-MM-dd" lets schedules on the same day compare
            // equal.
            sche_time_start = DateUtils.convertFormat(sche_time_start, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
            entity.setSche_time_start(sche_time_start);
        }
        List<String> dateList = new ArrayList<>();
        // Distinct dates are kept in the order they first appear.
        for (ScheduleEntity entity: cloneList) {
            String sche_time_start = entity.getSche_time_start();
            if (!dateList.contains(entity.getSche_time_start())) {
                dateList.add(sche_time_start);
            }
        }
        List<List<ScheduleEntity>> dateGroups = new ArrayList<>();
        for (String s: dateList) {
            List<ScheduleEntity> group = new ArrayList<>();
            for (int i = 0; i < cloneList.size(); i++) {
                ScheduleEntity entity = cloneList.get(i);
                if (entity.getSche_time_start().equals(s)) {
                    group.add(entity);
                    // Matched entries are removed so later groups scan fewer items; stepping i
                    // back keeps the element that moves into slot i from being skipped.
                    cloneList.remove(i);
                    i--;
                }
            }
            // Every date came from some copy that stays in cloneList until its own group is built,
            // so no group is empty and get(0) below has an element.
            dateGroups.add(group);
        }
        for (List<ScheduleEntity> scheduleEntities : dateGroups) {
            ScheduleRecentEntity entity = new ScheduleRecentEntity();
            // Example: three schedules starting on days A, B and A give groups of sizes 2 and 1,
            // so the counts are "2" and "1".
            entity.setCount(scheduleEntities.size()+"");
            String s = scheduleEntities.get(0).getSche_time_start();
            entity.setDate(s);
            Date date = DateUtils.parseDate(s, "yyyy-MM-dd");
            String weekDay = DateUtils.getWeekName(date);
            entity.setWeekName(weekDay);
            recentList.add(entity);
        }
    }

    /**
     * 标记有日程的日期，并展示所选日期的日程信息
     */
    private void showDaySchedules(String selectedDate) {
        if (selectedDate != null) {
            dayScheduleList.clear();
            updateSchemeDates();
            long selectedTime = 0;
            long timeStart = 0;
            long timeEnd = 0;
            // This pattern has no time part and parse reads from the start of the string, so the
            // stored timestamps parse to midnight of their day and the check below is by whole
            // days.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            try {
                selectedTime = sdf.parse(selectedDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < scheduleList.size(); i++) {
                ScheduleEntity scheduleEntity = scheduleList.get(i);
                String sche_time_start = scheduleEntity.getSche_time_start();
                String sche_time_end = scheduleEntity.getSche_time_end();
                try {
                    timeStart = sdf.parse(sche_time_start).getTime();
                    timeEnd = sdf.parse(sche_time_end).getTime();
                    // Example: a schedule from day D at 14:00 to day D+2 at 09:00 covers D to D+2
                    // at midnight, so D, D+1 and D+2 all match it.
                    if (selectedTime >= timeStart && selectedTime <= timeEnd) {
                        dayScheduleList.add(scheduleEntity);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            int size = dayScheduleList.size();
            //判定日程有几个,如果不满6个,加入占位项;
            if (size > 0) {
                // Example: 2 matches add 4 nulls to make 6 rows; with 6 or more the loop does not
                // run, and with 0 the list stays empty so the no-data text shows.
                for (int i = 0; i < 6 - size; i++) {
                    dayScheduleList.add(null);
                }
            }
            // 处理布局显示
            if (hasLoaded) {
                tvNoData.setVisibility(dayScheduleList.size() == 0 ? View.VISIBLE : View.GONE);
                rvListLayout.setVisibility(dayScheduleList.size() == 0 ? View.GONE : View.VISIBLE);
            }
            hasLoaded = true;

            // The adapter is already made in initCalendarAndList, so here it is normally only
            // notified.
            if (null == scheduleAdapter) {
                scheduleAdapter = new MyItineraryAdapter(context, dayScheduleList, R.layout.item_my_itinerary_time_line_rv_list);
                rvListLayout.setAdapter(scheduleAdapter);
            } else {
                scheduleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens this screen; with null extras it shows the recent-arrangements button and defaults to
     * the first department.
     */
    public static void start(Context context, Bundle extras) {
        Intent starter = new Intent(context, MyItineraryActivity.class);
        if (null != extras) {
            starter.putExtras(extras);
        }
        context.startActivity(starter);
    }

    @Override
    @OnClick({R.id.activity_my_itinerary_fl_current, R.id.activity_my_itinerary_fl_date_next, R.id.activity_my_itinerary_fl_date_pre, R.id.my_itinerary_fm_select_dept, R.id.title_bart_tv_right})
    public void onClick(View view) {
        // The first three cases move the calendar, which then reports the new day through
        // onCalendarSelect.
        switch (view.getId()) {
            case R.id.activity_my_itinerary_fl_current:
                calendarView.scrollToCurrent(true);
                break;
            case R.id.activity_my_itinerary_fl_date_next:
                calendarView.scrollToNext(true);
                break;
            case R.id.activity_my_itinerary_fl_date_pre:
                calendarView.scrollToPre(true);
                break;
            case R.id.my_itinerary_fm_select_dept:
                // deptPopup is only built once departments exist, so this size check keeps it from
                // being shown while still null.
                if (deptList.size() > 0) {
                    deptPopup.showAsDropDown(fmDeptSelect, 0, 0);
                } else {
                    ToastUtils.showIosToastWithOptions(context, "暂无科室权限", true, false);
                }
                break;
            case R.id.title_bart_tv_right://最近安排页面
                // deptCode is empty until a department has been chosen, for example when the
                // lookup returned none.
                if (TextUtils.isEmpty(deptCode)) {
                    ToastUtils.showIosIconToast(context, "尚未选择科室");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("deptCode", deptCode);
                    bundle.putString("deptName", deptName);
                    // recentList reflects the last pair of schedule requests that both finished.
                    bundle.putString("json", GsonUtils.toJson(recentList));
                    RecentArrangementActivity.start(this, bundle);
                }
                break;
        }
    }

    /**
     * 选择日期动作
     *
     * @param calendarDay 日期
     * @param isClick    是否是点击事件
     */
    @Override
    public void onCalendarSelect(Calendar calendarDay, boolean isClick) {
        // Shows the date in the header, then turns the calendar day into the "yyyy/MM/dd" string
        // used to match schedules.
        tvDate.setText(calendarDay.getYear() + "年" + calendarDay.getMonth() + "月" + calendarDay.getDay() + "日");
        // Month and day are not zero-padded here, so convertFormat is what turns the string into
        // the padded slash form.
        String dateStr = calendarDay.getYear() + "-" + calendarDay.getMonth() + "-" + calendarDay.getDay();
        Logger.info("","-------------Str:"+dateStr);
        selectedDate = DateUtils.convertFormat(dateStr, "yyyy-MM-dd", "yyyy/MM/dd");
        showDaySchedules(selectedDate);
    }

    /**
     * 年份改变事件
     *
     * @param year 年份
     */
    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendarDay) {
    }

    /**
     * Builds the department popup: sizes it by department count, fills it from deptList, scrolls
     * to the current department and switches departments on item clicks.
     */
    public void showDeptPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_my_patient_down_pop, null, false);
        RelativeLayout rlHeight = view.findViewById(R.id.view_my_patient_down_pop_rl);
        int width = getResources().getDimensionPixelSize(R.dimen.x500);
        Logger.info("","-----------width:"+width);
        int viewHeight;
        // Height rule: 15 or more entries use the y960 dimension, 1 to 3 use y240, and 0 or 4 to
        // 14 use 60 plus one y60 step per entry, so 5 entries give 60 + 5 × y60 pixels.
        if (deptList.size() >= 15) {
            viewHeight = DensityUtils.getDimenPixelSize(R.dimen.y960);
        } else if (deptList.size() > 0 && deptList.size() <= 3) {
            viewHeight = DensityUtils.getDimenPixelSize(R.dimen.y240);
        } else {
            viewHeight = 60 + deptList.size() * DensityUtils.getDimenPixelSize(R.dimen.y60);
        }
        rlHeight.setLayoutParams(new LinearLayout.LayoutParams(width, viewHeight));
        RecyclerView rvPatientList = view.findViewById(R.id.view_my_patient_down_pop_recycler);
        rvPatientList.setLayoutManager(new LinearLayoutManager(this));
        OverScrollDecoratorHelper.setUpOverScroll(rvPatientList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        new me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator(new me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter(rvPatientList), 9, 1.0f, -2);
        // The adapter shares deptList, so highlightDept plus notifyDataSetChanged recolours the
        // rows in place.
        final MyPatientPopDownAdapter adapter = new MyPatientPopDownAdapter(this, deptList);
        rvPatientList.setAdapter(adapter);
        for (int i = 0; i < deptList.size(); i++) {
            if (deptList.get(i).getWARD_CODE().equals(deptCode)) {
                rvPatientList.scrollToPosition(i);
                break;
            }
        }
        adapter.setMyClickListener(new MyPatientPopDownAdapter.PopDownClickListener() {
            @Override
            public void onItemClick(int position) {
                deptPopup.dismiss();
                // Choosing the current department again only closes the popup; a different one
                // resets the selection and reloads both schedule sources.
                if (!deptList.get(position).getWARD_CODE().equals(deptCode)) {  //当点击项与已选中的不同时,才重新加载数据;
                    // Without a network connection the selection stays unchanged and only an error
                    // toast is shown.
                    if(NetworkUtils.isNetworkAvailable(context)) {
                        deptCode = deptList.get(position).getWARD_CODE();
                        deptName = deptList.get(position).getWARD_NAME();
                        tvDeptName.setText(deptName);
                        highlightDept(position);
                        adapter.notifyDataSetChanged();
                        loadScheduleList();
                        loadDoctorSchedules();
                    }
                    else {
                        ToastUtils.showNetworkError(context);
                    }
                }
            }
        });
        // deptPopup is assigned after the listener is set, which is fine because the listener only
        // reads it when an item is clicked.
        deptPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        deptPopup.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets touches outside the popup
        // close it.
        deptPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Leaves exactly one department marked as current by colouring the given position blue and all
     * others black.
     */
    public void highlightDept(int position) {
        for (int i = 0; i < deptList.size(); i++) {
            if (i == position) {
                deptList.get(i).setTextColor("blue");
            } else {
                deptList.get(i).setTextColor("black");
            }
        }
    }

    /**
     * 更新有日程的时期
     */
    private void updateSchemeDates() {
        //遍历获取所有有日程的日期
        List<String> dateList = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : scheduleList) {
            String timeStart = scheduleEntity.getSche_time_start();
            String timeEnd = scheduleEntity.getSche_time_end();
            // Every day between start and end is collected in "yyyy/MM/dd" form, and duplicates
            // across schedules are skipped.
            List<String> timeSpanList = DateUtils.getDatesBetween(timeStart, timeEnd, "yyyy/MM/dd");
            for (String s : timeSpanList) {
                if (!dateList.contains(s)) {
                    dateList.add(s);
                }
            }
        }
        if (dateList.size() > 0) {
            Map<String, Calendar> map = new HashMap<>();
            for (String tmp : dateList) {
                String[] str = tmp.split("\\/");
                int years = Integer.parseInt(str[0]);
                int months = Integer.parseInt(str[1]);
                int days = Integer.parseInt(str[2]);
                // The map key is the built Calendar's string form; key and value come from two
                // separate calls with the same fields.
                map.put(buildScheme(years, months, days, -0x20ECAA, "议").toString(), buildScheme(years, months, days, -0x20ECAA, "议"));
            }
            // setSchemeDate receives the full set of marks, and clearSchemeDate removes marks left
            // from an earlier department when nothing is scheduled.
            calendarView.setSchemeDate(map);
        } else {
            calendarView.clearSchemeDate();
        }
    }

    /**
     * Creates a calendar day carrying the given colour and label, plus an empty scheme and two
     * labelled schemes in a second colour.
     */
    private Calendar buildScheme(int years, int months, int days, int color, String scheme) {
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(years);
        calendarDay.setMonth(months);
        calendarDay.setDay(days);
        calendarDay.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendarDay.setScheme(scheme);
        calendarDay.addScheme(new Calendar.Scheme());
        calendarDay.addScheme(-0xFF7800, "假");
        calendarDay.addScheme(-0xFF7800, "节");
        return calendarDay;
    }

    @Override
    public void onRetry() {
        loadScheduleList();
        loadDoctorSchedules();
    }
}
