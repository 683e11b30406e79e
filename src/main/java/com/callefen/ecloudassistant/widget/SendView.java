package com.callefen.ecloudassistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.callefen.ecloudassistant.R;

/**
 * The two buttons offered for a finished recording: returnLayout (R.id.return_layout) drops it,
 * selectLayout (R.id.select_layout) keeps it. Hidden until showSendLayout.
 */
public class SendView extends RelativeLayout {

    public RelativeLayout returnLayout;
    public RelativeLayout selectLayout;

    public SendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this layout, so the findViewById calls below find the inflated buttons.
        LayoutInflater.from(context).inflate(R.layout.view_send, this, true);
        returnLayout = findViewById(R.id.return_layout);
        selectLayout = findViewById(R.id.select_layout);
        // Starts hidden, and only showSendLayout makes it visible.
        setVisibility(GONE);
    }

    public void showSendLayout() {
        setVisibility(VISIBLE);
    }

    public void hideSendLayout() {
        setVisibility(GONE);
    }
}
