package com.callefen.ecloudassistant.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.R;

/**
 * Shows a single message whose title, time and content arrive as intent extras from
 * MyMessageActivity's item click. onCreate binds the views, then initViews copies the three
 * strings into their labels and hides the right title-bar icon. The left title-bar view closes the
 * screen.
 */
public class MyMessageDetialActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bart_tv_left)
    TextView tvLeft;
    @BindView(R.id.title_bart_tv_middle)
    TextView tvMiddle;
    @BindView(R.id.title_bart_iv_right)
    ImageView ivIcon;
    @BindView(R.id.my_message_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.my_message_detail_tv_time)
    TextView tvTime;
    @BindView(R.id.my_message_detail_tv_content)
    TextView tvContent;

    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_detial);
        ButterKnife.bind(this);

        initViews();
    }

    public void initViews() {
        // The activity must be started with extras: without them getExtras returns null and the
        // setText calls below throw. A single missing key only leaves its label empty.
        extras = getIntent().getExtras();

        tvLeft.setOnClickListener(this);
        tvMiddle.setText(getResources().getString(R.string.mymessage));
        ivIcon.setVisibility(View.GONE);
        tvTitle.setText(extras.getString("title"));
        tvTime.setText(extras.getString("time"));
        tvContent.setText(extras.getString("content"));
    }

    @Override
    public void onClick(View v) {
        // Only the left title-bar view registers this listener, so every other ID is ignored.
        switch (v.getId()) {
            case R.id.title_bart_tv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
