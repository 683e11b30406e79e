/*
 * Draws one line after every row of a linear list and reserves room for it. getItemOffsets pushes
 * each row's next neighbour away by the line's thickness. onDraw then places the drawable into
 * that gap for every child on screen, before the children are drawn. size() is the thickness that
 * both methods share. An orientation other than VERTICAL is handled as horizontal.
 */
package com.callefen.ecloudassistant.adapter.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callefen.ecloudassistant.R;

/**
 * A line (R.drawable.divider_line) after each row of a list. In a vertical list it runs across
 * the row, starting margin px from the left; in a horizontal list it runs down, margin px from the top.
 */
public class ListDivider extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int orientation;
    private int margin;

    public ListDivider(Context context, int orientation, int margin) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.divider_line);
        this.orientation = orientation;
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap is left after every row, the last row included, so the list also ends with a
            // line.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children that are laid out now are drawn, which means the rows on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts just past the row's bottom margin. For example, bottom 100,
                // bottomMargin 8 and size 2 give a line from y 108 to 110.
                int top = child.getBottom() + params.bottomMargin;
                // margin shortens only the starting end; the far end stops at the padding.
                divider.setBounds(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop() + margin,
                        left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    private int size() {
        // getIntrinsicHeight or getIntrinsicWidth is -1 for a drawable without its own size, so
        // max keeps the line at least 1 px thick, both in the gap and in the drawing.
        return Math.max(1, orientation == LinearLayoutManager.VERTICAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }
}
