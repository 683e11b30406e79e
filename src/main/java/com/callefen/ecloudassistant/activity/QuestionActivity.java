/*
 * Shows the questions for one visit in an expandable list, lets the user toggle them and returns
 * the whole list to the caller as JSON. onCreate reads the title, visit number and index from the
 * extras, hands the shared `questions` list to the adapter, then requests the questions from the
 * web service. Each returned VisitAnswerEntity becomes one question group that holds that entity
 * as its only answer. Adapter toggles flip a question's checked flag and recount the checked items
 * into the confirm button label. Confirming puts the index and the serialized list into the result
 * and finishes.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.QuestionAdapter;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.VisitAnswerEntity;
import com.callefen.ecloudassistant.entity.VisitQuestionEntity;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, QuestionAdapter.QuestionToggleListener {

    /**
     * Holds the activity so the anonymous callbacks below can pass it where `this` would mean the
     * callback.
     */
    private Context context = this;

    private WebServiceHelper invokingService = WebServiceHelper.getInstance();

    /**
     * Result code given to setResult when the user confirms.
     */
    public static int resultCode = 99;

    @BindView(R.id.question_elv)
    ExpandableListView elv;

    @BindView(R.id.question_tv_sure)
    TextView tvSure;

    private String title;
    private String visitNo;
    /**
     * Not used on this screen; it is put back unchanged into the result bundle next to the JSON.
     */
    private int index;

    private QuestionAdapter adapter;

    /**
     * The same list object is given to the adapter and is only cleared and appended to, never
     * reassigned.
     */
    private List<VisitQuestionEntity> questions;// 问题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Must run after setContentView so elv and tvSure exist before initViews uses them.
        ButterKnife.bind(this);
        setTitleBar(true, true, "");
        // Order matters: the extras and the empty list must exist before initViews builds the
        // adapter, and loadQuestions needs visitNo and the adapter.
        readIntentExtras();
        initViews();
        loadQuestions();
    }

    private void readIntentExtras() {
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        visitNo = bundle.getString("visitNo");
        // getInt gives 0 if "index" is missing.
        index = bundle.getInt("index");
        questions = new ArrayList<>();
    }

    private void initViews() {
        titleText.setText(title);

        // The right title text is blanked, but clicks on it still reach onClick, which drops them
        // in its default branch.
        rightText.setText("");
        rightText.setOnClickListener(this);

        elv.setOnChildClickListener(this);
        elv.setGroupIndicator(null);
        elv.setDivider(null);

        adapter = new QuestionAdapter(this, questions);
        elv.setAdapter(adapter);
        adapter.setQuestionCheckListener(this);
    }

    @SuppressWarnings("unchecked")
    public void loadQuestions() {
        // The inner map holds the "@visit_no" argument, which buildSignedRequest turns into the
        // request value; the outer map holds the call fields.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        param.put("@visit_no", visitNo);
        params.put("Reqeust", invokingService.buildSignedRequest(param));
        params.put("subsys_code", "003");
        params.put("interface_service_id", "77");
        params.put("interface_service_func_name", "");
        // Cleared before the request so a repeated load does not append a second copy of the
        // questions.
        questions.clear();
        invokingService.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ProgressCallback<PatientEntity>(context) {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(PatientEntity patientEntity) {
                // handleResult inspects the PatientEntity and calls exactly one of onError,
                // onSuccess with the data string, or onEmpty.
                invokingService.handleResult(context, patientEntity, new WebServiceHelper.DataCallback() {

                    @Override
                    public void onError(String message) {
                        ToastUtils.showIosIconToast(context, message);
                    }

                    @Override
                    public void onSuccess(String data) {
                        Type type = new TypeToken<List<VisitAnswerEntity>>() {
                        }.getType();
                        List<VisitAnswerEntity> list = invokingService.parseList(data, VisitAnswerEntity.class, type);
                        // One group per returned row: the row's getVisit_q text becomes the
                        // question and the row itself the single child, so 3 rows give 3 groups of
                        // 1 answer each.
                        for (VisitAnswerEntity entity : list) {
                            VisitQuestionEntity questionEntity = new VisitQuestionEntity();
                            List<VisitAnswerEntity> answers = new ArrayList<>();
                            VisitAnswerEntity answer = new VisitAnswerEntity();
                            answer.setChecked(false);
                            answers.add(entity);
                            questionEntity.setQuestion(entity.getVisit_q());
                            questionEntity.setAnswer(answers);
                            questionEntity.setVisit_no(visitNo);
                            questions.add(questionEntity);
                        }
                    }

                    @Override
                    public void onEmpty() {
                    }

                });
                // Redraws the list with whatever was appended to questions.
                adapter.notifyDataSetChanged();
            }

        });
    }

    @OnClick({R.id.title_bart_tv_right, R.id.question_tv_sure})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.question_tv_sure:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                // All questions are serialized, checked or not; each item's checked flag travels
                // with it in the JSON.
                String json = GsonUtils.toJson(questions);
                bundle.putString("json", json);
                intent.putExtras(bundle);
                setResult(resultCode, intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks every child click as handled, so the list takes no default action
        // on it.
        return true;
    }

    @Override
    public void onQuestionCheckClick(int position) {
        // position indexes questions directly, so it must be a group position from this adapter.
        VisitQuestionEntity entity = questions.get(position);
        entity.setChecked(!entity.isChecked());
        refreshSureButton();
    }

    /**
     * Counts checked questions into the label, e.g. 2 checked gives "确认选择（2)" and 0 gives the
     * plain label, then redraws so rows show the new state.
     */
    public void refreshSureButton() {
        int count = 0;
        for (VisitQuestionEntity entity : questions) {
            if (entity.isChecked())
                count++;
        }
        if (count > 0) {
            tvSure.setText("确认选择（" + count + ")");
        } else {
            tvSure.setText("确认选择");
        }
        adapter.notifyDataSetChanged();
    }

}
