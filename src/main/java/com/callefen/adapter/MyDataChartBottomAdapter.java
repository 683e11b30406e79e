/*
 * Shows one radio button per label beneath the chart on the my-data screen, using the label as the
 * button's text. The label list is held by reference and sizes the list directly.
 */
package com.callefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.callefen.ecloudassistant.R;

import java.util.List;

/**
 * 我的数据页面图表下属RadioButton
 */
public class MyDataChartBottomAdapter extends RecyclerView.Adapter<MyDataChartBottomAdapter.MyViewHolder>{

    private Context context;
    private List<String> labels;

    public MyDataChartBottomAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the layout params on the item XML root, so the
        // RecyclerView supplies defaults for each button row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_data_chart_radiobutton, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        holder.radioButton.setText(labels.get(i));
        // A fresh listener is set on every bind, replacing whatever a recycled holder carried from
        // its previous position.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.item_my_data_chart_rb);
        }
    }

}
