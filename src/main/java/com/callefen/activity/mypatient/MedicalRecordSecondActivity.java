/*
 * A screen with start and stop buttons that show and hide a loading dialog with its frame
 * animation. onCreate binds the views and initViews sets up the title bar, the buttons and an
 * AlertDialog. initLoadingDialog then builds the Dialog the buttons use, and a LayoutHelper is
 * created last for the root layout. A Handler, on any message, hides the helper's loading, closes
 * this screen and opens ThreeTestTempActivity.
 */
package com.callefen.activity.mypatient;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.LayoutHelper;

public class MedicalRecordSecondActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.medical_second_bt_start)
    Button btStart;
    @Bind(R.id.medical_second_bt_stop)
    Button btStop;
    @Bind(R.id.activity_medical_record_second)
    LinearLayout linearLayout;

    private Dialog loadingDialog;

    Context context = this;
    AnimationDrawable loadingAnimation;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    LayoutHelper loadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record_second);
        ButterKnife.bind(this);
        initViews();
        // Must follow initViews. initLoadingDialog reassigns loadingAnimation, so the buttons
        // drive the animation inside loadingDialog rather than the one in the AlertDialog's view.
        initLoadingDialog();

        // Created only after binding because it needs the bound linearLayout. The handler relies
        // on this field being set.
        loadingHelper = new LayoutHelper(this, linearLayout);
    }

    public void initViews() {
        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(getResources().getString(R.string.bingli));

        btStart.setOnClickListener(this);
        btStop.setOnClickListener(this);

        // This builder inflates its own copy of the progress layout. The animation reference taken
        // from it is replaced by initLoadingDialog afterwards.
        dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        ImageView ivProgress = (ImageView) dialogView.findViewById(R.id.progress_dialog_iv);
        loadingAnimation = (AnimationDrawable) ivProgress.getBackground();
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        alertDialog = dialogBuilder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;
            case R.id.medical_second_bt_start:
                // Start and stop act on the same loadingAnimation and loadingDialog fields, both
                // assigned by initLoadingDialog during onCreate.
                loadingAnimation.start();
                loadingDialog.show();
                break;
            case R.id.medical_second_bt_stop:
                loadingAnimation.stop();
                loadingDialog.dismiss();
                break;
            default:
                break;
        }

    }

    // 加载对话框
    public void initLoadingDialog() {
        // Unlike the AlertDialog, this Dialog keeps the default cancelable setting. Its
        // transparent window background leaves only the inflated progress view visible.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        ImageView ivProgress = (ImageView) dialogView.findViewById(R.id.progress_dialog_iv);
        loadingAnimation = (AnimationDrawable) ivProgress.getBackground();
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setContentView(dialogView);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Created while the activity is constructed, so the Handler uses the main thread's looper. The
     * steps run in order: the loading is hidden first, then this screen finishes and the next
     * activity starts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingHelper.hideLoading();
            finish();
            IntentUtil.startActivity(context, ThreeTestTempActivity.class);
            super.handleMessage(msg);
        }
    };
}
