/*
 * Draws a table cell: after the normal text rendering it strokes a light gray rectangle along the
 * view's edges, so neighbouring cells form a grid. Only the XML-inflation constructor exists.
 */
package com.callefen.ecloudassistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * @Package com.callefen.view
 * 描述：自定义表格的customView
 */

public class MyTableTextView extends AppCompatTextView {
    //画笔
    Paint paint = new Paint();

    public MyTableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#dfdfdf"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The right and bottom lines use width - 1 and height - 1 because coordinates equal to the
        // width or height lie one pixel past the last visible column or row.
        canvas.drawLine(0, 0, getWidth() - 1 , 0, paint);
        canvas.drawLine(0, 0, 0, getHeight() - 1, paint);
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1 , getHeight() - 1, paint);
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1 , getHeight() - 1, paint);
    }
}
