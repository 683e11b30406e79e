/*
 * Draws each DoctorOrder of one section as a description line and a name line. The description
 * joins the getIsHaveTab text, order name, dose with unit, frequency code and the end date as
 * month-day. A ForegroundColorSpan then colours that end-date part red. This class's formatDate
 * returns an empty string for an empty end time, so orders without an end date show no date and
 * get no visible red.
 */
package com.callefen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callefen.bean.DoctorOrder;
import com.callefen.ecloudassistant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyLongDrAdviceItemAdapter extends RecyclerView.Adapter<MyLongDrAdviceItemAdapter.MyViewHolder> {

    Context context;
    List<DoctorOrder> items;

    public MyLongDrAdviceItemAdapter(Context context, List<DoctorOrder> items) {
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
        // getIsHaveTab is prepended with no separator; the rest follows the layout "{name}
        // {dose}{unit} {frequency} {MM-dd}", so a name A, dose 5, unit mg and frequency qd give "A
        // 5mg qd " followed by the month-day.
        String text = items.get(position).getIsHaveTab();
        text += items.get(position).getOrder_name().trim();
        text += " ";
        text += items.get(position).getDose().trim();
        text += items.get(position).getDose_unit().trim();
        text += " ";
        text += items.get(position).getFrequ_code().trim();
        text += " ";
        text += formatDate(items.get(position).getEnd_time().trim());
        // The end date is formatted a second time so its text can be found again within the full
        // string and the span bounds worked out.
        String text_red = formatDate(items.get(position).getEnd_time().trim());
        // If the end time is empty, text_red is "" and indexOf returns 0, so n and m are both 0
        // and the span covers nothing.
        int n = text.indexOf(text_red);
        int m = n + text_red.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // SPAN_EXCLUSIVE_INCLUSIVE only changes how later inserts at the range edges are handled;
        // the builder is not edited again, so just the characters n to m turn red.
        builder.setSpan(redSpan, n, m, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.description.setText(builder);
        holder.name.setText(items.get(position).getName().trim());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //格式化日期
    private String formatDate(String inp) {
        // An empty input skips parsing and returns "", which keeps both uses in onBindViewHolder
        // consistent.
        String format = "";
        if (!inp.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            Date d1 = null;
            try {
                d1 = sdf.parse(inp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
            format = sdf2.format(d1);
        }
        return format;
    }
}
