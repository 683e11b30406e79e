/*
 * Shows one report's detail for a patient: name, bed number, age, the item passed in by the
 * caller, then the report's description, impression and report time. The data comes from the
 * launching intent's extras plus two chained requests. loadPatientInfo sends GetPatientInfo, and
 * only its non-empty success calls loadJcDetail, which sends GetJcDetail keyed by the serial
 * number. The extras Bundle is kept in a field because loadJcDetail reads further keys from it
 * after the first request answers. Failures and empty answers reveal the retry container, and
 * tapping it restarts from loadPatientInfo.
 */
package com.callefen.activity.mypatient;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.model.JcDetail;
import com.callefen.model.PatientInfo2;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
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

public class JianChaDetailsActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;

    @Bind(R.id.jian_cha_detail_tv_name)
    TextView tvName;
    @Bind(R.id.jian_cha_detail_tv_bedno)
    TextView tvBedNo;
    @Bind(R.id.jian_cha_detail_tv_age)
    TextView tvAge;
    @Bind(R.id.jian_cha_detail_tv_checkpart)
    TextView tvCheckPart;
    @Bind(R.id.jian_cha_detail_tv_descp)
    TextView tvDesp;
    @Bind(R.id.jian_cha_detail_tv_finding)
    TextView tvFinding;

    @Bind(R.id.jian_cha_detail_tv_report_dr)
    TextView tvReportDr;
    @Bind(R.id.jian_cha_detail_tv_report_time)
    TextView tvReportTime;
    @Bind(R.id.jian_cha_detail_tv_desp_bold)
    TextView tvDespBold;
    @Bind(R.id.jian_cha_detail_tv_finding_bold)
    TextView tvFindingBold;

    @Bind(R.id.activity_jian_cha_details)
    RelativeLayout relativeLayout;
    @Bind(R.id.jian_cha_detail_iv_rl_small)
    RelativeLayout relativeLayoutSmall;
    @Bind(R.id.jian_cha_detail_iv_rl_big)
    RelativeLayout relativeLayoutBig;

    /**
     * Stored by loadPatientInfo and read again by loadJcDetail, so loadJcDetail must not run
     * before loadPatientInfo has set it.
     */
    private Bundle bundle;
    Context context = JianChaDetailsActivity.this;
    private HttpClient httpClient = HttpClient.getInstance();
    /**
     * Copied from the extras: patientId, times and jianChaItem in loadPatientInfo, and serialNo
     * and reportDate in loadJcDetail.
     */
    private String patientId, times, serialNo, jianChaItem, reportDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_cha_details);

        ButterKnife.bind(this);

        initViews();
        loadPatientInfo();
    }

    public void initViews() {
        // Both containers start hidden; the smaller one is the tap target that reloads through
        // onClick.
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutBig.setVisibility(View.GONE);
        relativeLayoutSmall.setOnClickListener(this);

        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);

        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(getResources().getString(R.string.jianchareport));

        // setFakeBoldText draws the two heading labels in a synthetic bold weight through their
        // paint, without changing their typeface.
        tvDespBold.getPaint().setFakeBoldText(true);
        tvFindingBold.getPaint().setFakeBoldText(true);

        // Lets the description and finding text be scrolled by touch inside their own views when
        // the text is longer than the view can show.
        tvDesp.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvFinding.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;
            case R.id.jian_cha_detail_iv_rl_small://点击重新加载
                loadPatientInfo();
                break;

        }
    }
    /**
     * 加载就诊人信息
     */
    private void loadPatientInfo() {
        // Without a connection nothing is sent, and the retry container shows immediately.
        if (NetworkUtil.isNetworkAvailable(context)) {
            bundle = getIntent().getExtras();
            patientId = bundle.getString("patientId");
            times = bundle.getString("times");
            // jianchaitem is shown as given; it is not part of either request.
            jianChaItem = bundle.getString("jianchaitem");

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Action", "GetPatientInfo");
            map.put("Patient_Id", patientId);
            map.put("Times", times);
            httpClient.request("http://203.0.113.10:777/AjaxData.aspx", map, new JsonCallback<List<PatientInfo2>>(JianChaDetailsActivity.this, relativeLayout) {
                @Override
                public void onFailure(Request call, final IOException e) {
                    JsonCallback.dismissLoading();
                    ToastUtil.showRequestFailed(context);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Response response, List<PatientInfo2> data) {
                    // Unlike the list screen, an empty patient answer here offers the reload
                    // container rather than a no-data view.
                    if (data.isEmpty()) {
                        relativeLayoutBig.setVisibility(View.GONE);
                        relativeLayoutSmall.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Only the first entry is used. Each string resource serves as a format
                    // pattern whose placeholder receives the trimmed value, so an age of " 45 " is
                    // shown as "45" within the age text.
                    String name = getResources().getString(R.string.name);
                    tvName.setText(String.format(name,data.get(0).getPatientName().trim()));

                    String bedno = getResources().getString(R.string.bedno);
                    tvBedNo.setText(String.format(bedno,data.get(0).getBedNo().trim()));

                    String age = getResources().getString(R.string.age);
                    tvAge.setText(String.format(age,data.get(0).getAge().trim()));

                    String checkPart = getResources().getString(R.string.jianchaitem);
                    tvCheckPart.setText(String.format(checkPart, jianChaItem));

                    // Detail is fetched only after the header fields are filled. The content
                    // container stays hidden until this second request succeeds, so the header
                    // never shows on its own.
                    loadJcDetail();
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
     * 加载报告详情信息
     */
    private void loadJcDetail() {
        // Read from the Bundle that loadPatientInfo saved; on a retry these keys are read again
        // from the same extras.
        serialNo = bundle.getString("serial_no");
        reportDate = bundle.getString("reportdate");

        HashMap<String, Object> hashMap = new HashMap<>();
        // This request is keyed only by the serial number; patientId and times are not sent.
        hashMap.put("Action", "GetJcDetail");
        hashMap.put("Serial_No", serialNo);
        httpClient.request("http://203.0.113.10:777/AjaxData.aspx", hashMap, new JsonCallback<List<JcDetail>>(JianChaDetailsActivity.this, relativeLayout) {
            @Override
            public void onFailure(Request call, final IOException e) {
                JsonCallback.dismissLoading();
                ToastUtil.showRequestFailed(context);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);
            }
            @Override
            public void onSuccess(Response response, List<JcDetail> data) {
                // An empty detail list shows the reload container, leaving the header values
                // filled but hidden.
                if (data.isEmpty()) {
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                    return;
                }
                // The containers switch only here, so the screen is revealed once both requests
                // have returned data.
                relativeLayoutSmall.setVisibility(View.GONE);
                relativeLayoutBig.setVisibility(View.VISIBLE);
                // Only the first detail is shown; its trimmed description and impression go into
                // the two scrollable views.
                tvDesp.setText(data.get(0).getEXAM_DESCRIPTION().trim());
                tvFinding.setText(data.get(0).getIMMPRESSION().trim());

                String reportDr = getResources().getString(R.string.report_dr);
                tvReportDr.setText(String.format(reportDr,""));

                String reportTime = getResources().getString(R.string.report_time);
                // reportDate is inserted as received in the extras, with no parsing or
                // reformatting.
                tvReportTime.setText(String.format(reportTime,reportDate));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
    });
    }


}
