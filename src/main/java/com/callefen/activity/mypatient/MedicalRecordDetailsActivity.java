/*
 * Shows one medical record as a web page in a WebView, titled with a string passed by the
 * launching screen. onCreate binds the views. initViews then reads the intent extras, configures
 * the WebView and builds a non-cancelable loading dialog. loadContent turns the patientid, times
 * and serial_no extras into query parameters through buildUrl and loads the page. Its
 * WebViewClient shows the dialog while a page starts, hides it when the page finishes, and keeps
 * link navigation inside the same view. Without a network the small panel is shown, and tapping it
 * runs loadContent again.
 */
package com.callefen.activity.mypatient;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MedicalRecordDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.activity_medical_record_details)
    RelativeLayout relativeLayout;
    @Bind(R.id.medical_record_detail_rl_big)
    RelativeLayout relativeLayoutBig;
    @Bind(R.id.medical_record_detail_rl_small)
    RelativeLayout relativeLayoutSmall;
    /**
     * This field has no binding annotation; initViews assigns it with findViewById before any use.
     */
    WebView webView;
    Context context = this;
    /**
     * Set once in initViews and read by every loadContent call, so initViews must run before
     * loadContent.
     */
    private Bundle extras;


    private AnimationDrawable loadingAnimation;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record_details);
        ButterKnife.bind(this);
        initViews();
        loadContent();
    }

    private void initViews() {
        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutSmall.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.medical_record_detail_webview);
        extras = getIntent().getExtras();

        tvLeft.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivIcon.setBackgroundResource(R.mipmap.message);
        tvMiddle.setText(extras.getString("title"));

        // A wide viewport with overview mode scales the page to fit the screen width. JavaScript
        // is enabled for the loaded page.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        ImageView ivProgress = (ImageView) dialogView.findViewById(R.id.progress_dialog_iv);
        // The animation is the progress image's background drawable. The WebViewClient starts and
        // stops it together with the dialog.
        loadingAnimation = (AnimationDrawable) ivProgress.getBackground();
        loadingDialog = new Dialog(context, R.style.progress_dialog);
        // Not cancelable, so the user cannot dismiss it while a page loads; it closes only in
        // onPageFinished.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(dialogView);
        // The transparent window background leaves only the inflated progress view visible.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void loadContent() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            // Hides the retry panel again when the network is back, so a successful retry shows
            // the page area.
            relativeLayoutBig.setVisibility(View.VISIBLE);
            relativeLayoutSmall.setVisibility(View.GONE);
            Map<String, Object> params = new HashMap<>();
            // These keys are lowercase, unlike the title key read in initViews. A missing extra
            // yields null, which buildUrl writes into the query as the text null.
            params.put("Patient_Id", extras.get("patientid"));
            params.put("Times", extras.get("times"));
            params.put("Serial_No", extras.get("serial_no"));
            String url = buildUrl("http://203.0.113.10:777/EmrShow.aspx", params);
            Log.e("", "---------Url:" + url);

            // The client is set anew on each call, so a retry replaces the previous one rather
            // than adding another.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.e("", "-----onPageStarted");
                    loadingAnimation.start();
                    loadingDialog.show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.e("", "-----onPageFinished");
                    loadingDialog.dismiss();
                    loadingAnimation.stop();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the new address in this view and returning true keeps followed links
                    // inside this WebView instead of handing them to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(url);
        } else {
            ToastUtil.showNoNetwork(context);
            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.startActivity(context, MyMessageActivity.class);
                break;
            case R.id.medical_record_detail_rl_small:
                loadContent();
                break;
            default:
                break;
        }

    }

    @SuppressWarnings("unchecked")
    private String buildUrl(String url, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>(1);
        }
        StringBuffer param = new StringBuffer();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            param.append(entry.getKey() + "=" + entry.getValue());
            param.append("&");
        }
        String paramStr = param.toString();
        // Drops the trailing & left by the loop. With no params the string stays empty, and the
        // url ends with a bare ? or &.
        if (paramStr.endsWith("&")) {
            paramStr = paramStr.substring(0, paramStr.length() - 1);
        }

        // A ? found after the first character means a query already exists, so the new pairs are
        // joined with & instead of starting a query.
        if (url.indexOf("?") > 0) {
            url += ("&" + paramStr);
        } else {
            url += ("?" + paramStr);
        }
        return url;
    }

}
