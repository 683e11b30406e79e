/*
 * Shows a web page for the "url" extra in a full-screen WebView with JavaScript on. The page is
 * fitted to the screen width. start copies the given Bundle into the Intent extras, so the caller
 * must put "url" there.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.network.OkHttpHelper;

/**
 * 查看影像：检查的PACS页面
 */
public class LookPascActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_pasc);
        setTitleBar(true, true, "查看影像");
        webView = findViewById(R.id.activity_look_pasc_wv);
        // Wide viewport with overview mode lays the page out at its own viewport width and zooms
        // out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links that the page follows inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // The extra passes through OkHttpHelper.serverUrl before loading.
        webView.loadUrl(OkHttpHelper.serverUrl(getIntent().getExtras().getString("url")));
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LookPascActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
