/*
 * Shows the share screen with a title bar: the left control closes the activity and the middle
 * text comes from the share string resource. ButterKnife binds the views in onCreate before
 * initTitleBar uses them.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.R;

public class MyShareActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bart_tv_left)
    TextView tvLeft;
    @BindView(R.id.title_bart_tv_middle)
    TextView tvMiddle;
    @BindView(R.id.title_bart_iv_right)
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
        // Only tvLeft gets this activity as its click listener, and the right icon keeps its
        // layout state.
        tvMiddle.setText(R.string.text_share);
    }

    @Override
    public void onClick(View v) {
        // Only the left title control is wired to this listener here, so the other cases fall
        // through to default without action.
        switch (v.getId()) {
            case R.id.title_bart_tv_left:
                finish();
                break;
            default:
                break;
        }
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyShareActivity.class);
        context.startActivity(intent);
    }
}
