/*
 * Shows one patient's temporary doctor orders, grouped by start date, with bracket marks joining
 * adjacent orders that share a parent number. onCreate binds views and reads the patientId and
 * times extras, then requests patient info. The order list is requested only from that request's
 * success callback, so the two requests always run in sequence. The downloaded list is kept in
 * allOrders. showOrders filters it, marks brackets, splits it by date and hands the groups to a
 * new adapter. Two panels act as a switch: the big one shows data, and the small one appears on
 * failure and restarts the whole chain when tapped.
 */
package com.callefen.activity.mypatient;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.model.DoctorOrder;
import com.callefen.model.PatientInfo2;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.adapter.MyShortDrAdviceAdapter;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Request;
import okhttp3.Response;

public class ShortDrAdviceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.short_dr_advice_tv)
    TextView tvName;
    @Bind(R.id.short_dr_advice_name_bedno)
    TextView tvBedNo;
    @Bind(R.id.short_dr_advice_iv_no_date)
    ImageView ivNoDate;
    @Bind(R.id.short_dr_advice_rb_all)
    RadioButton rbAll;
    @Bind(R.id.short_dr_advice_rb_medicine)
    RadioButton rbMedicine;
    @Bind(R.id.short_dr_advice_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.activity_short_dr_advice)
    RelativeLayout relativeLayout;
    @Bind(R.id.short_dr_advice_rl_big)
    RelativeLayout relativeLayoutBig;
    @Bind(R.id.short_dr_advice_rl_small)
    RelativeLayout relativeLayoutSmall;


    Context context = this;
    HttpClient client = HttpClient.getInstance();
    /**
     * allOrders holds the last server list, and displayOrders is either that same list or a
     * filtered copy. groupedOrders is displayOrders split by date and is rebuilt on every
     * showOrders call.
     */
    List<DoctorOrder> allOrders, displayOrders;
    List<List<DoctorOrder>> groupedOrders;
    private Bundle extras;
    private String patientId, times;
    private String logTag = "ShortDrAdviceActivity ";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_dr_advice);
        // Bound fields stay null until this call, so it must run before initViews touches them.
        ButterKnife.bind(this);


        initViews();
        // Must come before loadPatientInfo, whose request parameters read patientId and times.
        readArguments();
        loadPatientInfo();
    }


    public void initViews() {
        // Both panels start hidden, and only a later reply or failure chooses which one shows.
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutBig.setVisibility(View.GONE);
        // The small panel is the retry target; onClick routes its tap back to loadPatientInfo.
        relativeLayoutSmall.setOnClickListener(this);

        ivNoDate.setVisibility(View.GONE);

        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(getResources().getString(R.string.linshiyizhu));


        recyclerView.setLayoutManager(new LinearLayoutManager(this));



        rbAll.setOnClickListener(this);
        rbMedicine.setOnClickListener(this);

    }


    public void readArguments() {
        // Expects the starting intent to carry extras; a missing key leaves the field null.
        extras = getIntent().getExtras();
        patientId = extras.getString("patientId");
        times = extras.getString("times");
    }


    public void loadPatientInfo() {

        // Only this first request checks connectivity, and loadTempOrders is reached only from its
        // success callback.
        if (NetworkUtil.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("Action", "GetPatientInfo");
            params.put("Patient_Id", patientId);
            params.put("Times", times);

            client.sendRequest("http://203.0.113.10:777/AjaxData.aspx", params, new JsonCallback<List<PatientInfo2>>(this, relativeLayout) {

                @Override
                public void onFailure(Request request, IOException e) {
                    // Hides the loading indicator, shows a toast and swaps to the retry panel so a
                    // tap can start over.
                    JsonCallback.dismissLoading();
                    ToastUtil.showRequestFailed(context);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);

                }

                @Override
                public void onSuccess(Response response, List<PatientInfo2> jsonObject) {
                    Log.e(logTag, "----------onSuccess");

                    // An empty reply leaves the name and bed labels unchanged, but the order
                    // request still follows.
                    if (jsonObject.size() > 0) {
                        tvName.setText("姓名：" + jsonObject.get(0).getPatientName().trim());
                        tvBedNo.setText("床号：" + jsonObject.get(0).getBedNo().trim());
                    }

                    loadTempOrders();
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    // Only logged; both panels keep whatever visibility they had.
                    Log.e(logTag, "----------onError");

                }
            });
        } else {
            ToastUtil.showNoNetwork(context);

            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Failure handling here mirrors loadPatientInfo and falls back to the same retry panel.
     */
    private void loadTempOrders() {

        Map<String, Object> params = new HashMap<>();
        params.put("Action", "GetDoctorTempOrder");
        params.put("Patient_Id", patientId);
        params.put("Times", times);

        client.sendRequest("http://203.0.113.10:777/AjaxData.aspx", params, new JsonCallback<List<DoctorOrder>>(this, relativeLayout) {

            @Override
            public void onFailure(Request request, IOException e) {
                JsonCallback.dismissLoading();
                ToastUtil.showRequestFailed(context);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(Response response, List<DoctorOrder> jsonObject) {
                relativeLayoutSmall.setVisibility(View.GONE);
                relativeLayoutBig.setVisibility(View.VISIBLE);

                allOrders = jsonObject;

                // Renders the full list. Later radio-button taps call showOrders again on the
                // stored allOrders without a new request.
                showOrders(0);


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id wired in initViews. The retry panel restarts from the
        // patient info request, not just the orders.
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.short_dr_advice_rl_small:
                loadPatientInfo();
                break;
            case R.id.short_dr_advice_rb_all:
                showOrders(0);
                break;
            case R.id.short_dr_advice_rb_medicine:
                showOrders(1);
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;
            default:
                break;

        }
    }

    /**
     * i selects the filter: 0 keeps every order, and 1 drops orders whose trimmed group number is
     * "00". Any other value leaves displayOrders empty, which shows the no-data image.
     */
    private void showOrders(int i) {
        displayOrders = new ArrayList<>();
        //控制哪些医嘱显示到界面上
        if (i == 0) {//全部
            // This is the downloaded list itself, not a copy, so the marks set below land on the
            // same objects under both filters.
            displayOrders = allOrders;
        } else if (i == 1) {//药品
            for (int y = 0; y < allOrders.size(); y++)
                if (!allOrders.get(y).getGroup_no().trim().equals("00")) {
                    displayOrders.add(allOrders.get(y));
                }
        }


        if (displayOrders.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);

            ivNoDate.setVisibility(View.GONE);

            // Marks are cleared first because the objects are shared across calls, and the pairing
            // below only fills rows whose mark is still empty.
            for (int a = 0; a < displayOrders.size(); a++) {
                displayOrders.get(a).setIsHaveTab("");
            }

            //对数据更新：为同一组医嘱标记括线
            for (int a = 0; a < displayOrders.size(); a++) {
                for (int b = a + 1; b < displayOrders.size(); b++) {
                    if (displayOrders.get(b).getParent_no().trim().equals(displayOrders.get(a).getParent_no().trim())) {
                        if(displayOrders.get(b).getIsHaveTab().equals("")){
                            displayOrders.get(a).setIsHaveTab("┌");
                            // A run that reaches the end of the list closes on its last row.
                            if (b + 1 == displayOrders.size()) {
                                displayOrders.get(b).setIsHaveTab("└");
                                break;
                            }
                            if (!displayOrders.get(b + 1).getParent_no().trim().equals(displayOrders.get(b).getParent_no().trim())) {
                                displayOrders.get(b).setIsHaveTab("└");
                                // Moving a to the closing row stops later rows of this run from
                                // opening a new bracket.
                                a = b;
                                break;
                            }
                            displayOrders.get(b).setIsHaveTab("│");
                            // Closes a run whose next row is the list's last row without another
                            // pass of the loop.
                            if (b + 1 == displayOrders.size() - 1) {
                                displayOrders.get(b + 1).setIsHaveTab("└");
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }

            }

            //对数据进行分组
            List<String> havegroup = new ArrayList<>();
            for (int x = 0; x < displayOrders.size(); x++) {
                // Each key is the order's start time, parsed as year/month/day and reprinted as
                // two-digit month and day, so orders with the same month and day share a key
                // whatever their year.
                havegroup.add(formatDate(displayOrders.get(x).getStart_time().trim()));
            }
            String arr[] = havegroup.toArray(new String[1]);


            // The TreeSet drops duplicate keys and sorts them as strings, which for fixed-width
            // month-day keys follows calendar order within a year.
            Set<String> set = new TreeSet<>();
            for (String str : arr) {
                set.add(str);
            }

            String mydate[] = set.toArray(new String[set.size()]);

            // Creates one empty list per distinct key, in the same order as mydate.
            groupedOrders = new ArrayList<>();
            for (int i1 = 0; i1 < mydate.length; i1++) {
                List<DoctorOrder> my1 = new ArrayList<>();
                groupedOrders.add(my1);
            }

            // Each order goes into the list whose key matches its own, keeping its displayOrders
            // order within the group; every key comes from some order, so no list stays empty.
            for (int a = 0; a < groupedOrders.size(); a++) {
                for (int b = 0; b < displayOrders.size(); b++) {
                    String mm = formatDate(displayOrders.get(b).getStart_time().trim());
                    if (mydate[a].equals(mm)) {
                        groupedOrders.get(a).add(displayOrders.get(b));
                    }
                }
            }

            // A new adapter is built on every call rather than updating the previous one.
            MyShortDrAdviceAdapter adapter = new MyShortDrAdviceAdapter(context, groupedOrders);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);

            ivNoDate.setVisibility(View.VISIBLE);
        }

    }

    /**
     * DateFormat.parse reads only as much text as the pattern needs, so any time of day after the
     * date is ignored and only month and day are returned.
     */
    private String formatDate(String s) {
        SimpleDateFormat sb = new SimpleDateFormat("yyyy/MM/dd");
        Date ma = null;
        try {
            ma = sb.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sb1 = new SimpleDateFormat("MM-dd");
        String mb = sb1.format(ma);
        return mb;
    }


}
