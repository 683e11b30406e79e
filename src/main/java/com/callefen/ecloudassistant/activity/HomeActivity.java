package com.callefen.ecloudassistant.activity;

import android.os.Bundle;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;

/**
 * The home screen: the grid of the modules.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitleBar(true, false, getString(R.string.app_name));
    }
}
