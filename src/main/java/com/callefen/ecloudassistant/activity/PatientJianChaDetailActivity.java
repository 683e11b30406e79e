/*
 * Shows one examination report for a patient. The header lines come from the launching intent's
 * extras, and the report body comes from a web service call keyed by a serial number taken from
 * those same extras. onCreate binds the views, wires the image button, fills the header and then
 * starts the request. A successful response fills the description and impression text and stores
 * the image id that the button later reads. A failed request switches the screen to the error
 * state, and its retry calls loadReport again.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.JianChaListDetail;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.widget.ShapeTextView;
import com.google.gson.Gson;

import java.util.HashMap;

public class PatientJianChaDetailActivity extends BaseActivity
        implements BaseActivity.OnRetryListener {

    @BindView(R.id.jian_cha_detail_tv_name) TextView tvName;
    @BindView(R.id.jian_cha_detail_tv_bedno) TextView tvBedNo;
    @BindView(R.id.jian_cha_detail_tv_age) TextView tvAge;
    @BindView(R.id.jian_cha_detail_tv_checkpart) TextView tvCheckPart;
    @BindView(R.id.jian_cha_detail_tv_descp) TextView tvDesp;
    @BindView(R.id.jian_cha_detail_tv_finding) TextView tvFinding;
    @BindView(R.id.jian_cha_detail_tv_report_dr) TextView tvReportDr;
    @BindView(R.id.jian_cha_detail_tv_report_time) TextView tvReportTime;
    @BindView(R.id.jian_cha_detail_tv_desp_bold) TextView tvDespBold;
    @BindView(R.id.jian_cha_detail_tv_finding_bold) TextView tvFindingBold;
    @BindView(R.id.jian_cha_details_tv_look_video) ShapeTextView shapeTvLookVideo;

    private Bundle extras;
    private String patientName;
    private String patientBedNo;
    private String patientAge;
    private String examItems;
    private WebServiceHelper requester = WebServiceHelper.getInstance();
    /**
     * Set by bindPatientInfo and sent as SERIAL_NO, so loadReport depends on bindPatientInfo
     * having run first.
     */
    private String serialNo;
    private String jianChaTime;
    // Image id returned with the report; empty until the report has loaded
    private String photoNumber = "";
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_jian_cha_detail);
        // Must run before setupViews and bindPatientInfo, which use the bound view fields; those
        // fields are null until this call.
        ButterKnife.bind(this);
        // Lets the base class's retry action rerun the request through onRetry.
        setOnRetryListener(this);
        setTitleBar(true, true, "检查报告单");
        setupViews();
        bindPatientInfo();
        loadReport();
    }


    public void setupViews() {

        // A scrolling movement method lets long description and impression text scroll inside
        // their views.
        tvDesp.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvFinding.setMovementMethod(ScrollingMovementMethod.getInstance());
        shapeTvLookVideo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // isEmpty treats both null and "" as no image. A tap before the report has loaded,
                // or after a report with no photo number, therefore only shows a toast.
                if (TextUtils.isEmpty(photoNumber)) {
                    ToastUtils.showIosIconToast(PatientJianChaDetailActivity.this, "无影像");
                } else {
                    // The stored image id is appended as the aid query parameter, and the address
                    // is handed to LookPascActivity under the "url" key.
                    String url = "http://203.0.113.10:8999/TjWebPacs/?aid=" + photoNumber;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    LookPascActivity.start(PatientJianChaDetailActivity.this,bundle);
                }
            }
        });
    }

    private void bindPatientInfo() {
        // Reads the extras that start() copies in; these keys must match the ones the caller puts
        // into its bundle.
        extras = getIntent().getExtras();
        patientName = extras.getString("patient_name");
        patientAge = extras.getString("patient_age");
        patientBedNo = extras.getString("patient_bedno");
        examItems = extras.getString("exam_items");
        serialNo = extras.getString("jiancha_pasc_ecamno");
        jianChaTime = extras.getString("jiancha_time");
        tvName.setText("姓名：" + patientName);
        tvBedNo.setText("床号：" + patientBedNo);
        tvAge.setText("年龄：" + patientAge);
        tvCheckPart.setText("检查项目：" + examItems);
        tvReportDr.setText("报告医生：");
        tvReportTime.setText("报告时间：" + jianChaTime);
    }

    /**
     * Copies every entry of the given bundle into the intent. Callers supply patient_name,
     * patient_age, patient_bedno, exam_items, jiancha_pasc_ecamno and jiancha_time.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, PatientJianChaDetailActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    public void loadReport() {
        // LOADING is set on every call, retries included, before the request goes out.
        setState("LOADING");
        HashMap<String, Object> paramMap = new HashMap<>();

        HashMap<String, Object> param = new HashMap<>();
        // The inner map carries the business parameters. It is signed by buildSignedRequest and
        // nested under the "Reqeust" key of the outer map, which also names the subsystem and
        // service id.
        param.put("SERIAL_NO", serialNo);

        paramMap.put("Reqeust", requester.buildSignedRequest(param));
        paramMap.put("subsys_code", "003");
        paramMap.put("interface_service_id", "17");
        paramMap.put("interface_service_func_name", "");

        requester.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", paramMap,
                new ProgressCallback<PatientEntity>(context,false) {
                    @Override
                    public void onSuccess(PatientEntity data) {
                        // The service's response is handed to handleResult, and the outcome
                        // arrives through the DataCallback methods below.
                        requester.handleResult(context, data, new WebServiceHelper.DataCallback() {
                            @Override
                            public void onSuccess(String data) {
                                setState("NORMAL");
                                Gson gson = new Gson();
                                // The JSON string is mapped onto JianChaListDetail. The
                                // description goes to tvDesp and the impression to tvFinding, and
                                // the photo number replaces the empty default so the image button
                                // can open the viewer.
                                JianChaListDetail jianChaDetail = gson.fromJson(data, JianChaListDetail.class);
                                tvDesp.setText(jianChaDetail.getEXAM_DESCRIPTION());
                                tvFinding.setText(jianChaDetail.getIMMPRESSION());
                                photoNumber = jianChaDetail.getPHOTO_NUMBER();
                            }

                            @Override
                            public void onEmpty() {

                            }

                            @Override
                            public void onError(String message) {
                                // On a reported error, the screen switches to the error state and
                                // the message text is shown as a toast.
                                setState("ERROR");
                                ToastUtils.showIosIconToast(
                                        context,
                                        message
                                        );
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // When the outer call fails, only the state changes and no toast is shown,
                        // so the error state's retry is the way to try again.
                        setState("ERROR");
                    }
                });
    }

    @Override public void onRetry() {
        loadReport();
    }
}
