/*
 * Shows the operation manual screen: a fixed layout under a title bar with back navigation.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;

/**
 * 操作手册: how to use the app's modules.
 */
public class OperatManualActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operat_manual);
        setTitleBar(true, true, "操作手册");
    }

    /**
     * Opens the screen with an Intent that carries no extras.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OperatManualActivity.class);
        context.startActivity(intent);
    }
}
