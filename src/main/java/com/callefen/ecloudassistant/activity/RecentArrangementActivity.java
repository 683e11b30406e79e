/*
 * Lists recent schedule entries passed in as JSON through the intent and shows the empty state
 * when there are none. Tapping an entry opens MyItineraryActivity for that entry's date, passing
 * on the department code and name from the extras. The add icon in the title bar opens
 * AddScheduleActivity. start wraps the given bundle as the intent extras.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.RecentArrangeAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.entity.ScheduleRecentEntity;
import com.callefen.ecloudassistant.utils.UserSession;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RecentArrangementActivity extends BaseActivity {

    @BindView(R.id.activity_recent_arrangement_rv)
    RecyclerView rvList;

    private Context context = this;

    /**
     * Doctor info bundle from UserSession; only doctor_id is read from it.
     */
    private Bundle userPrefs;
    private String doctorId;
    private String deptCode;
    private String deptName;

    private RecentArrangeAdapter adapter;

    private List<ScheduleRecentEntity> schedules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_arrangement);
        ButterKnife.bind(this);
        setTitleBar(true, true, "日程");
        // The right title icon is shown as an add button; its clicks reach onClick.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.img_white_add);
        // loadArguments must run first because setupList reads schedules.
        loadArguments();
        setupList();
    }

    @SuppressWarnings("unchecked")
    public void loadArguments() {
        userPrefs = UserSession.getDoctorInfo(context);
        doctorId = userPrefs.getString("doctor_id");
        Bundle bundle = getIntent().getExtras();
        deptCode = bundle.getString("deptCode");
        deptName = bundle.getString("deptName");
        String json = bundle.getString("json");
        // The JSON array is parsed into schedule entries; the TypeToken keeps the element type for
        // Gson.
        schedules = GsonUtils.fromJson(json, new TypeToken<List<ScheduleRecentEntity>>() {
        }.getType());
    }

    public void setupList() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecentArrangeAdapter(this, schedules, R.layout.item_recent_arrangement_rv_list);
        rvList.setAdapter(adapter);
        // An empty list switches the screen to the empty state, otherwise the normal list state.
        if (schedules.size() > 0) {
            setState("NORMAL");
        } else {
            setState("EMPTY");
        }
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes schedules, so the date is the tapped row's date.
                String date = schedules.get(position).getDate();
                bundle.putString("date", date);
                bundle.putString("deptCode", deptCode);
                bundle.putString("deptName", deptName);
                MyItineraryActivity.start(context, bundle);
            }

        });
    }

    @OnClick(R.id.title_bart_iv_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bart_iv_right:
                new Bundle();
                // AddScheduleActivity is started with a null bundle.
                AddScheduleActivity.start(this, null);
                break;

            default:
                break;
        }
    }

    /**
     * The bundle becomes the extras that loadArguments reads: deptCode, deptName and json.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RecentArrangementActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
