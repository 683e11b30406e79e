/*
 * Shows one patient's quality-control detail: name and bed number, a short list of record rows,
 * and a web page for that patient. start() packs the Patient into a Bundle that initData unpacks.
 * initData also fills items, which initViews passes to the list adapter. loadWebPage builds a GET
 * address from the patient's hospital serial number and stay count. A progress dialog is shown
 * while the page loads and dismissed when it finishes or when the screen is destroyed.
 */
package com.callefen.ecloudassistant.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.QuaContrManageAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.utils.NetworkUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 质控管理--病历详情
 */

public class QuaContrManageDetailActivity extends BaseActivity {

    @BindView(R.id.activity_qua_contr_manage_detail_rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.activity_qua_contr_manage_detail_tv_name)
    TextView tvName;
    @BindView(R.id.activity_qua_contr_manage_detail_tv_bedno)
    TextView tvBedNo;

    @BindView(R.id.activity_qua_contr_manage_detail_rv)
    RecyclerView rvListLayout;

    @BindView(R.id.activity_qua_contr_manage_detail_wv)
    WebView webView;


    private QuaContrManageAdapter adapter;

    private Patient patient;    //  病人数据

    private List<HashMap<String,Object>> items = new ArrayList<>();    // 列表数据

    private Dialog progressDialog;  // web页载入动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qua_contr_manage_detail);
        ButterKnife.bind(this);
        setTitleBar(true, true, "质控管理");
        // The dialog is created first because the WebViewClient set in loadWebPage shows and
        // dismisses it. initData must come before initViews, which passes items to the adapter,
        // and before loadWebPage, which reads patient.
        initProgressDialog();
        initData();
        initViews();
        loadWebPage();
    }

    private void initData() {
        // Reads the keys written by start(). If the Intent carries no "bundle" extra,
        // getBundleExtra returns null and this line throws.
        patient = getIntent().getBundleExtra("bundle").getParcelable("patient");
        tvName.setText(patient.getPatient());
        // The bed number gets the 床 suffix, so bed_no 12 is shown as 12床.
        tvBedNo.setText(patient.getBed_no() + "床");

        String[] texts = {"病程录入","入院报告","出院报告"};
        String[] start_times = {"10-07 09:30:00","10-07 10:00:00","10-07 12:30:00"};
        String[] end_times = {"10-07 10:30:00","10-07 11:00:00","10-07 14:30:00"};

        // The three arrays are read with the same index, so each needs at least as many entries as
        // texts. Each row is a HashMap under item_text, item_start_time and item_end_time, and the
        // click handler reads item_text back.
        for(int i = 0; i < texts.length; i++){
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("item_text",texts[i]);
            map.put("item_start_time",start_times[i]);
            map.put("item_end_time",end_times[i]);
            items.add(map);
        }
    }

    private void initViews() {
        // A wide viewport combined with overview mode fits the page to the screen width.
        // JavaScript is enabled for the loaded page.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);

        rvListLayout.setLayoutManager(new LinearLayoutManager(this));
        rvListLayout.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 0));  // 添加分割线

        adapter = new QuaContrManageAdapter(this,items,R.layout.item_qua_contr_manage_rv_list);

        rvListLayout.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only toasts the row's item_text; the empty-string prefix turns the stored
                // Object into a String.
                ToastUtils.showNormalToast(QuaContrManageDetailActivity.this,""+items.get(position).get("item_text"));
            }
        });
    }

    public void initProgressDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.rotate_progress_dialog, null);
        progressDialog = new Dialog(this, R.style.http_request_dialog_style);
        // Touching outside dismisses the dialog, but the page load continues.
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setContentView(view);
    }

    /**
     * Entry point for callers. The Patient is nested in a Bundle stored under "bundle", which is
     * the layout initData expects.
     */
    public static void start(Context context, Patient patient) {
        Intent intent = new Intent(context,QuaContrManageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("patient",patient);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    @OnClick(R.id.activity_qua_contr_manage_detail_rl_top)
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void loadWebPage() {
        // Without a network the page is never requested; only a toast is shown, and the WebView
        // stays empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("Patient_Id", patient.getHosp_serial_no());
            params.put("Times", patient.getHosp_times());
            // Serial_No is the same fixed value on every request, while the other two parameters
            // come from the patient.
            params.put("Serial_No", "1655729");
            String url = OkHttpHelper.getInstance().buildGetUrl("http://203.0.113.10:777/EmrShow.aspx",params);
            Log.e("","---------Url:"+url);
            // The client is set before loadUrl so that the first page's start and finish events
            // reach the dialog.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressDialog.show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressDialog.dismiss();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each followed link is loaded in this same WebView, and returning true keeps
                    // the navigation inside this screen.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(url);
        }else {
            ToastUtils.showNetworkError(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it is not left showing when the
        // page never finished loading.
        progressDialog.dismiss();
        super.onDestroy();
    }


}
