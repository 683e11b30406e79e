/*
 * Shows one patient's summary screen. It reads the patient id, visit times, doctor name and stay
 * length from the launching intent. It then posts a patient-info request and, only when that
 * succeeds, a charge-list request that subtracts the summed charges from the stored payment. It
 * also builds a fixed nine-entry menu whose items open detail screens, passing each one the same
 * extras Bundle. Two panels swap visibility: the big one appears only after both requests succeed,
 * and the small one appears on any failure or when no network is available. Tapping the small one
 * retries.
 */
package com.callefen.activity.mypatient;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.bean.ChargeItem;
import com.callefen.bean.PatientInfo2;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.adapter.MyPatientBaseInfoAdapter;
import com.callefen.adapter.divider.DividerItemDecoration;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;

public class MyPatientBaseInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.my_patient_base_info_tv_name)
    TextView tvName;
    @Bind(R.id.my_patient_base_info_tv_diag)
    TextView tvDiag;
    @Bind(R.id.my_patient_base_info_tv_doctor)
    TextView tvDoctor;
    @Bind(R.id.my_patient_base_info_tv_inHostime)
    TextView tvInhosp;
    @Bind(R.id.my_patient_base_info_tv_stayday)
    TextView tvDuration;
    @Bind(R.id.my_patient_base_info_tv_yue)
    TextView tvYue;
    @Bind(R.id.my_patient_base_info_tv_huizhen)
    TextView tvHuiZhen;
    @Bind(R.id.my_patient_base_info_tv_zhuanzhen)
    TextView tvZhuanZhen;

    @Bind(R.id.my_patient_base_info_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.my_patient_base_info_tv_consume_type)
    TextView tvConsumeType;

    @Bind(R.id.activity_my_patient_base_info)
    RelativeLayout relativeLayout;//外部
    /**
     * Stays GONE until loadChargeList succeeds, so a half-filled screen from the first request
     * alone is never shown.
     */
    @Bind(R.id.my_patient_base_info_rl_big)
    RelativeLayout relativeLayoutBig;//数据成功
    @Bind(R.id.my_patient_base_info_rl_small)
    RelativeLayout relativeLayoutSmall;//数据失败

    Context activityContext = this;
    private String doctorName;
    private String durationHosp;
    /**
     * Shared by the requests and by every screen started from the menu. loadChargeList adds a
     * "yue" entry here, so only screens opened after that succeeds receive it.
     */
    private Bundle extras;
    private List<HashMap<String, Integer>> menuItems;
    /**
     * Set from the patient-info response. loadChargeList must run only after that, because it
     * subtracts from this value.
     */
    private double totalPayment;
    private String  patientId;
    private String  visitTimes;


    /**
     * 封装了网络请求的接口
     */
    private HttpClient requester = HttpClient.getInstance();

    /**
     * setContentView must come before ButterKnife.bind, or the ids have nothing to resolve
     * against. initData must run before initViews, because the adapter is built from menuItems.
     * loadPatientInfo also needs the extras that initData stores.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patient_base_info);
        ButterKnife.bind(this);
        initData();
        initViews();
        loadPatientInfo();
    }

    public void initViews() {
        tvHuiZhen.setOnClickListener(this);
        tvZhuanZhen.setOnClickListener(this);
        // Both panels start hidden, and only the request callbacks decide which one shows.
        relativeLayoutBig.setVisibility(View.GONE);
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutSmall.setOnClickListener(this);

        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(getResources().getString(R.string.bingrenxinxi));
        tvName.getPaint().setFakeBoldText(true);

        recyclerView.addItemDecoration(new DividerItemDecoration(activityContext, 1));//分割线
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//布局
        // menuItems is passed once here. Rebuilding the list later would not reach this adapter.
        MyPatientBaseInfoAdapter adapter = new MyPatientBaseInfoAdapter(activityContext, menuItems);//适配器
        recyclerView.setAdapter(adapter);//设置适配器

        //设置监听事件
        adapter.setOnItemClickListener(new MyPatientBaseInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow the order of the arrays in initData. Position 3 and position 8
                // (the ninth entry) start nothing.
                if (position == 0)//病人信息
                {
                    IntentUtil.startActivity(activityContext, MyPatientAllInfoActivity.class, extras);
                } else if (position == 1)//长期医嘱
                {
                    IntentUtil.startActivity(activityContext, LongDrAdviceActivity.class, extras);
                } else if (position == 2)//临时医嘱
                {
                    IntentUtil.startActivity(activityContext, ShortDrAdviceActivity.class, extras);
                } else if (position == 3)//体温三测单
                {
                    //尚未开放
                } else if (position == 4)//病理信息
                {
                    IntentUtil.startActivity(activityContext, MedicalRecordActivity.class, extras);
                } else if (position == 5)//费用信息
                {
                    IntentUtil.startActivity(activityContext, CostInfoActivity.class, extras);
                } else if (position == 6)//检查信息
                {
                     IntentUtil.startActivity(activityContext,JianChaActivity.class,extras);
                } else if (position == 7)//检验信息
                {
                     IntentUtil.startActivity(activityContext,JianYanActivity.class,extras);
                }
            }
        });
    }

    /**
     * Called from onCreate and again each time the small panel is tapped. Every call re-reads the
     * four extras and sends a new request.
     */
    public void loadPatientInfo() {
        if (NetworkUtil.isNetworkAvailable(activityContext)) {

            patientId=extras.getString("patientId");
            visitTimes=extras.getString("times");
            doctorName=extras.getString("doctorname");
            durationHosp=extras.getString("durationhosp");


            Log.e("","--------服了iii"+patientId+"---"+visitTimes+"--");
            Map<String, Object> map = new HashMap<>();
            map.put("Action", "GetPatientInfo");
            map.put("Patient_Id", patientId);
            map.put("Times", visitTimes);
            // The root layout is handed to JsonCallback together with the activity. Each override
            // below runs with the parsed list, or with the failure.
            requester.post("http://203.0.113.10:777/AjaxData.aspx", map, new JsonCallback<List<PatientInfo2>>(this, relativeLayout) {
                @Override
                public void onFailure(Request call, IOException e) {
                    JsonCallback.dismissLoading();
                    ToastUtil.showRequestError(activityContext);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Response response, List<PatientInfo2> list) {
                        // An empty result is treated like a failure: the small panel shows and the
                        // charge request is never sent.
                        if (list.isEmpty()) {
                            relativeLayoutBig.setVisibility(View.GONE);
                            relativeLayoutSmall.setVisibility(View.VISIBLE);
                            return;
                        }
                        String name = list.get(0).getPatientName().trim();
                        // split takes a regex, so the pipe is escaped. For example, "A|B" gives
                        // ["A","B"]; the first part is the shown name and the second goes to
                        // tvConsumeType.
                        String[] a = name.split("\\|");
                        tvName.setText(a[0] + "        " + list.get(0).getBedNo().trim() + " 床");
                        tvConsumeType.setText(a[1]);
                        String str=getResources().getString(R.string.zhenduan);
                        tvDiag.setText(String.format(str, list.get(0).getDiagnosis().trim()));
                        String str2=getResources().getString(R.string.doctor);
                        tvDoctor.setText(String.format(str2, doctorName));
                        String str3=getResources().getString(R.string.inHosp);
                        tvInhosp.setText(String.format(str3,formatDate(list.get(0).getAdmissDate().trim())));
                        String str4=getResources().getString(R.string.durationHosp);
                        tvDuration.setText(String.format(str4, durationHosp));
                        // The payment string is parsed as a double before the charge request
                        // starts, so loadChargeList reads a value that is already set.
                        totalPayment=Double.parseDouble(list.get(0).getPayment());
                        loadChargeList();
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }
            });
        } else {
            ToastUtil.showNoNetwork(activityContext);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the same patient id and times as the first request. Its success handler is the only
     * place that shows the big panel.
     */
    private void loadChargeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("Action", "GetChargeList");
        map.put("Patient_Id", patientId);
        map.put("Times", visitTimes);
        requester.post("http://203.0.113.10:777/AjaxData.aspx", map, new JsonCallback<List<ChargeItem>>(this, relativeLayout) {
            @Override
            public void onFailure(Request call, IOException e) {
                JsonCallback.dismissLoading();
                ToastUtil.showRequestError(activityContext);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, List<ChargeItem> list) {
                relativeLayoutSmall.setVisibility(View.GONE);
                relativeLayoutBig.setVisibility(View.VISIBLE);

                // Each charge string is parsed and summed. An empty list leaves the total at 0, so
                // the result equals totalPayment.
                double totalCharge=0;
                for (int i=0;i<list.size();i++) {
                    totalCharge+=Double.parseDouble(list.get(i).getCharge_fee());
                }
                double yue = totalPayment - totalCharge;
                // Rounds half-up to two decimals. For example, payment 500 with charges "120.5"
                // and "79.456" gives 300.044, which becomes 300.04. BigDecimal(double) starts from
                // the double's exact binary value.
                double yue2=new BigDecimal(yue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                String str = "余额：" + yue2;
                String str2=yue2+"";
                // The fixed prefix contains no digits, so indexOf finds the number itself. A
                // negative result includes its minus sign in the colored range. The span is
                // exclusive at the start and inclusive at the end, so the red color covers exactly
                // the number.
                int start = str.indexOf(str2);
                int end = start + str2.length();
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvYue.setText(style);

                // Stored as text in the shared extras for later detail screens.
                extras.putString("yue",yue2+"");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The three arrays are parallel and nine entries long. The loop is bounded by images.length,
     * so all three arrays must stay the same length. Each entry becomes a map with keys "tv" for
     * the title, "iv" for the icon and "tvelse" for the trailing text resource.
     */
    public void initData() {
        extras = getIntent().getExtras();//传递参数
        //设置数据--------------
        int[] Strings = {R.string.bingrenxinxi, R.string.changqiyizhu, R.string.linshiyizhu, R.string.tiwensancedan, R.string.binglixinxi, R.string.feiyongxinxi, R.string.jianchaxinxi, R.string.jianyanxinxi, R.string.zhikongpingfen};
        int[] Strings2 = {R.string.none, R.string.none, R.string.none, R.string.developing, R.string.none, R.string.none, R.string.none, R.string.none,R.string.developing};//尾巴

        int[] images = {R.mipmap.bingrenxinxi, R.mipmap.changqiyizhu, R.mipmap.linshiyizhu, R.mipmap.tiwensancedan, R.mipmap.binglixinxi, R.mipmap.feiyongxinxi, R.mipmap.jianchaxinxi, R.mipmap.jianyanxinxi, R.mipmap.zhikongpingfen};//图标
        menuItems = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            HashMap<String, Integer> map = new HashMap<>();
            map.put("tv", Strings[i]);
            map.put("iv", images[i]);
            map.put("tvelse", Strings2[i]);
            menuItems.add(map);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, covering the two placeholder buttons, the retry panel and the
        // two title-bar controls.
        switch (v.getId()) {
            case R.id.my_patient_base_info_tv_huizhen:
                ToastUtil.show(activityContext, getResources().getString(R.string.zanweikaifang));
                break;
            case R.id.my_patient_base_info_tv_zhuanzhen:
                ToastUtil.show(activityContext, getResources().getString(R.string.zanweikaifang));
                break;
            // Tapping the failure panel reruns the whole request chain from the first request.
            case R.id.my_patient_base_info_rl_small:
                loadPatientInfo();
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(activityContext, MyMessageActivity.class);
                break;
        }
    }

    /**
     * Converts a "yyyy-MM-dd" date into the "yyyy.MM.dd" style. An empty input returns an empty
     * string.
     */
    private String formatDate(String date) {
        String date3 = "";
        if (!date.equals("")) {
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date date2 = null;
            try {
                // parse reads only from the start of the string. Text after the date, such as a
                // time part, is ignored.
                date2 = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String pattern2 = "yyyy.MM.dd";
            date3 = new SimpleDateFormat(pattern2).format(date2);
        }
        return date3;
    }
}
