/*
 * Lists a patient's charges, one row per ChargeItem, showing its name and fee with surrounding
 * whitespace trimmed. The list is held by reference, so getItemCount follows later changes the
 * caller makes to it once the adapter is notified.
 */
package com.callefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callefen.model.ChargeItem;
import com.callefen.ecloudassistant.R;

import java.util.List;

/**
 * 病人花费adapter
 */
public class MyCostInfoAdapter extends RecyclerView.Adapter<MyCostInfoAdapter.MyViewHolder> {

    Context context;
    List<ChargeItem> costs;

    public MyCostInfoAdapter(Context context, List<ChargeItem> costs) {
        this.context = context;
        this.costs = costs;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout params on the item XML root are not applied, and the
        // RecyclerView's layout manager supplies default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cost_info, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Both getters must return non-null strings, since trim is called on them directly.
        holder.nameText.setText(costs.get(i).getName().trim());
        holder.moneyText.setText(costs.get(i).getCharge_fee().trim());
    }

    @Override
    public int getItemCount() {
        return costs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView moneyText;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_cost_info_tv_name);
            moneyText = (TextView) itemView.findViewById(R.id.item_cost_info_tv_money);
        }
    }

}
