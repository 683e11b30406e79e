package com.callefen.ecloudassistant.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * One line of text that runs from the right edge out at the left, again and again, once
 * restartMarquee is called; it can be paused where it is, resumed from there, and stopped.
 */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * Milliseconds for each pixel the text moves.
     */
    private static final int SPEED = 10;

    /**
     * Stays null until restartMarquee or resumeMarquee, and pause and stop do nothing before that.
     */
    private Scroller scroller;
    private boolean paused = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void restartMarquee() {
        scroller = new Scroller(getContext(), new LinearInterpolator());
        // Registered with the TextView, so its computeScroll advances the scroll each frame.
        setScroller(scroller);
        paused = false;
        // scrollX of -width places the start of the text at the right edge.
        scrollFrom(-getWidth());
    }

    public void pauseMarquee() {
        if (scroller == null || paused) {
            return;
        }
        // abortAnimation jumps to the final position, so the current position is read first and
        // restored.
        int x = scroller.getCurrX();
        scroller.abortAnimation();
        scrollTo(x, 0);
        paused = true;
    }

    public void resumeMarquee() {
        if (scroller == null) {
            restartMarquee();
        } else if (paused) {
            paused = false;
            scrollFrom(getScrollX());
        }
    }

    public void stopMarquee() {
        if (scroller == null) {
            return;
        }
        paused = true;
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    private void scrollFrom(int x) {
        // Example: width 200 and text 300 give 300 + 200 = 500 px, which takes 5000 ms.
        int distance = (int) getPaint().measureText(getText().toString()) - x;
        // max keeps the duration from going negative once the scroll is already past the end of
        // the text.
        scroller.startScroll(x, 0, distance, 0, Math.max(distance, 0) * SPEED);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // A finished run starts over from the right edge unless the marquee is paused or stopped.
        if (scroller != null && !paused && scroller.isFinished()) {
            scrollFrom(-getWidth());
        }
    }
}
