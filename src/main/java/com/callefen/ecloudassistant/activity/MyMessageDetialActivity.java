package com.callefen.activity.mysetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.activity.base.BaseActivity;
import com.callefen.ecloudassistant.R;

public class MyMessageDetialActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.my_message_detail_tv_title)
    TextView tvTitle;
    @Bind(R.id.my_message_detail_tv_time)
    TextView tvTime;
    @Bind(R.id.my_message_detail_tv_content)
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
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            default:
                break;
        }
    }
}
