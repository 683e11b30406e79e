/*
 * Shows one hospital patient's details, loaded from a server, and lets the user dial the patient's
 * phone number. onCreate binds the views, hides both content panels, then calls loadPatientInfo.
 * That method reads the patient keys from the launching Intent and posts a GetPatientInfo request.
 * The callback either fills the large details panel or shows the small panel, where a tap runs the
 * load again. The phone number saved by a successful load is what the call dialog shows and what
 * the dialer is opened with, after the CALL_PHONE permission check.
 */
package com.callefen.activity.mypatient;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.bean.PatientInfo2;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;

public class MyPatientAllInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Activity reference kept for toasts, dialogs, inflaters and the network check, including
     * inside anonymous callbacks where "this" would mean the callback.
     */
    Context context = this;

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;

    /**
     * Shown when loading fails, there is no network or the server returns no rows; tapping it
     * reruns loadPatientInfo.
     */
    @Bind(R.id.my_patient_all_info_rl_small)
    RelativeLayout relativeLayoutSmall;
    /**
     * Holds the detail text views and is shown only after a non-empty successful response.
     */
    @Bind(R.id.my_patient_all_info_ll_big)
    LinearLayout linearLayoutBig;
    @Bind(R.id.activity_my_patient_all_info)
    RelativeLayout relativeLayout;
    @Bind(R.id.my_patient_all_info_call_phone)
    ImageView ivCallPhone;

    /**
     * 姓名
     */
    @Bind(R.id.my_patient_all_info_name)
    TextView tvName;
    /**
     * 住院医师
     */
    @Bind(R.id.my_patient_all_info_doctor)
    TextView tvDoctor;
    /**
     * 床位号
     */
    @Bind(R.id.my_patient_all_info_bedno)
    TextView tvBedNo;
    /**
     * 住院号
     */
    @Bind(R.id.my_patient_all_info_zhuyuanhao)
    TextView tvZhuyuanNo;
    /**
     * 性别
     */
    @Bind(R.id.my_patient_all_info_sex)
    TextView tvSex;
    /**
     * 年龄
     */
    @Bind(R.id.my_patient_all_info_age)
    TextView tvAge;
    /**
     * 出生年月日
     */
    @Bind(R.id.my_patient_all_info_birthday)
    TextView tvBirthDay;
    /**
     * 地址
     */
    @Bind(R.id.my_patient_all_info_address)
    TextView tvAddress;
    /**
     * 电话
     */
    @Bind(R.id.my_patient_all_info_tel)
    TextView tvTel;
    /**
     * 入离院日期
     */
    @Bind(R.id.my_patient_all_info_inoutHosp)
    TextView tvInOutHosp;
    /**
     * 入院诊断
     */
    @Bind(R.id.my_patient_all_info_diag)
    TextView tvDiag;
    /**
     * 预付金
     */
    @Bind(R.id.my_patient_all_info_prepay)
    TextView tvPrepay;
    /**
     * 余额
     */
    @Bind(R.id.my_patient_all_info_yue)
    TextView tvYue;


    /**
     * Shared client from getInstance; every load posts through it.
     */
    private HttpClient httpRequester = HttpClient.getInstance();
    /**
     * patientId, times, doctorName and balance are refilled from the Intent extras on each load,
     * so a retry uses the same values.
     */
    private String patientId;
    private String times;
    private String doctorName;
    private String balance;
    /**
     * Set only in onSuccess; the call dialog and both dial paths read it.
     */
    private String telNo;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patient_all_info);
        // Must run before initViews, because the @Bind fields stay null until binding is done.
        ButterKnife.bind(this);
        initViews();
        loadPatientInfo();
    }

    public void initViews() {
        // Both panels start hidden so neither the empty details nor the retry panel shows before
        // the first request finishes.
        relativeLayoutSmall.setVisibility(View.GONE);
        linearLayoutBig.setVisibility(View.GONE);
        relativeLayoutSmall.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivCallPhone.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(getResources().getString(R.string.bingrenxinxi));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.start(context, MyMessageActivity.class);
                break;
            // The small panel doubles as a retry button after a failed or empty load.
            case R.id.my_patient_all_info_rl_small:
                loadPatientInfo();
                break;
            case R.id.my_patient_all_info_call_phone:
                showCallDialog();
                break;
            default:
                break;
        }
    }

    private void showCallDialog() {
        // Inflated without a parent because AlertDialog.Builder.setView supplies the window the
        // view lives in.
        View view = LayoutInflater.from(context).inflate(R.layout.call_phone_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView tvNumber = (TextView) view.findViewById(R.id.call_phone_number);
        // Shows the number kept from the last successful load.
        tvNumber.setText(telNo);
        View tvCall = view.findViewById(R.id.call_phone_call);
        // The call button goes to callPhone; only the cancel button dismisses the dialog.
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });
        View tvCancle = view.findViewById(R.id.call_phone_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void callPhone() {
        // On the first denial, the request uses code 100, which onRequestPermissionsResult matches
        // to finish the dial once access is granted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    100);
        } else {
            // ACTION_DIAL opens the dialer with the number filled in, for example "tel:" plus
            // "13800000000", and the user still presses call there.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telNo));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // grantResults can be empty when the permission prompt is interrupted, so its
                // length is checked before reading element 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 已授权
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telNo));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "该权限已被拒绝，无法拨打电话");
                    // Ends the method at once, so the break below runs only on the granted path.
                    return;
                }
                break;
            default:
                break;
        }
    }

    public void loadPatientInfo() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            // Assumes the launching Intent carries extras; the keys read are "patientId", "times",
            // "doctorname" and "yue".
            extras = getIntent().getExtras();
            patientId = extras.getString("patientId");
            times = extras.getString("times");
            doctorName = extras.getString("doctorname");
            balance = extras.getString("yue");
            Log.e("", "--------服了iii" + patientId + "---" + times);

            // Form parameters for the server: the action name, the patient id and the "times"
            // value passed through from the Intent.
            Map<String, Object> params = new HashMap<>();
            params.put("Action", "GetPatientInfo");
            params.put("Patient_Id", patientId);
            params.put("Times", times);

            // The callback gets the activity and the root layout; onFailure and onError below
            // dismiss the progress shown through JsonCallback themselves.
            httpRequester.post("http://203.0.113.10:777/AjaxData.aspx", params, new JsonCallback<List<PatientInfo2>>(this, relativeLayout) {
                @Override
                public void onSuccess(Response response, List<PatientInfo2> patientInfos) {
                    // An empty list is treated like a failure, hiding the details and showing the
                    // retry panel.
                    if (patientInfos.isEmpty()) {
                        linearLayoutBig.setVisibility(View.GONE);
                        relativeLayoutSmall.setVisibility(View.VISIBLE);
                        return;
                    }
                    relativeLayoutSmall.setVisibility(View.GONE);
                    linearLayoutBig.setVisibility(View.VISIBLE);

                    // Only the first record is used; each string resource is a format pattern with
                    // one slot for its value.
                    String nameStr = getResources().getString(R.string.name);
                    tvName.setText(String.format(nameStr, patientInfos.get(0).getPatientName().trim()));

                    String doctorStr = getResources().getString(R.string.doctor);
                    // Doctor name and balance come from the Intent extras, not from the server
                    // record.
                    tvDoctor.setText(String.format(doctorStr, doctorName));
                    String bedNoStr = getResources().getString(R.string.bedno);
                    tvBedNo.setText(String.format(bedNoStr, patientInfos.get(0).getBedNo().trim()));
                    String zhuyuanNoStr = getResources().getString(R.string.zhuyuanhao);
                    tvZhuyuanNo.setText(String.format(zhuyuanNoStr, patientInfos.get(0).getPatientId().trim()));
                    String sexStr = getResources().getString(R.string.sex);
                    tvSex.setText(String.format(sexStr, patientInfos.get(0).getSex().trim()));
                    String ageStr = getResources().getString(R.string.agespace);
                    tvAge.setText(String.format(ageStr, patientInfos.get(0).getAge().trim()));
                    String birthdayStr = getResources().getString(R.string.birthday);
                    // Birth date runs through formatDate, so "1985-03-07" shows as "1985.03.07".
                    tvBirthDay.setText(String.format(birthdayStr, formatDate(patientInfos.get(0).getBirthDay().trim())));
                    String addressStr = getResources().getString(R.string.address);
                    // Here trim is applied to the whole formatted text, not to the raw
                    // native-place value as the other fields do.
                    tvAddress.setText(String.format(addressStr, patientInfos.get(0).getNative()).trim());
                    String telStr = getResources().getString(R.string.tel);
                    tvTel.setText(String.format(telStr, patientInfos.get(0).getTelNo().trim()));
                    telNo = patientInfos.get(0).getTelNo().trim();
                    // Once hidden, the call icon is never made visible again in this activity,
                    // even if a later load returns a number.
                    if (patientInfos.get(0).getTelNo().trim().equals("")) {
                        ivCallPhone.setVisibility(View.GONE);
                    }

                    String inOutHospStr = getResources().getString(R.string.inoutHosp);
                    // Only the admission date is formatted into the in/out field.
                    tvInOutHosp.setText(String.format(inOutHospStr, formatDate(patientInfos.get(0).getAdmissDate().trim())));
                    String diagStr = getResources().getString(R.string.zhenduan);
                    tvDiag.setText(String.format(diagStr, patientInfos.get(0).getDiagnosis().trim()));
                    String prepayStr = getResources().getString(R.string.prepay);
                    // The payment value is passed to format as it is, without trim, unlike the
                    // other record fields.
                    tvPrepay.setText(String.format(prepayStr, patientInfos.get(0).getPayment()));
                    String yueStr = getResources().getString(R.string.yue);
                    tvYue.setText(String.format(yueStr, balance));
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    // Progress is closed here because the request ended without a usable response.
                    JsonCallback.dismissProgress();
                    ToastUtil.showError(context);
                    linearLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    // Reached when a response arrived but was rejected; the UI falls back to the
                    // retry panel the same way as onFailure.
                    JsonCallback.dismissProgress();
                    ToastUtil.showError(context);
                    linearLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);

                }
            });
        } else {
            // With no network the request is skipped, and the extras are not read until a later
            // retry.
            ToastUtil.showNoNetwork(context);
            linearLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns "yyyy-MM-dd" text into "yyyy.MM.dd"; an empty input gives "".
     */
    private String formatDate(String timeBirthday) {
        String time = "";
        if (!timeBirthday.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                // parse(String) reads from the start and ignores trailing text, so "1985-03-07
                // 00:00:00" still gives 1985-03-07. The default lenient mode rolls over
                // out-of-range parts, so "2020-13-01" becomes 2021-01-01.
                date = sdf.parse(timeBirthday);
            } catch (ParseException e) {
                e.printStackTrace();
                // Text that cannot be parsed is shown unchanged rather than blank.
                return timeBirthday;
            }

            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
            time = sdf2.format(date);
        }
        return time;
    }
}
