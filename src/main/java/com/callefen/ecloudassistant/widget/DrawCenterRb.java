package com.callefen.ecloudassistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A radio button (with android:button="@null") whose left drawable and text are drawn together in
 * the middle of the view.
 */
public class DrawCenterRb extends AppCompatRadioButton {

    public DrawCenterRb(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Left gravity is required because centerOffset assumes the content is laid out from the
        // left. With centred gravity it would be shifted twice.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the shift from applying to anything drawn after this view.
        canvas.save();
        canvas.translate(DrawCenterTextView.centerOffset(this), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
