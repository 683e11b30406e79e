/*
 * Shows one patient's lab report as a table split into a fixed first column and four further
 * columns, with the patient's details in header labels above it. The caller's Bundle supplies the
 * patient fields, which initData copies into fields and initReportViews writes to the labels.
 * loadReport sends the signed report query to the web service and parses the reply into a list of
 * detail entries. It turns them into string rows with the header row first, sizes rows and columns
 * by measuring text with a Paint, and inflates one pair of row layouts per row. One row of each
 * pair goes into each container, header first. A retry from the base class reruns loadReport.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.JianYanListDetail;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.utils.DensityUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.widget.MyTableTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the base class's retry listener in onCreate, so the base retry action lands
 * in onRetry.
 */
public class PatientJianYanDetailActivity extends BaseActivity implements BaseActivity.OnRetryListener {

    /**
     * Holds the first-column cell of every row, while linearLayoutMove holds the other four cells.
     * Both receive rows in the same order, so child k of each container belongs to the same table
     * row.
     */
    @BindView(R.id.jian_yan_detail_ll_no_move)
    LinearLayout linearLayoutNoMove;
    @BindView(R.id.jian_yan_detail_ll_move)
    LinearLayout linearLayoutMove;
    @BindView(R.id.jian_yan_detail_tv_name) TextView tvName;
    @BindView(R.id.jian_yan_detail_tv_bedno) TextView tvBedNo;
    @BindView(R.id.jian_yan_detail_tv_age) TextView tvAge;
    @BindView(R.id.jian_yan_detail_tv_checkpart) TextView tvCheckPart;
    @BindView(R.id.jian_yan_detail_tv_report_time) TextView tvReportDate;
    @BindView(R.id.jian_yan_scrollview_vertical) NestedScrollView scrollViewVertical;

    private OkHttpHelper httpClient = OkHttpHelper.getInstance();
    private WebServiceHelper service;
    private Context context;
    /**
     * Read once in initData; only the width is used, to size the first column.
     */
    private int screenWidth, screenHeight;
    private Bundle extras;
    private String patientBirth, asId, jcDate, patientCode, reportName;
    private String patientName, patientBedNo, patientAge;

    private int headerHeight;
    private int firstColumnWidth;
    private int column0Width, column1Width, column2Width, column3Width, column4Width;
    /**
     * Entry 0 is the header row's height and entry i+1 is data row i's height, filled by
     * measureRowHeights in row order.
     */
    private List<Integer> rowHeights;
    private float scrollViewX, noMoveLeft, moveLeft;
    /**
     * Layout params for a first-column cell, carrying the fixed column width and a row height. The
     * header's copy must exist before addHeaderRow, which reads it.
     */
    private RelativeLayout.LayoutParams cellParams;
    /**
     * Scratch references to the row pair most recently inflated, reused by addHeaderRow and by the
     * data-row loop.
     */
    private RelativeLayout noMoveRow, moveRow;


    /**
     * The five column titles; their order matches the cell order of every data row built in
     * loadReport and the table_1_1 to table_1_5 views.
     */
    private String[] tableHeaders = {"检验项目", "结果", "参考值", "单位", "标识"};

    /**
     * The activity itself serves as the Context for inflating rows and showing toasts from inside
     * the anonymous callbacks.
     */
    public PatientJianYanDetailActivity() {
        this.service = WebServiceHelper.getInstance();
        this.context = this;
    }

    /**
     * The Bundle must carry the string keys read in initData. A missing key comes back null and is
     * concatenated into its label as "null".
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, PatientJianYanDetailActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_jian_yan_detail);
        ButterKnife.bind(this);
        setOnRetryListener(this);
        setTitleBar(true, true, "检验报告单");
        initData();
        initReportViews();
        loadReport();
    }

    private void initData(){
        extras = getIntent().getExtras();
        patientName = extras.getString("patient_name");
        patientBedNo = extras.getString("patient_bedno");
        patientAge = extras.getString("patient_age");
        patientBirth = extras.getString("patient_birth");
        asId = extras.getString("as_id");
        jcDate = extras.getString("jc_date");
        patientCode = extras.getString("patient_code");
        reportName = extras.getString("report_name");
        Log.i("","--------"+asId+"--"+jcDate+"--"+patientCode+"---"+reportName);

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        // The fixed column takes a third of the screen's pixel width: 1080 gives (int) 356.4 =
        // 356.
        firstColumnWidth = (int) (screenWidth*0.33);
        rowHeights = new ArrayList<Integer>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        scrollViewX = scrollViewVertical.getX();
        noMoveLeft = linearLayoutNoMove.getLeft();
        moveLeft = linearLayoutMove.getLeft();
        Logger.info("","--------"+scrollViewX+"--"+noMoveLeft+"---"+moveLeft);
    }

    private void initReportViews()
    {
        tvName.setText("姓名:" + patientName);
        tvBedNo.setText("床号:" + patientBedNo);
        tvAge.setText("年龄:" + patientAge);
        tvCheckPart.setText("检验项目:" + reportName);
        // jcDate is passed with its input pattern and the output pattern for the report-time
        // label.
        String reportTime = DateUtils.formatDate(jcDate, "yyyy/MM/dd HH:mm:ss" ,"yyyy-MM-dd");
        tvReportDate.setText("报告时间:" + reportTime);

        scrollViewVertical.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                RelativeLayout rn = (RelativeLayout) linearLayoutNoMove.getChildAt(0);
                RelativeLayout rm = (RelativeLayout) linearLayoutMove.getChildAt(0);
            }
        });
    }


    /**
     * Also the retry entry point, so each call starts a fresh request and puts the screen back
     * into the loading state.
     */
    public void loadReport()
    {
        setState("LOADING");

        HashMap<String, Object> request = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        // The five report keys are signed together by buildSignedRequest, and the signed result is
        // stored under the request key exactly as spelled there.
        parameters.put("@as_id", asId);// as_id
        parameters.put("@birth_date", patientBirth);
        parameters.put("@jc_date", jcDate);
        parameters.put("@patient_code", patientCode);
        parameters.put("@report_name", reportName);
        request.put("Reqeust", service.buildSignedRequest(parameters));
        // Subsystem code "003" and interface id "12" name the function for the shared CallFunc
        // endpoint; the medical record screen sends the same code with id "14".
        request.put("subsys_code", "003");
        request.put("interface_service_id", "12");
        request.put("interface_service_func_name", "");

        service.callWebService(
                "http://203.0.113.10:777/Service/InvokingService.asmx",
                "CallFunc",
                request,
                new ProgressCallback<PatientEntity>(context, false){
                    @Override
                    public void onSuccess(PatientEntity patientEntity) {
                        // handleResult passes the reply to onError with a message, to onSuccess
                        // with the content string, or to onEmpty.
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
                                        // The state turns NORMAL before parsing, so an empty list
                                        // still ends in the normal state, with a toast and no
                                        // rows.
                                        setState("NORMAL");
                                        // TypeToken keeps the generic element type that a plain
                                        // List class would lose, so the parsed list holds detail
                                        // entries.
                                        Type listType = new TypeToken<List<JianYanListDetail>>(){}.getType();
                                        List<JianYanListDetail> listDetail = service.parseList(content,JianYanListDetail.class, listType);
                                        if(listDetail.size() == 0)
                                        {
                                            ToastUtils.showIosIconToast(context, "暂无数据");
                                            return;
                                        }

                                        // Row 0 holds the titles, and row i+1 holds listDetail
                                        // entry i. The row loop below relies on this shared order
                                        // to index listDetail, tableRows and rowHeights with one
                                        // counter.
                                        List<List> tableRows = new ArrayList<List>();
                                        List<String> headers = new ArrayList<String>();
                                        headers.add(tableHeaders[0]);
                                        headers.add(tableHeaders[1]);
                                        headers.add(tableHeaders[2]);
                                        headers.add(tableHeaders[3]);
                                        headers.add(tableHeaders[4]);
                                        tableRows.add(headers);

                                        for(int i=0;i<listDetail.size();i++)
                                        {
                                            List<Object> row = new ArrayList<Object>();
                                            row.add(listDetail.get(i).getItem_name());
                                            row.add(listDetail.get(i).getRes_chr());
                                            // The item value can arrive as a JSON string or a JSON
                                            // object, so it is flattened to one string before
                                            // measuring.
                                            row.add(itemValueToString(listDetail.get(i).getItem_value()));
                                            row.add(listDetail.get(i).getItem_unit());
                                            // A null note becomes "" so that measuring and
                                            // toString get a string.
                                            row.add(listDetail.get(i).getText_note() == null ? "" : listDetail.get(i).getText_note());

                                            tableRows.add(row);
                                        }
                                        // 测量高度
                                        measureRowHeights(tableRows);
                                        // header的高度
                                        headerHeight = rowHeights.get(0);
                                        // 第一列的宽度
                                        column0Width = measureColumnWidth(tableRows, 0);
                                        // The header's first cell uses the fixed third-of-screen
                                        // width, not the measured column0Width.
                                        cellParams = new RelativeLayout.LayoutParams(firstColumnWidth, rowHeights.get(0));
                                        // 移动部分宽度
                                        column1Width = measureColumnWidth(tableRows, 1);
                                        column2Width = measureColumnWidth(tableRows, 2);
                                        column3Width = measureColumnWidth(tableRows, 3);
                                        column4Width = measureColumnWidth(tableRows, 4);

                                        // 生成表头
                                        addHeaderRow();
                                        // 移除头
                                        tableRows.remove(0);
                                        // Once the header row is removed, data row i sits at index
                                        // i of tableRows and its height at rowHeights index i+1.
                                        for(int i = 0;i < tableRows.size();i++)
                                        {
                                            // A fresh pair is inflated for each row, with no
                                            // parent, so neither view is attached until addView
                                            // below.
                                            moveRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_table_move, null);
                                            noMoveRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_table_no_move, null);
                                            MyTableTextView tv1_1,tv1_2, tv1_3, tv1_4 , tv1_5;
                                            tv1_1 = noMoveRow.findViewById(R.id.table_1_1);
                                            tv1_2 = moveRow.findViewById(R.id.table_1_2);
                                            tv1_3 = moveRow.findViewById(R.id.table_1_3);
                                            tv1_4 = moveRow.findViewById(R.id.table_1_4);
                                            tv1_5 = moveRow.findViewById(R.id.table_1_5);
                                            // L改变字体颜色
                                            if("L".equals(listDetail.get(i).getText_note())||"↓".equals(listDetail.get(i).getText_note())) {
                                                moveRow.setBackgroundColor(Color.parseColor("#78bc28"));
                                                noMoveRow.setBackgroundColor(Color.parseColor("#78bc28"));
                                                tv1_1.setTextColor(Color.WHITE);
                                                tv1_2.setTextColor(Color.WHITE);
                                                tv1_3.setTextColor(Color.WHITE);
                                                tv1_4.setTextColor(Color.WHITE);
                                                tv1_5.setTextColor(Color.WHITE);
                                            }
                                            // H改变字体颜色
                                            if("H".equals(listDetail.get(i).getText_note())||"↑".equals(listDetail.get(i).getText_note())) {
                                                moveRow.setBackgroundColor(Color.parseColor("#e8b504"));
                                                noMoveRow.setBackgroundColor(Color.parseColor("#e8b504"));
                                                tv1_1.setTextColor(Color.WHITE);
                                                tv1_2.setTextColor(Color.WHITE);
                                                tv1_3.setTextColor(Color.WHITE);
                                                tv1_4.setTextColor(Color.WHITE);
                                                tv1_5.setTextColor(Color.WHITE);
                                            }

                                            tv1_1.setText(tableRows.get(i).get(0).toString());
                                            tv1_2.setText(tableRows.get(i).get(1).toString());
                                            tv1_3.setText(tableRows.get(i).get(2).toString());
                                            tv1_4.setText(tableRows.get(i).get(3).toString());
                                            tv1_5.setText(tableRows.get(i).get(4).toString());
                                            int height = rowHeights.get(i+1);

                                            // A new params object per row keeps each first cell at
                                            // its own row's height.
                                            cellParams = new RelativeLayout.LayoutParams(firstColumnWidth, height);
                                            tv1_1.setLayoutParams(cellParams);


                                            // The moving cells take the measured column widths and
                                            // the same height as the fixed cell, so both halves of
                                            // the row line up.
                                            tv1_2.setWidth(column1Width);
                                            tv1_2.setHeight(height);
                                            tv1_3.setWidth(column2Width);
                                            tv1_3.setHeight(height);
                                            tv1_4.setWidth(column3Width);
                                            tv1_4.setHeight(height);
                                            tv1_5.setWidth(column4Width);
                                            tv1_5.setHeight(height);


                                            // Adding to both containers in the same iteration
                                            // keeps their child indices paired.
                                            linearLayoutNoMove.addView(noMoveRow);
                                            linearLayoutMove.addView(moveRow);
                                        }
                                    }

                                    @Override
                                    public void onEmpty() {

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
     * Flattens an item value to display text. A String is returned unchanged, and a Map has each
     * entry's value encoded to JSON, so {"a":"x"} yields "\"x\"" with the quotes kept. Any other
     * type, null included, yields "".
     */
    public String itemValueToString(Object itemValue)
    {
        Gson gson = new Gson();
        Logger.info("","-------itemValue:"+itemValue);
        String itemvalueString = "";

        if(itemValue instanceof String) {
            itemvalueString = itemValue.toString();
        }
        else if(itemValue instanceof Map){
            // The value is serialized and parsed back so that a nested Gson object becomes a plain
            // HashMap whose entries can be walked.
            Map<String, Object> listMap = gson.fromJson(gson.toJson(itemValue), HashMap.class);

            // the JSON of the last entry's value is kept
            for (Map.Entry<String, Object> entry : listMap.entrySet()) {
                itemvalueString = gson.toJson(entry.getValue());
                Logger.info("","--------key:"+entry.getKey());
            }

        }
        return itemvalueString;
    }

    /**
     * Needs rowHeights, cellParams and the four measured column widths, so it runs only after the
     * measuring steps in loadReport.
     */
    private void addHeaderRow() {
        int height = rowHeights.get(0);
        moveRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_table_move, null);
        noMoveRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_table_no_move, null);
        // The header pair gets a fixed light background and black text, while data rows are
        // colored from their note.
        moveRow.setBackgroundColor(Color.parseColor("#F0F0F0"));
        noMoveRow.setBackgroundColor(Color.parseColor("#F0F0F0"));

        final MyTableTextView tvh1_1;
        tvh1_1 = noMoveRow.findViewById(R.id.table_1_1);
        tvh1_1.setText(tableHeaders[0]);
        tvh1_1.setLayoutParams(cellParams);
        tvh1_1.setTextColor(Color.BLACK);
        final MyTableTextView tvh1_2;
        tvh1_2 = moveRow.findViewById(R.id.table_1_2);
        tvh1_2.setText(tableHeaders[1]);
        tvh1_2.setWidth(column1Width);
        tvh1_2.setHeight(height);
        tvh1_2.setTextColor(Color.BLACK);
        final MyTableTextView tvh1_3;
        tvh1_3 = moveRow.findViewById(R.id.table_1_3);
        tvh1_3.setText(tableHeaders[2]);
        tvh1_3.setWidth(column2Width);
        tvh1_3.setHeight(height);
        tvh1_3.setTextColor(Color.BLACK);
        final MyTableTextView tvh1_4;
        tvh1_4 = moveRow.findViewById(R.id.table_1_4);
        tvh1_4.setText(tableHeaders[3]);
        tvh1_4.setWidth(column3Width);
        tvh1_4.setHeight(height);
        tvh1_4.setTextColor(Color.BLACK);

        final MyTableTextView tvh1_5;
        tvh1_5 = moveRow.findViewById(R.id.table_1_5);
        tvh1_5.setText(tableHeaders[4]);
        tvh1_5.setWidth(column4Width);
        tvh1_5.setHeight(height);
        tvh1_5.setTextColor(Color.BLACK);

        linearLayoutNoMove.addView(noMoveRow);
        linearLayoutMove.addView(moveRow);
    }

    /**
     * Gives each row one height: every cell's text is measured with a default Paint, the tallest
     * cell wins, and the result is converted with DensityUtils.dpToPx plus a fixed 100.
     */
    private void measureRowHeights(List<List> tableRows) {
        Paint p = new Paint();
        Rect rect = new Rect();
        int hh = 0;
        for(List<String> list: tableRows) {
            hh++;
            ArrayList<Integer> heights = new ArrayList<Integer>();
            for (int i=0;i<list.size();i++) {
                String text = list.get(i).toString();
                p.getTextBounds(text, 0, text.length(), rect);
                int height = rect.height();
                // Only text with three or more lines grows: three lines with a single-line bound
                // of 10 give 30, while a two-line cell keeps 10.
                if (text.contains("\n")) {
                    String[] lines = text.split("\n");
                    if (lines.length > 2) {
                        height *= lines.length;
                    }
                }
                heights.add(height);
            }
            // Cell heights 10, 12 and 30 give 30, so the row height becomes dpToPx(30) + 100.
            int maxHeight = maxValue(heights);
            int height = DensityUtils.dpToPx(maxHeight)+100;
            rowHeights.add(height);

        }
    }

    /**
     * Measures column index across every row, header included, using each line's width for
     * multi-line text, and keeps the widest value. The list is never empty because the header row
     * is always present.
     */
    private int measureColumnWidth(List<List> tableRows, int index){
        Paint p = new Paint();
        Rect rect = new Rect();
        ArrayList<Integer> widths = new ArrayList<Integer>();
        for(List<String> list: tableRows){
            String text = list.get(index).toString();
            if(text.contains("\n")){
                String [] lines = text.split("\n");
                ArrayList<Integer> widthTemp = new ArrayList<Integer>();
                for(int i = 0; i < lines.length; i++){
                    p.getTextBounds(lines[i], 0 , lines[i].length(), rect);
                    widthTemp.add(rect.width());
                }
                int maxWidth = maxValue(widthTemp);
                widths.add(maxWidth);
                continue;
            }else{
                p.getTextBounds(text, 0 , text.length(), rect);
                widths.add(rect.width());

            }
        }
        int maxWidth = maxValue(widths);
        // Widest text 40 gives 40 * 3 + 80 = 200.
        int width = maxWidth * 3 + 80;
        return width;
    }

    /**
     * The list must be non-empty, or Collections.max throws NoSuchElementException, and it must
     * hold Integers for the cast to unbox.
     */
    private int maxValue(ArrayList list){
        int maxValue= (int) Collections.max(list);
        return maxValue;
    }

    @Override
    public void onRetry() {
        loadReport();
    }

}
