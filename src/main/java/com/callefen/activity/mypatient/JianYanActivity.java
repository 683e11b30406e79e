/*
 * Shows a patient's name and bed number and a list of items, fetched from a server by two chained
 * requests. onCreate binds the views, hides both content panels, then calls loadPatientInfo. That
 * method reads patientId and times from the intent extras and posts a GetPatientInfo request; on
 * success the first record fills the header and its admission date starts loadJyList. loadJyList
 * posts GetJyList and fills the RecyclerView or shows the no-data image. relativeLayoutBig holds
 * the results and relativeLayoutSmall is a tappable retry panel. No network, a connect failure or
 * an empty patient list each hide the big panel and show the small one, and tapping it reruns the
 * whole chain.
 */
package com.callefen.activity.mypatient;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.a.JianYanItem;
import com.callefen.a.PatientInfo2;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.adapter.MyJianYanAdapter;
import com.callefen.adapter.divider.MDividerItemDecoration;
import com.callefen.b.HttpClient;
import com.callefen.b.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;

public class JianYanActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;

    @Bind(R.id.jian_yan_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.jian_yan_tv_name)
    TextView tvName;
    @Bind(R.id.jian_yan_tv_bedno)
    TextView tvBedNo;
    @Bind(R.id.jian_yan_iv_no_data)
    ImageView ivNoData;

    /** 整个布局 */
    @Bind(R.id.activity_jian_yan)
    RelativeLayout relativeLayout;
    @Bind(R.id.jian_yan_rl_big)
    RelativeLayout relativeLayoutBig;
    @Bind(R.id.jian_yan_rl_small)
    RelativeLayout relativeLayoutSmall;

    /**
     * Set by loadPatientInfo and read again by loadJyList, so the second request depends on the
     * first having run.
     */
    private String patientId;
    /**
     * Sent with the first request and otherwise only passed on to the adapter.
     */
    private String times;
    private Bundle extras;

    /**
     * Kept as a field so the anonymous callbacks can reach the activity, where a bare this would
     * mean the callback.
     */
    Context context = this;
    HttpClient apiClient = HttpClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_yan);
        ButterKnife.bind(this);

        initViews();
        loadPatientInfo();
    }

    public void initViews() {
        // 刷新按钮
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutBig.setVisibility(View.GONE);
        // A tap on the retry panel goes through onClick and calls loadPatientInfo again.
        relativeLayoutSmall.setOnClickListener(this);

        ivNoData.setVisibility(View.GONE);

        tvLeft.setOnClickListener(this);

        ivIcon.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(getResources().getString(R.string.jianyan));

        // Adds a divider between rows and lays the rows out in one vertical list.
        recyclerView.addItemDecoration(new MDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View view) {
        // Views whose ids are not listed here are ignored.
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;
            case R.id.jian_yan_rl_small:
                loadPatientInfo();
                break;
        }
    }

    private void loadPatientInfo() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            // The extras are read again on every attempt, including retries from the small panel.
            extras = getIntent().getExtras();
            patientId = extras.getString("patientId");
            times = extras.getString("times");

            Map<String, Object> params = new HashMap<>();
            params.put("Action", "GetPatientInfo");
            params.put("Patient_Id", patientId);
            params.put("Times", times);

            // Both failure callbacks call JsonCallback.hideLoading before the toast. They then
            // switch to the retry panel.
            apiClient.post("http://203.0.113.10:777/AjaxData.aspx", params, new JsonCallback<List<PatientInfo2>>(this, relativeLayout) {
                @Override
                public void onFailure(Request request, IOException e) {
                    JsonCallback.hideLoading();
                    ToastUtil.showConnectFailed(context);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Response response, List<PatientInfo2> patientInfoList) {
                    // An empty list returns before get(0), which would otherwise throw. It shows
                    // the retry panel instead.
                    if (patientInfoList.isEmpty()) {
                        relativeLayoutBig.setVisibility(View.GONE);
                        relativeLayoutSmall.setVisibility(View.VISIBLE);
                        return;
                    }
                    //设置姓名
                    String name = getResources().getString(R.string.name);
                    // The resource string is a format pattern, and the trimmed patient name is put
                    // into its placeholder.
                    tvName.setText(String.format(name, patientInfoList.get(0).getPatientName().trim()));
                    //设置床号
                    String bedNo = getResources().getString(R.string.bedno);
                    tvBedNo.setText(String.format(bedNo, patientInfoList.get(0).getBedNo().trim()));

                    // Only the first record is used. Its trimmed admission date becomes Start_Time
                    // for the second request.
                    String startDate = patientInfoList.get(0).getAdmissDate().trim();

                    // The list request starts only after this request has succeeded with at least
                    // one record.
                    loadJyList(startDate);
                }

                @Override
                public void onError(Response response, int code, Exception e) {}
            });
        } else {
            // No request is sent. The retry panel lets the user try again once a network is
            // available.
            ToastUtil.showNetworkUnavailable(context);

            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs only from loadPatientInfo's success path. It relies on patientId already being set
     * there.
     */
    private void loadJyList(String startDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("Action", "GetJyList");
        params.put("Patient_Id", patientId);
        params.put("Start_Time", startDate);

        apiClient.post("http://203.0.113.10:777/AjaxData.aspx", params, new JsonCallback<List<JianYanItem>>(this, relativeLayout) {
            @Override
            public void onFailure(Request request, IOException e) {
                JsonCallback.hideLoading();
                ToastUtil.showConnectFailed(context);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, List<JianYanItem> jianYanItemList) {
                // Any successful reply swaps the retry panel for the result panel, even when the
                // list is empty.
                relativeLayoutSmall.setVisibility(View.GONE);
                relativeLayoutBig.setVisibility(View.VISIBLE);

                if (jianYanItemList.size() > 0) {
                    ivNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // A new adapter replaces any earlier one, so a retry shows only the latest
                    // list. patientId and times are passed on to the adapter.
                    recyclerView.setAdapter(new MyJianYanAdapter(context, jianYanItemList, patientId, times));
                } else {
                    // With zero items the no-data image takes the list's place inside the result
                    // panel.
                    ivNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {}
        });
    }
}
