package com.callefen.ecloudassistant.widget;

import android.app.Dialog;
import android.content.Context;

import com.callefen.ecloudassistant.R;

/**
 * The one "recording" dialog of the speech input: init builds it for a screen, show and dismiss
 * do nothing before init.
 */
public class LoadingDialog {

    /**
     * There is a single dialog. Each init replaces it without dismissing the previous one.
     */
    private static Dialog dialog;

    public static void init(Context context) {
        dialog = new Dialog(context, R.style.http_request_dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.view_loading_dialog);
    }

    public static void show() {
        // The isShowing checks let show and dismiss be called repeatedly without stacking or
        // failing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
