/*
 * Binds rows that all come from one layout. A full bind first runs the base click wiring and then
 * convert. A bind that carries payloads skips both and goes straight to convertPayloads, so a
 * subclass can update part of a row without redrawing all of it.
 */
package com.callefen.ecloudassistant.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter of rows that all use one layout. A full bind calls convert; notifyItemChanged(position,
 * payload) rebinds the row through convertPayloads with the payloads given.
 */
public abstract class MySimpleAdapter<T> extends BaseAdapter<T> {

    protected int layoutId;

    public MySimpleAdapter(Context context, List<T> data, int layoutId) {
        super(context, data);
        this.layoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the root's layout parameters and leaves
        // attaching the row to the RecyclerView.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Must come before convert so that every fully bound row gets its tap wiring.
        super.onBindViewHolder(holder, position);
        convert(holder, data.get(position), position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            // No payloads means an ordinary rebind, so the full path runs.
            onBindViewHolder(holder, position);
        } else {
            // The click listener is not reset here. The one set by the earlier full bind stays,
            // and it reads the row's position only when the row is tapped.
            convertPayloads(holder, data.get(position), position, payloads);
        }
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    protected abstract void convertPayloads(BaseViewHolder holder, T item, int position, List<Object> payloads);
}
