/*
 * Shows doctor orders in sections, one row per inner list of groups. Each row has a month-day
 * header taken from the first order's start time and a nested vertical RecyclerView of that group.
 * The nested list is drawn by MyShortDrAdviceItemAdapter, which shows no end date. The row layout
 * and view ids are shared with MyLongDrAdviceAdapter, but the title view is not looked up here.
 */
package com.callefen.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.bean.DoctorOrder;
import com.callefen.ecloudassistant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyShortDrAdviceAdapter extends RecyclerView.Adapter<MyShortDrAdviceAdapter.MyViewHolder> {

    Context context;
    /**
     * The outer list holds sections and each inner list holds one section's orders; get(0) in
     * onBindViewHolder needs each inner list to be non-empty.
     */
    List<List<DoctorOrder>> groups;
    String TAG = "MyLongDrAdviceAdapter";

    public MyShortDrAdviceAdapter(Context context, List<List<DoctorOrder>> groups) {
        this.context = context;
        this.groups = groups;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        RelativeLayout header;
        RecyclerView recycler;

        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.item_long_dr_advice_date);
            header = (RelativeLayout) view.findViewById(R.id.item_long_dr_advice_header);
            recycler = (RecyclerView) view.findViewById(R.id.item_long_dr_advice_recycler);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_long_dr_advice, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The header shows only month and day; parsing stops after "yyyy/MM/dd", so any trailing
        // time part of the start time is ignored.
        holder.date.setText(formatDate(groups.get(position).get(0).getStart_time()));
        holder.recycler.setLayoutManager(new LinearLayoutManager(context));
        // A new layout manager and adapter on every bind reset a recycled row to its current
        // group.
        holder.recycler.setAdapter(new MyShortDrAdviceItemAdapter(context,groups.get(position)));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    //格式化日期
    private String formatDate(String inp) {
        // Reads "yyyy/MM/dd" and writes "MM-dd", dropping the year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date d1 = null;
        try {
            d1 = sdf.parse(inp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
        return sdf2.format(d1);
    }
}
