/*
 * Shows one patient's lab test report as a header of patient details above a five-column table.
 * onCreate binds the views, sets up the title bar and computes pixel sizes, then loadPatientInfo
 * posts a first request. Only the success of that request fills the header text and calls
 * loadItemDetails, which posts a second request and builds the table rows. Both requests take
 * identifiers from the launching intent's extras, which loadPatientInfo stores for loadItemDetails
 * to read. Each row is split in two: the item-name cell goes into linearLayoutNoMove and the other
 * four cells go into linearLayoutMove, so the two halves line up by the order they are added.
 */
package com.callefen.activity.mypatient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.model.JianYanDetail;
import com.callefen.model.PatientInfo;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.ToastUtil;
import com.callefen.view.MyTableTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;

public class JianYanDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.jian_yan_detail_tv_name)
    TextView tvName;
    @Bind(R.id.jian_yan_detail_tv_bedno)
    TextView tvBedNo;
    @Bind(R.id.jian_yan_detail_tv_age)
    TextView tvAge;
    @Bind(R.id.jian_yan_detail_tv_checkpart)
    TextView tvCheckPart;
    @Bind(R.id.jian_yan_detail_tv_report_time)
    TextView tvReportDate;
    @Bind(R.id.jian_yan_detail_ll_no_move)
    LinearLayout linearLayoutNoMove;
    @Bind(R.id.jian_yan_detail_ll_move)
    LinearLayout linearLayoutMove;
    @Bind(R.id.activity_jian_yan_details)
    RelativeLayout relativeLayout;
    @Bind(R.id.jian_yan_detail_rl_big)
    RelativeLayout relativeLayoutBig;
    @Bind(R.id.jian_yan_detail_rl_small)
    RelativeLayout relativeLayoutSmall;
    @Bind(R.id.jian_yan_scrollview_vertical)
    ScrollView mScrollView;

    /**
     * The same activity instance is used for network checks, toasts and layout inflation.
     */
    Context context = this;
    /**
     * Assigned only in loadPatientInfo and read again in loadItemDetails, so the item request
     * depends on the patient request having run first.
     */
    private Bundle extras;
    private HttpClient httpManager=HttpClient.getInstance();
    private String patientId;
    private String visitTimes;
    //控件高宽
    public int screenWidth, screenHeight, rowHeight;
    /**
     * column1Width is for the item name, column2Width for the result, valueColumnWidth for the
     * reference value (worked out from the data), column3Width for the unit and column4Width for
     * the flag.
     */
    int column1Width, column2Width, valueColumnWidth, column3Width, column4Width;
    RelativeLayout.LayoutParams column1Params, column2Params, valueColumnParams, column3Params, column4Params;
    /**
     * Holds the most recently inflated pair of row halves; it is replaced for the header and for
     * every data row.
     */
    private RelativeLayout moveRow, noMoveRow;
    /**
     * The order matches the cells: index 0 goes to the first-column half, and indexes 1 to 4 go to
     * cells 1_2 to 1_5 of the other half.
     */
    private String[] headerTitles = {"检验项目", "结果", "参考值", "单位", "标识"};
    private String serialNo, startTime, reportName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before initViews, because initViews uses the bound fields.
        // initSizes must run before loadPatientInfo so that rowHeight and column1Params exist when
        // the callbacks build rows.
        setContentView(R.layout.activity_jian_yan_details);
        ButterKnife.bind(this);
        initViews();
        initSizes();
        loadPatientInfo();
    }

    public void initSizes() {
        // Prepare initial row/column sizes, params
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // The int cast truncates. On a 1080x1920 display this gives rowHeight 172, column1Width
        // 475, column2Width and column3Width 270 each, and column4Width 151.
        rowHeight = (int) (screenHeight * 0.09);
        column1Width = (int) (screenWidth * 0.44);
        column2Width = (int) (screenWidth * 0.25);
        column3Width = (int) (screenWidth * 0.25);
        column4Width = (int) (screenWidth * 0.14);

        // Every params object uses the same rowHeight, so all cells in a row share one height.
        column1Params = new RelativeLayout.LayoutParams(column1Width, rowHeight);
        column2Params = new RelativeLayout.LayoutParams(column2Width, rowHeight);
        column3Params = new RelativeLayout.LayoutParams(column3Width, rowHeight);
        column4Params = new RelativeLayout.LayoutParams(column4Width, rowHeight);

    }

    /**
     * Both result layouts start hidden until a request ends. This activity handles clicks on the
     * retry layout, the back text and the message icon, and onClick tells them apart by id.
     */
    public void initViews() {
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutBig.setVisibility(View.GONE);
        relativeLayoutSmall.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText("检验报告单");
    }


    /**
     * 获取患者基本信息，成功后再加载检验报告子项列表
     */
    private void loadPatientInfo() {
        // With no network, nothing is read from the intent and only the retry layout is shown.
        if (NetworkUtil.isNetworkAvailable(context)) {
            // The extras are kept in a field because loadItemDetails reads serial_no and other
            // values from them later.
            extras = getIntent().getExtras();
            patientId = extras.getString("patientId");
            visitTimes = extras.getString("times");
            startTime = extras.getString("start_time");
            reportName = extras.getString("rep_name");

            // The request body names its kind with Action and sends the patient id and visit times
            // taken from the intent.
            Map<String, Object> params = new HashMap<>();
            params.put("Action", "GetPatientInfo");
            params.put("Patient_Id", patientId);
            params.put("Times", visitTimes);

           httpManager.post("http://203.0.113.10:777/AjaxData.aspx", params,new JsonCallback<List<PatientInfo>>(this, relativeLayout) {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On failure the loading indicator is dismissed and the retry layout is shown;
                    // clicking it runs loadPatientInfo again.
                    JsonCallback.dismissLoading();
                    ToastUtil.showLong(context);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Response response, List<PatientInfo> list) {
                    // Only the first entry is used. An empty list leaves name, bed and age unset
                    // but still fills the lines below and still loads the details.
                    if (list.size() > 0) {
                        String nameTitle = getResources().getString(R.string.name);
                        // Each resource string is a format with one placeholder, filled with the
                        // trimmed value from the response.
                        tvName.setText(String.format(nameTitle, list.get(0).getPatientName().trim()));
                        String bedNoTitle = getResources().getString(R.string.bedno);
                        tvBedNo.setText(String.format(bedNoTitle, list.get(0).getBedNo().trim()));
                        String ageTitle = getResources().getString(R.string.age);
                        tvAge.setText(String.format(ageTitle, list.get(0).getAge().trim()));
                    }
                    // The check item and report time come from the intent extras, not from the
                    // response.
                    String checkPartTile = getResources().getString(R.string.jianyanitem);
                    tvCheckPart.setText(String.format(checkPartTile, reportName));
                    String reportTimeTile = getResources().getString(R.string.report_time);
                    tvReportDate.setText(String.format(reportTimeTile, startTime));

                    // Chained here so the table request is sent only after patient info succeeds.
                    // A failed first request never loads the table.
                    loadItemDetails();
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        }else {
            // Unlike a failed request, the no-network case shows the short toast.
            ToastUtil.showShort(context);
            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 访问检验报告子项列表
     */
    private void loadItemDetails() {
        // Re-reads values from the extras stored by loadPatientInfo; startTime and reportName are
        // overwritten with the same values.
        serialNo = extras.getString("serial_no");
        startTime = extras.getString("start_time");
        reportName = extras.getString("rep_name");

        /*检验报告子项列表接口*/
        Map<String, Object> params = new HashMap<>();
        // The report is identified by its serial number, the patient id, the start time and the
        // report name.
        params.put("Action", "GetJyDetail");
        params.put("Serial_No", serialNo);
        params.put("Patient_Id", patientId);
        params.put("Start_Time", startTime);
        params.put("Rep_Name", reportName);

         httpManager.post("http://203.0.113.10:777/AjaxData.aspx", params, new JsonCallback<List<JianYanDetail>>(this, relativeLayout) {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        JsonCallback.dismissLoading();
                        ToastUtil.showLong(context);
                        relativeLayoutBig.setVisibility(View.GONE);
                        relativeLayoutSmall.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Response response, List<JianYanDetail> list) {
                        // A successful reply swaps the retry layout for the table layout, even if
                        // the list is empty.
                        relativeLayoutSmall.setVisibility(View.GONE);
                        relativeLayoutBig.setVisibility(View.VISIBLE);
                        // A Paint with default settings measures each trimmed reference value, and
                        // rect receives its bounds. width collects one pixel width per item, in
                        // list order.
                        Paint pFont = new Paint();
                        Rect rect = new Rect();
                        ArrayList width = new ArrayList();
                        for (int i=0;i<list.size();i++){
                            String string= list.get(i).getItem_value().trim();
                            Log.e("", "========="+string+"===="+string.length());
                            pFont.getTextBounds(list.get(i).getItem_value().trim(), 0, string.length(), rect);
                            width.add(rect.width());
                        }
                        // 按最长的参考值文本估算该列宽度
                        int maxWidth=maxWidth(width);
                        // For example, if the widest measured value is 60 px, the column is
                        // 60*2.7+40 = 202 px wide. An empty list gives 0, so the column is 40 px.
                        valueColumnWidth = (int) (maxWidth*2.7+40);
                        Log.e("", "=========宽度"+maxWidth);
                        valueColumnParams = new RelativeLayout.LayoutParams((int) (maxWidth*2.7+40), rowHeight);
                        // The header is added before any data row so it sits at index 0 in both
                        // containers. It must come after valueColumnWidth is set, because its
                        // reference cell uses that width.
                        addHeaderRow();
                        for (int i=0;i<list.size();i++){
                             // A fresh pair of halves is inflated for every item, with no parent;
                             // the pair is attached at the end of the loop.
                             moveRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_table_move, null);
                            noMoveRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_table_no_move, null);
                            MyTableTextView table1_1 = (MyTableTextView) noMoveRow.findViewById(R.id.table_1_1);
                            MyTableTextView table1_2 = (MyTableTextView) moveRow.findViewById(R.id.table_1_2);
                            MyTableTextView table1_3 = (MyTableTextView) moveRow.findViewById(R.id.table_1_3);
                            MyTableTextView table1_4 = (MyTableTextView) moveRow.findViewById(R.id.table_1_4);
                            MyTableTextView table1_5 = (MyTableTextView) moveRow.findViewById(R.id.table_1_5);
                            // A low flag ("L" or down arrow) gets a green row with white text, and
                            // a high flag ("H" or up arrow) gets a yellow row. Any other note
                            // keeps the layout's own colors. The comparison uses the untrimmed
                            // note, so a note with surrounding spaces matches neither branch.
                            if (list.get(i).getText_note().equals("L")||list.get(i).getText_note().equals("\u2193")){//以上:\u2191,以下:\u2193 H L
                                moveRow.setBackgroundColor(Color.parseColor("#78bc28"));//绿色
                                noMoveRow.setBackgroundColor(Color.parseColor("#78bc28"));
                                table1_1.setTextColor(Color.WHITE);
                                table1_2.setTextColor(Color.WHITE);
                                table1_3.setTextColor(Color.WHITE);
                                table1_4.setTextColor(Color.WHITE);
                                table1_5.setTextColor(Color.WHITE);
                            }else  if (list.get(i).getText_note().equals("H")||list.get(i).getText_note().equals("\u2191")){
                                // Both halves get the same color, so the split row still reads as
                                // one line.
                                moveRow.setBackgroundColor(Color.parseColor("#e8b504"));//黄色

                                noMoveRow.setBackgroundColor(Color.parseColor("#e8b504"));
                                table1_1.setTextColor(Color.WHITE);
                                table1_2.setTextColor(Color.WHITE);
                                table1_3.setTextColor(Color.WHITE);
                                table1_4.setTextColor(Color.WHITE);
                                table1_5.setTextColor(Color.WHITE);
                            }



                            // Every value is trimmed before display. The name goes into the
                            // first-column half, and result, reference value, unit and flag go
                            // into the other half.
                            table1_1.setText(list.get(i).getItem_name().trim());
                            table1_2.setText(list.get(i).getRes_chr().trim());
                            table1_3.setText(list.get(i).getItem_value().trim());
                            table1_4.setText(list.get(i).getItem_unit().trim());
                            table1_5.setText(list.get(i).getText_note().trim());

                            // The first-column cell is sized through its layout params, and the
                            // other cells through setWidth and setHeight. These are the same
                            // widths the header uses, so the columns line up.
                            table1_1.setLayoutParams(column1Params);
                            table1_2.setWidth(column2Width);
                            table1_2.setHeight(rowHeight);
                            table1_3.setWidth(valueColumnWidth);
                            table1_3.setHeight(rowHeight);
                            table1_4.setWidth(column3Width);
                            table1_4.setHeight(rowHeight);
                            table1_5.setWidth(column4Width);
                            table1_5.setHeight(rowHeight);

                            // Adding both halves at the same point keeps row i at the same index
                            // in both containers.
                            linearLayoutNoMove.addView(noMoveRow);
                            linearLayoutMove.addView(moveRow);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });

    }


    /**
     * add column headers for the table
     */
    private void addHeaderRow() {
        // Add column headers
        moveRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_table_move, null);
        noMoveRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_table_no_move, null);
        // The light gray background and the black text set the header apart from the data rows,
        // which only change color when flagged.
        moveRow.setBackgroundColor(Color.parseColor("#e8e8e8"));
        noMoveRow.setBackgroundColor(Color.parseColor("#e8e8e8"));
        // The header uses the same cell ids and widths as the data rows, so each header title sits
        // above its column.
        MyTableTextView table1_1 = (MyTableTextView) noMoveRow.findViewById(R.id.table_1_1);
        table1_1.setText(headerTitles[0]);
        table1_1.setLayoutParams(column1Params);
        table1_1.setTextColor(Color.BLACK);
        MyTableTextView table1_2 = (MyTableTextView) moveRow.findViewById(R.id.table_1_2);
        table1_2.setText(headerTitles[1]);
        table1_2.setWidth(column2Width);
        table1_2.setHeight(rowHeight);
        table1_2.setTextColor(Color.BLACK);
        MyTableTextView table1_3 = (MyTableTextView) moveRow.findViewById(R.id.table_1_3);
        table1_3.setText(headerTitles[2]);
        table1_3.setWidth(valueColumnWidth);
        table1_3.setHeight(rowHeight);
        table1_3.setTextColor(Color.BLACK);
        MyTableTextView table1_4 = (MyTableTextView) moveRow.findViewById(R.id.table_1_4);
        table1_4.setText(headerTitles[3]);
        table1_4.setWidth(column3Width);
        table1_4.setHeight(rowHeight);
        table1_4.setTextColor(Color.BLACK);
        MyTableTextView table1_5 = (MyTableTextView) moveRow.findViewById(R.id.table_1_5);
        table1_5.setText(headerTitles[4]);
        table1_5.setWidth(column4Width);
        table1_5.setHeight(rowHeight);
        table1_5.setTextColor(Color.BLACK);
        // Added the same way as a data row, as the first child of each container.
        linearLayoutNoMove.addView(noMoveRow);
        linearLayoutMove.addView(moveRow);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jian_yan_detail_rl_small:
                // A retry reruns the whole chain, rereading the extras and requesting patient info
                // before the items.
                loadPatientInfo();
                break;
            case R.id.title_bar_left:
                // The back text closes this screen.
                this.finish();
                break;
            case R.id.title_bar_right:
                // The icon opens the message screen.
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;
        }
    }
    /**
     * Returns the largest boxed Integer in the list, or 0 for an empty list, because
     * Collections.max throws on an empty collection.
     */
    private int maxWidth( ArrayList list ){
        return list.isEmpty() ? 0 : (Integer) Collections.max(list);
    }
}
