package com.callefen.activity.mysetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.activity.base.BaseActivity;
import com.callefen.ecloudassistant.R;

public class MyShareActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        ButterKnife.bind(this);
        initTitleBar();
    }

    public void initTitleBar() {
        tvLeft.setOnClickListener(this);
        tvMiddle.setText(R.string.text_share);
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
