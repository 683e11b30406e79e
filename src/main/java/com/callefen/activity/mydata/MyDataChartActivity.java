/*
 * Shows one list's values as a bar chart or a line chart for a chosen day, week, month, quarter or
 * year and a chosen group, and can overlay a second series fetched for the period just before
 * (huanbi) or for the same period one year earlier (tongbi). Period pickers, the bottom group
 * buttons and the two checkboxes build a search-time string and call loadBaseData, loadHuanbiData
 * or loadTongbiData. Their success callbacks turn the returned rows into ChartRow lists, x labels
 * and entry lists held in fields, then call the render methods, which build data sets and pass
 * them with a legend to BarChartUtil and LineChartUtil. compareMode records which stored series
 * set is current, so the refresh methods can redraw without a request. On recreation,
 * onSaveInstanceState writes the fields into bundles and restoreState reads them back before the
 * portrait or landscape branch of onCreate redraws.
 */
package com.callefen.activity.mydata;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.model.ChartRow;
import com.callefen.model.ResponseModel;
import com.callefen.util.BarChartUtil;
import com.callefen.util.IntentUtil;
import com.callefen.util.LineChartUtil;
import com.callefen.util.PrefsUtil;
import com.callefen.util.ToastUtil;
import com.callefen.view.MessageToast;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 图表展示Activity
 */
public class MyDataChartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so the anonymous HTTP callbacks and dialog listeners can pass the activity wherever a
     * Context is needed; it is the same object as this.
     */
    Context context = this;
    /**
     * Filled at runtime by buildBottomRadios, which gives each generated button an id equal to its
     * index, so check(i) selects the i-th group and the stored bottomRadioId can be checked again
     * after recreation.
     */
    @Bind(R.id.my_data_chart_bottom_rg)
    RadioGroup radioGroupBottom;
    /**
     * Both compare checkboxes react through plain click listeners, not check-change listeners, so
     * setChecked calls made by the callbacks or by syncRadioState change only the tick and never
     * start a request.
     */
    @Bind(R.id.my_data_chart_cb_huanbi)
    CheckBox cbHuanBi;
    @Bind(R.id.my_data_chart_cb_tongbi)
    CheckBox cbTongBi;
    @Bind(R.id.my_data_chart_rb_bar)
    RadioButton rbBar;
    @Bind(R.id.my_data_chart_rb_line)
    RadioButton rbLine;
    /**
     * The portrait line and bar charts are both rendered on every load; chartType decides which
     * one is made visible, and the other stays hidden.
     */
    @Bind(R.id.my_data_chart_line_chart)
    LineChart lineChart;
    @Bind(R.id.my_data_chart_bar_chart)
    BarChart barChart;
    @Bind(R.id.my_data_chart_rg_right)
    RadioGroup radioGroupRight;
    @Bind(R.id.my_data_chart_month)
    RadioButton rbMonth;
    @Bind(R.id.my_data_chart_day)
    RadioButton rbDay;
    @Bind(R.id.my_data_chart_quarterly)
    RadioButton rbQuarter;
    @Bind(R.id.my_data_chart_year)
    RadioButton rbYear;
    @Bind(R.id.my_data_chart_week)
    RadioButton rbWeek;
    @Bind(R.id.my_data_chart_rl_center)
    RelativeLayout rlCenter;
    /**
     * The landscape widgets are looked up by hand in initLandscapeViews, because ButterKnife.bind
     * runs only in the portrait branch of onCreate; in portrait these fields stay null.
     */
    private TextView landTitleLeft;
    private TextView landTitleMiddle;
    private ImageView landTitleRight;
    private RadioButton landLineRadio;
    private RadioButton landBarRadio;
    private LineChart landLineChart;
    private BarChart landBarChart;
    /**
     * The portrait title bar widgets are looked up in initPortraitViews; the left one finishes the
     * activity and the right one opens MyMessageActivity through onClick.
     */
    private TextView titleLeft;
    private TextView titleMiddle;
    private ImageView titleRight;
    // 数值格式化，保留两位小数
    DecimalFormat valueFormat = new DecimalFormat("######0.00");
    /**
     * One shared client instance is used by all three loaders; each request gets its own anonymous
     * JsonCallback.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    /**
     * Rows from the last base load. The render methods sum their third field for the legend total,
     * and both compare loaders merge their labels against these rows, so a compare request run
     * before any base data still charts, but only against an empty first series.
     */
    private List<ChartRow> dataRows = new ArrayList<>();
    /**
     * Data sets rebuilt on each render call. The matching render method clears its list first, so
     * redrawing never stacks extra series onto the chart.
     */
    private List<BarDataSet> huanbiBarSets = new ArrayList<>();
    private List<BarDataSet> tongbiBarSets = new ArrayList<>();
    private List<LineDataSet> huanbiLineSets = new ArrayList<>();
    private List<LineDataSet> tongbiLineSets = new ArrayList<>();
    // 请求参数
    private String listId;
    private String listName;
    private String viewType;
    private String formulaId;
    /**
     * Raw groupby extra from the intent; parseLabels splits it into the bottom button names and
     * the matching group ids kept in groupBySecond.
     */
    private String groupBy;
    // 请求参数2
    private String userId;
    /**
     * The launching intent's extras, kept so onSaveInstanceState can store them under mBundle.
     */
    private Bundle extras;
    /**
     * Group ids in the same order as the bottom buttons, so the button with id i sends
     * groupBySecond.get(i). parseLabels and restoreState both append without clearing; after a
     * portrait restore the list holds the saved ids followed by the reparsed ones, and its first n
     * entries still line up with button ids 0 to n-1.
     */
    private List<String> groupBySecond = new ArrayList<>();


    // 星期、季度图例名称与比较季度图例名称
    private String weekOrQuarterLabel;
    /**
     * Legend name for the second series when isCompareQuarter is true, set by the quarter branches
     * of onClick, for example the previous quarter's year and number.
     */
    private String compareQuarterLabel;
    // 记录日、月、年状态标识
    private String dateType;
    // 记录时间筛选
    private String uniteTime;
    // 记录分组参数
    private String uniteGroup;
    // 记录比对状态
    private int compareMode;
    // 基础数据Model
    private List<String> baseXLabels = new ArrayList<>();
    private ArrayList<BarEntry> baseBarEntries = new ArrayList<>();
    private List<Entry> baseLineEntries = new ArrayList<>();
    // 环比数据Model
    private List<ChartRow> huanbiDataRows = new ArrayList<>();
    private List<String> huanbiXLabels = new ArrayList<>();
    private List<Entry> huanbiLineFirst = new ArrayList<>();
    private List<Entry> huanbiLineSecond = new ArrayList<>();
    private List<BarEntry> huanbiBarFirst = new ArrayList<>();
    private List<BarEntry> huanbiBarSecond = new ArrayList<>();
    // 同比数据Model
    private List<ChartRow> tongbiDataRows = new ArrayList<>();
    private List<String> tongbiXLabels = new ArrayList<>();
    private List<Entry> tongbiLineFirst = new ArrayList<>();
    private List<Entry> tongbiLineSecond = new ArrayList<>();
    private List<BarEntry> tongbiBarFirst = new ArrayList<>();
    private List<BarEntry> tongbiBarSecond = new ArrayList<>();
    // 区分星期、季度选择标志
    private boolean isWeekOrQuarter = false;
    private boolean isCompareQuarter = false;
    // 记录上一次选择的条状图/折线图
    private String chartType = "bar";
    // 记录竖屏/横屏状态标志
    private boolean isFromLandscape = false;
    // 底部RadioButton选择状态
    private boolean bottomRadioEnabled = true;
    // 底部RadioButton选中Id
    private int bottomRadioId;
    /**
     * Value text colours for the series: blue for the first series, purple and gold for the second
     * series of the two compare kinds.
     */
    public int colorBlue = Color.rgb(99, 184, 255);
    public int colorPurple = Color.rgb(131, 111, 255);
    public int colorGold = Color.rgb(205, 149, 12);
    // 存储选择的季度
    private String selectQuarter;

    /**
     * Both orientations use the same layout. Portrait binds views and either starts fresh or
     * restores a snapshot; landscape restores or defaults, then draws the landscape charts from
     * whatever the fields hold, without sending a request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            setContentView(R.layout.activity_my_data_chart);
            ButterKnife.bind(this);
            // A fresh start locks portrait so nothing rotates before data arrives; the first load
            // that returns data switches to the sensor.
            if (savedInstanceState == null) {// 第一次进入为null
                // 默认设置竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ButterKnife.bind(this);
                initPortraitViews();
                // 默认选择为日
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = new Date();
                // Yesterday: 24 * 60 * 60 * 1000 = 86,400,000 ms are taken off the current time,
                // which fits in an int before widening to long.
                date.setTime(new Date().getTime() - 24 * 60 * 60 * 1000);
                uniteTime = sdf.format(date);

                dateType = "day";
                // 动态显示底部日、周、月...
                List<String> bottomRbName = parseLabels(groupBy);
                buildBottomRadios(bottomRbName);
                // 设置底部RadioButton默认选中状态
                radioGroupBottom.check(0);
            } else {// 横屏切换或恢复快照
                isFromLandscape = false;
                initPortraitViews();
                // The restore must come after initPortraitViews, because that method reloads the
                // request fields from the intent and the snapshot values then replace them; it
                // also restores bottomRadioEnabled, which the check below depends on.
                restoreState(savedInstanceState);
                // Checking rbBar or rbLine here fires their check-change listeners and sets the
                // chart visibility, while the checkbox ticks it sets start no request.
                syncRadioState();
                List<String> bottomRbName = parseLabels(groupBy);
                buildBottomRadios(bottomRbName);
                // 竖屏底部RadioButton根据返回快照横屏底部RadioButton状态设置
                radioGroupBottom.check(bottomRadioId);
                bottomRadioEnabled = true;
                LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_rl_middle_ll_top);
                // Old legend views are removed first, because each refresh call adds a fresh
                // legend to this container.
                topContainer.removeAllViews();
                // Both charts are rebuilt from the restored lists, but each renderer adds a legend
                // only when chartType matches, so one legend appears.
                refreshBarChart();
                refreshLineChart();
                if (chartType.equals("bar")) {
                    barChart.setVisibility(View.VISIBLE);
                } else if (chartType.equals("line")) {
                    lineChart.setVisibility(View.VISIBLE);
                }
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            setContentView(R.layout.activity_my_data_chart);
            // Without a snapshot the landscape branch defaults to yesterday and day, and dataRows
            // stays empty, so the charts below are drawn empty.
            if (savedInstanceState != null) {
                restoreState(savedInstanceState);
            } else {
                // 默认选择为日
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = new Date();
                date.setTime(new Date().getTime() - 24 * 60 * 60 * 1000);
                uniteTime = sdf.format(date);
                dateType = "day";
            }
            isFromLandscape = true;
            // With no bottom buttons built in landscape, this flag matters only once it is saved:
            // after rotating back, it stops the portrait re-check from reloading.
            bottomRadioEnabled = false;
            initLandscapeViews();
            LinearLayout topLandContainer = (LinearLayout) findViewById(R.id.my_data_chart_land_ll_left);
            // Cleared before the refresh calls, which append the legend for the current
            // compareMode and chartType.
            topLandContainer.removeAllViews();
            refreshLandBarChart();
            refreshLandLineChart();
            if (chartType.equals("bar")) {
                // The landscape radios react through click listeners, so checking one here does
                // not run onClick; visibility is therefore set directly on the next line.
                landBarRadio.setChecked(true);
                landBarChart.setVisibility(View.VISIBLE);
            } else if (chartType.equals("line")) {
                landLineRadio.setChecked(true);
                landLineChart.setVisibility(View.VISIBLE);
            }
        }
    }

    // 初始化横屏View
    public void initLandscapeViews() {
        // Runs after restoreState in the landscape branch, so the intent extras and stored user id
        // replace the restored request fields; the extras must contain the same keys read in
        // portrait.
        extras = getIntent().getExtras();
        listId = extras.getString("list_id");
        listName = extras.getString("list_name");
        viewType = extras.getString("view_type");
        formulaId = extras.getString("formula_id");
        groupBy = extras.getString("groupby");
        userId = PrefsUtil.getUserInfo(context).getString("patient_id");

        landTitleLeft = (TextView) findViewById(R.id.land_title_bar_left);
        landTitleMiddle = (TextView) findViewById(R.id.land_title_bar_middle);
        landTitleRight = (ImageView) findViewById(R.id.land_title_bar_right);
        landLineRadio = (RadioButton) findViewById(R.id.my_data_chart_land_rb_line);
        landBarRadio = (RadioButton) findViewById(R.id.my_data_chart_land_rb_bar);
        landLineChart = (LineChart) findViewById(R.id.my_data_chart_land_line_chart);
        landBarChart = (BarChart) findViewById(R.id.my_data_chart_land_bar_chart);
        landTitleLeft.setOnClickListener(this);
        landBarRadio.setOnClickListener(this);
        // Back, bar and line clicks on the landscape bar all go to this activity's onClick switch.
        landLineRadio.setOnClickListener(this);

        // 显示标题名
        landTitleMiddle.setText(listName);
        // 默认隐藏图表
        landLineChart.setVisibility(View.GONE);
        landBarChart.setVisibility(View.GONE);
    }

    // 初始化竖屏View
    public void initPortraitViews() {
        // 接收参数
        extras = getIntent().getExtras();
        listId = extras.getString("list_id");
        listName = extras.getString("list_name");
        viewType = extras.getString("view_type");
        formulaId = extras.getString("formula_id");
        groupBy = extras.getString("groupby");
        userId = PrefsUtil.getUserInfo(context).getString("patient_id");
        // 控件初始化
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleMiddle = (TextView) findViewById(R.id.title_bar_middle);
        titleRight = (ImageView) findViewById(R.id.title_bar_right);
        titleRight.setImageResource(R.mipmap.message);
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        // Click listeners mean that only a user tap on a checkbox requests compare data; the
        // callbacks can reset the tick freely.
        cbTongBi.setOnClickListener(this);
        cbHuanBi.setOnClickListener(this);
        // Check-change listeners let syncRadioState switch the visible chart simply by checking
        // rbBar or rbLine.
        rbLine.setOnCheckedChangeListener(new LineCheckListener());
        rbBar.setOnCheckedChangeListener(new BarCheckListener());
        // 显示标题名
        titleMiddle.setText(listName);
        // 默认隐藏图表
        barChart.setVisibility(View.GONE);
        lineChart.setVisibility(View.GONE);
    }

    /**
     * 请求基础数据
     */
    private void loadBaseData(String userId, String listId, String searchTime, String groupBys) {
        // All three loaders send the same five parameters, funcid fixed at 4, and differ only in
        // searchTime and in how their callbacks store and draw the rows.
        final Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("funcid", 4);
        requestParams.put("iduser", userId);
        requestParams.put("list_id", listId);
        requestParams.put("search_time", searchTime);
        requestParams.put("groupby", groupBys);
        httpClient.request("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", requestParams, new JsonCallback<ResponseModel>(context, null) {

            @Override
            public void onFailure(Request request, IOException e) {
                JsonCallback.dismissLoading();
                ToastUtil.showNetworkError(context);
                LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_rl_middle_ll_top);
                topContainer.removeAllViews();
                renderBaseBarChart(barChart, 0.22f, topContainer, valueFormat);
                renderBaseLineChart(lineChart, 0.24f, topContainer, valueFormat);
                if (chartType.equals("bar")) {
                    barChart.setVisibility(View.VISIBLE);
                } else if (chartType.equals("line")) {
                    lineChart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response response, ResponseModel result) {
                // A new base result makes any overlay stale, so the compare mode is reset and both
                // ticks are cleared before the rows are replaced.
                compareMode = 0;
                cbHuanBi.setChecked(false);
                cbTongBi.setChecked(false);
                dataRows.clear();
                baseXLabels.clear();
                baseBarEntries.clear();
                baseLineEntries.clear();
                LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_rl_middle_ll_top);
                topContainer.removeAllViews();
                List<ChartRow> list = new ArrayList<ChartRow>();
                // With no data object the lists were just cleared, so the charts below draw empty;
                // orientation stays as it was, since the sensor is enabled only in the branch that
                // has data.
                if (result.getApp().getData() == null) {
                    Log.e("", "------------他是null");
                    MessageToast.show(context, "暂无数据");
                    renderBaseBarChart(barChart, 0.22f, topContainer, valueFormat);
                    renderBaseLineChart(lineChart, 0.24f, topContainer, valueFormat);
                    if (chartType.equals("bar")) {
                        barChart.setVisibility(View.VISIBLE);
                    } else {
                        lineChart.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Gson yields a list of LinkedTreeMap for a JSON array and a single
                    // LinkedTreeMap for one object. ArrayList is also Serializable, so the list
                    // test has to come before the Serializable test.
                    if (result.getApp().getData().getData_row() instanceof ArrayList) {
                        Log.e("", "------------他是集合" + result.getApp().getData().getData_row().getClass().getName());
                        List<LinkedTreeMap> gson = (List<LinkedTreeMap>) result.getApp().getData().getData_row();
                        for (int i = 0; i < gson.size(); i++) {
                            // A missing third field becomes "0" so later float and BigDecimal
                            // parsing works, and a missing fourth field becomes the label 空; the
                            // first two fields are read without a null check, so every row must
                            // carry them.
                            if (gson.get(i).get("v3") != null && gson.get(i).get("v4") != null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), gson.get(i).get("v3").toString().trim(), gson.get(i).get("v4").toString().trim()));
                            } else if (gson.get(i).get("v3") == null && gson.get(i).get("v4") != null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), "0", gson.get(i).get("v4").toString().trim()));
                            } else if (gson.get(i).get("v4") == null && gson.get(i).get("v3") != null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), gson.get(i).get("v3").toString().trim(), "空"));
                            } else if (gson.get(i).get("v3") == null && gson.get(i).get("v4") == null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), "0", "空"));
                            }
                        }
                    } else if (result.getApp().getData().getData_row() instanceof Serializable) {
                        Log.e("", "------------他是实体类" + result.getApp().getData().getData_row().getClass().getName());
                        LinkedTreeMap gson = (LinkedTreeMap) result.getApp().getData().getData_row();
                        if (gson.get("v3") != null && gson.get("v4") != null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), gson.get("v3").toString().trim(), gson.get("v4").toString().trim()));
                        } else if (gson.get("v3") == null && gson.get("v4") != null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), "0", gson.get("v4").toString().trim()));
                        } else if (gson.get("v4") == null && gson.get("v3") != null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), gson.get("v3").toString().trim(), "空"));
                        } else if (gson.get("v4") == null && gson.get("v3") == null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), "0", "空"));
                        }
                    }
                    Log.e("", "------------长度：" + list.size());
                    List<String> labels = new ArrayList<String>();
                    ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
                    List<Entry> lineEntries = new ArrayList<Entry>();
                    for (int i = 0; i < list.size(); i++) {
                        // The text "null" can arrive when the server sends that literal; it is
                        // mapped to the label 空 or to a zero value, keeping labels and entries the
                        // same length.
                        if (list.get(i).getV4().equals("null")) {
                            labels.add("空");
                        } else {
                            labels.add(list.get(i).getV4().trim());
                        }
                        if (list.get(i).getV3().equals("null")) {
                            barEntries.add(new BarEntry(0, i));
                            lineEntries.add(new Entry(0, i));
                        } else {
                            // The third field is parsed as the y value and the loop index becomes
                            // the x index, so for example "12.5" in row 2 gives an entry of 12.5f
                            // at x = 2.
                            barEntries.add(new BarEntry(Float.parseFloat(list.get(i).getV3()), i));
                            lineEntries.add(new Entry(Float.parseFloat(list.get(i).getV3()), i));
                        }
                    }
                    // The fields are reassigned to the new lists instead of being filled, so
                    // references held by earlier data sets keep their old contents.
                    dataRows = list;
                    baseXLabels = labels;
                    baseBarEntries = barEntries;
                    baseLineEntries = lineEntries;
                    // 设置横竖屏方式自动
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    // The last argument before the legend container scales the chart with the row
                    // count: 0.22 for bars and 0.24 for lines here.
                    renderBaseBarChart(barChart, 0.22f, topContainer, valueFormat);
                    renderBaseLineChart(lineChart, 0.24f, topContainer, valueFormat);
                    if (chartType.equals("bar")) {
                        barChart.setVisibility(View.VISIBLE);
                    } else if (chartType.equals("line")) {
                        lineChart.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An error answer is handled as a failed request: the same empty charts and message.
                onFailure(null, null);
            }
        });
    }

    /**
     * 请求环比数据
     */
    private void loadHuanbiData(String userId, String listId, String searchTime, String groupBys) {
        // Sends the same request as loadBaseData with the preceding period's time; the callback
        // merges the answer with dataRows into two aligned series.
        final Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("funcid", 4);
        requestParams.put("iduser", userId);
        requestParams.put("list_id", listId);
        requestParams.put("search_time", searchTime);
        requestParams.put("groupby", groupBys);
        httpClient.request("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", requestParams, new JsonCallback<ResponseModel>(context, null) {

            @Override
            public void onFailure(Request request, IOException e) {
                JsonCallback.dismissLoading();
                ToastUtil.showNetworkError(context);
                // On failure the tick is removed and the base charts stay as drawn; compareMode is
                // untouched.
                cbHuanBi.setChecked(false);
            }

            @Override
            public void onSuccess(Response response, ResponseModel result) {
                // The mode is set before parsing, so a later refresh or save treats huanbi as
                // current even if the answer holds no rows.
                compareMode = 1;
                huanbiBarSets.clear();
                huanbiLineSets.clear();
                huanbiDataRows.clear();
                huanbiXLabels.clear();
                huanbiBarFirst.clear();
                huanbiBarSecond.clear();
                huanbiLineFirst.clear();
                huanbiLineSecond.clear();
                LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_rl_middle_ll_top);
                topContainer.removeAllViews();
                List<ChartRow> list = new ArrayList<ChartRow>();
                // An empty answer with no base rows shows the no-data toast. With base rows
                // present, the code goes on with an empty compare list, so the base values still
                // chart beside a zero series.
                if (result.getApp().getData() == null && dataRows.size() == 0) {
                    Log.e("", "------------他是null");
                    MessageToast.show(context, "暂无数据");
                    renderHuanbiBarChart(barChart, 0.24f, topContainer, valueFormat);
                    renderHuanbiLineChart(lineChart, 0.24f, topContainer, valueFormat);
                    if (chartType.equals("bar")) {
                        barChart.setVisibility(View.VISIBLE);
                    } else {
                        lineChart.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (result.getApp().getData() == null) {
                        list.clear();
                    } else if (result.getApp().getData().getData_row() instanceof ArrayList) {
                        Log.e("", "------------他是集合" + result.getApp().getData().getData_row().getClass().getName());
                        List<LinkedTreeMap> gson = (List<LinkedTreeMap>) result.getApp().getData().getData_row();
                        for (int i = 0; i < gson.size(); i++) {
                            if (gson.get(i).get("v3") == null && gson.get(i).get("v4") != null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), "0", gson.get(i).get("v4").toString().trim()));
                            } else if (gson.get(i).get("v4") == null && gson.get(i).get("v3") != null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), gson.get(i).get("v3").toString().trim(), "空"));
                            } else if (gson.get(i).get("v3") == null && gson.get(i).get("v4") == null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), "0", "空"));
                            } else {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), gson.get(i).get("v3").toString().trim(), gson.get(i).get("v4").toString().trim()));
                            }
                        }
                    } else if (result.getApp().getData().getData_row() instanceof Serializable) {
                        Log.e("", "------------他是实体类" + result.getApp().getData().getData_row().getClass().getName());
                        LinkedTreeMap gson = (LinkedTreeMap) result.getApp().getData().getData_row();
                        if (gson.get("v3") != null && gson.get("v4") != null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), gson.get("v3").toString().trim(), gson.get("v4").toString().trim()));
                        } else if (gson.get("v3") == null && gson.get("v4") != null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), "0", gson.get("v4").toString().trim()));
                        } else if (gson.get("v4") == null && gson.get("v3") != null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), gson.get("v3").toString().trim(), "空"));
                        } else if (gson.get("v4") == null && gson.get("v3") == null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), "0", "空"));
                        }
                    }
                    Log.e("", "------------长度：" + list.size());
                    // Label union: base labels first, in base order, then compare labels that no
                    // base row has. For example, base A, B and compare B, C give A, B, C.
                    List<String> labels = new ArrayList<String>();
                    for (int i = 0; i < dataRows.size(); i++) {
                        labels.add(dataRows.get(i).getV4().trim());
                    }
                    for (int i = 0; i < list.size(); i++) {
                        boolean flag = false;
                        for (int y = 0; y < dataRows.size(); y++) {
                            if (list.get(i).getV4().trim().equals(dataRows.get(y).getV4().trim())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            labels.add(list.get(i).getV4().trim());
                        }
                    }
                    ArrayList<BarEntry> barEntries_1 = new ArrayList<BarEntry>();
                    ArrayList<BarEntry> barEntries_2 = new ArrayList<BarEntry>();
                    List<Entry> lineEntries_1 = new ArrayList<Entry>();
                    List<Entry> lineEntries_2 = new ArrayList<Entry>();
                    // Each label gets the matching base value or 0, and the matching compare value
                    // or 0. Continuing the example with base A=3, B=5 and compare B=2, C=4: the
                    // first series is 3, 5, 0 and the second is 0, 2, 4.
                    for (int i = 0; i < labels.size(); i++) {
                        boolean flag = false;
                        for (int j = 0; j < dataRows.size(); j++) {
                            if (labels.get(i).equals(dataRows.get(j).getV4())) {
                                // The third field of each stored row must be numeric text here,
                                // since it goes straight to Float.parseFloat.
                                barEntries_1.add(new BarEntry(Float.parseFloat(dataRows.get(j).getV3().trim()), i));
                                lineEntries_1.add(new Entry(Float.parseFloat(dataRows.get(j).getV3().trim()), i));
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            barEntries_1.add(new BarEntry(0, i));
                            lineEntries_1.add(new Entry(0, i));
                        }
                        boolean flag1 = false;
                        for (int j = 0; j < list.size(); j++) {
                            if (labels.get(i).equals(list.get(j).getV4())) {
                                barEntries_2.add(new BarEntry(Float.parseFloat(list.get(j).getV3().trim()), i));
                                lineEntries_2.add(new Entry(Float.parseFloat(list.get(j).getV3().trim()), i));
                                flag1 = true;
                                break;
                            }
                        }
                        if (!flag1) {
                            barEntries_2.add(new BarEntry(0, i));
                            lineEntries_2.add(new Entry(0, i));
                        }
                    }

                    // The merged lists are saved in fields so refresh, render and
                    // onSaveInstanceState can use them without a new request.
                    huanbiDataRows = list;
                    huanbiXLabels = labels;
                    huanbiBarFirst = barEntries_1;
                    huanbiBarSecond = barEntries_2;
                    huanbiLineFirst = lineEntries_1;
                    huanbiLineSecond = lineEntries_2;
                    // 设置横竖屏方式自动
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    // Bars use a scale of 0.4 per label here, against 0.24 for the line chart,
                    // because two bars share each x position.
                    renderHuanbiBarChart(barChart, 0.4f, topContainer, valueFormat);
                    renderHuanbiLineChart(lineChart, 0.24f, topContainer, valueFormat);
                    if (chartType.equals("bar")) {
                        barChart.setVisibility(View.VISIBLE);
                    } else if (chartType.equals("line")) {
                        lineChart.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 请求同比数据
     */
    private void loadTongbiData(String userId, String listId, String searchTime, String groupBys) {
        // Sends the same request with the same period one year earlier; the callback builds the
        // tongbi fields in the same way as loadHuanbiData.
        final Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("funcid", 4);
        requestParams.put("iduser", userId);
        requestParams.put("list_id", listId);
        requestParams.put("search_time", searchTime);
        requestParams.put("groupby", groupBys);
        httpClient.request("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", requestParams, new JsonCallback<ResponseModel>(context, null) {

            @Override
            public void onFailure(Request request, IOException e) {
                JsonCallback.dismissLoading();
                ToastUtil.showNetworkError(context);
                // On failure the tick is removed and the charts already on screen stay unchanged.
                cbTongBi.setChecked(false);
            }

            @Override
            public void onSuccess(Response response, ResponseModel result) {
                // Set before parsing, as in loadHuanbiData, so the tongbi lists become the current
                // compare state.
                compareMode = 2;
                tongbiLineSets.clear();
                tongbiBarSets.clear();
                tongbiDataRows.clear();
                tongbiXLabels.clear();
                tongbiBarFirst.clear();
                tongbiBarSecond.clear();
                tongbiLineFirst.clear();
                tongbiLineSecond.clear();
                LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_rl_middle_ll_top);
                topContainer.removeAllViews();
                List<ChartRow> list = new ArrayList<ChartRow>();
                // The same rule as for huanbi: the no-data path runs only when both the answer and
                // the base rows are empty.
                if (result.getApp().getData() == null && dataRows.size() == 0) {
                    Log.e("", "------------他是null");
                    MessageToast.show(context, "暂无数据");
                    renderTongbiBarChart(barChart, 0.24f, topContainer, valueFormat);
                    renderTongbiLineChart(lineChart, 0.24f, topContainer, valueFormat);
                    if (chartType.equals("bar")) {
                        barChart.setVisibility(View.VISIBLE);
                    } else {
                        lineChart.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (result.getApp().getData() == null) {
                        list.clear();
                    } else if (result.getApp().getData().getData_row() instanceof ArrayList) {
                        Log.e("", "------------他是集合" + result.getApp().getData().getData_row().getClass().getName());
                        List<LinkedTreeMap> gson = (List<LinkedTreeMap>) result.getApp().getData().getData_row();
                        for (int i = 0; i < gson.size(); i++) {
                            if (gson.get(i).get("v3") == null && gson.get(i).get("v4") != null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), "0", gson.get(i).get("v4").toString().trim()));
                            } else if (gson.get(i).get("v4") == null && gson.get(i).get("v3") != null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), gson.get(i).get("v3").toString().trim(), "空"));
                            } else if (gson.get(i).get("v3") == null && gson.get(i).get("v4") == null) {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), "0", "空"));
                            } else {
                                list.add(new ChartRow(gson.get(i).get("v1").toString().trim(), gson.get(i).get("v2").toString().trim(), gson.get(i).get("v3").toString().trim(), gson.get(i).get("v4").toString().trim()));
                            }
                        }
                    } else if (result.getApp().getData().getData_row() instanceof Serializable) {
                        Log.e("", "------------他是实体类" + result.getApp().getData().getData_row().getClass().getName());
                        LinkedTreeMap gson = (LinkedTreeMap) result.getApp().getData().getData_row();
                        if (gson.get("v3") != null && gson.get("v4") != null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), gson.get("v3").toString().trim(), gson.get("v4").toString().trim()));
                        } else if (gson.get("v3") == null && gson.get("v4") != null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), "0", gson.get("v4").toString().trim()));
                        } else if (gson.get("v4") == null && gson.get("v3") != null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), gson.get("v3").toString().trim(), "空"));
                        } else if (gson.get("v4") == null && gson.get("v3") == null) {
                            list.add(new ChartRow(gson.get("v1").toString().trim(), gson.get("v2").toString().trim(), "0", "空"));
                        }
                    }
                    Log.e("", "------------长度：" + list.size());
                    // The label union keeps base order first and appends compare-only labels; the
                    // stored fourth fields were trimmed at parse time, so the plain equals
                    // comparison matches them.
                    List<String> labels = new ArrayList<String>();
                    for (int i = 0; i < dataRows.size(); i++) {
                        labels.add(dataRows.get(i).getV4().trim());
                    }
                    for (int i = 0; i < list.size(); i++) {
                        boolean flag = false;
                        for (int y = 0; y < dataRows.size(); y++) {
                            if (list.get(i).getV4().equals(dataRows.get(y).getV4())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            labels.add(list.get(i).getV4());
                        }
                    }
                    ArrayList<BarEntry> barEntries_1 = new ArrayList<BarEntry>();
                    ArrayList<BarEntry> barEntries_2 = new ArrayList<BarEntry>();
                    List<Entry> lineEntries_1 = new ArrayList<Entry>();
                    List<Entry> lineEntries_2 = new ArrayList<Entry>();
                    for (int i = 0; i < labels.size(); i++) {
                        boolean flag = false;
                        for (int j = 0; j < dataRows.size(); j++) {
                            if (labels.get(i).equals(dataRows.get(j).getV4())) {
                                barEntries_1.add(new BarEntry(Float.parseFloat(dataRows.get(j).getV3().trim()), i));
                                lineEntries_1.add(new Entry(Float.parseFloat(dataRows.get(j).getV3().trim()), i));
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            barEntries_1.add(new BarEntry(0, i));
                            lineEntries_1.add(new Entry(0, i));
                        }
                        boolean flag1 = false;
                        for (int j = 0; j < list.size(); j++) {
                            if (labels.get(i).equals(list.get(j).getV4())) {
                                barEntries_2.add(new BarEntry(Float.parseFloat(list.get(j).getV3().trim()), i));
                                // BarEntry is a subclass of Entry in MPAndroidChart, so the line
                                // lists accept these objects and the line chart reads only their
                                // value and x index.
                                lineEntries_2.add(new BarEntry(Float.parseFloat(list.get(j).getV3().trim()), i));
                                flag1 = true;
                                break;
                            }
                        }
                        if (!flag1) {
                            barEntries_2.add(new BarEntry(0, i));
                            lineEntries_2.add(new BarEntry(0, i));
                        }
                    }

                    // Stored like the huanbi fields; onSaveInstanceState writes these only while
                    // compareMode is 2.
                    tongbiDataRows = list;
                    tongbiXLabels = labels;
                    tongbiBarFirst = barEntries_1;
                    tongbiBarSecond = barEntries_2;
                    tongbiLineFirst = lineEntries_1;
                    tongbiLineSecond = lineEntries_2;

                    // 设置横竖屏方式自动
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    // Same scaling as the huanbi bars: 0.4 per label for bars and 0.24 for lines.
                    renderTongbiBarChart(barChart, 0.4f, topContainer, valueFormat);
                    renderTongbiLineChart(lineChart, 0.24f, topContainer, valueFormat);
                    if (chartType.equals("bar")) {
                        barChart.setVisibility(View.VISIBLE);
                    } else if (chartType.equals("line")) {
                        lineChart.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 日、周、月、季、年按钮点击事件
     *
     * @param v
     */
    @OnClick({R.id.my_data_chart_month, R.id.my_data_chart_day, R.id.my_data_chart_quarterly, R.id.my_data_chart_year, R.id.my_data_chart_week})
    public void onclick(View v) {
        // Each period button writes its tag under "tag" in prefs, then shows the same picker
        // layout in a dialog whose own cancel and sure views close or confirm it.
        String tag;
        switch (v.getId()) {
            case R.id.my_data_chart_day://日
                tag = "day";
                PrefsUtil.putString(context, "tag", tag);
                View view = LayoutInflater.from(context).inflate(
                        R.layout.view_datepicker_main, null);
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        context);
                // The builder's positive and negative buttons have empty text and null listeners;
                // only the layout's cancel and sure views act.
                builder.setView(view).setPositiveButton("", null).setNegativeButton("", null);
                final AlertDialog dialog = builder.create();
                // 点击空白处时不取消Dialog
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                view.findViewById(R.id.view_dp_main_tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.view_dp_main_tv_sure).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // On confirmation the day, month and year are read back from prefs.
                        // Parsing and formatting normalises them, for example Y-3-7 becomes
                        // Y-03-07; a future day gets a toast and leaves the dialog open.
                        dateType = "day";
                        // Day, month, quarter and year turn the compare checkboxes back on with
                        // black text, undoing the greyed state the week pick sets.
                        cbHuanBi.setClickable(true);
                        cbTongBi.setClickable(true);
                        cbHuanBi.setTextColor(Color.parseColor("#000000"));
                        cbTongBi.setTextColor(Color.parseColor("#000000"));
                        isWeekOrQuarter = false;
                        int day = PrefsUtil.getInt(context,
                                "day");
                        int month = PrefsUtil.getInt(context,
                                "month");
                        int year = PrefsUtil.getInt(context,
                                "year");
                        String str2 = year + "-" + month + "-" + day;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        try {
                            uniteTime = sdf.format(sdf.parse(str2));
                            // Today is parsed from its own formatted text, so it sits at midnight
                            // and a pick of today passes the check.
                            Date now = sdf.parse(sdf.format(new Date()));
                            if (sdf.parse(str2).getTime() > now.getTime()) {
                                ToastUtil.show(context, "查询时间不能大于当前时间");
                            } else {
                                // 设置竖屏
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                // The current group id is sent with the new day; if no bottom
                                // button was checked yet it is null.
                                loadBaseData(userId, listId, uniteTime, uniteGroup);
                                dialog.dismiss();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.my_data_chart_week://按周
                tag = "week";
                PrefsUtil.putString(context, "tag", tag);
                View view1 = LayoutInflater.from(context).inflate(
                        R.layout.view_datepicker_main, null);
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setView(view1).setPositiveButton("",
                        null).setNegativeButton("",
                        null);
                final AlertDialog dialog1 = builder1.create();
                // 点击空白处时不取消Dialog
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                view1.findViewById(R.id.view_dp_main_tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                view1.findViewById(R.id.view_dp_main_tv_sure).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A week pick disables both compare checkboxes and greys their text, so no
                        // compare request can be made for a week range.
                        dateType = "week";
                        cbHuanBi.setClickable(false);
                        cbTongBi.setClickable(false);
                        cbHuanBi.setTextColor(Color.parseColor("#dfdfdf"));
                        cbTongBi.setTextColor(Color.parseColor("#dfdfdf"));

                        isWeekOrQuarter = true;
                        // The stored value is either 本周 or 上周. Any other value leaves uniteTime
                        // and the label as they were, yet the request below still runs.
                        String value = PrefsUtil
                                .getString(context,
                                        "week");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date date = new Date();
                        // getDay returns 0 for Sunday, and that is mapped to 7 so Monday is 1. For
                        // a Wednesday, weekDays = 3 and this week's Monday is two days back.
                        int weekDays = date.getDay();

                        if (weekDays == 0) {
                            weekDays = 7;
                        }
                        if (value.equals("本周")) {
                            Date date_1 = new Date();
                            // The product stays in int range: at most 6 * 86,400,000 = 518,400,000
                            // ms.
                            date_1.setTime(date.getTime() - (weekDays - 1) * 24 * 3600 * 1000);
                            String strEnd = sdf.format(new Date());
                            String strBegin = sdf.format(date_1);
                            weekOrQuarterLabel = "本周";
                            uniteTime = "range:(occur_date%20%3E=%20to_date('" + strBegin + "','yyyy-mm-dd')" + "%20and%20occur_date%20%3C=%20to_date('" + strEnd + "','yyyy-mm-dd'))";
                        } else if (value.equals("上周")) {
                            Date date_1 = new Date();
                            Date date_2 = new Date();
                            // Last week runs from Monday, weekDays - 1 + 7 days back, to Sunday,
                            // weekDays days back; for a Wednesday that is 9 and 3 days. At most 13
                            // * 86,400,000 = 1,123,200,000 ms, still below the int limit.
                            Long Monday = date.getTime() - (weekDays - 1 + 7) * 24 * 3600 * 1000;
                            Long Sunday = date.getTime() - weekDays * 24 * 3600 * 1000;
                            date_1.setTime(Monday);
                            date_2.setTime(Sunday);
                            String strBegin = sdf.format(date_1);
                            String strEnd = sdf.format(date_2);
                            weekOrQuarterLabel = "上周";
                            uniteTime = "range:(occur_date%20%3E=%20to_date('" + strBegin + "','yyyy-mm-dd')" + "%20and%20occur_date%20%3C=%20to_date('" + strEnd + "','yyyy-mm-dd'))";
                        }
                        // 设置竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        loadBaseData(userId, listId, uniteTime, uniteGroup);
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.my_data_chart_month://月
                tag = "month";
                PrefsUtil.putString(context, "tag", tag);
                View view2 = LayoutInflater.from(context).inflate(
                        R.layout.view_datepicker_main, null);
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                builder2.setView(view2).setPositiveButton("",
                        null).setNegativeButton("",
                        null);
                final AlertDialog dialog2 = builder2.create();
                // 点击空白处时不取消Dialog
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.show();
                view2.findViewById(R.id.view_dp_main_tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                view2.findViewById(R.id.view_dp_main_tv_sure).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dateType = "month";
                        cbHuanBi.setClickable(true);
                        cbTongBi.setClickable(true);
                        cbHuanBi.setTextColor(Color.parseColor("#000000"));
                        cbTongBi.setTextColor(Color.parseColor("#000000"));

                        isWeekOrQuarter = false;
                        int month = PrefsUtil.getInt(context,
                                "month");
                        int year = PrefsUtil.getInt(context,
                                "year");
                        String str2 = year + "-" + month;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                        try {
                            uniteTime = sdf.format(sdf.parse(str2));
                            Date now = sdf.parse(sdf.format(new Date()));
                            if (sdf.parse(str2).getTime() > now.getTime()) {
                                ToastUtil.show(context, "查询时间不能大于当前时间");
                            } else {
                                // 设置竖屏
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                loadBaseData(userId, listId, uniteTime, uniteGroup);
                                dialog2.dismiss();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.my_data_chart_quarterly://季
                tag = "quarter";
                PrefsUtil.putString(MyDataChartActivity.this, "tag", tag);

                View view3 = LayoutInflater.from(context).inflate(
                        R.layout.view_datepicker_main, null);
                final AlertDialog.Builder builder3 = new AlertDialog.Builder(context);
                builder3.setView(view3).setPositiveButton("",
                        null).setNegativeButton("",
                        null);
                final AlertDialog dialog3 = builder3.create();
                // 点击空白处时不取消Dialog
                dialog3.setCanceledOnTouchOutside(false);
                dialog3.show();
                view3.findViewById(R.id.view_dp_main_tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                    }
                });
                view3.findViewById(R.id.view_dp_main_tv_sure).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dateType = "quarter";
                        cbHuanBi.setClickable(true);
                        cbTongBi.setClickable(true);
                        cbHuanBi.setTextColor(Color.parseColor("#000000"));
                        cbTongBi.setTextColor(Color.parseColor("#000000"));
                        isWeekOrQuarter = true;
                        // The quarter is stored as a string and the year as an int; selectQuarter
                        // keeps them together, for example Y-2, for the compare arithmetic in
                        // onClick.
                        int quarter = Integer.parseInt(PrefsUtil
                                .getString(context,
                                        "quarter"));
                        int year = PrefsUtil.getInt(context,
                                "year");
                        selectQuarter = year + "-" + quarter;
                        String str = year + "";
                        String startTime = null;
                        String endTime = null;
                        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM", Locale.getDefault());
                        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.getDefault());
                        try {
                            Date selectYear = sdfYear.parse(str);
                            Date nowYear = sdfYear.parse(sdfYear.format(new Date()));
                            // The current month gives the current quarter: months 1 to 3 give 1,
                            // up to 10 to 12 giving 4. The start and end set in these branches are
                            // replaced below once the pick passes.
                            int nowMonth = Integer.parseInt(sdfMonth.format(new Date()));
                            int realQuarter;
                            if (1 <= nowMonth && nowMonth <= 3) {
                                startTime = str + "-01-01";
                                endTime = str + "-03-31";
                                realQuarter = 1;
                            } else if (4 <= nowMonth && nowMonth <= 6) {
                                startTime = str + "-04-01";
                                endTime = str + "-06-30";
                                realQuarter = 2;
                            } else if (7 <= nowMonth && nowMonth <= 9) {
                                startTime = str + "-07-01";
                                endTime = str + "-09-30";
                                realQuarter = 3;
                            } else if (10 <= nowMonth && nowMonth <= 12) {
                                startTime = str + "-10-01";
                                endTime = str + "-12-31";
                                realQuarter = 4;
                            } else {
                                realQuarter = 0;
                            }
                            // In the current year, a quarter past the current one is refused. For
                            // example, in month 5 realQuarter is 2, so picking quarter 3 of this
                            // year shows the toast.
                            if (quarter > realQuarter && selectYear.getTime() == nowYear.getTime()) {
                                ToastUtil.show(context, "查询时间不能大于当前时间");
                            } else {
                                // The picked quarter maps to fixed calendar bounds, for example
                                // quarter 2 of Y gives Y-04-01 to Y-06-30.
                                if (quarter == 1) {
                                    startTime = str + "-01-01";
                                    endTime = str + "-03-31";
                                } else if (quarter == 2) {
                                    startTime = str + "-04-01";
                                    endTime = str + "-06-30";
                                } else if (quarter == 3) {
                                    startTime = str + "-07-01";
                                    endTime = str + "-09-30";
                                } else if (quarter == 4) {
                                    startTime = str + "-10-01";
                                    endTime = str + "-12-31";
                                }
                                // The legend text is built here because formatDisplayDate has no
                                // quarter format.
                                weekOrQuarterLabel = year + "年 第" + quarter + "季度";
                                uniteTime = "range:(occur_date%20%3E=%20to_date('" + startTime + "','yyyy-mm-dd')"
                                        + "%20and%20occur_date%20%3C=%20to_date('" + endTime + "','yyyy-mm-dd'))";
                                // 设置竖屏
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                loadBaseData(userId, listId, uniteTime, uniteGroup);
                                dialog3.dismiss();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.my_data_chart_year://年
                tag = "year";
                PrefsUtil.putString(context, "tag", tag);
                // 年月选择器
                View view4 = LayoutInflater.from(context).inflate(
                        R.layout.view_datepicker_main, null);
                final AlertDialog.Builder builder4 = new AlertDialog.Builder(context);
                builder4.setView(view4).setPositiveButton("",
                        null).setNegativeButton("",
                        null);
                final AlertDialog dialog4 = builder4.create();
                // 点击空白处时不取消Dialog
                dialog4.setCanceledOnTouchOutside(false);
                dialog4.show();
                view4.findViewById(R.id.view_dp_main_tv_cancle).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog4.dismiss();
                    }
                });
                view4.findViewById(R.id.view_dp_main_tv_sure).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The year is normalised through parse and format; a year after the
                        // current one shows the toast and keeps the dialog open.
                        dateType = "year";
                        cbHuanBi.setClickable(true);
                        cbTongBi.setClickable(true);
                        cbHuanBi.setTextColor(Color.parseColor("#000000"));
                        cbTongBi.setTextColor(Color.parseColor("#000000"));

                        isWeekOrQuarter = false;
                        String str = PrefsUtil.getInt(context, "year") + "";
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
                        try {
                            // Formatting the parsed year back yields the same four-digit text that
                            // the compare branches later subtract 1 from.
                            uniteTime = sdf.format(sdf.parse(str));
                            Date now = sdf.parse(sdf.format(new Date()));
                            if (sdf.parse(str).getTime() > now.getTime()) {
                                ToastUtil.show(context, "查询时间不能大于当前时间");
                            } else {
                                // 设置竖屏
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                loadBaseData(userId, listId, uniteTime, uniteGroup);
                                dialog4.dismiss();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Redraws only the base charts from the stored base fields; it is used when a compare tick is
     * removed. The container is cleared first so the two-series legend is replaced by the
     * one-series legend.
     */
    public void renderCharts(List<String> labels, ArrayList<BarEntry> barEntries, List<Entry> lineEntries) {
        LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_rl_middle_ll_top);
        topContainer.removeAllViews();
        renderBaseBarChart(barChart, 0.22f, topContainer, valueFormat);
        renderBaseLineChart(lineChart, 0.24f, topContainer, valueFormat);
    }

    /**
     * Handles the title bar buttons in both orientations, the two compare checkboxes and the
     * landscape chart-type radios.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left://竖屏返回按钮
                finish();
                break;
            case R.id.title_bar_right://竖屏右边消息按钮
                // 消息页面
                IntentUtil.startActivity(MyDataChartActivity.this, MyMessageActivity.class);
                break;
            case R.id.land_title_bar_left:// 横屏返回按钮
                finish();
                break;
            case R.id.my_data_chart_cb_huanbi://环比
                // The tick has already changed when the click arrives. Turning this box on clears
                // the other one and requests the period just before the current one; turning it
                // off returns to the base chart.
                if (cbHuanBi.isChecked()) {
                    cbTongBi.setChecked(false);
                    if (dateType.equals("day")) {
                        isCompareQuarter = false;
                        // The previous day is the parsed day minus 86,400,000 ms, so month and
                        // year boundaries are handled by Date, for example Y-03-01 gives the last
                        // day of February.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date();
                        try {
                            date = sdf.parse(uniteTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Date date_1 = new Date();
                        date_1.setTime(date.getTime() - 24 * 60 * 60 * 1000);
                        String str = sdf.format(date_1);
                        // 设置竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        loadHuanbiData(userId, listId, str, uniteGroup);
                    } else if (dateType.equals("month")) {
                        isCompareQuarter = false;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                        String str = null;
                        String string = uniteTime;
                        // For a month, January wraps to December of the year before; otherwise the
                        // month is decreased, so Y-10 becomes Y-9, and parse and format turn that
                        // into Y-09.
                        String[] splitStr = string.split("\\-");
                        int month = Integer.parseInt(splitStr[1]);
                        if (month == 1) { // 跨年
                            String yearNum = splitStr[0];
                            yearNum = (Integer.parseInt(yearNum) - 1) + "";
                            try {
                                str = sdf.format(sdf.parse(yearNum + "-12"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {//未跨年
                            try {
                                month = month - 1;
                                str = sdf.format(sdf.parse(splitStr[0] + "-" + month));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // 设置竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        loadHuanbiData(userId, listId, str, uniteGroup);
                    } else if (dateType.equals("year")) {
                        isCompareQuarter = false;
                        String str = uniteTime;
                        // A year compares with the year before: Y gives Y-1 as plain text.
                        str = (Integer.parseInt(str) - 1) + "";
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        loadHuanbiData(userId, listId, str, uniteGroup);
                    } else if (dateType.equals("quarter")) { //季
                        // For a quarter, the previous quarter is used: quarter 1 wraps to quarter
                        // 4 of the year before, and otherwise the number drops by one, so Y-3
                        // gives Y-07-01 to Y-09-30 for quarter 2... of quarter 2, that is Y-04-01
                        // to Y-06-30.
                        isCompareQuarter = true;
                        String startTime = null;
                        String endTime = null;
                        String str = selectQuarter;
                        String[] splitStr = str.split("\\-");
                        int quarter = Integer.parseInt(splitStr[1]);
                        if (quarter == 1) { // 跨年
                            String yearNum = splitStr[0];
                            yearNum = (Integer.parseInt(yearNum) - 1) + "";
                            quarter = 4;
                            compareQuarterLabel = yearNum + "年 第" + quarter + "季度";
                            // Quarter has just been set to 4, so only the last branch of this
                            // chain can match.
                            if (quarter == 1) {
                                startTime = yearNum + "-01-01";
                                endTime = yearNum + "-03-31";
                            } else if (quarter == 2) {
                                startTime = yearNum + "-04-01";
                                endTime = yearNum + "-06-30";
                            } else if (quarter == 3) {
                                startTime = yearNum + "-07-01";
                                endTime = yearNum + "-09-30";
                            } else if (quarter == 4) {
                                startTime = yearNum + "-10-01";
                                endTime = yearNum + "-12-31";
                            }
                        } else {//未跨年
                            String yearNum = splitStr[0];
                            quarter = (Integer.parseInt(splitStr[1]) - 1);
                            compareQuarterLabel = yearNum + "年 第" + quarter + "季度";
                            if (quarter == 1) {
                                startTime = yearNum + "-01-01";
                                endTime = yearNum + "-03-31";
                            } else if (quarter == 2) {
                                startTime = yearNum + "-04-01";
                                endTime = yearNum + "-06-30";
                            } else if (quarter == 3) {
                                startTime = yearNum + "-07-01";
                                endTime = yearNum + "-09-30";
                            } else if (quarter == 4) {
                                startTime = yearNum + "-10-01";
                                endTime = yearNum + "-12-31";
                            }
                        }
                        // The compare range uses the same percent-encoded pattern as the quarter
                        // picker, built from the computed start and end.
                        String time = "range:(occur_date%20%3E=%20to_date('" + startTime + "','yyyy-mm-dd')" + "%20and%20occur_date%20%3C=%20to_date('" + endTime + "','yyyy-mm-dd'))";
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        loadHuanbiData(userId, listId, time, uniteGroup);
                    }
                } else {
                    // Unticking drops back to base mode and redraws from the base fields without a
                    // request.
                    compareMode = 0;
                    renderCharts(baseXLabels, baseBarEntries, baseLineEntries);
                }
                break;
            case R.id.my_data_chart_cb_tongbi://同比
                if (cbTongBi.isChecked()) {
                    cbHuanBi.setChecked(false);
                    // Turning this box on clears the other one and requests the same period one
                    // year earlier.
                    if (dateType.equals("day")) {
                        isCompareQuarter = false;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String str;
                        String string = uniteTime;
                        String[] splitStr = string.split("\\-");
                        // 29 February moves to the 28th, because the year before a leap year has
                        // no 29 February. For example Y-02-29 becomes (Y-1)-02-28.
                        if (Integer.parseInt(splitStr[1]) == 2 && (splitStr[2].equals("29"))) {
                            str = (Integer.parseInt(splitStr[0]) - 1) + "-" + splitStr[1] + "-" + "28";
                        } else {
                            str = (Integer.parseInt(splitStr[0]) - 1) + "-" + splitStr[1] + "-" + splitStr[2];
                        }
                        try {
                            // Parse and format keep the text in yyyy-MM-dd form; if parsing fails
                            // the unformatted string is sent.
                            str = sdf.format(sdf.parse(str));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        loadTongbiData(userId, listId, str, uniteGroup);
                    } else if (dateType.equals("month")) {
                        isCompareQuarter = false;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                        String str = null;
                        String string = uniteTime;
                        String[] splitStr = string.split("\\-");
                        String yearNum = splitStr[0];
                        // For a month, the same month of the year before: Y-07 becomes (Y-1)-07.
                        yearNum = (Integer.parseInt(yearNum) - 1) + "";
                        try {
                            str = sdf.format(sdf.parse(yearNum + "-" + splitStr[1]));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        loadTongbiData(userId, listId, str, uniteGroup);
                    } else if (dateType.equals("year")) {
                        isCompareQuarter = false;
                        String str = uniteTime;
                        str = (Integer.parseInt(str) - 1) + "";
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        loadTongbiData(userId, listId, str, uniteGroup);
                    } else if (dateType.equals("quarter")) { //季
                        isCompareQuarter = true;
                        String startTime = null;
                        String endTime = null;
                        String string = selectQuarter;
                        String[] splitStr = string.split("\\-");
                        // For a quarter, the same quarter number one year back, so Y-3 gives
                        // (Y-1)-07-01 to (Y-1)-09-30, with the legend built from the same numbers.
                        String yearNum = splitStr[0];
                        yearNum = (Integer.parseInt(yearNum) - 1) + "";
                        String quarter = splitStr[1];
                        compareQuarterLabel = yearNum + "年 第" + splitStr[1] + "季度";
                        if (quarter.equals("1")) {
                            startTime = yearNum + "-01-01";
                            endTime = yearNum + "-03-31";
                        } else if (quarter.equals("2")) {
                            startTime = yearNum + "-04-01";
                            endTime = yearNum + "-06-30";
                        } else if (quarter.equals("3")) {
                            startTime = yearNum + "-07-01";
                            endTime = yearNum + "-09-30";
                        } else if (quarter.equals("4")) {
                            startTime = yearNum + "-10-01";
                            endTime = yearNum + "-12-31";
                        }
                        String time = "range:(occur_date%20%3E=%20to_date('" + startTime + "','yyyy-mm-dd')" + "%20and%20occur_date%20%3C=%20to_date('" + endTime + "','yyyy-mm-dd'))";
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        loadTongbiData(userId, listId, time, uniteGroup);
                    }
                } else {
                    // As with the other box, unticking returns to base mode without a request.
                    compareMode = 0;
                    renderCharts(baseXLabels, baseBarEntries, baseLineEntries);
                }
                break;
            case R.id.my_data_chart_land_rb_line:// 横屏折线图按钮
                // Only chartType and visibility change; the legend in the left container stays the
                // one drawn at the last render.
                chartType = "line";
                landLineChart.setVisibility(View.VISIBLE);
                landBarChart.setVisibility(View.GONE);
                break;
            case R.id.my_data_chart_land_rb_bar:// 横屏条状图按钮
                chartType = "bar";
                landBarChart.setVisibility(View.VISIBLE);
                landLineChart.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 解析分组参数，返回底部RadioButton显示名并记录分组标识
     *
     * @param groupBy
     */
    public List<String> parseLabels(String groupBy) {
        // 各项以"|"分隔，项内以","分隔，第二段为分组标识，第三段为显示名
        String[] strOne = groupBy.split("\\|");
        // For example a,g1,N1|b,g2,N2 gives the labels N1, N2 and appends g1, g2 to groupBySecond.
        // Each item needs at least three comma-separated fields, and groupBy must not be null.
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < strOne.length; i++) {
            String pat = "\\,";
            String[] strTwo = strOne[i].split(pat);
            labels.add(strTwo[2]);
            // Ids are appended to the field, not to a fresh list, so the id order always follows
            // the label order returned.
            groupBySecond.add(strTwo[1]);
        }
        return labels;
    }

    /**
     * 动态生成底部RadioButton
     *
     * @param labels
     */
    private void buildBottomRadios(List<String> labels) {
        // One button is built per label: the first has only a right margin of 7, the last only a
        // left margin of 7, and middle ones have both. With a single label the first-button branch
        // wins.
        for (int i = 0; i < labels.size(); i++) {
            RadioGroup.LayoutParams params_1 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params_1.setMargins(0, 0, 7, 0);
            RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params2.setMargins(7, 0, 7, 0);
            RadioGroup.LayoutParams params3 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params3.setMargins(7, 0, 0, 0);
            final RadioButton rb = new RadioButton(this);
            if (i == 0) {
                rb.setLayoutParams(params_1);
            } else if (i == labels.size() - 1) {
                rb.setLayoutParams(params3);
            } else {
                rb.setLayoutParams(params2);
            }
            rb.setBackgroundResource(R.drawable.my_data_chart_rb_selector);
            rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
            // The id equals the index, which is what check(0), check(bottomRadioId) and
            // groupBySecond.get(finalI) rely on.
            rb.setId(i);
            rb.setGravity(Gravity.CENTER);
            // Size is taken from the display: width 22% and height 5%, so a 1080-pixel-wide screen
            // gives buttons (int)(1080 * 0.22) = 237 pixels wide.
            int mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
            rb.setTextSize(15f);
            rb.setWidth((int) (mScreenWidth * 0.22));
            rb.setHeight((int) (mScreenHeight * 0.05));
            rb.setText(labels.get(i));
            rb.setTextColor(getResources().getColorStateList(R.color.my_data_chart_rb_selecotr));
            final int finalI = i;
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (bottomRadioEnabled) {
                        // The listener runs for the button that becomes checked and for the one
                        // that becomes unchecked; this test lets only the checked one record the
                        // group and load base data with the current uniteTime.
                        if (rb.isChecked()) {
                            // 记录当前分组标识
                            uniteGroup = groupBySecond.get(finalI);
                            loadBaseData(userId, listId, uniteTime, groupBySecond.get(finalI));
                            bottomRadioId = finalI;
                            Log.e("", "---------if" + groupBySecond.get(finalI));
                        }
                    } else {
                        Log.e("", "---------无法进入");
                    }
                }
            });
            radioGroupBottom.addView(rb);
        }
    }

    /**
     * 格式化显示时间
     *
     * @return
     */
    public String formatDisplayDate(String date) {
        // Turns stored time text into a display label, for example Y-03-07 becomes Y年03月07日. It
        // returns null for week and quarter, or when parsing fails; the renderers use
        // weekOrQuarterLabel in the week and quarter cases.
        String str = null;
        if (dateType.equals("day")) {
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                str = sdf_1.format(sdf_2.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (dateType.equals("month")) {
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy年MM月");
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyy-MM");
            try {
                str = sdf_1.format(sdf_2.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (dateType.equals("year")) {
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy年");
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyy");
            try {
                str = sdf_1.format(sdf_2.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 同比图标中间块标签显示时间（基础日期所在年同比时间）
     *
     * @return
     */
    public String getCompareDateLabel() {
        // Repeats the date arithmetic of the tongbi branch in onClick, so the legend names the
        // period that was requested. For example month Y-07 gives (Y-1)年07月, and 29 February maps
        // to the 28th as there.
        String str = null;
        if (dateType.equals("day")) {
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyy-MM-dd");
            String val = uniteTime;
            String[] splitStr = val.split("\\-");
            String time;
            if (Integer.parseInt(splitStr[1]) == 2 && (splitStr[2].equals("29"))) {
                time = (Integer.parseInt(splitStr[0]) - 1) + "-" + splitStr[1] + "-" + "28";
            } else {
                time = (Integer.parseInt(splitStr[0]) - 1) + "-" + splitStr[1] + "-" + splitStr[2];
            }
            try {
                str = sdf_1.format(sdf_2.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (dateType.equals("month")) {
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy年MM月");
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            String time = uniteTime;
            String[] splitStr = time.split("\\-");
            String str2 = (Integer.parseInt(splitStr[0]) - 1) + "";
            try {
                str = sdf_1.format(sdf_2.parse(str2 + "-" + splitStr[1]));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (dateType.equals("year")) {
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy年");
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyy");
            try {
                str = sdf_1.format(sdf_2.parse((Integer.parseInt(uniteTime) - 1) + ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 环比图标中间块标签显示时间（基础日期所在年环比时间）
     *
     * @return
     */
    public String getHuanbiDateLabel() {
        // Repeats the huanbi date arithmetic from onClick for the legend. For example month Y-01
        // gives (Y-1)年12月, and day Y-03-01 gives the last day of February.
        String str = null;
        if (dateType.equals("day")) {
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = sdf_2.parse(uniteTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date date_1 = new Date();
            // One day is 86,400,000 ms; if parsing failed, date stays the current time and the
            // label names yesterday.
            date_1.setTime(date.getTime() - 24 * 60 * 60 * 1000);
            str = sdf_1.format(date_1);
        } else if (dateType.equals("month")) {
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy年MM月");
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            String time = uniteTime;
            String[] splitStr = time.split("\\-");
            int month = Integer.parseInt(splitStr[1]);
            if (month == 1) { // 跨年
                String yearNum = splitStr[0];
                yearNum = (Integer.parseInt(yearNum) - 1) + "";
                try {
                    str = sdf_1.format(sdf_2.parse(yearNum + "-12"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {//未跨年
                try {
                    month = month - 1;
                    str = sdf_1.format(sdf_2.parse(splitStr[0] + "-" + month));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (dateType.equals("year")) {
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy年");
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyy");
            try {
                str = sdf_1.format(sdf_2.parse((Integer.parseInt(uniteTime) - 1) + ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 刷新竖屏条柱状图
     */
    public void refreshBarChart() {
        // Redraws from stored fields only; the caller must clear the legend container first,
        // because every render call may add a legend to it.
        LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_rl_middle_ll_top);
        if (compareMode == 0) {
            renderBaseBarChart(barChart, 0.21f, topContainer, valueFormat);
        } else if (compareMode == 1) {
            renderHuanbiBarChart(barChart, 0.4f, topContainer, valueFormat);
        } else if (compareMode == 2) {
            renderTongbiBarChart(barChart, 0.4f, topContainer, valueFormat);
        }
    }

    /**
     * 刷新竖屏折线状图
     */
    public void refreshLineChart() {
        LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_rl_middle_ll_top);
        if (compareMode == 0) {
            renderBaseLineChart(lineChart, 0.24f, topContainer, valueFormat);
        } else if (compareMode == 1) {
            renderHuanbiLineChart(lineChart, 0.24f, topContainer, valueFormat);
        } else if (compareMode == 2) {
            renderTongbiLineChart(lineChart, 0.24f, topContainer, valueFormat);
        }
    }

    /**
     * 刷新横屏条柱图
     */
    public void refreshLandBarChart() {
        // Landscape uses smaller scale factors than portrait (0.1 for base, 0.2 for compare bars)
        // and draws its legend into the landscape left container.
        LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_land_ll_left);
        if (compareMode == 0) {
            renderBaseBarChart(landBarChart, 0.1f, topContainer, valueFormat);
        } else if (compareMode == 1) {
            renderHuanbiBarChart(landBarChart, 0.2f, topContainer, valueFormat);
        } else if (compareMode == 2) {
            renderTongbiBarChart(landBarChart, 0.2f, topContainer, valueFormat);
        }
    }

    /**
     * 刷新横屏折线图
     */
    public void refreshLandLineChart() {
        LinearLayout topContainer = (LinearLayout) findViewById(R.id.my_data_chart_land_ll_left);
        if (compareMode == 0) {
            renderBaseLineChart(landLineChart, 0.1f, topContainer, valueFormat);
        } else if (compareMode == 1) {
            renderHuanbiLineChart(landLineChart, 0.13f, topContainer, valueFormat);
        } else if (compareMode == 2) {
            renderTongbiLineChart(landLineChart, 0.13f, topContainer, valueFormat);
        }
    }

    /**
     * 同比条状图显示
     */
    public void renderTongbiBarChart(BarChart chart, float xPosition, LinearLayout topContainer, DecimalFormat valueFormat) {
        // Totals use BigDecimal on the stored text, so decimal sums stay exact: 0.1 plus 0.2 gives
        // 0.3. Every stored third field must be numeric text.
        tongbiBarSets.clear();
        BigDecimal base_summary = new BigDecimal("0");
        for (int i = 0; i < dataRows.size(); i++) {
            base_summary = base_summary.add(new BigDecimal(dataRows.get(i).getV3().trim()));
        }
        BigDecimal huanbi_summary = new BigDecimal("0");
        for (int i = 0; i < tongbiDataRows.size(); i++) {
            huanbi_summary = huanbi_summary.add(new BigDecimal(tongbiDataRows.get(i).getV3().trim()));
        }
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(120, 219, 241));
        colors.add(Color.rgb(176, 182, 249));
        List<String> labels = new ArrayList<String>();
        BarDataSet barDataSet_1;
        if (isWeekOrQuarter) {
            // The first series is always the base data; only the source of its label changes
            // between the week/quarter text and the formatted uniteTime.
            barDataSet_1 = new BarDataSet(tongbiBarFirst, weekOrQuarterLabel + "（总计：" + base_summary + "）");
            labels.add(weekOrQuarterLabel + "（总计：" + base_summary + "）");
        } else {
            barDataSet_1 = new BarDataSet(tongbiBarFirst, formatDisplayDate(uniteTime) + "（总计：" + base_summary + "）");
            labels.add(formatDisplayDate(uniteTime) + "（总计：" + base_summary + "）");
        }
        barDataSet_1.setColor(Color.rgb(120, 219, 241));
        barDataSet_1.setValueTextSize(13f);
        barDataSet_1.setValueTextColor(colorBlue);
        barDataSet_1.setHighlightEnabled(false);

        BarDataSet barDataSet_2;
        if (isCompareQuarter) {
            barDataSet_2 = new BarDataSet(tongbiBarSecond, compareQuarterLabel + "（同比）（总计：" + huanbi_summary + "）");
            labels.add(compareQuarterLabel + "（同比）（总计：" + huanbi_summary + "）");
        } else {
            barDataSet_2 = new BarDataSet(tongbiBarSecond, getCompareDateLabel() + "（同比）（总计：" + huanbi_summary + "）");
            labels.add(getCompareDateLabel() + "（同比）（总计：" + huanbi_summary + "）");
        }
        barDataSet_2.setColor(Color.rgb(176, 182, 249));
        barDataSet_2.setValueTextSize(13f);
        barDataSet_2.setValueTextColor(colorPurple);
        barDataSet_2.setHighlightEnabled(false);
        float scrollable;
        // Below three labels the chart is not scaled and bar spacing is 60 - 20n percent: one
        // label gives 40 and two give 20. Otherwise the value passed on is the label count times
        // xPosition, for example 10 * 0.4 = 4.0.
        if (tongbiXLabels.size() < 3) {
            scrollable = 1.0f;
            barDataSet_1.setBarSpacePercent(60 - 20 * tongbiXLabels.size());
            barDataSet_2.setBarSpacePercent(60 - 20 * tongbiXLabels.size());
        } else {
            scrollable = tongbiXLabels.size() * xPosition;
        }
        tongbiBarSets.add(barDataSet_1);
        tongbiBarSets.add(barDataSet_2);
        // The legend goes in only when bars are the visible kind, so rendering both charts in a
        // row adds a single legend.
        if (chartType.equals("bar")) {
            BarChartUtil.showLegend(context, topContainer, colors, labels);
        }
        // initChart runs before showChart on every render, so each call starts from the same chart
        // setup.
        BarChartUtil.initChart(chart);
        BarChartUtil.showChart(context, scrollable, chart, tongbiXLabels, tongbiBarSets, topContainer);
    }

    /**
     * 环比条状图显示
     */
    public void renderHuanbiBarChart(BarChart chart, float xPosition, LinearLayout topContainer, DecimalFormat valueFormat) {
        // Same structure as the tongbi bar renderer, with gold for the second series and the label
        // from getHuanbiDateLabel or compareQuarterLabel.
        huanbiBarSets.clear();
        BigDecimal base_summary = new BigDecimal("0");
        for (int i = 0; i < dataRows.size(); i++) {
            base_summary = base_summary.add(new BigDecimal(dataRows.get(i).getV3().trim()));
        }
        BigDecimal huanbi_summary = new BigDecimal("0");
        for (int i = 0; i < huanbiDataRows.size(); i++) {
            huanbi_summary = huanbi_summary.add(new BigDecimal(huanbiDataRows.get(i).getV3().trim()));
        }
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(120, 219, 241));
        colors.add(Color.rgb(225, 195, 56));
        List<String> labels = new ArrayList<String>();
        final BarDataSet barDataSet_1;
        if (isWeekOrQuarter) {
            barDataSet_1 = new BarDataSet(huanbiBarFirst, weekOrQuarterLabel + "（总计：" + base_summary + "）");
            labels.add(weekOrQuarterLabel + "（总计：" + base_summary + "）");
        } else {
            barDataSet_1 = new BarDataSet(huanbiBarFirst, formatDisplayDate(uniteTime) + "（总计：" + base_summary + "）");
            labels.add(formatDisplayDate(uniteTime) + "（总计：" + base_summary + "）");
        }

        barDataSet_1.setColor(Color.rgb(120, 219, 241));
        barDataSet_1.setValueTextSize(13f);
        barDataSet_1.setValueTextColor(colorBlue);
        barDataSet_1.setHighlightEnabled(false);

        final BarDataSet barDataSet_2;
        if (isCompareQuarter) {
            barDataSet_2 = new BarDataSet(huanbiBarSecond, compareQuarterLabel + "（环比）（总计：" + huanbi_summary + "）");
            labels.add(compareQuarterLabel + "（环比）（总计：" + huanbi_summary + "）");
        } else {
            barDataSet_2 = new BarDataSet(huanbiBarSecond, getHuanbiDateLabel() + "（环比）（总计：" + huanbi_summary + "）");
            labels.add(getHuanbiDateLabel() + "（环比）（总计：" + huanbi_summary + "）");
        }

        barDataSet_2.setColor(Color.rgb(225, 195, 56));
        barDataSet_2.setValueTextSize(13f);
        barDataSet_2.setValueTextColor(colorGold);
        barDataSet_2.setHighlightEnabled(false);
        final float scrollable;
        // Same spacing rule as the tongbi bars: fewer than three labels gives scale 1.0 and 60 -
        // 20n percent spacing; otherwise the label count times xPosition.
        if (huanbiXLabels.size() < 3) {
            scrollable = 1.0f;
            barDataSet_1.setBarSpacePercent(60 - 20 * huanbiXLabels.size());
            barDataSet_2.setBarSpacePercent(60 - 20 * huanbiXLabels.size());
        } else {
            scrollable = huanbiXLabels.size() * xPosition;
        }
        huanbiBarSets.add(barDataSet_1);
        huanbiBarSets.add(barDataSet_2);
        if (chartType.equals("bar")) {
            BarChartUtil.showLegend(context, topContainer, colors, labels);
        }
        BarChartUtil.initChart(chart);
        BarChartUtil.showChart(context, scrollable, chart, huanbiXLabels, huanbiBarSets, topContainer);

    }

    /**
     * 基础数据条状图显示
     */
    public void renderBaseBarChart(BarChart chart, float xPosition, LinearLayout topContainer, DecimalFormat valueFormat) {
        // The base total sums the third field of every base row; with no rows it stays 0, and the
        // legend shows a total of 0.
        BigDecimal summary = new BigDecimal("0");
        for (int i = 0; i < dataRows.size(); i++) {
            summary = summary.add(new BigDecimal(dataRows.get(i).getV3().trim()));
        }
        List<BarDataSet> barDataSets = new ArrayList<>();
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(120, 219, 241));
        List<String> labels = new ArrayList<String>();
        BarDataSet barDataSet;
        if (isWeekOrQuarter) {
            barDataSet = new BarDataSet(baseBarEntries, weekOrQuarterLabel + "（总计：" + summary + "）");
            labels.add(weekOrQuarterLabel + "（总计：" + summary + "）");
        } else {
            barDataSet = new BarDataSet(baseBarEntries, formatDisplayDate(uniteTime) + "（总计：" + summary + "）");
            labels.add(formatDisplayDate(uniteTime) + "（总计：" + summary + "）");
        }
        barDataSet.setColor(Color.rgb(120, 219, 241));
        barDataSet.setValueTextSize(12f);
        barDataSet.setValueTextColor(colorBlue);
        barDataSet.setHighlightEnabled(false); // 是否点击高亮显示
        float scrollable;
        // Up to four rows keep scale 1.0 with spacing 98 - 10n percent: four rows give 58, none
        // give 98. Above that, the row count times xPosition is used with 30% spacing, for example
        // 8 * 0.22 = 1.76.
        if (dataRows.size() <= 4) {
            scrollable = 1.0f;
            barDataSet.setBarSpacePercent(98 - 10 * dataRows.size());
        } else {
            scrollable = dataRows.size() * xPosition;
            barDataSet.setBarSpacePercent(30f);
        }
        barDataSets.add(barDataSet);
        if (chartType.equals("bar")) {
            BarChartUtil.showLegend(context, topContainer, colors, labels);
        }
        BarChartUtil.initChart(chart);
        BarChartUtil.showChart(context, scrollable, chart, baseXLabels, barDataSets, topContainer);

    }

    /**
     * 同比折线图显示
     */
    public void renderTongbiLineChart(LineChart chart, float xPosition, LinearLayout topContainer, DecimalFormat valueFormat) {
        // Line version of the tongbi pair. Point values are turned off for both lines, and the
        // later setValueTextSize(12f) overrides the 14f set before it.
        tongbiLineSets.clear();
        BigDecimal base_summary = new BigDecimal("0");
        for (int i = 0; i < dataRows.size(); i++) {
            base_summary = base_summary.add(new BigDecimal(dataRows.get(i).getV3().trim()));
        }
        BigDecimal huanbi_summary = new BigDecimal("0");
        for (int i = 0; i < tongbiDataRows.size(); i++) {
            huanbi_summary = huanbi_summary.add(new BigDecimal(tongbiDataRows.get(i).getV3().trim()));
        }
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(120, 219, 241));
        colors.add(Color.rgb(176, 182, 249));
        List<String> labels = new ArrayList<String>();
        LineDataSet lineDataSet_1;
        if (isWeekOrQuarter) {
            lineDataSet_1 = new LineDataSet(tongbiLineFirst, weekOrQuarterLabel + "（总计：" + base_summary + "）");
            labels.add(weekOrQuarterLabel + "（总计：" + base_summary + "）");

        } else {
            lineDataSet_1 = new LineDataSet(tongbiLineFirst, formatDisplayDate(uniteTime) + "（总计：" + base_summary + "）");
            labels.add(formatDisplayDate(uniteTime) + "（总计：" + base_summary + "）");
        }
        lineDataSet_1.setLineWidth(1.5f);
        lineDataSet_1.setCircleSize(5f);
        lineDataSet_1.setColor(Color.rgb(120, 219, 241));
        lineDataSet_1.setValueTextSize(14f);
        lineDataSet_1.setCircleColor(Color.rgb(120, 219, 241));
        lineDataSet_1.setCircleColorHole(Color.rgb(120, 219, 241));
        lineDataSet_1.setValueTextColor(colorPurple);
        lineDataSet_1.setValueTextSize(12f);
        lineDataSet_1.setDrawValues(false);
        LineDataSet lineDataSet_2;
        if (isCompareQuarter) {
            lineDataSet_2 = new LineDataSet(tongbiLineSecond, compareQuarterLabel + "（同比）（总计：" + huanbi_summary + "）");
            labels.add(compareQuarterLabel + "（同比）（总计：" + huanbi_summary + "）");
        } else {
            lineDataSet_2 = new LineDataSet(tongbiLineSecond, getCompareDateLabel() + "（同比）（总计：" + huanbi_summary + "）");
            labels.add(getCompareDateLabel() + "（同比）（总计：" + huanbi_summary + "）");
        }
        lineDataSet_2.setLineWidth(1.5f);
        lineDataSet_2.setCircleSize(5f);
        lineDataSet_2.setColor(Color.rgb(176, 182, 249));
        lineDataSet_2.setValueTextSize(14f);
        lineDataSet_2.setCircleColor(Color.rgb(176, 182, 249));
        lineDataSet_2.setCircleColorHole(Color.rgb(176, 182, 249));
        lineDataSet_2.setValueTextColor(colorBlue);
        lineDataSet_2.setValueTextSize(12f);
        lineDataSet_2.setDrawValues(false);

        // Lines have no small-count rule: the scale is always label count times xPosition, for
        // example 5 * 0.24 = 1.2, and 0 with no labels.
        float scrollable = tongbiXLabels.size() * xPosition;
        tongbiLineSets.add(lineDataSet_1);
        tongbiLineSets.add(lineDataSet_2);
        // As with the bars, the legend is added only for the visible kind, here line.
        if (chartType.equals("line")) {
            LineChartUtil.showLegend(context, topContainer, colors, labels);
        }
        LineChartUtil.initChart(chart);
        LineChartUtil.showChart(context, scrollable, chart, tongbiXLabels, tongbiLineSets, topContainer);

    }

    /**
     * 环比折线图显示
     */
    public void renderHuanbiLineChart(LineChart chart, float xPosition, LinearLayout topContainer, DecimalFormat valueFormat) {
        // Line version of the huanbi pair, with the same colours as the huanbi bars and point
        // values turned off.
        huanbiLineSets.clear();
        BigDecimal base_summary = new BigDecimal("0");
        for (int i = 0; i < dataRows.size(); i++) {
            base_summary = base_summary.add(new BigDecimal(dataRows.get(i).getV3().trim()));
        }
        BigDecimal huanbi_summary = new BigDecimal("0");
        for (int i = 0; i < huanbiDataRows.size(); i++) {
            huanbi_summary = huanbi_summary.add(new BigDecimal(huanbiDataRows.get(i).getV3().trim()));
        }
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(120, 219, 241));
        colors.add(Color.rgb(225, 195, 56));
        List<String> labels = new ArrayList<String>();
        LineDataSet lineDataSet_1;
        if (isWeekOrQuarter) {
            lineDataSet_1 = new LineDataSet(huanbiLineFirst, weekOrQuarterLabel + "（总计：" + base_summary + "）");
            labels.add(weekOrQuarterLabel + "（总计：" + base_summary + "）");

        } else {
            lineDataSet_1 = new LineDataSet(huanbiLineFirst, formatDisplayDate(uniteTime) + "（总计：" + base_summary + "）");
            labels.add(formatDisplayDate(uniteTime) + "（总计：" + base_summary + "）");
        }
        lineDataSet_1.setLineWidth(1.5f);
        lineDataSet_1.setCircleSize(5f);
        lineDataSet_1.setColor(Color.rgb(120, 219, 241));
        lineDataSet_1.setValueTextSize(14f);
        lineDataSet_1.setCircleColor(Color.rgb(120, 219, 241));
        lineDataSet_1.setCircleColorHole(Color.rgb(120, 219, 241));
        lineDataSet_1.setValueTextColor(colorGold);
        lineDataSet_1.setValueTextSize(12f);
        lineDataSet_1.setDrawValues(false);
        LineDataSet lineDataSet_2;
        if (isCompareQuarter) {
            lineDataSet_2 = new LineDataSet(huanbiLineSecond, compareQuarterLabel + "（环比）（总计：" + huanbi_summary + "）");
            labels.add(compareQuarterLabel + "（环比）（总计：" + huanbi_summary + "）");
        } else {
            lineDataSet_2 = new LineDataSet(huanbiLineSecond, getHuanbiDateLabel() + "（环比）（总计：" + huanbi_summary + "）");
            labels.add(getHuanbiDateLabel() + "（环比）（总计：" + huanbi_summary + "）");
        }
        lineDataSet_2.setLineWidth(1.5f);
        lineDataSet_2.setCircleSize(5f);
        lineDataSet_2.setColor(Color.rgb(225, 195, 56));
        lineDataSet_2.setValueTextSize(14f);
        lineDataSet_2.setCircleColor(Color.rgb(225, 195, 56));
        lineDataSet_2.setCircleColorHole(Color.rgb(225, 195, 56));
        lineDataSet_2.setValueTextColor(colorBlue);
        lineDataSet_2.setValueTextSize(12f);
        lineDataSet_2.setDrawValues(false);

        // Scaled by the merged label count, which can exceed the base row count when the compare
        // period has extra labels.
        float scrollable = huanbiXLabels.size() * xPosition;
        huanbiLineSets.add(lineDataSet_1);
        huanbiLineSets.add(lineDataSet_2);
        if (chartType.equals("line")) {
            LineChartUtil.showLegend(context, topContainer, colors, labels);
        }
        LineChartUtil.initChart(chart);
        LineChartUtil.showChart(context, scrollable, chart, huanbiXLabels, huanbiLineSets, topContainer);
    }

    /**
     * 基础当前数据折线图显示
     */
    public void renderBaseLineChart(LineChart chart, float xPosition, LinearLayout topContainer, DecimalFormat valueFormat) {
        // Unlike the compare lines, this single base line does not call setDrawValues(false).
        BigDecimal summary = new BigDecimal("0");
        for (int i = 0; i < dataRows.size(); i++) {
            summary = summary.add(new BigDecimal(dataRows.get(i).getV3().trim()));
        }
        List<LineDataSet> lineDataSets = new ArrayList<>();
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(120, 219, 241));
        List<String> labels = new ArrayList<String>();
        LineDataSet lineDataSet;
        if (isWeekOrQuarter) {
            lineDataSet = new LineDataSet(baseLineEntries, weekOrQuarterLabel + "（总计：" + summary + "）");
            labels.add(weekOrQuarterLabel + "（总计：" + summary + "）");
        } else {
            lineDataSet = new LineDataSet(baseLineEntries, formatDisplayDate(uniteTime) + "（总计：" + summary + "）");
            labels.add(formatDisplayDate(uniteTime) + "（总计：" + summary + "）");
        }
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleSize(5f);
        lineDataSet.setColor(Color.rgb(120, 219, 241));
        lineDataSet.setValueTextSize(14f);
        lineDataSet.setCircleColor(Color.rgb(120, 219, 241));
        lineDataSet.setCircleColorHole(Color.rgb(120, 219, 241));
        lineDataSet.setValueTextColor(colorBlue);
        lineDataSet.setValueTextSize(12f);
        lineDataSets.add(lineDataSet);
        // Scaled by the base row count, which equals the number of base labels and entries.
        float scrollable = dataRows.size() * xPosition;
        if (chartType.equals("line")) {
            LineChartUtil.showLegend(context, topContainer, colors, labels);
        }
        LineChartUtil.initChart(chart);
        LineChartUtil.showChart(context, scrollable, chart, baseXLabels, lineDataSets, topContainer);
    }

    /**
     * 设置竖屏横屏上方RadioButton与CheckBox选中状态
     */
    public void syncRadioState() {
        // Checking the period buttons only sets their look, because they react to clicks. Checking
        // rbBar or rbLine runs their listeners and sets chart visibility, and the checkbox ticks
        // start no request.
        if (dateType.equals("day")) {
            rbDay.setChecked(true);
        } else if (dateType.equals("month")) {
            rbMonth.setChecked(true);
        } else if (dateType.equals("year")) {
            rbYear.setChecked(true);
        } else if (dateType.equals("week")) {
            rbWeek.setChecked(true);
        } else if (dateType.equals("quarter")) {
            rbQuarter.setChecked(true);
        }
        if (chartType.equals("bar")) {
            rbBar.setChecked(true);
        } else if (chartType.equals("line")) {
            rbLine.setChecked(true);
        }
        if (compareMode == 0) {
            cbHuanBi.setChecked(false);
            cbTongBi.setChecked(false);
        } else if (compareMode == 1) {
            cbHuanBi.setChecked(true);
            cbTongBi.setChecked(false);
        } else if (compareMode == 2) {
            cbTongBi.setChecked(true);
            cbHuanBi.setChecked(false);
        }
    }

    /**
     * 保存状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Entries are saved as plain float bundles keyed "0", "1" and so on; restoreState rebuilds
        // the entries with x index equal to the key, matching how they were built.
        super.onSaveInstanceState(outState);
        // 基础图表数据保存(需对基础图表轴标签、条图数据、线图数据单独保存)
        Bundle bundle_uniteXValues = new Bundle();
        for (int i = 0; i < baseXLabels.size(); i++) {
            bundle_uniteXValues.putString(i + "", baseXLabels.get(i));
        }
        Bundle bundle_uniteBarYValues = new Bundle();
        for (int i = 0; i < baseBarEntries.size(); i++) {
            bundle_uniteBarYValues.putFloat(i + "", baseBarEntries.get(i).getVal());
        }
        Bundle bundle_uniteLineYValues = new Bundle();
        for (int i = 0; i < baseLineEntries.size(); i++) {
            bundle_uniteLineYValues.putFloat(i + "", baseLineEntries.get(i).getVal());
        }
        outState.putBundle("bundle_uniteXValue", bundle_uniteXValues);
        outState.putBundle("bundle_uniteBarValue", bundle_uniteBarYValues);
        outState.putBundle("bundle_uniteLineValue", bundle_uniteLineYValues);

        // Only the compare set matching compareMode is saved, so after a restore the other compare
        // lists start empty.
        if (compareMode == 1) {// 环比图表数据保存
            Bundle bundle_uniteHuanbiXValues = new Bundle();
            for (int i = 0; i < huanbiXLabels.size(); i++) {
                bundle_uniteHuanbiXValues.putString(i + "", huanbiXLabels.get(i));
            }
            Bundle bundle_uniteHuanbiLineFirstYValues = new Bundle();
            for (int i = 0; i < huanbiLineFirst.size(); i++) {
                bundle_uniteHuanbiLineFirstYValues.putFloat(i + "", huanbiLineFirst.get(i).getVal());
            }
            Bundle bundle_uniteHuanbiLineSecondYValues = new Bundle();
            for (int i = 0; i < huanbiLineSecond.size(); i++) {
                bundle_uniteHuanbiLineSecondYValues.putFloat(i + "", huanbiLineSecond.get(i).getVal());
            }
            Bundle bundle_uniteHuanbiBarFirstYValues = new Bundle();
            for (int i = 0; i < huanbiBarFirst.size(); i++) {
                bundle_uniteHuanbiBarFirstYValues.putFloat(i + "", huanbiBarFirst.get(i).getVal());
            }
            Bundle bundle_uniteHuanbiBarSecondYValues = new Bundle();
            for (int i = 0; i < huanbiBarSecond.size(); i++) {
                bundle_uniteHuanbiBarSecondYValues.putFloat(i + "", huanbiBarSecond.get(i).getVal());
            }
            outState.putBundle("bundle_uniteHuanbiXValues", bundle_uniteHuanbiXValues);
            outState.putBundle("bundle_uniteHuanbiLineFirstYValues", bundle_uniteHuanbiLineFirstYValues);
            outState.putBundle("bundle_uniteHuanbiLineSecondYValues", bundle_uniteHuanbiLineSecondYValues);
            outState.putBundle("bundle_uniteHuanbiBarFirstYValues", bundle_uniteHuanbiBarFirstYValues);
            outState.putBundle("bundle_uniteHuanbiBarSecondYValues", bundle_uniteHuanbiBarSecondYValues);

            Bundle bundle_uniteHuanbiDataList = new Bundle();
            // Each row goes in its own nested bundle under its index, with field keys carrying the
            // index as a suffix, so row 1 uses v11, v21, v31 and v41.
            for (int y = 0; y < huanbiDataRows.size(); y++) {
                Bundle bundle = new Bundle();
                bundle.putString("v1" + y, huanbiDataRows.get(y).getV1());
                bundle.putString("v2" + y, huanbiDataRows.get(y).getV2());
                bundle.putString("v3" + y, huanbiDataRows.get(y).getV3());
                bundle.putString("v4" + y, huanbiDataRows.get(y).getV4());
                bundle_uniteHuanbiDataList.putBundle(y + "", bundle);
            }
            outState.putBundle("bundle_uniteHuanbiDataList", bundle_uniteHuanbiDataList);

        } else if (compareMode == 2) {// 同比图表数据保存
            Bundle bundle_uniteTongbiXValues = new Bundle();
            for (int i = 0; i < tongbiXLabels.size(); i++) {
                bundle_uniteTongbiXValues.putString(i + "", tongbiXLabels.get(i));
            }
            Bundle bundle_uniteTongbiLineFirstYValues = new Bundle();
            for (int i = 0; i < tongbiLineFirst.size(); i++) {
                bundle_uniteTongbiLineFirstYValues.putFloat(i + "", tongbiLineFirst.get(i).getVal());
            }
            Bundle bundle_uniteTongbiLineSecondYValues = new Bundle();
            for (int i = 0; i < tongbiLineSecond.size(); i++) {
                bundle_uniteTongbiLineSecondYValues.putFloat(i + "", tongbiLineSecond.get(i).getVal());
            }
            Bundle bundle_uniteTongbiBarFirstYValues = new Bundle();
            for (int i = 0; i < tongbiBarFirst.size(); i++) {
                bundle_uniteTongbiBarFirstYValues.putFloat(i + "", tongbiBarFirst.get(i).getVal());
            }
            Bundle bundle_uniteTongbiBarSecondYValues = new Bundle();
            for (int i = 0; i < tongbiBarSecond.size(); i++) {
                bundle_uniteTongbiBarSecondYValues.putFloat(i + "", tongbiBarSecond.get(i).getVal());
            }
            outState.putBundle("bundle_uniteTongbiXValues", bundle_uniteTongbiXValues);
            outState.putBundle("bundle_uniteTongbiLineFirstYValues", bundle_uniteTongbiLineFirstYValues);
            outState.putBundle("bundle_uniteTongbiLineSecondYValues", bundle_uniteTongbiLineSecondYValues);
            outState.putBundle("bundle_uniteTongbiBarFirstYValues", bundle_uniteTongbiBarFirstYValues);
            outState.putBundle("bundle_uniteTongbiBarSecondYValues", bundle_uniteTongbiBarSecondYValues);

            Bundle bundle_uniteTongbiDataList = new Bundle();
            for (int y = 0; y < tongbiDataRows.size(); y++) {
                Bundle bundle = new Bundle();
                bundle.putString("v1" + y, tongbiDataRows.get(y).getV1());
                bundle.putString("v2" + y, tongbiDataRows.get(y).getV2());
                bundle.putString("v3" + y, tongbiDataRows.get(y).getV3());
                bundle.putString("v4" + y, tongbiDataRows.get(y).getV4());
                bundle_uniteTongbiDataList.putBundle(y + "", bundle);
            }
            outState.putBundle("bundle_uniteTongbiDataList", bundle_uniteTongbiDataList);
        }
        // 底层表数据保存
        Bundle bundle_myDataThirdList = new Bundle();
        // The base rows are saved in the same nested form; restoreState needs them for the totals
        // and label merging.
        for (int y = 0; y < dataRows.size(); y++) {
            Bundle bundle = new Bundle();
            bundle.putString("v1" + y, dataRows.get(y).getV1());
            bundle.putString("v2" + y, dataRows.get(y).getV2());
            bundle.putString("v3" + y, dataRows.get(y).getV3());
            bundle.putString("v4" + y, dataRows.get(y).getV4());
            bundle_myDataThirdList.putBundle(y + "", bundle);
        }
        outState.putBundle("bundle_myDataThirdList", bundle_myDataThirdList);
        // 保存请求参数
        outState.putString("uniteTime", uniteTime);
        outState.putString("uniteGroup", uniteGroup);
        // The intent extras go in as a nested bundle, next to the separate copies of each request
        // field.
        outState.putBundle("mBundle", extras);
        outState.putString("list_id", listId);
        outState.putString("list_name", listName);
        outState.putString("view_type", viewType);
        outState.putString("formula_id", formulaId);
        outState.putString("groupby", groupBy);
        outState.putBoolean("legendIsAll", isWeekOrQuarter);
        outState.putBoolean("IscompareQuarter", isCompareQuarter);
        outState.putString("legendWeekOrQuarterName", weekOrQuarterLabel);
        outState.putString("legendCompareQuarterName", compareQuarterLabel);
        outState.putString("barOrlineTag", chartType);
        outState.putString("dateTag", dateType);
        outState.putInt("compareTag", compareMode);
        outState.putInt("bottomRbId", bottomRadioId);
        // Saving the landscape and bottom-button flags is what lets the portrait branch restore
        // bottomRadioEnabled before it re-checks the saved button.
        outState.putBoolean("isFromLandScape", isFromLandscape);
        outState.putBoolean("bottomRbTag", bottomRadioEnabled);
        outState.putString("selectQuarter", selectQuarter);
        outState.putString("userId", userId);
        // Group ids are saved by index so restoreState can append them in the same order as the
        // buttons.
        Bundle bundle_listGroupBySecond = new Bundle();
        for (int i = 0; i < groupBySecond.size(); i++) {
            bundle_listGroupBySecond.putString(i + "", groupBySecond.get(i));
        }
        outState.putBundle("bundle_listGroupBySecond", bundle_listGroupBySecond);
    }

    /**
     * 获取快照数据
     *
     * @param savedInstanceState
     */
    public void restoreState(Bundle savedInstanceState) {
        // 恢复状态
        compareMode = savedInstanceState.getInt("compareTag");

        // 恢复基础图表数据
        Bundle bundle_uniteXValues = savedInstanceState.getBundle("bundle_uniteXValue");
        // Lists are appended to, not replaced, so this relies on the fresh field lists of a newly
        // created activity. Each loop reads keys 0 to size - 1, matching how onSaveInstanceState
        // wrote them.
        for (int i = 0; i < bundle_uniteXValues.size(); i++) {
            baseXLabels.add(bundle_uniteXValues.getString("" + i));
        }
        Bundle bundle_uniteBarYValues = savedInstanceState.getBundle("bundle_uniteBarValue");
        for (int i = 0; i < bundle_uniteBarYValues.size(); i++) {
            baseBarEntries.add(new BarEntry(bundle_uniteBarYValues.getFloat("" + i), i));
        }
        Bundle bundle_uniteLineYValues = savedInstanceState.getBundle("bundle_uniteLineValue");
        for (int i = 0; i < bundle_uniteLineYValues.size(); i++) {
            baseLineEntries.add(new Entry(bundle_uniteLineYValues.getFloat("" + i), i));
        }

        // 恢复图表数据
        if (compareMode == 1) {// 环比
            // These bundles exist only when the snapshot was taken in mode 1; compareMode is read
            // first so the branch matches what was saved.
            Bundle bundle_uniteHuanbiXValues = savedInstanceState.getBundle("bundle_uniteHuanbiXValues");
            for (int i = 0; i < bundle_uniteHuanbiXValues.size(); i++) {
                huanbiXLabels.add(bundle_uniteHuanbiXValues.getString("" + i));
            }
            Bundle bundle_uniteHuanbiLineFirstYValues = savedInstanceState.getBundle("bundle_uniteHuanbiLineFirstYValues");
            for (int i = 0; i < bundle_uniteHuanbiLineFirstYValues.size(); i++) {
                huanbiLineFirst.add(new Entry(bundle_uniteHuanbiLineFirstYValues.getFloat("" + i), i));
            }
            Bundle bundle_uniteHuanbiLineSecondYValues = savedInstanceState.getBundle("bundle_uniteHuanbiLineSecondYValues");
            for (int i = 0; i < bundle_uniteHuanbiLineSecondYValues.size(); i++) {
                huanbiLineSecond.add(new Entry(bundle_uniteHuanbiLineSecondYValues.getFloat("" + i), i));
            }
            Bundle bundle_uniteHuanbiBarFirstYValues = savedInstanceState.getBundle("bundle_uniteHuanbiBarFirstYValues");
            for (int i = 0; i < bundle_uniteHuanbiBarFirstYValues.size(); i++) {
                huanbiBarFirst.add(new BarEntry(bundle_uniteHuanbiBarFirstYValues.getFloat("" + i), i));
            }
            Bundle bundle_uniteHuanbiBarSecondYValues = savedInstanceState.getBundle("bundle_uniteHuanbiBarSecondYValues");
            for (int i = 0; i < bundle_uniteHuanbiBarSecondYValues.size(); i++) {
                huanbiBarSecond.add(new BarEntry(bundle_uniteHuanbiBarSecondYValues.getFloat("" + i), i));
            }
            Bundle bundle_uniteHuanbiDataList = savedInstanceState.getBundle("bundle_uniteHuanbiDataList");
            for (int y = 0; y < bundle_uniteHuanbiDataList.size(); y++) {
                huanbiDataRows.add(new ChartRow(bundle_uniteHuanbiDataList.getBundle("" + y).getString("v1" + y),
                        bundle_uniteHuanbiDataList.getBundle("" + y).getString("v2" + y),
                        bundle_uniteHuanbiDataList.getBundle("" + y).getString("v3" + y),
                        bundle_uniteHuanbiDataList.getBundle("" + y).getString("v4" + y)));
            }
        } else if (compareMode == 2) {// 同比
            // Mode 2 reads the tongbi bundles, which onSaveInstanceState writes only in that mode.
            Bundle bundle_uniteTongbiXValues = savedInstanceState.getBundle("bundle_uniteTongbiXValues");
            for (int i = 0; i < bundle_uniteTongbiXValues.size(); i++) {
                tongbiXLabels.add(bundle_uniteTongbiXValues.getString("" + i));
            }
            Bundle bundle_uniteTongbiLineFirstYValues = savedInstanceState.getBundle("bundle_uniteTongbiLineFirstYValues");
            for (int i = 0; i < bundle_uniteTongbiLineFirstYValues.size(); i++) {
                tongbiLineFirst.add(new Entry(bundle_uniteTongbiLineFirstYValues.getFloat("" + i), i));
            }
            Bundle bundle_uniteTongbiLineSecondYValues = savedInstanceState.getBundle("bundle_uniteTongbiLineSecondYValues");
            for (int i = 0; i < bundle_uniteTongbiLineSecondYValues.size(); i++) {
                tongbiLineSecond.add(new Entry(bundle_uniteTongbiLineSecondYValues.getFloat("" + i), i));
            }
            Bundle bundle_uniteTongbiBarFirstYValues = savedInstanceState.getBundle("bundle_uniteTongbiBarFirstYValues");
            for (int i = 0; i < bundle_uniteTongbiBarFirstYValues.size(); i++) {
                tongbiBarFirst.add(new BarEntry(bundle_uniteTongbiBarFirstYValues.getFloat("" + i), i));
            }
            Bundle bundle_uniteTongbiBarSecondYValues = savedInstanceState.getBundle("bundle_uniteTongbiBarSecondYValues");
            for (int i = 0; i < bundle_uniteTongbiBarSecondYValues.size(); i++) {
                tongbiBarSecond.add(new BarEntry(bundle_uniteTongbiBarSecondYValues.getFloat("" + i), i));
            }
            Bundle bundle_uniteTongbiDataList = savedInstanceState.getBundle("bundle_uniteTongbiDataList");
            for (int y = 0; y < bundle_uniteTongbiDataList.size(); y++) {
                tongbiDataRows.add(new ChartRow(bundle_uniteTongbiDataList.getBundle("" + y).getString("v1" + y),
                        bundle_uniteTongbiDataList.getBundle("" + y).getString("v2" + y),
                        bundle_uniteTongbiDataList.getBundle("" + y).getString("v3" + y),
                        bundle_uniteTongbiDataList.getBundle("" + y).getString("v4" + y)));
            }
        }
        // 恢复底部数据
        Bundle bundle_myDataThirdList = savedInstanceState.getBundle("bundle_myDataThirdList");
        // Each base row is rebuilt from its nested bundle, using the index-suffixed field keys
        // written on save.
        for (int y = 0; y < bundle_myDataThirdList.size(); y++) {
            dataRows.add(new ChartRow(bundle_myDataThirdList.getBundle("" + y).getString("v1" + y),
                    bundle_myDataThirdList.getBundle("" + y).getString("v2" + y),
                    bundle_myDataThirdList.getBundle("" + y).getString("v3" + y),
                    bundle_myDataThirdList.getBundle("" + y).getString("v4" + y)));
        }
        // 恢复请求参数
        uniteTime = savedInstanceState.getString("uniteTime");
        uniteGroup = savedInstanceState.getString("uniteGroup");
        extras = savedInstanceState.getBundle("mBundle");
        listId = savedInstanceState.getString("list_id");
        listName = savedInstanceState.getString("list_name");
        viewType = savedInstanceState.getString("view_type");
        formulaId = savedInstanceState.getString("formula_id");
        groupBy = savedInstanceState.getString("groupby");
        isWeekOrQuarter = savedInstanceState.getBoolean("legendIsAll");
        isCompareQuarter = savedInstanceState.getBoolean("IscompareQuarter");
        weekOrQuarterLabel = savedInstanceState.getString("legendWeekOrQuarterName");
        compareQuarterLabel = savedInstanceState.getString("legendCompareQuarterName");
        isFromLandscape = savedInstanceState.getBoolean("isFromLandScape");
        bottomRadioEnabled = savedInstanceState.getBoolean("bottomRbTag");
        // chartType and dateType must come back as non-null strings, because onCreate and
        // syncRadioState call equals on them right after this.
        chartType = savedInstanceState.getString("barOrlineTag");
        dateType = savedInstanceState.getString("dateTag");
        bottomRadioId = savedInstanceState.getInt("bottomRbId");
        selectQuarter = savedInstanceState.getString("selectQuarter");
        userId = savedInstanceState.getString("userId");
        Bundle bundle_listGroupBySecond = savedInstanceState.getBundle("bundle_listGroupBySecond");
        // The saved ids are appended; in portrait, parseLabels then appends the reparsed ids after
        // them.
        for (int i = 0; i < bundle_listGroupBySecond.size(); i++) {
            groupBySecond.add(bundle_listGroupBySecond.getString(i + ""));
        }
    }

    /**
     * 底部条状图/折线图选择监听类
     */
    private class BarCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the checked side acts; when this button is unchecked because rbLine was
            // checked, LineCheckListener has already set visibility, so this branch only logs.
            if (isChecked) {
                Log.e("", "---------bar--1");
                chartType = "bar";
                lineChart.setVisibility(View.GONE);
                barChart.setVisibility(View.VISIBLE);
            } else {
                Log.e("", "---------bar--2");
            }
        }
    }

    /**
     * Mirror of BarCheckListener: checking rbLine records line and shows the line chart, and
     * unchecking only logs.
     */
    private class LineCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Log.e("", "---------line--1");
                chartType = "line";
                lineChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.GONE);
            } else {
                Log.e("", "---------line--2");
            }
        }
    }
}
