/*
 * Shows a patient's name, bed number and list of medical records, fetched from a server in two
 * chained POST requests. onCreate binds the views and hides both content panels. loadPatientInfo
 * then reads patientId and times from the launching intent and posts a GetPatientInfo request; on
 * success it starts loadEmrList with the same two values. Only loadEmrList's success shows the
 * large panel with the record count and either the list or the no-data image. A failure, an error
 * or a missing network shows the small panel instead, and tapping it restarts the chain from
 * loadPatientInfo.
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

import com.callefen.bean.MedicalRecord;
import com.callefen.bean.PatientInfo2;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.adapter.MyMedicalRecordAdapter;
import com.callefen.adapter.divider.MDividerItemDecoration;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A single listener serves the back text, the message icon and the retry panel, dispatched by view
 * id.
 */
public class MedicalRecordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.medical_record_tv_name)
    TextView tvName;
    @Bind(R.id.medical_record_tv_bedno)
    TextView tvBedNo;
    @Bind(R.id.medical_record_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.medical_record_tv_count)
    TextView tvCount;
    @Bind(R.id.medical_record_iv_no_date)
    ImageView ivNodata;
    @Bind(R.id.activity_medical_record)
    RelativeLayout relativeLayout;
    @Bind(R.id.medical_record_rl_big)
    RelativeLayout relativeLayoutBig;
    @Bind(R.id.medical_record_rl_small)
    RelativeLayout relativeLayoutSmall;

    /**
     * This is the activity itself, kept in a field so the anonymous callbacks can pass it to
     * toasts, the adapter and intents.
     */
    Context context = this;
    HttpClient httpClient = HttpClient.getInstance();
    private Bundle extras;
    /**
     * patientId and times are written by loadPatientInfo and read by loadEmrList. That order holds
     * because loadEmrList is only called from the patient request's success callback.
     */
    private String patientId;
    private String times;

    private String TAG = "MedicalRecordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record);
        // Binding must come before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
        loadPatientInfo();
    }

    private void initViews() {
        // Both panels start hidden so nothing shows until a request ends; the outcome decides
        // which one appears.
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutBig.setVisibility(View.GONE);
        relativeLayoutSmall.setOnClickListener(this);
        ivNodata.setVisibility(View.GONE);
        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(getResources().getString(R.string.bingli));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Gives a vertical list with a divider decoration between rows.
        recyclerView.addItemDecoration(new MDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @SuppressWarnings("unchecked")
    private void loadPatientInfo() {
        // Without a network no request is sent, and the small panel is shown so the user can tap
        // it to retry.
        if (NetworkUtil.isNetworkAvailable(context)) {
            // The extras are re-read on every call, including retries from the small panel, so
            // both values come from the launching intent each time.
            extras = getIntent().getExtras();
            patientId = extras.getString("patientId");
            times = extras.getString("times");

            Map<String, Object> params = new HashMap<>();
            params.put("Action", "GetPatientInfo");
            params.put("Patient_Id", patientId);
            params.put("Times", times);

            String url = "http://203.0.113.10:777/AjaxData.aspx";

            // The type argument decides what onSuccess receives, here a List of PatientInfo2.
            httpClient.post(url, params, new JsonCallback<List<PatientInfo2>>(this, relativeLayout) {

                @Override
                public void onFailure(Request request, IOException e) {
                    // A failure hides the loading indicator, reports the failure and switches to
                    // the small retry panel. onError below does the same.
                    JsonCallback.dismissLoading();
                    ToastUtil.showLoadFailed(context);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Response response, List<PatientInfo2> result) {
                    // Only the first entry is used. With a null or empty result, the name and bed
                    // views keep their layout text, but the record list is still requested.
                    if (result != null && !result.isEmpty()) {
                        String nameString = getResources().getString(R.string.name);
                        // The resource string is a format pattern with one string placeholder. The
                        // name is trimmed first, so " A " is inserted as "A".
                        tvName.setText(String.format(nameString, result.get(0).getPatientName().trim()));

                        String bedNoString = getResources().getString(R.string.bedno);
                        tvBedNo.setText(String.format(bedNoString, result.get(0).getBedNo().trim()));
                    }

                    // Chaining the second request here guarantees it sees the patientId and times
                    // set by this call.
                    loadEmrList();
                }

                @Override
                public void onError(Response response, int responseCode, Exception e) {
                    JsonCallback.dismissLoading();
                    ToastUtil.showLoadFailed(context);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }
            });
        } else {
            ToastUtil.showNoNetwork(context);
            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadEmrList() {
        // These are the same patient and times parameters as the first request; only the Action
        // differs.
        Map<String, Object> params = new HashMap<>();
        params.put("Action", "GetEmrList");
        params.put("Patient_Id", patientId);
        params.put("Times", times);

        String url = "http://203.0.113.10:777/AjaxData.aspx";

        httpClient.post(url, params, new JsonCallback<List<MedicalRecord>>(this, relativeLayout) {

            @Override
            public void onFailure(Request request, IOException e) {
                JsonCallback.dismissLoading();
                ToastUtil.showLoadFailed(context);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, List<MedicalRecord> result) {
                // Success swaps the small panel for the large one, so a retry after an earlier
                // failure ends with the content showing.
                relativeLayoutSmall.setVisibility(View.GONE);
                relativeLayoutBig.setVisibility(View.VISIBLE);
                String s = getResources().getString(R.string.medicalrecordcount);
                // The count is passed as a string: a list of 3 records puts "3" into the pattern's
                // placeholder.
                tvCount.setText(String.format(s, "" + result.size()));
                // With records, the list is shown with a new adapter on each load. With none, the
                // no-data image takes the list's place.
                if (result.size() > 0) {
                    ivNodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(new MyMedicalRecordAdapter(context, result));
                } else {
                    ivNodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int responseCode, Exception e) {
                JsonCallback.dismissLoading();
                ToastUtil.showLoadFailed(context);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, the right title icon opens MyMessageActivity, and the small
        // panel reruns the whole load.
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;
            case R.id.medical_record_rl_small:
                // A retry starts again from the patient request, which reruns the record request
                // on success.
                loadPatientInfo();
                break;
            default:
                break;
        }

    }
}
