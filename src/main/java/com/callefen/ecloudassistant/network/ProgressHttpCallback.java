/*
 * Wraps an HttpCallback request in a progress dialog built from the given context at construction.
 * onStart shows it, and both onError(Request) and onFinish(Response) dismiss it; with showProgress
 * false, all three do nothing.
 */
package com.callefen.ecloudassistant.network;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callefen.ecloudassistant.R;

import okhttp3.Request;
import okhttp3.Response;

public abstract class ProgressHttpCallback<T> extends HttpCallback<T> {

    private boolean showProgress = true;
    private Dialog dialog;
    private Context context;

    public ProgressHttpCallback(Context context) {
        this.context = context;
        initDialog();
    }

    public ProgressHttpCallback(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
        initDialog();
    }

    public void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.rotate_progress_dialog,null);
        dialog = new Dialog(context, R.style.http_request_dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onStart(Request request) {
        if (showProgress) {
            showDialog();
        }
    }

    /**
     * In OkHttpHelper a transport failure calls onError(Request) but never onFinish, so this
     * override is what closes the dialog on that path.
     */
    @Override
    public void onError(Request request) {
        if (showProgress){
            dismissDialog();
        }
    }

    @Override
    public void onFinish(Response response) {
        if (showProgress) {
            dismissDialog();
        }
    }
}
