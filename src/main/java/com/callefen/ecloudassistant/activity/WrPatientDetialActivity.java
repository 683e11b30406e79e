/*
 * Shows the details of one ward-round voice message for a patient and lets a group member accept
 * it or mark it done. The message arrives as JSON in the launch extras, together with a state (0
 * waiting to be accepted, 1 waiting to be finished, 2 finished) and the page it came from. The
 * state and the page decide which receive and finish lines are visible and whether the action
 * button appears. Pressing the button sends the matching request, and when the server reports
 * success the activity returns result 100 and closes. The single message is shown through a voice
 * adapter, whose player is released on pause and whose icon is reset on resume.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.RecordVoiceAdapter;
import com.callefen.ecloudassistant.entity.BaseEntity;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.WrGroupMsgEntity;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.AudioPlayer;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WrPatientDetialActivity extends BaseActivity {
    @BindView(R.id.wr_patient_detial_iv)
    ImageView iv;
    @BindView(R.id.wr_patient_detial_tv_name)
    TextView tvName;
    @BindView(R.id.wr_patient_detial_tv_diag)
    TextView tvDiag;
    @BindView(R.id.wr_patient_detial_rv_list)
    RecyclerView rvList;
    @BindView(R.id.wr_patient_detial_tv_receive_time)
    TextView tvReceiverTime;//接收时间
    @BindView(R.id.wr_patient_detial_tv_receive_name)
    TextView tvReceiverName;//接收的组员名称
    @BindView(R.id.wr_patient_detial_tv_finish_time)
    TextView tvFinishTime;//完成时间
    @BindView(R.id.wr_patient_detial_tv_finish_name)
    TextView tvFinishName;//完成的组员名称

    @BindView(R.id.wr_patient_detial_tv_sure)
    TextView tvSure;//可能是接收或者是完成查房
    private List<WrGroupMsgEntity> groupMsgList;
    private RecordVoiceAdapter voiceAdapter;
    private AudioPlayer audioPlayer;
    /**
     * Read from the extras; only 0 and 1 lead to a request when the button is pressed.
     */
    private int tag;//0是待接收，1是待完成，2已完成
    /**
     * The button appears only when this equals "task"; any other value hides it for states 0 and
     * 1.
     */
    private String pageTag;//page
    private Bundle extras;
    private WrGroupMsgEntity msgEntity;
    private String userName;

    private Context context = this;
    private WebServiceHelper apiHelper = WebServiceHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wr_patient_detial);
        ButterKnife.bind(this);
        setTitleBar(true, true, "详情");
        initData();
        initViews();
    }

    /**
     * Expects extras holding "tag", "pageTag" and "entityJson"; without extras getExtras returns
     * null and the calls below throw. The voice time is reformatted before the list is built, so
     * the adapter sees the short form.
     */
    private void initData() {
        userName = UserSession.getUserInfo(this).getString("user_name");
        extras = getIntent().getExtras();
        tag = extras.getInt("tag");
        pageTag = extras.getString("pageTag");
        String msgEntityJson = extras.getString("entityJson");
        msgEntity = GsonUtils.fromJson(msgEntityJson, WrGroupMsgEntity.class);
        String formatTime = formatTime(msgEntity.getVoicedate());
        msgEntity.setVoicedate(formatTime);
        // Only voice type "1" gets the idle icon here; refreshVoiceState later sets the same icon
        // on every item.
        if ("1".equals(msgEntity.getVioicetype())) {
            msgEntity.setAudioImg(R.drawable.voice_white_volume_left_three);
        }
        groupMsgList = new ArrayList<>();
        groupMsgList.add(msgEntity);
        audioPlayer = new AudioPlayer();
    }


    private void initViews() {
        // pageTag is compared with equals for states 0 and 1, so it must not be null in those
        // states.
        tvName.setText(msgEntity.getPatientname() + "     " + msgEntity.getBed_no() + "床");
        iv.setBackgroundResource(msgEntity.getSex_name().equals("男") ? R.drawable.img_man : R.drawable.img_woman);
        tvDiag.setText(msgEntity.getAdmiss_diag_str());
        if (tag == 0) {
            if (pageTag.equals("task")) {//从我的任务进来
                tvSure.setText("接收");
            } else {
                tvSure.setVisibility(View.GONE);
            }
        } else if (tag == 1) {
            tvReceiverName.setVisibility(View.VISIBLE);
            tvReceiverTime.setVisibility(View.VISIBLE);
            tvReceiverTime.setText(formatTime(msgEntity.getReftime()));
            tvReceiverName.setText(msgEntity.getRefname() + "已接收");
            if (pageTag.equals("task")) {//从我的任务进来
                tvSure.setText("完成");
            } else {
                tvSure.setVisibility(View.GONE);
            }
        } else if (tag == 2) {
            // In the finished state both time lines are shown and the button is hidden, so no
            // further request can be sent.
            tvReceiverName.setVisibility(View.VISIBLE);
            tvReceiverTime.setVisibility(View.VISIBLE);
            tvFinishTime.setVisibility(View.VISIBLE);
            tvFinishName.setVisibility(View.VISIBLE);
            tvReceiverTime.setText(formatTime(msgEntity.getReftime()));
            tvReceiverName.setText(msgEntity.getRefname() + "已接收");
            tvFinishTime.setText(formatTime(msgEntity.getFintime()));
            tvFinishName.setText(msgEntity.getRefname() + "已完成");
            tvSure.setVisibility(View.GONE);
        }
        //录音消息布局加载器
        voiceAdapter = new RecordVoiceAdapter(this, groupMsgList, R.layout.item_wr_patient_detail_audio_rv_list, false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(voiceAdapter);
    }

    @OnClick(R.id.wr_patient_detial_tv_sure)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wr_patient_detial_tv_sure:
                if (tag == 0) {
                    confirmReceive();
                } else if (tag == 1) {
                    confirmFinish();
                }
                break;
        }
    }

    //接收确定和完成确定
    public void confirmReceive() {
        HashMap<String, Object> request = new HashMap<>();
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("@doctor_code", userName);
        requestData.put("@voice_id", msgEntity.getVoiceid());
        request.put("Reqeust", apiHelper.buildSignedRequest(requestData));
        request.put("subsys_code", "003");
        request.put("interface_service_id", "108");
        request.put("interface_service_func_name", "");
        apiHelper.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", request, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity patientEntity) {
                apiHelper.handleResult(context, patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        BaseEntity baseEntity = GsonUtils.fromJson(data, BaseEntity.class);
                        if (baseEntity.getErr_code().equals("0")) {
                            ToastUtils.showIosSuccessToast(context, "操作成功");
                            setResult(100);
                            finish();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(context, msg);
                    }

                    @Override
                    public void onEmpty() {
                        ToastUtils.showIosSuccessToast(context, "操作失败");
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Same flow as confirmReceive but sends only the voice id to a different service id.
     */
    public void confirmFinish() {
        HashMap<String, Object> request = new HashMap<>();
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("@voice_id", msgEntity.getVoiceid());
        request.put("Reqeust", apiHelper.buildSignedRequest(requestData));
        request.put("subsys_code", "003");
        request.put("interface_service_id", "109");
        request.put("interface_service_func_name", "");
        apiHelper.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", request, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity patientEntity) {
                apiHelper.handleResult(context, patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        BaseEntity baseEntity = GsonUtils.fromJson(data, BaseEntity.class);
                        if (baseEntity.getErr_code().equals("0")) {
                            ToastUtils.showIosSuccessToast(context, "操作成功");
                            setResult(100);
                            finish();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(context, msg);
                    }

                    @Override
                    public void onEmpty() {
                        ToastUtils.showIosSuccessToast(context, "操作失败");
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Converts a "yyyy/MM/dd HH:mm:ss" string for display and drops the year when it is the
     * current year, giving "MM-dd HH:mm" in that case and "yyyy-MM-dd HH:mm" otherwise.
     */
    private String formatTime(String time) {
        Date lastDate = new Date();
        String lastYear = DateUtils.format(lastDate, "yyyy");
        String date1 = DateUtils.convert(time, "yyyy/MM/dd HH:mm:ss", "yyyy");
        if (date1.equals(lastYear)) {
            return DateUtils.convert(time, "yyyy/MM/dd HH:mm:ss", "MM-dd HH:mm");
        } else {
            return DateUtils.convert(time, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioPlayer.release();
        voiceAdapter.dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        audioPlayer.release();
        voiceAdapter.dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshVoiceState();
    }

    /**
     * Returns every item to the idle icon after a pause and notifies each row with a payload
     * instead of a full rebind.
     */
    private void refreshVoiceState() {
        for (int i = 0; i < groupMsgList.size(); i++) {
            WrGroupMsgEntity entity = groupMsgList.get(i);
            entity.setAudioImg(R.drawable.voice_white_volume_left_three);
            voiceAdapter.notifyItemChanged(i, "localrefresh");
        }
    }

    /**
     * Copies the caller's extras unchanged, so the caller must provide the keys that initData
     * reads.
     */
    public static void launch(Context context, Bundle extras) {
        Intent intent = new Intent(context, WrPatientDetialActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
