/*
 * Wraps a ResponseCallback request in a progress dialog that touches outside it cannot close.
 * onStart opens the dialog and onFinish closes it, while onSuccess and onError are left to
 * subclasses.
 */
package com.callefen.ecloudassistant.network;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callefen.ecloudassistant.R;

public abstract class ProgressCallback<T> extends ResponseCallback<T> {

    private boolean showProgress = true;
    private Dialog dialog;
    private Context context;

    /**
     * The dialog is inflated and built here even when showProgress is false; in that case it is
     * simply never shown.
     */
    public ProgressCallback(Context context){
        this.context = context;
        initDialog();
    }

    public ProgressCallback(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
        initDialog();
    }

    public void initDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.rotate_progress_dialog,null);
        dialog = new Dialog(context, R.style.http_request_dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
    }

    public void showDialog(){
        dialog.show();
    }

    public void dismissDialog(){
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        if (showProgress){
            showDialog();
        }
    }

    @Override
    public void onFinish() {
        if (showProgress){
            dismissDialog();
        }
    }
}
