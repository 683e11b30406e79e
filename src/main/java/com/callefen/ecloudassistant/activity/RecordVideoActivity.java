/*
 * Hold-to-record video screen. Pressing the control starts the VideoRecorder, the chronometer and
 * a progress loop on progressHandler. Sliding up above the control marks the take for cancelling.
 * On release the take is cancelled, discarded as too short, or stopped, and in the last case the
 * send panel is shown. From the send panel the user either re-records or keeps the clip, which
 * appends a DocPictureBean to GsonUtils.docPictures. recordSeconds and cancelling are shared by
 * the touch handler, the progress loop and resetRecordState.
 */
package com.callefen.ecloudassistant.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.DocPictureBean;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.VideoRecorder;
import com.callefen.ecloudassistant.widget.SendView;
import com.callefen.ecloudassistant.widget.VideoProgressBar;

import java.io.File;

public class RecordVideoActivity extends AppCompatActivity implements View.OnClickListener,VideoProgressBar.ProgressEndListener{
    @BindView(R.id.activity_record_video_surface_view) SurfaceView surfaceView;
    @BindView(R.id.activity_record_video_tv_info) TextView tvInfo;
    @BindView(R.id.activity_record_video_rl_switch) RelativeLayout rlSwitch;
    @BindView(R.id.activity_record_video_rl_close) RelativeLayout rvClose;
    @BindView(R.id.activity_record_video_send_view) SendView sendView;
    @BindView(R.id.activity_record_video_progress_bar) VideoProgressBar videoProgressBar;
    @BindView(R.id.activity_record_video_press_control) TextView tvControl;
    @BindView(R.id.activity_record_video_record_layout) RelativeLayout rlRecordLayout;
    @BindView(R.id.activity_record_video_chronomter) Chronometer chronometer;

    /**
     * Created in prepareRecorder during onCreate; the touch, click and progress handlers all call
     * it, so it must exist before any input arrives.
     */
    private VideoRecorder recorder;
    /**
     * Rewritten on every move event and read on release to choose cancelling over saving.
     */
    private boolean cancelling;
    /**
     * Counts 100 ms progress ticks, not seconds: the handler adds one per tick while recording, so
     * a value of 10 is about one second.
     */
    private int recordSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        ButterKnife.bind(this);
        initListeners();
        prepareRecorder();
    }
    public void initListeners() {
        // The send panel's two buttons are wired here rather than by ButterKnife; their clicks
        // arrive in the return_layout and select_layout cases of onClick.
        sendView.returnLayout.setOnClickListener(this);
        sendView.selectLayout.setOnClickListener(this);
        videoProgressBar.setOnProgressEndListener(this);
        // The bar starts in its cancel state; setCancel(true) is applied again after every reset
        // and on resume.
        videoProgressBar.setCancel(true);
    }

    public static void start(Context context, Bundle bundle) {
        Intent i = new Intent(context, RecordVideoActivity.class);
        context.startActivity(i);
    }

    private void prepareRecorder(){
        recorder =new VideoRecorder(this);
        recorder.setMode(1);
        File fileFolder = new File(GsonUtils.AudioPaths.videoPath);//视频文件路径
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!fileFolder.exists()) {//如果目录不存在，则创建一个目录
            fileFolder.mkdirs();
        }
        recorder.setOutputDir(fileFolder);
        // The current time in milliseconds gives each take a distinct file name in the video
        // folder.
        recorder.setOutputFileName(System.currentTimeMillis() + "_my_video.mp4");
        recorder.setSurfaceView(surfaceView);
    }
    @OnClick({R.id.activity_record_video_rl_close, R.id.activity_record_video_rl_switch})
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_record_video_rl_close:
                finish();
                break;
            case R.id.activity_record_video_rl_switch:
                recorder.switchCamera();
                break;
            case R.id.return_layout:
                sendView.hideSendLayout();
                rlRecordLayout.setVisibility(View.VISIBLE);
                tvControl.setVisibility(View.VISIBLE);
                // Discards the take that the send panel was offering and readies the recorder for
                // a new one.
                recorder.resetRecording();
                break;
            // Keeping a clip records its path and the chronometer text as its duration in the
            // shared list GsonUtils.docPictures, typed as "video"; the next take gets its own file.
            case R.id.select_layout:
                String videoPath = recorder.getVideoPath();
                DocPictureBean docPictureBean = new DocPictureBean();
                docPictureBean.setPicPath(videoPath);
                docPictureBean.setType("video");
                docPictureBean.setVideoDuration(chronometer.getText().toString());
                GsonUtils.docPictures.add(docPictureBean);
                ToastUtils.showNormalToast(this, "请到视频文件中进行查看" +chronometer.getText());
                recorder.setOutputFileName(System.currentTimeMillis() + "_my_video.mp4");
                // Rewinds the chronometer to zero for the next take.
                chronometer.setBase(SystemClock.elapsedRealtime());
                sendView.hideSendLayout();
                rlRecordLayout.setVisibility(View.VISIBLE);
                tvControl.setVisibility(View.VISIBLE);
                break;
        }
    }
    @OnTouch({R.id.activity_record_video_press_control}) public boolean OnTouch(View view, MotionEvent motionEvent) {
        // This stays 0, so the move test compares the touch Y, measured from the control's top
        // edge, against zero.
        float currentY = 0.0F;
        int action = motionEvent.getAction();
        switch (view.getId()) {
            case R.id.activity_record_video_press_control:
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Returning true below claims the gesture, so the control keeps receiving
                        // the move and up events.
                        recorder.startRecording();
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.start();
                        startProgress();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a finger at y = -30 (30 px above the control) gives 0 - (-30) =
                        // 30 > 20, so the take is marked for cancelling; at y = -10 it is not.
                        cancelling = (currentY - motionEvent.getY() > 20);
                        updateCancelHint();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!cancelling) {
                            // No tick has been counted yet, so only the controls are reset and the
                            // chronometer stopped before returning.
                            if (recordSeconds == 0) {
                                resetRecordState(false);
                                chronometer.stop();
                                return false;
                            }else if (recordSeconds < 10) {
                                recorder.cancelRecording();
                                chronometer.stop();
                                resetRecordState(false);
                                ToastUtils.showNormalToast(this, "录制时间太短");
                            } else {
                                recorder.stopRecording();
                                // This is the only call that passes true, which hides the record
                                // controls and shows the send panel.
                                resetRecordState(true);
                            }
                        } else {
                            recorder.cancelRecording();
                            // Rewinds the chronometer so the cancelled take's time is not left on
                            // display.
                            chronometer.setBase(SystemClock.elapsedRealtime());
                            ToastUtils.showNormalToast(this, "取消保存");
                            resetRecordState(false);
                        }
                        chronometer.stop();
                        break;
                }
                break;
        }
        return false;
    }

    private void startProgress() {
        scaleDownControls();
        recordSeconds = 0;
        // Clearing pending tick messages before sending the first one keeps a single progress loop
        // running, even if an earlier one was still scheduled.
        progressHandler.removeMessages(0);
        progressHandler.sendMessage(progressHandler.obtainMessage(0));
    }

    private void updateCancelHint() {
        if (cancelling) {
            tvInfo.setText("松手取消");
        } else {
            tvInfo.setText("上滑取消");
        }
    }

    /**
     * Shared cleanup at the end of a gesture: restores the control sizes and stops the tick loop.
     * When record is true, it also swaps the record controls for the send panel.
     */
    private void resetRecordState(boolean record) {
        scaleUpControls();
        videoProgressBar.setCancel(true);
        // Zeroed so that the next press starts from an empty bar.
        recordSeconds = 0;
        progressHandler.removeMessages(0);
        tvInfo.setText("双击放大");
        if (record) {
            tvControl.setVisibility(View.GONE);
            rlRecordLayout.setVisibility(View.GONE);
            sendView.showSendLayout();
        }
    }

    /**
     * A 250 ms animation that shrinks the press control to half size and grows the progress bar to
     * 1.3 times its size; scaleUpControls plays the exact reverse.
     */
    private void scaleDownControls() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(tvControl, "scaleX", new float[]{1.0F, 0.5F}),
                ObjectAnimator.ofFloat(tvControl, "scaleY", new float[]{1.0F, 0.5F}),
                ObjectAnimator.ofFloat(videoProgressBar, "scaleX", new float[]{1.0F, 1.3F}),
                ObjectAnimator.ofFloat(videoProgressBar, "scaleY", new float[]{1.0F, 1.3F}));
        animatorSet.setDuration(250L).start();
    }

    private void scaleUpControls() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(tvControl, "scaleX", new float[]{0.5F, 1.0F}),
                ObjectAnimator.ofFloat(tvControl, "scaleY", new float[]{0.5F, 1.0F}),
                ObjectAnimator.ofFloat(videoProgressBar, "scaleX", new float[]{1.3F, 1.0F}),
                ObjectAnimator.ofFloat(videoProgressBar, "scaleY", new float[]{1.3F, 1.0F}));
        animatorSet.setDuration(250L).start();
    }

    /**
     * Progress loop on the main thread. Each message draws recordSeconds on the bar. Only while
     * the recorder reports that it is recording does it count a tick and schedule the next message
     * 100 ms later, so the loop ends by itself once recording stops.
     */
    Handler progressHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    videoProgressBar.setProgress(recordSeconds);
                    if (recorder.isRecording()) {
                        recordSeconds++;
                        sendMessageDelayed(progressHandler.obtainMessage(0), 100L);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        videoProgressBar.setCancel(true);
    }

    /**
     * Called through the listener registered in initListeners. It stops the recorder and the
     * chronometer without calling resetRecordState, so no UI state is changed here beyond the
     * bar's cancel flag.
     */
    @Override public void onProgressEnd() {
        videoProgressBar.setCancel(true);
        recorder.stopRecording();
        chronometer.stop();
    }
}
