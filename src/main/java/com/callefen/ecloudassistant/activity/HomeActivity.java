/*
 * Builds the home screen: a four-column grid of module tiles and, below it, a fragment listing the
 * doctor's appointments for one day. onCreate fills `modules` in a fixed order and hands that same
 * list to HomeGridAdapter. It registers this activity as the tap listener, so a tap starts the
 * Activity class stored at the tapped position. requestRefresh, which the fragment can also call
 * through RefreshListener, sends a signed CallFunc request for service 69 with the logged-in
 * doctor's code and `appointDate`. It then gives the fragment the parsed rows, an empty list, or
 * an error toast.
 */
package com.callefen.ecloudassistant.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.HomeGridAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.entity.AppointPatientEntity;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.fragment.AppointPatientFragment;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.ActivityLauncher;
import com.callefen.ecloudassistant.utils.AppUtils;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen: the grid of the modules; a tap opens the module's screen.
 */
public class HomeActivity extends BaseActivity implements BaseAdapter.OnItemClickListener, AppointPatientFragment.RefreshListener {

    /**
     * Shared by the adapter and onItemClick: a tile's grid position is its index here, so the
     * order of the addModule calls sets both where a tile sits and which screen it opens.
     */
    private List<HashMap<String, Object>> modules = new ArrayList<>();
    /**
     * Computed once, when the activity object is constructed, in the yyyy/MM/dd form the request
     * sends; a screen left open keeps asking for that same day on every refresh.
     */
    private String appointDate = DateUtils.formatDate(new Date(), "yyyy/MM/dd");
    /**
     * Must be set before requestRefresh runs, because all three result callbacks write into it.
     */
    private AppointPatientFragment appointments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitleBar(true, false, getString(R.string.app_name));

        // One line a module: its name, its icon and the screen it opens.
        addModule("我的病人", R.drawable.img_home_my_patient, MyPatientActivity.class);
        // Sixteen tiles in all; with four columns they fill exactly four rows.
        addModule("危急值", R.drawable.img_home_critical_value, CriticalValueActivity.class);
        addModule("病区查房", R.drawable.img_home_ward_round, WardRoundActivity.class);
        addModule("工作安排", R.drawable.img_home_itinerary, MyItineraryActivity.class);
        addModule("移动易搜", R.drawable.img_home_literature_search, MobileEasySearchActivity.class);
        addModule("远程会诊", R.drawable.img_home_remote_consultation, RemoteConsultationActivity.class);
        addModule("双向转诊", R.drawable.img_home_twoway_referral, TwowayReferralActivity.class);
        addModule("快捷医嘱", R.drawable.img_home_quick_order, FastDrOrderActivity.class);
        addModule("质控管理", R.drawable.img_home_quality_control, QuaContrManageActivity.class);
        addModule("科研教学", R.drawable.img_home_research_teaching, ResearchTeachingActivity.class);
        addModule("文本录入", R.drawable.img_home_record_text, RecordTextActivity.class);
        addModule("视频录制", R.drawable.img_home_record_video, RecordVideoActivity.class);
        addModule("视频文件", R.drawable.img_videp_play, MyDocVideoShowActivity.class);
        addModule("音频文件", R.drawable.img_home_doc_audio, MyDocAudioShowActivity.class);
        addModule("备忘记录", R.drawable.img_home_doc_note, MyDocNoteShowActivity.class);
        addModule("个人中心", R.drawable.img_home_personal_center, PersonalCenterActivity.class);

        RecyclerView grid = findViewById(R.id.activity_home_rv_grid);
        // The span count 4 decides the column count; more modules simply add rows.
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter gets the list itself, already filled, so it shows every module added above.
        HomeGridAdapter adapter = new HomeGridAdapter(this, modules, R.layout.item_home_rv_grid_layout);
        adapter.setOnItemClickListener(this);
        grid.setAdapter(adapter);
        AppUtils.addActivity(this);

        // 消息tab - 预约: today's appointments of the doctor, below the modules.
        appointments = AppointPatientFragment.newInstance(appointDate);
        // commit() only schedules the transaction on the main thread; the fragment is not attached
        // at the moment commit returns.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_home_fl_appoint, appointments).commit();
        // The first load of the day's appointments; its answer arrives later in the callbacks
        // below.
        requestRefresh();
    }

    /**
     * One tile: its label, its drawable resource id (boxed as Integer) and the Activity class its
     * tap starts, under the keys "name", "image" and "screen".
     */
    private void addModule(String name, int image, Class<?> screen) {
        HashMap<String, Object> module = new HashMap<>();
        module.put("name", name);
        module.put("image", image);
        module.put("screen", screen);
        modules.add(module);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The map holds Object values, so the "screen" entry is cast back to Class before it is
        // started.
        ActivityLauncher.startActivity(this, (Class<?>) modules.get(position).get("screen"));
    }

    /** Reads the appointments of the day (service 69) into the appointment list. */
    @Override
    public void requestRefresh() {
        final WebServiceHelper helper = WebServiceHelper.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        // Read from the session on every call, so a doctor saved after onCreate is used by the
        // next refresh.
        param.put("@doctor_code", UserSession.getDoctorInfo(this).getString("doctor_code"));
        param.put("@req_date", appointDate);
        // The two "@" parameters travel signed inside this one field; the service id and subsystem
        // code beside it choose what the server runs.
        params.put("Reqeust", helper.buildSignedRequest(param));
        params.put("subsys_code", "003");
        params.put("interface_service_id", "69");
        params.put("interface_service_func_name", "");
        helper.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ProgressCallback<PatientEntity>(this) {
            @Override
            public void onSuccess(PatientEntity response) {
                // handleResult sorts the answer into exactly one of three outcomes: rows of data,
                // an empty result, or an error message.
                helper.handleResult(HomeActivity.this, response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The anonymous TypeToken subclass keeps the generic
                        // List<AppointPatientEntity> type, which Gson needs to build the list.
                        appointments.showPatients(helper.parseList(data, AppointPatientEntity.class, new TypeToken<List<AppointPatientEntity>>() {
                        }.getType()));
                    }

                    @Override
                    public void onEmpty() {
                        // An empty result still replaces the list, so rows from an earlier doctor
                        // or load do not stay on screen.
                        appointments.showPatients(new ArrayList<AppointPatientEntity>());
                    }

                    @Override
                    public void onError(String msg) {
                        // A server-side error is shown as a toast, and the list keeps whatever it
                        // showed before.
                        ToastUtils.showIosIconToast(HomeActivity.this, msg);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
