/*
 * Shows the advanced-search screen. onCreate sets the layout and then calls initViews, which looks
 * up the title-bar and main-button views, sends their clicks to this activity and sets the middle
 * title. onClick routes by view id: the left title item closes the screen, the right icon opens
 * MyMessageActivity, and the main button shows a centred popup.
 */
package com.callefen.activity.adsearch;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;

/**
 * 高级搜索
 */
public class MySearchActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitleLeft, tvTitleMiddle;
    private ImageView ivTitleRight, ivMainButton;
    private RelativeLayout relativeLayout;
    /**
     * Holds only the most recently created popup, because each main-button click builds a new one.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, since findViewById only finds views in the layout set here.
        setContentView(R.layout.activity_my_search);

        initViews();
    }

    public void initViews() {
        tvTitleLeft = (TextView) findViewById(R.id.title_bar_left);
        tvTitleMiddle = (TextView) findViewById(R.id.title_bar_middle);
        ivTitleRight = (ImageView) findViewById(R.id.title_bar_right);
        ivMainButton = (ImageView) findViewById(R.id.my_search_main_bt);
        relativeLayout = (RelativeLayout) findViewById(R.id.my_search_rel);

        tvTitleLeft.setOnClickListener(this);
        ivTitleRight.setOnClickListener(this);
        ivMainButton.setOnClickListener(this);

        tvTitleMiddle.setText(getResources().getString(R.string.adsearch));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.start(MySearchActivity.this, MyMessageActivity.class);
                break;
            case R.id.my_search_main_bt:
                View contentView = LayoutInflater.from(this).inflate(R.layout.main_bt_view, null, false);
                // The final true makes the popup focusable, so it takes input while shown; both
                // sizes wrap the inflated content.
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                // A non-null background together with setOutsideTouchable lets a touch outside the
                // popup close it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The root RelativeLayout is used only as the anchor for a window token;
                // Gravity.CENTER with 0,0 offsets centres the popup on screen.
                popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);

                break;
        }
    }
}
