/*
 * Runs the chat screen for one patient visit. onCreate attaches adapters to the chat list and to
 * the report, questionnaire and order pops, then starts three loads. Each load goes through
 * callVisitService with a Rows callback that refills its backing list in place and notifies that
 * list's adapter. Messages enter the chat through addMessage with an int type tag: 0 report, 1
 * text, 2 voice, 3 questionnaire, 4 orders. The bottom bar switches between typing, hold-to-talk
 * recording into the app's audio folder, and an editable quick-text panel saved to the session.
 * Results from the questionnaire and orders screens add a message and reload the matching pop.
 */
package com.callefen.ecloudassistant.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.ChatQuickTextAdapter;
import com.callefen.ecloudassistant.adapter.ConversationAdapter;
import com.callefen.ecloudassistant.adapter.ConversationAdviceAdapter;
import com.callefen.ecloudassistant.adapter.ConversationBottomAdapter;
import com.callefen.ecloudassistant.adapter.ConversationReportAdapter;
import com.callefen.ecloudassistant.adapter.ConversationWenjuanAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.entity.ConvPatientClinicEntity;
import com.callefen.ecloudassistant.entity.ConvPatientConsultEntity;
import com.callefen.ecloudassistant.entity.ConvPatientOrderEntity;
import com.callefen.ecloudassistant.entity.ConversationEntity;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.ProjectEntity;
import com.callefen.ecloudassistant.entity.VisitQuestionEntity;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.PermissionUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.widget.DrawCenterTextView;
import com.callefen.ecloudassistant.widget.ShapeTextView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 会话: the conversation with a patient of the appointments (extras patient_name, patient_id,
 * serial_no_visit, serial_no_yygh). The patient's report comes first, then what the doctor sends:
 * texts, voice, the visit questionnaire and the online orders. The top tabs pop up the visit's
 * report (service 70), questionnaire answers (71) and orders (72).
 */
public class ConversationActivity extends BaseActivity {

    ImageView ivSwitch;
    ImageView ivText;
    ImageView ivAdd;
    Button btSpeak;
    ShapeTextView stvSend;
    RelativeLayout rlBottomChatRightView;
    EditText etChat;
    RelativeLayout rlBottomPop;
    RelativeLayout rlBottomAdd;
    RecyclerView rlBottomPopRvList;
    TextView rlBottomPopTvQuickText;
    TextView rlBottomPopTvEdit;
    RelativeLayout rlBottomChat;
    RecyclerView rvChatList;
    CardView audioLayout;
    Chronometer chronometer;
    TextView tvAudioTv;
    ImageView ivAudio;
    DrawCenterTextView tvReport;
    DrawCenterTextView tvWenJuan;
    DrawCenterTextView tvAdvice;
    LinearLayout llBottomChatMask;
    RelativeLayout rlPopReport;
    RelativeLayout rlPopWenjuan;
    RelativeLayout rlPopAdvice;

    /**
     * Tells onActivityResult which launched screen is answering.
     */
    private static final int REQUEST_QUESTIONNAIRE = 1;
    private static final int REQUEST_ORDERS = 2;

    private Context context = this;
    private WebServiceHelper serviceHelper = WebServiceHelper.getInstance();
    private Bundle extras;
    /**
     * Report entries are inserted at the front of this list. Everything the doctor sends is
     * appended at the end.
     */
    private List<ConversationEntity> entities = new ArrayList<>();
    private ConversationAdapter adapter;
    private List<String> quickTexts;
    private boolean editingQuickTexts;
    /**
     * A working copy of quickTexts with one extra blank row. It is only meaningful while
     * editingQuickTexts is true.
     */
    private List<String> editedQuickTexts;
    private List<ConvPatientConsultEntity> reports = new ArrayList<>();
    /**
     * Each inner list is one group of rows sharing a date; the loaders build the groups.
     */
    private List<List<ConvPatientClinicEntity>> wenjuans = new ArrayList<>();
    private List<List<ConvPatientOrderEntity>> advices = new ArrayList<>();
    private RecyclerView.Adapter reportAdapter;
    private RecyclerView.Adapter wenjuanAdapter;
    private RecyclerView.Adapter adviceAdapter;
    private MediaRecorder recorder;
    private File audioFile;
    /**
     * Set by the finger's position during recording, or by a failed stop. stopRecording uses it to
     * decide whether to keep the file or delete it.
     */
    private boolean cancelRecording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        extras = getIntent().getExtras();
        setTitleBar(true, true, extras.getString("patient_name"));

        adapter = new ConversationAdapter(this, entities);
        rvChatList.setLayoutManager(new LinearLayoutManager(this));
        rvChatList.setAdapter(adapter);
        // Each pop adapter wraps the field list itself. The loaders clear and refill those same
        // lists, so the fields must never be reassigned.
        reportAdapter = initPopList(R.id.conversation_rl_pop_report_rv, new ConversationReportAdapter(this, reports, R.layout.item_chat_view_type_report));
        wenjuanAdapter = initPopList(R.id.conversation_rl_pop_wenjuan_rv, new ConversationWenjuanAdapter(this, wenjuans, R.layout.item_chat_view_type_wenjuan));
        adviceAdapter = initPopList(R.id.conversation_rl_pop_advice_rv, new ConversationAdviceAdapter(this, advices, R.layout.item_chat_view_type_project));

        // The saved quick texts must be loaded before showQuickTexts binds them to the list.
        quickTexts = UserSession.getChatQuickTexts(this);
        rlBottomPopRvList.setLayoutManager(new LinearLayoutManager(this));
        showQuickTexts();
        // The add button gives way to the send button while there is text to send.
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as no text, so the add button stays in place.
                boolean hasText = s.toString().trim().length() > 0;
                stvSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
                ivAdd.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });

        // Each load fills only its own list, so the answers may arrive in any order.
        loadReports();
        loadWenjuans();
        loadAdvices();
    }

    private RecyclerView.Adapter initPopList(int listId, RecyclerView.Adapter popAdapter) {
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(popAdapter);
        return popAdapter;
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conversation_iv_switch:
                // Switches to voice when the speak button is hidden. The two inputs swap places
                // and any open bottom panel closes.
                boolean toVoice = btSpeak.getVisibility() != View.VISIBLE;
                btSpeak.setVisibility(toVoice ? View.VISIBLE : View.GONE);
                etChat.setVisibility(toVoice ? View.GONE : View.VISIBLE);
                hideBottomPops();
                break;
            case R.id.conversation_iv_text:
                // The two bottom panels exclude each other: opening one hides the other, and
                // tapping the same icon again closes it.
                toggle(rlBottomPop, rlBottomAdd);
                break;
            case R.id.conversation_iv_add:
                toggle(rlBottomAdd, rlBottomPop);
                break;
            case R.id.conversation_stv_send:
                String text = etChat.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // Type 1 is a plain text message. Clearing the field afterwards also triggers
                    // the watcher, which brings the add button back.
                    addMessage(1, text);
                    etChat.setText("");
                }
                break;
            case R.id.conversation_et_chat:
                hideBottomPops();
                break;
            case R.id.conversation_rl_bottom_pop_tv_edit:
                editQuickTexts();
                break;
            case R.id.conversation_rl_bottom_pop_iv_down:
                rlBottomPop.setVisibility(View.GONE);
                break;
            case R.id.conversation_ll_top_tv_report:
                showTopPop(rlPopReport);
                break;
            case R.id.conversation_ll_top_tv_wenjuan:
                showTopPop(rlPopWenjuan);
                break;
            case R.id.conversation_ll_top_tv_advice:
                showTopPop(rlPopAdvice);
                break;
            case R.id.conversation_tv_jiuzhenwenjuan:
                // The whole bundle is passed on, so the next screen gets the same patient and
                // visit extras.
                startActivityForResult(new Intent(this, VisitQuestionnaireActivity.class).putExtras(extras), REQUEST_QUESTIONNAIRE);
                break;
            case R.id.conversation_tv_zaixianyizhu:
                startActivityForResult(new Intent(this, OnlineDrAdviceActivity.class).putExtras(extras), REQUEST_ORDERS);
                break;
        }
    }

    private void toggle(View pop, View other) {
        other.setVisibility(View.GONE);
        // The other view is hidden first, then this view flips between shown and hidden.
        pop.setVisibility(pop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void hideBottomPops() {
        rlBottomPop.setVisibility(View.GONE);
        rlBottomAdd.setVisibility(View.GONE);
    }

    /** Shows the pop of a top tab, or hides it when it is showing; the chat input is masked meanwhile. */
    private void showTopPop(RelativeLayout pop) {
        // The target state is read before all three pops are hidden. Otherwise the pop would
        // always read as hidden, and tapping its tab again could never close it.
        boolean show = pop.getVisibility() != View.VISIBLE;
        rlPopReport.setVisibility(View.GONE);
        rlPopWenjuan.setVisibility(View.GONE);
        rlPopAdvice.setVisibility(View.GONE);
        pop.setVisibility(show ? View.VISIBLE : View.GONE);
        llBottomChatMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void addMessage(int type, Object object) {
        // Each message gets the current time as hour and minute only.
        entities.add(new ConversationEntity(type, DateUtils.formatDate(new Date(), "HH:mm"), object));
        // Only the new last row is announced, and the list scrolls to it so the newest message is
        // visible.
        adapter.notifyItemInserted(entities.size() - 1);
        rvChatList.scrollToPosition(entities.size() - 1);
    }

    private void showQuickTexts() {
        // A new adapter is built on each call, which replaces the editing adapter once editing is
        // done.
        ConversationBottomAdapter textAdapter = new ConversationBottomAdapter(this, quickTexts, R.layout.item_conversation_bottom_rv_list);
        textAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a quick text replaces anything already typed and puts the cursor at the
                // end.
                etChat.setText(quickTexts.get(position));
                etChat.setSelection(etChat.length());
                rlBottomPop.setVisibility(View.GONE);
            }
        });
        rlBottomPopRvList.setAdapter(textAdapter);
        rlBottomPopTvEdit.setText("编辑");
        editingQuickTexts = false;
    }

    /** Edits the quick texts in place, with an empty row for a new one; done, the texts that aren't empty are kept. */
    private void editQuickTexts() {
        // The second press, on "完成", commits the edit; the first press, in the else branch, starts
        // it.
        if (editingQuickTexts) {
            quickTexts = new ArrayList<>();
            // The text is read from the EditText of each row currently laid out and matched to its
            // list index by adapter position. Positions past the working copy are skipped.
            for (int i = 0; i < rlBottomPopRvList.getChildCount(); i++) {
                View child = rlBottomPopRvList.getChildAt(i);
                int position = rlBottomPopRvList.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && position < editedQuickTexts.size()) {
                    EditText text = child.findViewById(R.id.item_quick_text_rv_et);
                    editedQuickTexts.set(position, text.getText().toString());
                }
            }
            // Blank rows, including the added empty row if it was left unused, are dropped and the
            // rest are trimmed. For example, ["好的", " ", ""] is saved as ["好的"].
            for (String text : editedQuickTexts) {
                if (text != null && text.trim().length() > 0) {
                    quickTexts.add(text.trim());
                }
            }
            UserSession.saveChatQuickTexts(this, quickTexts);
            showQuickTexts();
        } else {
            // Editing works on a copy, so quickTexts stays unchanged until done. The blank row at
            // the end is the slot for a new text.
            editedQuickTexts = new ArrayList<>(quickTexts);
            editedQuickTexts.add("");
            rlBottomPopRvList.setAdapter(new ChatQuickTextAdapter(this, editedQuickTexts, R.layout.item_quick_text_rv));
            rlBottomPopTvEdit.setText("完成");
            editingQuickTexts = true;
        }
    }

    /** Hold to speak: the voice is recorded until the finger lifts, and dropped when it lifts above the button. */
    public boolean OnTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without the permission, this press only requests it under code 103 and records
                // nothing. stopRecording then finds no recorder, and the user must press again.
                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                if (PermissionUtils.hasPermissions(this, permissions)) {
                    startRecording();
                } else {
                    PermissionUtils.requestPermissions(this, null, permissions, 103);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // getY is measured from the button's top, so a negative value means the finger has
                // moved above the button.
                cancelRecording = event.getY() < 0;
                tvAudioTv.setText(cancelRecording ? "松开手指，取消发送" : "手指上滑，取消发送");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                break;
        }
        // Returning true keeps the move and up events of this gesture coming to this handler.
        return true;
    }

    private void startRecording() {
        File dir = new File(GsonUtils.AudioPaths.dir);
        dir.mkdirs();
        // The timestamp in the name keeps every recording in its own file.
        audioFile = new File(dir, "conversation_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            ToastUtils.showNormalToast(this, "录音失败");
            return;
        }
        cancelRecording = false;
        btSpeak.setText("松开 结束");
        tvAudioTv.setText("手指上滑，取消发送");
        audioLayout.setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private void stopRecording() {
        // The recorder is null when recording never started, for example when permission was
        // missing or setup failed.
        if (recorder == null) {
            return;
        }
        chronometer.stop();
        audioLayout.setVisibility(View.GONE);
        btSpeak.setText("按住 说话");
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as in
            // a very short press. That case is then handled like a cancel.
            recorder.stop();
        } catch (RuntimeException e) {
            cancelRecording = true;
        }
        recorder.release();
        recorder = null;
        if (cancelRecording) {
            // A cancelled or failed recording leaves no file behind and adds no message.
            audioFile.delete();
            return;
        }
        // The chronometer's base is still the start time, so this gives whole elapsed seconds
        // rounded down: 2.7 s gives 2.
        long seconds = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
        HashMap<String, Object> audio = new HashMap<>();
        audio.put("audio_path", audioFile.getAbsolutePath());
        // A press shorter than one second gives 0, which is shown as 1.
        audio.put("audio_time", seconds == 0 ? 1 : seconds);
        audio.put("audio_img", R.drawable.voice_white_volume_three);
        addMessage(2, audio);
    }

    /** What the questionnaire or the orders screen sent shows in the conversation, and the visit's pops are read again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 with data counts. Backing out of either screen changes nothing here.
        if (resultCode != 99 || data == null) {
            return;
        }
        if (requestCode == REQUEST_QUESTIONNAIRE) {
            // The "json" extra holds a JSON list. The TypeToken keeps the element type so Gson
            // builds VisitQuestionEntity items.
            List<VisitQuestionEntity> questions = GsonUtils.fromJson(data.getStringExtra("json"), new TypeToken<List<VisitQuestionEntity>>() {
            }.getType());
            addMessage(3, questions);
            // The pop is reloaded so it includes the group just sent.
            loadWenjuans();
        } else if (requestCode == REQUEST_ORDERS) {
            List<ProjectEntity.ProjectChildEntity> orders = GsonUtils.fromJson(data.getStringExtra("json"), new TypeToken<List<ProjectEntity.ProjectChildEntity>>() {
            }.getType());
            addMessage(4, orders);
            loadAdvices();
        }
    }

    private void loadReports() {
        callVisitService("70", new Rows() {
            @Override
            void onRows(String data) {
                // The response data is parsed into entities; the class and the list type are both
                // passed to parseList.
                List<ConvPatientConsultEntity> list = serviceHelper.parseList(data, ConvPatientConsultEntity.class,
                        new TypeToken<List<ConvPatientConsultEntity>>() {
                        }.getType());
                reports.clear();
                reports.addAll(list);
                reportAdapter.notifyDataSetChanged();
                // Each report is also placed at the front of the chat as a type 0 message with the
                // chief complaint and present illness. Inserting at index i keeps the reports in
                // their original order above all other messages.
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("text_zhusu", list.get(i).getChief_complaint());
                    map.put("text_bingqinghuigu", list.get(i).getPresent_illness());
                    entities.add(i, new ConversationEntity(0, "", map));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** The answers of the visit's questionnaires, one group for each sending (the same clinic_date). */
    private void loadWenjuans() {
        callVisitService("71", new Rows() {
            @Override
            void onRows(String data) {
                List<ConvPatientClinicEntity> list = serviceHelper.parseList(data, ConvPatientClinicEntity.class,
                        new TypeToken<List<ConvPatientClinicEntity>>() {
                        }.getType());
                wenjuans.clear();
                for (int i = 0; i < list.size(); i++) {
                    // A new group starts whenever the date differs from the previous row, so the
                    // grouping relies on the rows arriving sorted by date. For example, dates A,
                    // A, B, A give three groups.
                    if (i == 0 || !list.get(i).getClinic_date().equals(list.get(i - 1).getClinic_date())) {
                        wenjuans.add(new ArrayList<ConvPatientClinicEntity>());
                    }
                    wenjuans.get(wenjuans.size() - 1).add(list.get(i));
                }
                wenjuanAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The visit's orders, one group for each sending (the same order_date). */
    private void loadAdvices() {
        callVisitService("72", new Rows() {
            @Override
            void onRows(String data) {
                List<ConvPatientOrderEntity> list = serviceHelper.parseList(data, ConvPatientOrderEntity.class,
                        new TypeToken<List<ConvPatientOrderEntity>>() {
                        }.getType());
                advices.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Grouped the same way as the questionnaires, but by order_date.
                    if (i == 0 || !list.get(i).getOrder_date().equals(list.get(i - 1).getOrder_date())) {
                        advices.add(new ArrayList<ConvPatientOrderEntity>());
                    }
                    advices.get(advices.size() - 1).add(list.get(i));
                }
                adviceAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The rows a service answers for this visit; an error shows its message, no rows leave the list as it is. */
    private abstract class Rows implements WebServiceHelper.DataCallback {
        /**
         * Receives the raw data string of a successful answer and parses it itself.
         */
        abstract void onRows(String data);

        @Override
        public void onSuccess(String data) {
            // These callbacks are handed to serviceHelper.handleResult together with the response
            // in callVisitService.
            onRows(data);
        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onError(String msg) {
            // The message the service returns is shown as it is.
            ToastUtils.showIosIconToast(context, msg);
        }
    }

    /**
     * Both parameters come from the launch extras, so every service call is scoped to this patient
     * and visit.
     */
    private void callVisitService(String serviceId, final Rows rows) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        param.put("@patient_id", extras.getString("patient_id"));
        param.put("@serial_no_visit", extras.getString("serial_no_visit"));
        params.put("Reqeust", serviceHelper.buildSignedRequest(param));
        params.put("subsys_code", "003");
        params.put("interface_service_id", serviceId);
        params.put("interface_service_func_name", "");
        serviceHelper.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ProgressCallback<PatientEntity>(context, false) {
            @Override
            public void onSuccess(PatientEntity response) {
                serviceHelper.handleResult(context, response, rows);
            }

            // Network failures are silent here, and the pop keeps whatever rows it already had.
            @Override
            public void onError(Exception e) {
            }
        });
    }
}
