/*
 * Common parent activity that sets a base layout and tints the status bar with the primary colour.
 * A subclass that calls setContentView after super.onCreate replaces this layout, while the
 * status-bar colour set here remains.
 */
package com.callefen.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.callefen.ecloudassistant.R;
import com.callefen.util.StatusBarHelper;

/**
 * 自定义BaseActivity，继承至AppCompatActivity
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        new StatusBarHelper(this).setStatusBarColor(R.color.colorPrimary);  //状态栏设置颜色
    }
}
