/*
 * Fills a detail screen from four extras of the launching Intent: the title chosen by con_type, an
 * image resource id, a name and a time. Nothing is loaded from the network, and the screen shows
 * only what the caller passed.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;

/**
 * 会诊详情: the consultation a row of my or the history consultations stands for (con_type "mine"
 * or "history", con_image, con_name, con_time).
 */
public class ConsulationDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulation_detail);
        // getExtras() is used without a null check, so every caller must start this screen with
        // the bundle.
        Bundle extras = getIntent().getExtras();
        // Any con_type other than "mine", including a missing one, gives the history title.
        setTitleBar(true, true, "mine".equals(extras.getString("con_type")) ? "我的会诊" : "历史会诊");
        ((ImageView) findViewById(R.id.consulation_detail_iv)).setImageResource(extras.getInt("con_image"));
        ((TextView) findViewById(R.id.consulation_detail_tv_name)).setText(extras.getString("con_name"));
        ((TextView) findViewById(R.id.consulation_detail_tv_time)).setText(extras.getString("con_time"));
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ConsulationDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
