/*
 * Shows a grid of icon-and-label cells from a list of maps, where each map gives the label under
 * key tv and a drawable resource id under key iv. Each cell's container forwards clicks to the one
 * listener set through setOnItemClickListener. That listener must be set before cells are bound,
 * because binding attaches a click handler only when a listener is present.
 */
package com.callefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;

import java.util.HashMap;
import java.util.List;

/**
 * 九宫格
 */
public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.GridViewHolder> {

    private OnItemClickListener itemClickListener;
    /**
     * Each entry needs a non-null tv value and an Integer under iv, or onBindViewHolder throws
     * while filling the cell.
     */
    List<HashMap<String, Object>> data;
    Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public GridRecyclerAdapter(Context context, List<HashMap<String, Object>> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false lets the cell take layout params from
        // the RecyclerView while leaving attachment to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid, viewGroup, false);
        GridViewHolder viewHolder = new GridViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, int i) {
        holder.text.setText(data.get(i).get("tv").toString());
        holder.icon.setImageResource((Integer) data.get(i).get("iv"));

        if (itemClickListener != null) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder at click time instead of using the bind
                    // argument, so it stays right after items move without a rebind.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(holder.container, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        ImageView icon;
        LinearLayout container;

        public GridViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_grid_tv);
            icon = (ImageView) itemView.findViewById(R.id.item_grid_iv);
            container = (LinearLayout) itemView.findViewById(R.id.item_grid_ll);
        }
    }

}
