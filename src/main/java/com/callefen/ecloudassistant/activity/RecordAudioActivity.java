/*
 * Shows a message thread, either for one patient (tag "patient") or for a group, whose messages
 * are fetched from a web service into messageList and drawn by RecordVoiceAdapter. Holding the
 * bottom button records speech through SpeechInputHelper. Its callback appends a local message,
 * asks whether to publish it as a task, and then uploads the recording as a multipart form. Photos
 * from the camera or the picker are compressed with Luban and go through the same
 * append-then-upload path. A failed upload or a cancelled dialog removes the last list entry, so
 * each local entry must stay paired with its upload. voiceMsg, voiceTime and voiceUrl carry the
 * pending message to the dialog buttons.
 */
package com.callefen.ecloudassistant.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.ProgressHttpCallback;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.RecordVoiceAdapter;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.WrGroupMsgEntity;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.AudioPlayer;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.FileUriUtils;
import com.callefen.ecloudassistant.utils.ImageUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.PermissionUtils;
import com.callefen.ecloudassistant.utils.SpeechInputHelper;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.widget.ActionSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OnClickListener for the title-bar action and the camera sheet rows, and
 * OnRetryListener so the base activity's retry reloads group messages. It also implements
 * ResultCallback to receive finished recordings.
 */
public class RecordAudioActivity extends BaseActivity  implements View.OnClickListener, BaseActivity.OnRetryListener , SpeechInputHelper.ResultCallback {
    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();
    /**
     * Backing list shared with the adapter. The code changes it in place and then notifies the
     * adapter, so the reference must not be replaced.
     */
    private List<WrGroupMsgEntity> messageList = new ArrayList<>();
    private RecordVoiceAdapter adapter;
    private WebServiceHelper service;
    private String userName;
    private String doctorName;
    private Patient patient;
    private SpeechInputHelper voiceRecorder;
    private AudioPlayer audioPlayer;
    private Bundle extras;
    /**
     * tag comes from the launch extras: "patient" selects patient mode, and any other value,
     * including null, selects group mode.
     */
    private String tag, groupId, groupName;
    private AlertDialog confirmDialog;
    /**
     * Pending message data, set by onSpeechResult or by the compression callback and read later by
     * the confirm dialog's buttons. A newer result overwrites what an open dialog would send.
     */
    private String voiceMsg, voiceTime, voiceUrl;
    /**
     * Fixed capture target, reused for every camera shot; onActivityResult reads the photo back
     * from this file.
     */
    private File photoFile;
    private Uri photoUri;
    private ActionSheetDialog cameraDialog;
    private Context context = this;
    @BindView(R.id.activity_record_voice_rl_top) RelativeLayout rlTop;
    @BindView(R.id.activity_record_voice_iv) ImageView ivIcon;
    @BindView(R.id.activity_record_voice_tv_name) TextView tvName;
    @BindView(R.id.activity_record_voice_tv_bedno) TextView tvBedNo;
    @BindView(R.id.activity_record_voice_tv_des) TextView tvDes;
    @BindView(R.id.activity_record_voice_rl_bottom) RelativeLayout rlBottom;
    @BindView(R.id.activity_record_voice_tv_no_date) TextView tvNodata;
    @BindView(R.id.activity_record_voice_recycler) RecyclerView rvListLayout;
    @BindView(R.id.activity_record_voice_bt) Button bt;
    @BindView(R.id.activity_record_voice_iv_camera) ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_voice);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        setTitleBar(true, true, "");
        initData();
        initView();
        // Built last; its rows send their clicks back to onClick.
        initCameraDialog();
    }

    private void initData() {
        userName = UserSession.getUserInfo(this).getString("user_name");
        doctorName = UserSession.getDoctorInfo(this).getString("doctor_name");
        // Expects the launch Intent to carry extras, as start() supplies them.
        extras = getIntent().getExtras();
        tag = extras.getString("tag");
        groupId = extras.getString("groupId");
        groupName = extras.getString("groupName");
        service = WebServiceHelper.getInstance();
        String imagePath = ImageUtils.getImageFilePath(this,"takePhoto.jpg");
        photoFile = new File(imagePath);
        photoUri = FileUriUtils.getFileUri(this, photoFile);
        //初始化语音识别
        voiceRecorder = new SpeechInputHelper(this);
        // The recognizer is set up and this activity registered as its callback before any touch
        // can start recording.
        voiceRecorder.initRecognizer();
        voiceRecorder.setResultCallback(this);
        audioPlayer = new AudioPlayer();
    }

    /**
     * Patient mode reads a Patient parcelable and shows the header and recording controls. Group
     * mode hides both, adds the group-info action, loads messages from the server and enables
     * retry.
     */
    private void initView() {
        if ("patient".equals(tag)) {
            patient = extras.getParcelable("patient");
            rlTop.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            String sex = patient.getPatient_1();
            // The first icon is chosen only when the sex field equals the literal exactly; any
            // other value, including empty, shows the second icon.
            ivIcon.setImageResource((sex.equals("男")) ? R.drawable.img_man : R.drawable.img_woman);
            tvName.setText(patient.getPatient());
            tvBedNo.setText(patient.getBed_no());
            tvDes.setText(patient.getDiagnostics());
            titleText.setText("查房");
        } else {
            rlBottom.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            titleText.setText(groupName);
            rightText.setText("分组信息");
            rightText.setOnClickListener(this);
            loadGroupMessages();
            setOnRetryListener(this);
        }
        // The adapter gets the same list instance, so later appends and clears show up after a
        // notify call.
        adapter = new RecordVoiceAdapter(this, messageList, R.layout.item_wr_patient_detail_audio_rv_list, false);
        rvListLayout.setLayoutManager(new LinearLayoutManager(this));
        rvListLayout.setAdapter(adapter);
    }

    /**
     * Callers pass a bundle with tag, groupId and groupName, plus patient in patient mode.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RecordAudioActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 检查是否有相关使用权限
     * @return 是否有相关使用权限
     */
    private boolean checkPermissions(){
        // When either permission is missing, it requests both with code 103 and returns false for
        // this call. onRequestPermissionsResult has no branch for 103, so the user has to press
        // again after granting.
        boolean havePermissions = true;
        String[] permissions = new String[] { Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(this, null, permissions,103);
            havePermissions = false;
        }
        return havePermissions;
    }

    /**
     * Serves the bound camera icon and also the listeners set by hand in initView and
     * initCameraDialog, dispatching on the view id.
     */
    @Override
    @OnClick(R.id.activity_record_voice_iv_camera)
    public void onClick(View view) {
        Bundle bundle;
        Intent intent;
        switch (view.getId()) {
            case R.id.title_bart_tv_right:
                bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("groupName", groupName);
                intent = new Intent(this, ShowGroupActivity.class);
                intent.putExtras(bundle);
                // Request code 199 is matched in onActivityResult, where result code 200 means the
                // group was edited.
                startActivityForResult(intent, 199);
                break;
            case R.id.activity_record_voice_iv_camera:
                cameraDialog.show();
                break;
            case R.id.view_camera_pick_tv_camera:
                // The photo is written to photoFile through photoUri; onActivityResult handles
                // code 101 by compressing that file.
                ImageUtils.takePhoto(this,photoFile,photoUri);
                cameraDialog.dismiss();
                break;
            case R.id.view_camera_pick_tv_album:
                // The picker allows one item; onActivityResult handles its result under code 102.
                ImageUtils.openMatisse(this,1);
                cameraDialog.dismiss();
                break;
            case R.id.view_camera_pick_tv_cancle:
                cameraDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A press starts recording and a release stops it, with the button label switched each time.
     * The finished recording arrives later through onSpeechResult.
     */
    @OnTouch({R.id.activity_record_voice_bt})
    public boolean onTouch(View v, MotionEvent event) {
        // The permission check runs on every touch event, so a touch without permission leads to a
        // request and a toast.
        if(checkPermissions()){
            switch (v.getId()) {
                case R.id.activity_record_voice_bt:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        bt.setText("松开结束");
                        voiceRecorder.startRecording();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        bt.setText("按住说话");
                        voiceRecorder.stopRecording();
                    }
            }
        }else {
            ToastUtils.showCenteredToast("未开启麦克风权限");
        }
        return false;
    }

    /**
     * 上传语音或图片消息
     */
    private void uploadVoiceMessage(String fileUrl, String voiceType, String voiceMsg, String voiceTime, String isPublish) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("Action","HelperGroup");
        builder.addFormDataPart("inpatient_no", patient.getHosp_serial_no());
        builder.addFormDataPart("admiss_times", patient.getHosp_times());
        builder.addFormDataPart("group_id", groupId);
        builder.addFormDataPart("doctor_code",userName );
        builder.addFormDataPart("iswork",isPublish);
        builder.addFormDataPart("vioicetype", voiceType);
        builder.addFormDataPart("voicemsg", voiceMsg);
        builder.addFormDataPart("voicetime", voiceTime);
        File file = new File(fileUrl);
        // The file part is added only if the path exists; otherwise only the text fields are sent.
        if (file.exists()) {
            // The part's filename is the local file name with a fixed prefix.
            builder.addFormDataPart("msg_con", "_chafang_" + file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        MultipartBody multipartBody = builder.build();
        // Every failure path removes the last list entry that was added before the upload.
        httpHelper.postMultipart("http://203.0.113.10:777/Service/WebApi_AppPost.aspx", multipartBody, new ProgressHttpCallback<String>(this) {
            @Override
            public void onError(Request request, IOException e) {
                showErrorAndRemoveLast("消息发送失败"+"\n"+"网络异常!");
            }

            @Override
            public void onSuccess(Response response, String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Only resp_code "0" counts as success; anything else shows resp_msg and drops
                    // the last entry. A JSON parse failure only prints the stack trace, so the
                    // entry stays.
                    if(!"0".equals(object.get("resp_code"))){
                        String resp_msg = (String)object.get("resp_msg");
                        showErrorAndRemoveLast(resp_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                showErrorAndRemoveLast("消息发送失败");
            }
        });
    }

    /**
     * Assumes the latest append is the failed message. An empty message skips the toast, as the
     * cancel button uses. Notifying at the new size matches the removed index: size 5 drops to 4
     * and position 4 is notified.
     */
    private void showErrorAndRemoveLast(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showIosIconToast(context, errorMsg);
        }
        if (messageList.size() > 0) {
            messageList.remove(messageList.size() - 1);
            adapter.notifyItemRemoved(messageList.size());
        }
    }

    /**
     * Calls the CallFunc web method with a signed request holding the group id and fixed subsystem
     * and service ids, then replaces messageList with the parsed records.
     */
    public void loadGroupMessages() {
        HashMap<String, Object> parameter = new HashMap<>();
        HashMap<String, Object> request = new HashMap<>();
        request.put("@group_id", groupId);
        parameter.put("Reqeust", service.buildSignedRequest(request));
        parameter.put("subsys_code", "003");
        parameter.put("interface_service_id", "112");
        parameter.put("interface_service_func_name", "");
        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", parameter, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity patientEntity) {
                // State is set to normal before handleResult, whose error branch may set it back
                // to error.
                setState("NORMAL");
                service.handleResult(context, patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        setState("ERROR");
                        ToastUtils.showIosIconToast(context, errorMessage);
                    }
                    @Override
                    public void onSuccess(String jsonArray) {
                        // The list is cleared only when data arrives; onEmpty keeps the previous
                        // entries.
                        messageList.clear();
                        Type jsonType = new TypeToken<List<WrGroupMsgEntity>>() {}.getType();
                        List<WrGroupMsgEntity> data = service.parseList(jsonArray, WrGroupMsgEntity.class, jsonType);
                        for (WrGroupMsgEntity message : data) {
                            String date = message.getVoicedate();
                            message.setVoicedate(formatMessageDate(date));
                            // Voice messages get the idle speaker icon so rows start in the
                            // not-playing look.
                            if("1".equals(message.getVioicetype())){
                                message.setAudioImg(R.drawable.voice_white_volume_left_three);
                            }
                        }
                        messageList.addAll(data);
                    }
                    @Override
                    public void onEmpty() {
                    }
                });
                // Runs after handleResult returns, updating the empty label and redrawing the
                // whole list whichever branch was taken.
                refreshEmptyView();
            }
            @Override
            public void onError(Exception e) {
                setState("ERROR");
            }
        });
    }

    private void refreshEmptyView() {
        // Shows the no-data label only when the list is empty.
        tvNodata.setVisibility(messageList.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shortens a server timestamp in the yyyy/MM/dd HH:mm:ss form. Today gives HH:mm, an earlier
     * day this year gives MM-dd HH:mm, and any other year gives yyyy-MM-dd HH:mm. Day and year are
     * compared as formatted strings.
     */
    private String formatMessageDate(String before){
        Date now = new Date();
        String current = DateUtils.formatDate(now,"yyyy-MM-dd");
        String beforeString = DateUtils.convertDateFormat(before,"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd");

        if(beforeString.equals(current)){
            return DateUtils.convertDateFormat(before,"yyyy/MM/dd HH:mm:ss","HH:mm");
        }else {
            String currentYear = DateUtils.formatDate(now,"yyyy");
            String beforeYear = DateUtils.convertDateFormat(before,"yyyy/MM/dd HH:mm:ss","yyyy");

            if(beforeYear.equals(currentYear)){
                return DateUtils.convertDateFormat(before,"yyyy/MM/dd HH:mm:ss","MM-dd HH:mm");
            }else {
                return DateUtils.convertDateFormat(before,"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd HH:mm");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the adapter's dialog closed here as well as in onPause.
        audioPlayer.stop();
        adapter.dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground, which is why onResume resets
        // every icon.
        audioPlayer.stop();
        adapter.dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback was stopped in onPause, so any row left showing a playing icon is reset.
        resetAudioImages();
    }

    private void resetAudioImages() {
        for (int i = 0; i < messageList.size(); i++) {
            messageList.get(i).setAudioImg(R.drawable.voice_white_volume_left_three);
            // Passes a payload so the adapter can rebind the row partly instead of fully.
            adapter.notifyItemChanged(i , "localrefresh");
        }
    }

    /**
     * Appends the recording as a local message before the upload, then asks whether to publish it
     * as a task. Each button reads the fields as they are when it is pressed.
     */
    @Override
    public void onSpeechResult(long duration, String result,String fileUri) {
        // A zero duration is reported as 1: duration 0 gives "1" and 7 gives "7".
        voiceTime = String.valueOf((duration==0?1:duration));
        voiceMsg = result;
        voiceUrl = fileUri;
        //先自己加条这个显示
        WrGroupMsgEntity message = new WrGroupMsgEntity();
        message.setCreatename(doctorName);
        message.setRolename("");
        message.setVioicetype("1");
        message.setVoicetime(voiceTime);
        message.setVoicemsg(voiceMsg);
        message.setVoiceonlineurl(voiceUrl);
        message.setAudioImg(R.drawable.voice_white_volume_left_three);
        // Local entries show only the time of day, matching the same-day form of
        // formatMessageDate.
        message.setVoicedate(DateUtils.formatDate(new Date(),"HH:mm"));
        messageList.add(message);
        scrollToBottom();
        // The dialog is built once and reused. Its listeners read the fields rather than values
        // captured here, so later recordings send their own data.
        if (confirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("").setMessage("是否发布为任务？");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    uploadVoiceMessage(voiceUrl, "1", voiceMsg, voiceTime, "1");
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    uploadVoiceMessage(voiceUrl, "1", voiceMsg, voiceTime, "0");
                }
            });
            builder.setNeutralButton("取消操作", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Cancel drops the local entry without a toast.
                    showErrorAndRemoveLast("");
                }
            });
            confirmDialog = builder.create();
            // Not cancelable, so the user must pick one of the three buttons and the entry is
            // either uploaded or removed.
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
        } else {
            confirmDialog.show();
        }
    }

    /**
     * Scrolls to the last item and notifies its insertion; callers must add to messageList first.
     */
    private void scrollToBottom() {
        if (messageList.size() > 0) {
            rvListLayout.smoothScrollToPosition(messageList.size() - 1);
            adapter.notifyItemInserted(messageList.size() - 1);
        }
    }

    /**
     * Builds the action sheet from view_camera_pick with the video row hidden. Every row sends its
     * clicks to onClick.
     */
    public void initCameraDialog() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_camera_pick, null);
        TextView tvCamera = view.findViewById(R.id.view_camera_pick_tv_camera);
        TextView tvVideo = view.findViewById(R.id.view_camera_pick_tv_video);
        tvVideo.setVisibility(View.GONE);
        TextView tvAlbum = view.findViewById(R.id.view_camera_pick_tv_album);
        TextView tvCancle = view.findViewById(R.id.view_camera_pick_tv_cancle);
        tvCamera.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        builder.setContentView(view);
        cameraDialog = builder.create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 retries the camera and 102 the picker once granted. Other codes, including 103
        // from checkPermissions, do nothing when granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            switch (requestCode){
                case 101:
                    ImageUtils.takePhoto(this,photoFile,photoUri);
                    break;
                case 102:
                    ImageUtils.openMatisse(this,1);
                    break;
            }
        } else {
            ToastUtils.showToast("你还没有授予相关权限");
        }
    }

    /**
     * Turns the picked URIs into file paths, using the KITKAT-and-later resolver where available,
     * and passes them on for compression.
     */
    private void handleMatisseResult(Intent data){
        List<Uri> uris = Matisse.obtainResult(data);
        List<String> imagePaths = new ArrayList<>();
        for(Uri uri : uris){
            String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ImageUtils.getRealPathFromUri(this,uri) : ImageUtils.getPathFromUri(uri);
            imagePaths.add(path);
        }
        compressImages(imagePaths);
    }

    /**
     * Compresses only the first path, and an empty list returns at once. Files under the 100 KB
     * threshold and GIFs skip compression, and the result is sent like a new image message.
     */
    public void compressImages(List<String> imagePaths){
        final String cachePath = ImageUtils.getImageCacheDir(this);
        if(imagePaths.size() == 0){
            return;
        }else{
            String path = imagePaths.get(0);
            //单张压缩
            Luban.with(this)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(cachePath)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String s) {
                            return (!TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {}
                        @Override
                        public void onSuccess(File file) {
                            //上传
                            voiceTime = "0";
                            voiceMsg = "";
                            voiceUrl = file.getAbsolutePath();
                            //先自己加条这个显示
                            WrGroupMsgEntity message = new WrGroupMsgEntity();
                            message.setVioicetype("2");
                            message.setVoiceonlineurl(voiceUrl);
                            message.setVoicedate(DateUtils.formatDate(new Date(),"HH:mm"));
                            message.setCreatename(doctorName);
                            message.setRolename("");
                            messageList.add(message);
                            scrollToBottom();
                            uploadVoiceMessage(voiceUrl, "2", voiceMsg, voiceTime, "0");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtils.showIosIconToast(context,"图片压缩失败");
                        }
                    }).launch();
        }
    }

    /**
     * RESULT_OK handles the camera (101) and the picker (102). Result code 200 for request 199
     * means the group changed: it is passed on with setResult(200), and the title takes the
     * returned name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 101:
                    List<String> paths = new ArrayList<>();
                    // The camera writes to the fixed photoFile, so the path is taken from there
                    // rather than from data.
                    paths.add(photoFile.getAbsolutePath());
                    compressImages(paths);
                    break;
                case 102:
                    handleMatisseResult(data);
                    break;
                default:
                    break;
            }
        }else if(resultCode == 200){
            switch (requestCode){
                case 199:
                    setResult(200);
                    Logger.info("","-------修改完二级返回");
                    String name = data.getExtras().getString("groupName");
                    titleText.setText(name);
                    break;
            }
        }
    }

    @Override
    public void onRetry() {
        loadGroupMessages();
    }
}
