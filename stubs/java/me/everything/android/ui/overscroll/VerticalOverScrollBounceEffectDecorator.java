/*
 * Stand-in for overscroll-decor's VerticalOverScrollBounceEffectDecorator (not served for the
 * support library): a drag past the start or the end of the list moves the list by the drag over
 * the ratio, and on release it slides back.
 */
package me.everything.android.ui.overscroll;

import android.view.MotionEvent;
import android.view.View;

import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public class VerticalOverScrollBounceEffectDecorator implements View.OnTouchListener {

    private final RecyclerViewOverScrollDecorAdapter adapter;
    private final float touchDragRatioFwd;
    private final float touchDragRatioBck;
    private final float decelerateFactor;
    private float lastY = Float.NaN;

    public VerticalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter adapter, float touchDragRatioFwd,
                                                   float touchDragRatioBck, float decelerateFactor) {
        this.adapter = adapter;
        this.touchDragRatioFwd = touchDragRatioFwd;
        this.touchDragRatioBck = touchDragRatioBck;
        this.decelerateFactor = decelerateFactor;
        adapter.getView().setOnTouchListener(this);
        adapter.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = Float.isNaN(lastY) ? 0 : event.getY() - lastY;
                lastY = event.getY();
                float offset = view.getTranslationY();
                // Away from the edge a drag moves by 1/fwd, back towards it by 1/bck, never past it.
                boolean atStart = offset > 0 || (offset == 0 && dy > 0 && adapter.isInAbsoluteStart());
                boolean atEnd = offset < 0 || (offset == 0 && dy < 0 && adapter.isInAbsoluteEnd());
                if (!atStart && !atEnd) {
                    return false;
                }
                boolean outwards = atStart == dy > 0;
                float moved = offset + dy / (outwards ? touchDragRatioFwd : touchDragRatioBck);
                view.setTranslationY(atStart ? Math.max(0, moved) : Math.min(0, moved));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = Float.NaN;
                if (view.getTranslationY() != 0) {
                    // Slides back in 200 ms plus -2 × decelerateFactor ms per pixel, e.g. 100 px
                    // at -2 gives 600 ms; overscroll-decor times its bounce-back otherwise.
                    view.animate().translationY(0)
                            .setDuration((long) (Math.abs(view.getTranslationY()) * -decelerateFactor * 2 + 200)).start();
                    return true;
                }
                return false;
            default:
                lastY = event.getY();
                return false;
        }
    }
}
