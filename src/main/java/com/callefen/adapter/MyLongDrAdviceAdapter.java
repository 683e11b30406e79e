/*
 * Shows doctor orders in sections. Each inner list of groups is one section, drawn as a header
 * with a month-day date above a nested vertical RecyclerView. The header date comes from the first
 * order's start time, and MyLongDrAdviceItemAdapter draws the section's orders. Of the header
 * views, only the date gets text here; the title is only set to bold.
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

public class MyLongDrAdviceAdapter extends RecyclerView.Adapter<MyLongDrAdviceAdapter.MyViewHolder> {

    Context context;
    /**
     * The outer list indexes sections and each inner list holds one section's orders;
     * onBindViewHolder reads get(0), so every inner list needs at least one order.
     */
    List<List<DoctorOrder>> groups;
    String TAG = "MyLongDrAdviceAdapter";

    public MyLongDrAdviceAdapter(Context context, List<List<DoctorOrder>> groups) {
        this.context = context;
        this.groups = groups;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView title;
        RelativeLayout header;
        RecyclerView recycler;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_long_dr_advice_tv);
            // setFakeBoldText thickens the strokes of the current typeface instead of loading a
            // bold font, for both the title and the date.
            title.getPaint().setFakeBoldText(true);
            date = (TextView) view.findViewById(R.id.item_long_dr_advice_date);
            date.getPaint().setFakeBoldText(true);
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
        // formatDate keeps only month and day; SimpleDateFormat.parse(String) may stop before the
        // end of the text, so a start time with a trailing time part still parses as its date.
        holder.date.setText(formatDate(groups.get(position).get(0).getStart_time()));
        // Each bind installs a fresh LinearLayoutManager and nested adapter, so a recycled section
        // row is fully reset to the group it now shows.
        holder.recycler.setLayoutManager(new LinearLayoutManager(context));
        holder.recycler.setAdapter(new MyLongDrAdviceItemAdapter(context,groups.get(position)));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    //格式化日期
    private String formatDate(String inp) {
        // Input is read as "yyyy/MM/dd" and written as "MM-dd", dropping the year.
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
