package com.callefen.ecloudassistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text whose left drawable and text are drawn together in the middle of the view.
 */
public class DrawCenterTextView extends AppCompatTextView {

    public DrawCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Left gravity is required because centerOffset measures the shift from the left edge.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerOffset(this), 0);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * How far to move the left drawable, its padding and the text, laid out from the left, so that
     * they come out centred.
     */
    static float centerOffset(TextView view) {
        // The whole text is measured as one line. Example: width 300, text 100, drawable 24 and
        // padding 8 give a body of 132. With paddingLeft 10 the shift is (300 - 132) / 2 - 10 =
        // 74.
        Drawable left = view.getCompoundDrawables()[0];
        float bodyWidth = view.getPaint().measureText(view.getText().toString());
        if (left != null) {
            bodyWidth += left.getIntrinsicWidth() + view.getCompoundDrawablePadding();
        }
        return (view.getWidth() - bodyWidth) / 2 - view.getPaddingLeft();
    }
}
