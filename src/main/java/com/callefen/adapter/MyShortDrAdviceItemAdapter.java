/*
 * Draws each DoctorOrder of one section as a plain description line and a name line. The
 * description joins the getIsHaveTab text, order name, dose with unit and frequency code. This
 * item adapter adds no end date and no colour span.
 */
package com.callefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callefen.bean.DoctorOrder;
import com.callefen.ecloudassistant.R;

import java.util.List;

public class MyShortDrAdviceItemAdapter extends RecyclerView.Adapter<MyShortDrAdviceItemAdapter.MyViewHolder> {

    Context context;
    List<DoctorOrder> items;

    public MyShortDrAdviceItemAdapter(Context context, List<DoctorOrder> items) {
        this.context = context;
        this.items = items;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView description;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            description = (TextView) view.findViewById(R.id.item_long_dr_advice_item_des);
            name = (TextView) view.findViewById(R.id.item_long_dr_advice_item_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_long_dr_advice_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Gives the same string as the long-order item without its trailing end date, for example
        // "A 5mg qd" for name A, dose 5, unit mg and frequency qd.
        String text = items.get(position).getIsHaveTab();
        text += items.get(position).getOrder_name().trim();
        text += " ";
        text += items.get(position).getDose().trim();
        text += items.get(position).getDose_unit().trim();
        text += " ";
        text += items.get(position).getFrequ_code().trim();
        holder.description.setText(text);
        holder.name.setText(items.get(position).getName().trim());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
