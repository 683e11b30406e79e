/*
 * Shows the collected advanced-search layout and nothing else; it extends AppCompatActivity
 * directly, so BaseActivity's status-bar colour is not applied.
 */
package com.callefen.activity.adsearch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.callefen.ecloudassistant.R;

//收藏高级搜索
public class MySearchCollectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_search_collect);
    }
}
