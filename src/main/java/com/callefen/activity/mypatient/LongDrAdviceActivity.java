/*
 * Shows one patient's long-term doctor orders: it reads patientId and visitTimes from the
 * launching intent, posts a patient-info request, and only when that succeeds posts a second
 * request for the orders. The received orders are kept in allOrders, and each radio button re-runs
 * filterOrders on that list, which picks a subset, marks runs of adjacent orders sharing a parent
 * number with bracket characters, buckets them by start date and hands the buckets to a new
 * adapter. The small layout appears when loading fails and retries on tap, while the big layout
 * appears once orders arrive.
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
import com.callefen.adapter.MyLongDrAdviceAdapter;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.ToastUtil;

import java.io.IOException;
import java.text.DateFormat;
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

/**
 * 长期医嘱界面
 */
public class LongDrAdviceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.long_dr_advice_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.long_dr_advice_tv_name)
    TextView tvName;
    @Bind(R.id.long_dr_advice_name_bedno)
    TextView tvBedno;
    @Bind(R.id.long_dr_advice_rb_all)
    RadioButton rbAll;
    @Bind(R.id.long_dr_advice_rb_no_stop)
    RadioButton rbNoStop;
    @Bind(R.id.long_dr_advice_rb_already_stop)
    RadioButton rbAlreadyStop;
    @Bind(R.id.long_dr_advice_rb_medicine)
    RadioButton rbMedicine;
    @Bind(R.id.long_dr_advice_iv_no_date)
    ImageView ivNoDate;
    @Bind(R.id.activity_long_dr_advice)
    RelativeLayout relativeLayout;
    @Bind(R.id.long_dr_advice_rl_big)
    RelativeLayout relativeLayoutBig;
    @Bind(R.id.long_dr_advice_rl_small)
    RelativeLayout relativeLayoutSmall;

    /**
     * Both the patient-info and the order requests go through this shared client.
     */
    private HttpClient mhttp = HttpClient.getInstance();// 网络请求单例
    private Context mContext = this;// 此activity
    private String logTag = "LongDrAdviceActivity";
    private String patientId;// patient id
    /**
     * Sent with patientId as the Times parameter of both requests.
     */
    private String visitTimes;
    private Bundle extras;// Bundle
    /**
     * Set only by a successful order request; every filter starts from this list.
     */
    private List<DoctorOrder> allOrders;// 所有DoctorOrder
    /**
     * Holds the same DoctorOrder objects as allOrders, so tags written during filtering change the
     * objects in allOrders too.
     */
    private List<DoctorOrder> filteredOrders;// 过滤后的DoctorOrder
    /**
     * One inner list per distinct formatted start date, in ascending string order of the dates.
     */
    private List<List<DoctorOrder>> groupedOrders;// 分组后的DcotorOrder

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_dr_advice);
        // Binding must come before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
        // Extras must be read before loading, because both requests send patientId and visitTimes.
        readExtras();
        loadPatientInfo();
    }

    //无数据图片、大布局、小布局暂且都隐藏
    public void initViews() {
        // Both layouts and the no-data image start hidden; the request callbacks and filterOrders
        // decide which to show.
        ivNoDate.setVisibility(View.GONE);
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutBig.setVisibility(View.GONE);
        //标题
        relativeLayoutSmall.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvMiddle.setText(getResources().getString(R.string.changqiyizhu));
        ivIcon.setImageResource(R.mipmap.message);
        ivIcon.setOnClickListener(this);
        //RadioBtn监听
        rbAll.setOnClickListener(this);
        rbNoStop.setOnClickListener(this);
        rbAlreadyStop.setOnClickListener(this);
        rbMedicine.setOnClickListener(this);
        //recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    //读取上一个页面的数据
    public void readExtras() {
        //获取bundle信息
        extras = getIntent().getExtras();
        // Keys expected in the intent extras.
        patientId = extras.getString("patientId");
        visitTimes = extras.getString("times");
    }

    @Override
    public void onClick(View v) {
        // The four radio buttons map to filter types 0 to 3; tapping the small layout restarts the
        // whole load from patient info.
        switch (v.getId()) {
            case R.id.long_dr_advice_rb_all:
                filterOrders(0);
                break;
            case R.id.long_dr_advice_rb_no_stop:
                filterOrders(1);
                break;
            case R.id.long_dr_advice_rb_already_stop:
                filterOrders(2);
                break;
            case R.id.long_dr_advice_rb_medicine:
                filterOrders(3);
                break;
            case R.id.long_dr_advice_rl_small:
                loadPatientInfo();
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(mContext, MyMessageActivity.class);
                break;
            default:
                break;
        }
    }

    //加载病人信息
    public void loadPatientInfo() {
        // Without a network no request is made and the small layout is shown, so the user can tap
        // it to retry.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            Map<String, Object> params = new HashMap<>();
            params.put("Action", "GetPatientInfo");
            params.put("Patient_Id", patientId);
            params.put("Times", visitTimes);
            // The activity and its root layout go to JsonCallback; the overrides below update
            // views directly.
            mhttp.post("http://203.0.113.10:777/AjaxData.aspx", params, new JsonCallback<List<PatientInfo2>>(LongDrAdviceActivity.this, relativeLayout) {
                @Override
                public void onFailure(Request request, IOException e) {
                    JsonCallback.dismissLoading();
                    ToastUtil.showRequestFailed(mContext);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Response response, List<PatientInfo2> patientInfo2s) {
                    // An empty list leaves the name and bed texts unchanged but still goes on to
                    // load the orders.
                    if (patientInfo2s.size() > 0) {
                        tvName.setText("姓名：" + patientInfo2s.get(0).getPatientName().trim());
                        tvBedno.setText("床号：" + patientInfo2s.get(0).getBedNo().trim());
                    }
                    // Orders are requested only after patient info arrives, so a failed patient
                    // request leaves the order list unloaded.
                    loadDoctorOrders();
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // An error here is only logged: neither layout changes and the orders are not
                    // requested.
                    Log.e(logTag, "----------onError");
                }
            });
        } else {
            ToastUtil.showNoNetwork(mContext);
            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    //加载doctorOrders
    public void loadDoctorOrders() {
        Map<String, Object> params = new HashMap<>();
        params.put("Action", "GetDoctorOrder");
        params.put("Patient_Id", patientId);
        params.put("Times", visitTimes);
        mhttp.post("http://203.0.113.10:777/AjaxData.aspx", params, new JsonCallback<List<DoctorOrder>>(LongDrAdviceActivity.this, relativeLayout) {
            @Override
            public void onFailure(Request request, IOException e) {
                JsonCallback.dismissLoading();
                ToastUtil.showRequestFailed(mContext);
                relativeLayoutBig.setVisibility(View.GONE);
                relativeLayoutSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, List<DoctorOrder> doctorOrders) {
                // Swap the retry layout for the main one before filtering fills the list.
                relativeLayoutSmall.setVisibility(View.GONE);
                relativeLayoutBig.setVisibility(View.VISIBLE);
                allOrders = doctorOrders;
                // Every successful load shows the full list, regardless of which filter was used
                // before.
                filterOrders(0);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An error shows a toast and a log entry but leaves the layouts as they were.
                ToastUtil.show(mContext, "---解析失败");
                Log.e("", "----解析失败");
            }
        });
    }

    //根据type对doctorOrders进行分类
    private void filterOrders(int type) {

        // Types 1 to 3 fill this fresh list; type 0 replaces it with allOrders itself, and any
        // other type leaves it empty, which shows the no-data image.
        filteredOrders = new ArrayList<DoctorOrder>();
        if (type == 0) {
            filteredOrders = allOrders;
        } else if (type == 1) {
            for (int i = 0; i < allOrders.size(); i++) {
                // An order whose end time is blank after trimming counts as not stopped; type 2
                // takes exactly the opposite set.
                if (allOrders.get(i).getEnd_time().trim().equals("")) {
                    filteredOrders.add(allOrders.get(i));
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < allOrders.size(); i++) {
                if (!allOrders.get(i).getEnd_time().trim().equals("")) {
                    filteredOrders.add(allOrders.get(i));
                }
            }
        } else if (type == 3) {
            for (int i = 0; i < allOrders.size(); i++) {
                // Type 3 keeps the orders whose trimmed group number is anything other than "00".
                if (!allOrders.get(i).getGroup_no().trim().equals("00")) {
                    filteredOrders.add(allOrders.get(i));
                }
            }
        }

        if (filteredOrders.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            ivNoDate.setVisibility(View.GONE);

            // Tags from an earlier filter are cleared first, because the marking loop only marks
            // orders whose tag is still empty.
            for (int i = 0; i < filteredOrders.size(); i++) {
                filteredOrders.get(i).setIsHaveTab("");
            }

            //给相邻且parent_no相同的order设置分组标记
            for (int i = 0; i < filteredOrders.size(); i++)
                for (int j = i + 1; j < filteredOrders.size()
                        && filteredOrders.get(j).getParent_no().trim().equals(filteredOrders.get(i).getParent_no().trim()); j++) {

                    // Example with parent numbers A, A, A, B: at i=0, j=1 sets order 0 to ┌ and
                    // order 1 to │; j=2 sees B next, sets order 2 to └ and moves i to 2, so order
                    // 3 keeps an empty tag. A lone order keeps an empty tag, and skipping an
                    // already tagged j stops a later i from overwriting the end of a run it sits
                    // inside.
                    if (filteredOrders.get(j).getIsHaveTab().equals("")) {
                        filteredOrders.get(i).setIsHaveTab("┌");
                        //在同一循环里，只将此项和后面相同的项的标签进行设置
                        if (j + 1 == filteredOrders.size()) {
                            filteredOrders.get(j).setIsHaveTab("└");
                            break;
                        }
                        if (!filteredOrders.get(j + 1).getParent_no().trim().equals(filteredOrders.get(j).getParent_no().trim())) {
                            filteredOrders.get(j).setIsHaveTab("└");
                            // Moving i to the run's last order makes the outer loop resume at the
                            // first order after the run.
                            i = j;
                            break;
                        } else {
                            filteredOrders.get(j).setIsHaveTab("│");
                            // When j+1 is the list's last order and shares the parent, it gets └
                            // and the run ends without visiting it.
                            if (j + 1 == filteredOrders.size() - 1) {
                                filteredOrders.get(j + 1).setIsHaveTab("└");
                                break;
                            }
                        }
                    }
                }

            //给所有order按照日期进行分类group
            //1.将开始日期全部提取到String[] date里
            List<String> dateList = new ArrayList<>();
            for (int i = 0; i < filteredOrders.size(); i++) {
                DoctorOrder doctorOrder = filteredOrders.get(i);
                String stringDate = doctorOrder.getStart_time().trim();
                // A start time that does not parse is kept as the raw trimmed string and becomes
                // its own key.
                String shouldBeDate = formatDate(stringDate);
                dateList.add(shouldBeDate);
            }
            String[] dateArray = dateList.toArray(new String[1]);

            //2.给date String[]去重复+排序
            Set<String> set = new TreeSet<>();
            for (String s : dateArray) {
                set.add(s);
            }
            String[] sortedDates = set.toArray(new String[set.size()]);

            //3.将相同的String归到一类
            groupedOrders = new ArrayList<>();
            // One empty bucket per distinct key, at the same index as its key in sortedDates.
            for (int s = 0; s < sortedDates.length; s++) {
                ArrayList<DoctorOrder> list = new ArrayList<>();
                groupedOrders.add(list);
            }

            // Each bucket receives the orders matching its key in their filtered order; the
            // position-based marks set above are not recomputed per bucket.
            for (int i = 0; i < groupedOrders.size(); i++) {
                for (int j = 0; j < filteredOrders.size(); j++) {
                    String t = formatDate(filteredOrders.get(j).getStart_time().trim());
                    if (sortedDates[i].equals(t)) {
                        groupedOrders.get(i).add(filteredOrders.get(j));
                    }
                }
            }

            //4。设置adapter
            MyLongDrAdviceAdapter adapter = new MyLongDrAdviceAdapter(mContext, groupedOrders);
            // A new adapter replaces the previous one on every filter.
            recyclerView.setAdapter(adapter);
        } else {
            //没有数据时
            recyclerView.setVisibility(View.GONE);
            // Shown for an empty filter result, including an empty order list from the server.
            ivNoDate.setVisibility(View.VISIBLE);

        }
    }

    //日期格式从2016/11/14转成11-14
    private String formatDate(String unformatedDate) {
        // DateFormat.parse reads from the start of the text and may ignore trailing characters, so
        // 2016/11/14 12:00 still yields 11-14.
        DateFormat originalDate = new SimpleDateFormat("yyyy/MM/dd");
        Date date = null;
        try {
            date = originalDate.parse(unformatedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the input comes back unchanged, so it serves as its own date key.
            return unformatedDate;
        }
        DateFormat finalDate = new SimpleDateFormat("MM-dd");
        String realEndDate = finalDate.format(date);
        return realEndDate;
    }
}
