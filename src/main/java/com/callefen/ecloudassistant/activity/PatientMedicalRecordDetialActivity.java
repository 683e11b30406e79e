/*
 * Shows one medical record, either as a web page or as text fetched from the web service.
 * readIntent picks the mode and title from the Bundle; showTitle then puts the title in the base
 * title bar. loadRecord either loads the page's url into a WebView or sends the record number to
 * interface "14" and shows the string found in the reply. Retry from the base class reruns
 * loadRecord.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PatientMedicalRecordDetialActivity extends BaseActivity implements BaseActivity.OnRetryListener {

    @BindView(R.id.medical_record_detail_tv)
    TextView tv;

    private Context context;
    private Bundle extras;
    private WebServiceHelper service;
    /**
     * Mode from the Bundle: 1 means web page; any other value, including the default 0 for a
     * missing key, means fetched text.
     */
    private int type;
    private String blNo, blName;

    public PatientMedicalRecordDetialActivity() {
        this.service = WebServiceHelper.getInstance();
        this.context = this;
    }

    /**
     * readIntent has to come first because showTitle needs blName and loadRecord needs type.
     * showTitle overwrites the empty title passed to setTitleBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_medical_record_detial);
        ButterKnife.bind(this);
        readIntent();
        setTitleBar(true,true,"");
        showTitle();
        setOnRetryListener(this);
        loadRecord();
    }

    public void readIntent(){
        extras = getIntent().getExtras();
        type = extras.getInt("type");
        blNo = extras.getString("bl_no");
        // A web-page record takes its title from "title", and any other type takes it from
        // "bl_name".
        blName = extras.getString(type == 1 ? "title" : "bl_name");
    }

    private void showTitle(){
        titleText.setText(blName);
    }

    public void loadRecord()
    {
        // type 1: a page of the record server at url (ResearchTeachingActivity), shown as it is
        if (type == 1) {
            // This path never sets a loading state and never contacts the service, so a retry only
            // reloads the url.
            WebView webView = findViewById(R.id.medical_record_detail_wv);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(extras.getString("url"));
            return;
        }
        setState("LOADING");

        HashMap<String, Object> request = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("@bl_no", blNo);
        // Only the record number is signed and sent, under the request key exactly as spelled.
        request.put("Reqeust", service.buildSignedRequest(parameters));
        request.put("subsys_code", "003");
        request.put("interface_service_id", "14");
        request.put("interface_service_func_name", "");

        service.callWebService(
                "http://203.0.113.10:777/Service/InvokingService.asmx",
                "CallFunc",
                request,
                new ProgressCallback<PatientEntity>(context, false){
                    @Override
                    public void onSuccess(PatientEntity patientEntity)
                    {
                        service.handleResult(
                                context,
                                patientEntity,
                                new WebServiceHelper.DataCallback(){

                                    @Override
                                    public void onError(String errorMessage) {
                                        setState("ERROR");
                                        ToastUtils.showIosIconToast(context, errorMessage);

                                    }

                                    @Override
                                    public void onSuccess(String content) {
                                        // The state is NORMAL before parsing and may still become
                                        // EMPTY below.
                                        setState("NORMAL");
                                        Gson gson = new Gson();
                                        // The content must be a JSON object; each of its values,
                                        // or each value of a nested object, is cast to String.
                                        Map<String, Object> listMap = gson.fromJson(content, HashMap.class);
                                        String medicalRecordContent = "";
                                        // Each entry overwrites the result, so only the last entry
                                        // decides what is shown.
                                        for (Map.Entry<String, Object> entry : listMap.entrySet()) {
                                            medicalRecordContent = gson.toJson(entry.getValue());
                                            // For a nested object the last inner value wins, so
                                            // {"a":{"b":"text"}} shows "text".
                                            if(entry.getValue() instanceof Map){
                                                Map<String, Object> listTempMap = gson.fromJson(gson.toJson(entry.getValue()), HashMap.class);
                                                for (Map.Entry<String, Object> entrytemp : listTempMap.entrySet()) {
                                                    medicalRecordContent = (String) entrytemp.getValue();
                                                }
                                            }
                                            else
                                            {
                                                medicalRecordContent = (String) entry.getValue();
                                            }

                                            Logger.info("","--------key:"+entry.getKey());
                                        }

                                        // A null value casts to null, and a reply with no entries
                                        // leaves "", so both end in EMPTY.
                                        if(!TextUtils.isEmpty(medicalRecordContent))
                                        {
                                            tv.setText(medicalRecordContent);
                                        }
                                        else {
                                            setState("EMPTY");
                                        }

                                    }

                                    @Override
                                    public void onEmpty() {
                                        setState("EMPTY");
                                    }
                                }
                        );
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed call ends in ERROR, from which the base class's retry reaches
                        // onRetry.
                        setState("ERROR");
                    }
                }
        );
    }

    /**
     * The Bundle must hold "type" and "bl_no", plus "title" and "url" for type 1 or "bl_name"
     * otherwise.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, PatientMedicalRecordDetialActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void onRetry() {
        loadRecord();
    }
}
