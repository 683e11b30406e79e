/*
 * Shows one patient's name and bed number and a list of their ExamReport entries, using a patient
 * id and a times value taken from the launching intent's extras. onCreate sets the layout, binds
 * the views, hides both the content container (relativeLayoutBig) and the retry container
 * (relativeLayoutSmall), then calls loadPatientInfo. A successful, non-empty GetPatientInfo answer
 * fills the header and chains into loadJcList, which sends GetJcList with the same two values and
 * fills the RecyclerView. A request failure reveals the retry container, and a click on it
 * restarts the whole chain from loadPatientInfo.
 */
package com.callefen.activity.mypatient;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.model.ExamReport;
import com.callefen.model.PatientInfo2;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.adapter.MyJianChaAdapter;
import com.callefen.adapter.divider.MDividerItemDecoration;
import com.callefen.net.HttpClient;
import com.callefen.net.JsonCallback;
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

public class JianChaActivity extends BaseActivity implements View.OnClickListener {

    private Bundle bundle;
    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;

    @Bind(R.id.jian_cha_recycler)
    RecyclerView recyclerView;

    @Bind(R.id.jian_cha_tv_name)
    TextView tvName;
    @Bind(R.id.jian_cha_tv_bedno)
    TextView tvBedNo;
    @Bind(R.id.jian_cha_iv_no_data)
    ImageView ivNoData;

    @Bind(R.id.activity_jian_cha)
    RelativeLayout relativeLayout;
    @Bind(R.id.jian_cha_iv_rl_big)
    RelativeLayout relativeLayoutBig;
    @Bind(R.id.jian_cha_iv_rl_small)
    RelativeLayout relativeLayoutSmall;

    /**
     * Set by loadPatientInfo from the extras and read again by loadJcList, so loadJcList must only
     * run after loadPatientInfo has stored them.
     */
    private String patientId ,
            times  ;
    Context context = JianChaActivity.this;
    HttpClient httpClient = HttpClient.getInstance();
    private String logTag = "JianChaActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_cha);

        // Must follow setContentView, because binding looks up the ids in the content just set;
        // initViews below then uses the bound fields.
        ButterKnife.bind(this);

        initViews();
        loadPatientInfo();
    }

    public void initViews() {

        // Both containers start hidden, so nothing shows until a request answers. Only the smaller
        // one takes clicks; it is the reload target handled in onClick.
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutBig.setVisibility(View.GONE);
        relativeLayoutSmall.setOnClickListener(this);

        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);

        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(getResources().getString(R.string.jiancha));


        // Sets up a vertical linear list with dividers; the adapter itself is attached only when
        // the report list arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MDividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        ivNoData.setVisibility(View.GONE);
    }

    /**
     * 加载就诊人信息
     */
    private void loadPatientInfo() {
        // Without a connection no request is sent, and the retry container is shown at once.
        if (NetworkUtil.isNetworkAvailable(context)) {
            // The extras are read again on every call, so a retry uses the same patientId and
            // times the activity was started with.
            bundle = getIntent().getExtras();
            patientId = bundle.getString("patientId");
            times = bundle.getString("times");

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Action", "GetPatientInfo");
            map.put("Patient_Id", patientId);
            map.put("Times", times);
            httpClient.request("http://203.0.113.10:777/AjaxData.aspx", map, new JsonCallback<List<PatientInfo2>>(JianChaActivity.this,relativeLayout) {
                @Override
                public void onFailure(Request call, final IOException e) {
                    JsonCallback.dismissLoading();
                    ToastUtil.showRequestFailed(context);
                    // On failure the content is hidden and the retry container is shown; tapping
                    // it calls loadPatientInfo again.
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Response response, List<PatientInfo2> data) {

                    // An empty patient list counts as no data: the content container appears with
                    // the no-data image, and the report list is not requested.
                    if (data.isEmpty()) {
                        relativeLayoutSmall.setVisibility(View.GONE);
                        relativeLayoutBig.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    String name = getResources().getString(R.string.name);
                    // Only the first entry is used. The name resource serves as a format pattern
                    // whose placeholder receives the trimmed patient name, so a name of " X "
                    // appears as "X".
                    tvName.setText(String.format(name,data.get(0).getPatientName().trim()));

                    String bedno = getResources().getString(R.string.bedno);
                    tvBedNo.setText(String.format(bedno,data.get(0).getBedNo().trim()));
                    // Reports are requested only after the header is filled, so the two requests
                    // run one after the other.
                    loadJcList();
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        } else {
            ToastUtil.showNoNetwork(context);
            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 加载报告列表信息
     */
    private void loadJcList() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Action", "GetJcList");
        map.put("Patient_Id", patientId);
        map.put("Times", times);
        Log.e("",  "------------" + patientId + "---" + times);
        httpClient.request("http://203.0.113.10:777/AjaxData.aspx", map, new JsonCallback<List<ExamReport>>(JianChaActivity.this,relativeLayout) {
            @Override
            public void onFailure(Request call, final IOException e) {
                JsonCallback.dismissLoading();
                ToastUtil.showRequestFailed(context);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, List<ExamReport> data) {
                // Any successful answer, even an empty list, switches from the retry state to the
                // content container.
                relativeLayoutSmall.setVisibility(View.GONE);
                relativeLayoutBig.setVisibility(View.VISIBLE);
                // With at least one report, the list replaces the no-data image. A new adapter is
                // created on each load, so a retry replaces the previous list rather than adding
                // to it.
                if (data.size() > 0) {
                    ivNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // patientId and times are handed on to the adapter together with the reports.
                    recyclerView.setAdapter(new MyJianChaAdapter(context, data, patientId, times));
                } else {
                    ivNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three below are ignored.
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;
            case R.id.jian_cha_iv_rl_small: //点击重新加载
                loadPatientInfo();
                break;

        }
    }
}
