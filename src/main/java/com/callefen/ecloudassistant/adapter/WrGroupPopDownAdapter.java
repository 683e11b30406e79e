/*
 * Lists WrGroupEntity group names in a RecyclerView and reports taps on a name through
 * OnGroupClickListener with the tapped position. Text colour comes from each entity's textColor:
 * "blue" picks colorPrimary and anything else colorLightBlack, so the caller highlights a group by
 * setting that field and rebinding.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.WrGroupEntity;

import java.util.List;

public class WrGroupPopDownAdapter extends RecyclerView.Adapter {
    Context context;
    List<WrGroupEntity> groups;
    private OnGroupClickListener listener;

    public static interface OnGroupClickListener {  //创建回调接口
        public void onGroupClick(int position);
    }

    /**
     * Must be called before the first tap, since clicks call the listener directly.
     */
    public void setMyClickListener(OnGroupClickListener myClickListener) {
        listener = myClickListener;
    }  //创建监听的方法

    public WrGroupPopDownAdapter(Context context, List<WrGroupEntity> groups) {
        this.context = context;
        this.groups = groups;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGroupViewHolder(viewGroup, viewType);
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_patient_down_pop, null);
        return new GroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindViewHolder((GroupViewHolder) viewHolder, position);
    }

    public void bindViewHolder(final GroupViewHolder holder, final int position) {
        holder.groupNameView.setText(groups.get(position).getGroup_name());
        // getTextColor must be non-null; the comparison is case-sensitive, so "Blue" gets the
        // default colour.
        if (groups.get(position).getTextColor().equals("blue")) {
            holder.groupNameView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.groupNameView.setTextColor(ContextCompat.getColor(context, R.color.colorLightBlack));
        }
        // Only the name view is clickable, and it reports the position from this bind.
        holder.groupNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Caches the name view once per holder so binds skip findViewById.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView groupNameView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupNameView = itemView.findViewById(R.id.item_my_patient_pop_down_tv);
        }
    }


}
