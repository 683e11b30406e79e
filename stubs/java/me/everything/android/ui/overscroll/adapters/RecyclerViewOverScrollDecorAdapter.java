/*
 * Stand-in for overscroll-decor's RecyclerViewOverScrollDecorAdapter (not served for the support
 * library): tells the decorator whether the list stands at its start or its end.
 */
package me.everything.android.ui.overscroll.adapters;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewOverScrollDecorAdapter {

    private final RecyclerView recyclerView;

    public RecyclerViewOverScrollDecorAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getView() {
        return recyclerView;
    }

    public boolean isInAbsoluteStart() {
        return !recyclerView.canScrollVertically(-1);
    }

    public boolean isInAbsoluteEnd() {
        return !recyclerView.canScrollVertically(1);
    }
}
