/*
 * Shows a titled screen whose content is driven by a LayoutHelper built on the root layout, and
 * starts that helper only once the layout has been measured. onCreate binds views, sets the title
 * bar, and creates the handler and helper. It then starts a poll that reposts itself on the main
 * thread until the root has non-zero width and height, and then calls refresh. The left title
 * button calls refresh again, and the right one opens the message screen.
 */
package com.callefen.activity.mypatient;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.LayoutHelper;

public class ThreeTestTempActivity extends BaseActivity implements View.OnClickListener {

    private Handler handler;
    LayoutHelper helper;
    /**
     * Milliseconds between size checks; at 5, the poll runs up to about 200 times a second until
     * layout finishes.
     */
    private int delayMillis = 5;

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.activity_three_test_temp)
    RelativeLayout relativeLayout;

    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_test_temp);
        ButterKnife.bind(this);
        initViews();

        handler = new Handler();
        helper = new LayoutHelper(this, relativeLayout);
        // The handler and helper must both exist before this call, because the first poll is
        // posted through one and may call the other.
        startWhenLaidOut();


    }

    public void initViews() {
        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(getResources().getString(R.string.sancetiwendan));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                helper.refresh();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;

        }
    }

    // Polls until the layout has a size, then lets the helper run once
    private void startWhenLaidOut() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Width and height stay zero until the view has had its first layout pass.
                if (relativeLayout != null && relativeLayout.getWidth() > 0 && relativeLayout.getHeight() > 0) {
                    helper.refresh();

                    // Clears any other queued copy of this runnable. This run has already left the
                    // queue, so skipping the repost is what ends the poll.
                    handler.removeCallbacks(this);
                } else {
                    handler.postDelayed(this, delayMillis);
                }

            }
        };

        handler.post(runnable);
    }

}
