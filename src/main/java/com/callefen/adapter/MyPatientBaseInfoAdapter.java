/*
 * Shows a fixed menu of rows. Each row comes from a HashMap whose "tv", "iv" and "tvelse" entries
 * hold resource ids for its title, icon and subtitle. A click handler is attached only if a
 * listener was set before the row was bound. The handler reports the holder's position at click
 * time through OnItemClickListener.
 */
package com.callefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;

import java.util.HashMap;
import java.util.List;

public class MyPatientBaseInfoAdapter extends RecyclerView.Adapter<MyPatientBaseInfoAdapter.MyViewHolder> {

    Context context;
    /**
     * The values are resource ids: setText(int) looks up a string resource and
     * setBackgroundResource a drawable, so a missing key gives null and fails when unboxed.
     */
    List<HashMap<String, Integer>> items;
    private OnItemClickListener listener;  // 点击监听

    public MyPatientBaseInfoAdapter(Context context, List<HashMap<String, Integer>> items) {
        this.context = context;
        this.items = items;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        TextView subtitle;
        RelativeLayout container;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_mypatient_base_info_one_tv);
            icon = (ImageView) view.findViewById(R.id.item_mypatient_base_info_one_iv);
            subtitle = (TextView) view.findViewById(R.id.item_mypatient_base_info_one_tv_else);
            container = (RelativeLayout) view.findViewById(R.id.item_mypatient_base_info_one_rl);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mypatient_base_info_one, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.title.setText(items.get(position).get("tv"));
        holder.icon.setBackgroundResource(items.get(position).get("iv"));
        holder.subtitle.setText(items.get(position).get("tvelse"));
        // The listener is checked at bind time, so rows bound before setOnItemClickListener is
        // called keep no click handler until they are rebound.
        if (listener != null) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it follows any later changes to the list.
                    int pos = holder.getAdapterPosition();
                    listener.onItemClick(holder.container, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
