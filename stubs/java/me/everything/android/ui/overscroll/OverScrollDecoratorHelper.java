/*
 * Stand-in for overscroll-decor's OverScrollDecoratorHelper (not served for the support library):
 * puts the bounce effect on a list.
 */
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;

import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    /** Only the vertical lists that the app has are bounced. */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // The orientation is ignored here; the library also bounces horizontal lists.
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerView), 3f, 1f, -2f);
    }
}
