/*
 * Builds a dialog with R.style.dialogStyle whose content sits at the bottom of the window, full
 * width and as tall as its content. Builder holds the context and view until create, which makes
 * the dialog, sets the view, then places and sizes the window.
 */
package com.callefen.ecloudassistant.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.callefen.ecloudassistant.R;

/**
 * A dialog that shows the given view across the bottom of the screen.
 */
public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    public static class Builder {

        private Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public ActionSheetDialog create() {
            ActionSheetDialog dialog = new ActionSheetDialog(context);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            // create only sets the window's gravity and size and returns the dialog without
            // showing it, so the caller must call show.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
