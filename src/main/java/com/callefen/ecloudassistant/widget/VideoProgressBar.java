/*
 * Draws a clockwise arc from the top in proportion to progress out of MAX, and calls a listener
 * when progress reaches MAX. setProgress stores the value, clears the cancel flag and redraws;
 * setCancel(true) zeroes progress so nothing is drawn. The ring starts hidden because cancel
 * begins true.
 */
package com.callefen.ecloudassistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the record button that fills as the recording runs: setProgress takes ticks of
 * 100 ms, and at MAX (10 s) the listener's onProgressEnd is called. setCancel(true) empties the
 * ring until the next setProgress.
 */
public class VideoProgressBar extends View {

    public static final int MAX = 100;

    private int progress;
    private boolean cancel = true;
    private ProgressEndListener progressEndListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public VideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp converted to pixels by the screen density, e.g. 12 px at density 3.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#4CAF50"));
    }

    public void setOnProgressEndListener(ProgressEndListener progressEndListener) {
        this.progressEndListener = progressEndListener;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
        if (cancel) {
            progress = 0;
        }
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        cancel = false;
        invalidate();
        // The listener fires on every call at or above MAX, not only on the first one.
        if (progress >= MAX && progressEndListener != null) {
            progressEndListener.onProgressEnd();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cancel || progress <= 0) {
            return;
        }
        // The oval is inset by half the stroke so the thick line stays inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The sweep is clamped at a full circle: progress 25 gives 360 * 25 / 100 = 90 degrees, a
        // quarter ring starting at the top (-90).
        canvas.drawArc(oval, -90, 360f * Math.min(progress, MAX) / MAX, false, paint);
    }

    public interface ProgressEndListener {
        void onProgressEnd();
    }
}
