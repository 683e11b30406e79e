/*
 * Shows one patient's cost information: name, bed number, a list of charges and their rounded
 * total. onCreate binds views, hides the retry and content layouts, then loadPatientInfo posts a
 * GetPatientInfo request. A successful reply fills the name and bed labels and triggers
 * loadChargeList, which posts GetChargeList with the same patient id and visit count and fills the
 * list and total. Any request failure, or no network, hides the content layout and shows the small
 * layout, whose click restarts the whole chain from loadPatientInfo.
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

import com.callefen.model.ChargeItem;
import com.callefen.model.PatientInfo2;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.adapter.MyCostInfoAdapter;
import com.callefen.adapter.divider.DividerItemDecoration;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;

/**
 * 花费信息界面的Activity
 */
public class CostInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.cost_info_tv_name)
    TextView tvName;
    @Bind(R.id.cost_info_tv_bedno)
    TextView tvBedNo;
    @Bind(R.id.cost_info_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.cost_info_tv_money)
    TextView tvMoney;
    @Bind(R.id.cost_info_iv_nodata)
    ImageView ivNodata;

    /**
     * Root layout of the screen, passed to each JsonCallback.
     */
    @Bind(R.id.activity_cost_info)
    RelativeLayout relativeLayout;
    /**
     * Retry area: shown after a failure or when offline, and a click on it reloads everything.
     */
    @Bind(R.id.cost_info_rl_small)
    RelativeLayout relativeLayoutSmall;
    /**
     * Content area: made visible only after the charge list loads.
     */
    @Bind(R.id.cost_info_rl_big)
    RelativeLayout relativeLayoutBig;

    Context context = this;
    HttpClient httpClient = HttpClient.getInstance();

    /**
     * Filled from the Intent in loadPatientInfo and reused by loadChargeList, so the charge
     * request must run after the patient request.
     */
    private Bundle extras;
    private String patientId, visitTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the lookups in bind fail for missing ids;
        // initViews then hides both panels before the first load starts.
        setContentView(R.layout.activity_cost_info);
        ButterKnife.bind(this);
        initViews();
        loadPatientInfo();
    }

    /**
     * Sets the initial state: both panels and the empty image hidden, click handling for back,
     * message icon and retry area, the title text, and a vertical list with dividers.
     */
    public void initViews() {

        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutSmall.setOnClickListener(this);
        relativeLayoutBig.setVisibility(View.GONE);
        ivNodata.setVisibility(View.GONE);

        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(this.getResources().getString(R.string.feiyongxinxi));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    /**
     * 加载病人信息
     */
    private void loadPatientInfo() {
        // Offline, the extras are not read and no request is sent; the retry area appears and a
        // later click re-runs this check.
        if (NetworkUtil.isConnected(context)) {
            // Expects the starting Intent to carry string extras "patientId" and "times".
            extras = this.getIntent().getExtras();
            patientId = extras.getString("patientId");
            visitTimes = extras.getString("times");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Action", "GetPatientInfo");
            map.put("Patient_Id", patientId);
            map.put("Times", visitTimes);
            httpClient.postAsync("http://203.0.113.1:777/AjaxData.aspx", map, new JsonCallback<List<PatientInfo2>>(CostInfoActivity.this, relativeLayout) {
                @Override
                public void onSuccess(Response response, List<PatientInfo2> list) {
                    // 设置姓名和床号
                    if (list.size() > 0) {
                        String name = CostInfoActivity.this.getResources().getString(R.string.name);
                        // The name resource is a format string whose placeholder gets the trimmed
                        // patient name; the bed number is filled the same way.
                        tvName.setText(String.format(name, list.get(0).getPatientName().trim()));
                        String bedno = CostInfoActivity.this.getResources().getString(R.string.bedno);
                        tvBedNo.setText(String.format(bedno, list.get(0).getBedNo().trim()));
                    }
                    // Charges are requested only after patient info succeeds, which keeps the two
                    // labels and the list in step.
                    loadChargeList();// 加载缴费列表
                }
                @Override
                public void onFailure(Request call, IOException e) {
                    // The loading indicator is hidden first, then a toast is shown and the view
                    // switches to the retry area.
                    JsonCallback.hideLoading();
                    ToastUtil.showRequestFailed(context);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }
                @Override
                public void onError(Response response, int code, Exception e) {
                }
            });
        } else {// 无网络
            ToastUtil.showNoNetwork(context);
            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    // 加载缴费列表
    private void loadChargeList() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Action", "GetChargeList");
        map.put("Patient_Id", patientId);
        map.put("Times", visitTimes);
        httpClient.postAsync("http://203.0.113.1:777/AjaxData.aspx", map, new JsonCallback<List<ChargeItem>>(CostInfoActivity.this, relativeLayout) {
            @Override
            public void onSuccess(Response response, List<ChargeItem> list) {
                // The content panel is shown as soon as any reply arrives, even an empty one.
                relativeLayoutSmall.setVisibility(View.GONE);
                relativeLayoutBig.setVisibility(View.VISIBLE);
                // 总费用四舍五入
                String money = CostInfoActivity.this.getResources().getString(R.string.money);
                double total = 0;
                for (int i = 0; i < list.size(); i++) {
                    // Each fee is a string; a value that is not numeric makes parseDouble throw.
                    total += Double.parseDouble(list.get(i).getCharge_fee());
                }
                BigDecimal bigDecimal = new BigDecimal(total);
                // Rounds half up to two places, e.g. fees "10.5" and "3.456" sum to 13.956, which
                // becomes 13.96 and displays "13.96". Because the result is turned back into a
                // double, 12.5 shows as "12.5", and an empty list shows "0.0".
                double d = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvMoney.setText(String.format(money, d + ""));
                // An empty list shows the no-data image instead of the recycler view; otherwise a
                // new adapter is built from the list.
                if (list.size() > 0) {
                    ivNodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(new MyCostInfoAdapter(context, list));
                } else {
                    ivNodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Request call, IOException e) {
                JsonCallback.hideLoading();
                ToastUtil.showRequestFailed(context);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, the right icon opens the messages screen, and the retry area
        // restarts both requests from the beginning.
        switch (v.getId()) {
            case R.id.title_bar_left:
                this.finish();
                break;

            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;

            case R.id.cost_info_rl_small:
                this.loadPatientInfo();
                break;
        }
    }
}
