/*
 * Lets a doctor pick questions from a set of follow-up questionnaires and submit the answers. On
 * creation it reads the user and visit identifiers, shows the questionnaires fetched from a web
 * service in a two-column grid, and opens QuestionActivity for a result when one is tapped. Each
 * result replaces that questionnaire's entries in checkedQuestions and updates its count, and the
 * bottom bar appears once any question is chosen. Tapping the bar joins the chosen answers into
 * pipe-separated strings and submits them. On a two-key JSON reply it returns the chosen questions
 * as JSON with result code 99 and finishes.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.VisitQuestionAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.VisitModeEntity;
import com.callefen.ecloudassistant.entity.VisitQuestionEntity;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷调查Activity
 */
public class VisitQuestionnaireActivity extends BaseActivity {

    /**
     * Held so the anonymous callbacks below can use the activity as a Context.
     */
    private Context context = this;
    @BindView(R.id.visit_questionnaire_rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.visit_questionnaire_ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.visit_questionnaire_tv_count)
    TextView tvCount;
    private String userName;
    private WebServiceHelper requestHelper = WebServiceHelper.getInstance();
    private VisitQuestionAdapter adapter;
    /**
     * Request code for QuestionActivity; onActivityResult only acts on results that carry this
     * code.
     */
    private int visitRequestCode = 100;
    /**
     * The same list object is handed to the adapter, so it is refilled with clear and addAll
     * rather than replaced.
     */
    private List<VisitModeEntity> visitModes;
    private String serialNoVisit;
    private String patientId;
    private String serialNoYygh;
    /**
     * Holds the chosen questions from every questionnaire, each tagged with its visit number. When
     * a questionnaire's result comes back, its entries are swapped out as a whole.
     */
    private List<VisitQuestionEntity> checkedQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_questionnaire);
        ButterKnife.bind(this);

        //标题栏
        setTitleBar(true, true, "问卷调查");

        loadIntentData();

        initRecyclerView();

        loadVisitModes();
    }

    /*
     * 获取用户信息
     */
    private void loadIntentData() {
        // The user name doubles as the doctor id in the questionnaire request.
        userName = UserSession.getUserInfo(context).getString("user_name");

        // The lists are created here, before initRecyclerView hands visitModes to the adapter.
        checkedQuestions = new ArrayList<>();
        visitModes = new ArrayList<>();

        serialNoVisit = getIntent().getStringExtra("serial_no_visit");
        serialNoYygh = getIntent().getStringExtra("serial_no_yygh");
        patientId = getIntent().getStringExtra("patient_id");
    }

    private void initRecyclerView() {
        rvGrid.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new VisitQuestionAdapter(context, visitModes, R.layout.item_visit_question_rv_grid);
        rvGrid.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position goes out as index, and onActivityResult reads index back to find
                // which questionnaire the answers belong to.
                Intent intent = new Intent(context, QuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putString("title", visitModes.get(position).getVisit_name());
                bundle.putString("visitNo", visitModes.get(position).getVisit_no());
                intent.putExtras(bundle);
                startActivityForResult(intent, visitRequestCode);
            }
        });
    }

    public void loadVisitModes() {
        HashMap<String, Object> signedRequest = new HashMap<>();
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("@doctor_id", userName);
        // Parameter names carry a leading @. buildSignedRequest wraps them, and the result goes
        // under the key Reqeust beside the subsystem and service id.
        signedRequest.put("Reqeust", requestHelper.buildSignedRequest(requestParams));
        signedRequest.put("subsys_code", "003");
        signedRequest.put("interface_service_id", "76");
        signedRequest.put("interface_service_func_name", "");

        // Cleared before the call so a reload does not append to earlier entries.
        visitModes.clear();
        requestHelper.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", signedRequest, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity patientEntity) {
                requestHelper.handleResult(context, patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Type type = new TypeToken<List<VisitModeEntity>>() {
                        }.getType();
                        // This local list shadows the field, which is why the next line names the
                        // field through the activity.
                        List<VisitModeEntity> visitModes = requestHelper.parseList(data, VisitModeEntity.class, type);
                        VisitQuestionnaireActivity.this.visitModes.addAll(visitModes);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(context, msg);
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
                // The grid is refreshed after handleResult returns, whichever branch it took.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @OnClick({R.id.visit_questionnaire_ll_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.visit_questionnaire_ll_bottom:
                // Example: two chosen questions with visit numbers A and B, whose first answers
                // have item numbers 1 and 2, give A|B and 1|2. No trailing bar is added after the
                // last entry.
                String visitNos = "";
                String visitItems = "";
                String visitRs = "";
                for (int i = 0; i < checkedQuestions.size(); i++) {
                    VisitQuestionEntity entity = checkedQuestions.get(i);
                    if (i == checkedQuestions.size() - 1) {
                        visitNos += entity.getVisit_no();
                        // Only the first answer of each question is sent.
                        visitItems += entity.getAnswer().get(0).getItem_no();
                        visitRs += entity.getAnswer().get(0).getVisit_r();
                    } else {
                        visitNos += entity.getVisit_no() + "|";
                        visitItems += entity.getAnswer().get(0).getItem_no() + "|";
                        visitRs += entity.getAnswer().get(0).getVisit_r() + "|";
                    }
                }
                Logger.info("", "--------visitNo:" + visitNos);
                Logger.info("", "--------visitItem:" + visitItems);
                Logger.info("", "--------visitR:" + visitRs);
                // With nothing chosen, the three strings are empty, though the bar is only shown
                // when the count is above zero.
                submitAnswers(visitNos, visitItems, visitRs);
                break;
        }
    }

    public void submitAnswers(String visitNos, String visitItems, String visitRs) {
        HashMap<String, Object> signedRequest = new HashMap<>();
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("@patient_id", patientId);
        requestParams.put("@serial_no_visit", serialNoVisit);
        requestParams.put("@serial_no_yygh", serialNoYygh);

        requestParams.put("@visit_no_s", visitNos);
        requestParams.put("@visit_item_s", visitItems);
        requestParams.put("@visit_r_s", visitRs);
        signedRequest.put("Reqeust", requestHelper.buildSignedRequest(requestParams));
        signedRequest.put("subsys_code", "003");
        signedRequest.put("interface_service_id", "95");
        signedRequest.put("interface_service_func_name", "");

        requestHelper.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", signedRequest, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity patientEntity) {
                requestHelper.handleResult(context, patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Success is taken to mean a reply object with exactly two keys; any
                            // other reply leaves the screen open with no message.
                            if (jsonObject.length() == 2) {
                                // Result code 99 carries every chosen question as a JSON array
                                // under the key json.
                                setResult(99, new Intent().putExtra("json", GsonUtils.toJson(checkedQuestions)));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(context, msg);
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 问题选择之后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request or result code fall through untouched. A matching result
        // must carry index and json extras.
        if (resultCode == QuestionActivity.resultCode && requestCode == visitRequestCode) {
            Bundle bundle = data.getExtras();
            int index = bundle.getInt("index");
            String json = bundle.getString("json");
            List<VisitQuestionEntity> list = GsonUtils.fromJson(json, new TypeToken<List<VisitQuestionEntity>>() {
            }.getType());
            // The visit number comes from the grid entry at index, so the list must still hold
            // that entry.
            String visitNo = visitModes.get(index).getVisit_no();
            // Walking backwards lets remove(i) run without skipping the element that slides into
            // slot i.
            for (int i = checkedQuestions.size() - 1; i >= 0; i--) {
                if (visitNo.equals(checkedQuestions.get(i).getVisit_no())) {
                    checkedQuestions.remove(i);
                }
            }
            // Example: this questionnaire had three questions chosen before, and the new list
            // marks two as checked. The three are removed, the two are added, and its count is set
            // to 2.
            int count = 0;
            for (VisitQuestionEntity entity : list) {
                if (entity.isChecked()) {
                    checkedQuestions.add(entity);
                    count++;
                }
            }
            visitModes.get(index).setCheckCount(count);
            adapter.notifyDataSetChanged();

            //底部展開
            int totalCount = 0;
            // The total is recounted across all questionnaires. Counts of 2 and 1 show 3 and
            // reveal the bar, while a total of 0 hides it.
            for (VisitModeEntity entity : visitModes) {
                totalCount += entity.getCheckCount();
            }
            if (totalCount > 0) {
                llBottom.setVisibility(View.VISIBLE);
                tvCount.setText("（已选择" + totalCount + "道题）");
            } else {
                llBottom.setVisibility(View.GONE);
            }
        }
    }
}
