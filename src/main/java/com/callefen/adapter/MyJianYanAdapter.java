/*
 * Lists lab-test reports, one row per JianYanItem, showing the trimmed report name, the raw test
 * date and a fixed icon. Tapping a row opens JianYanDetailsActivity through IntentUtil. It passes
 * a Bundle that holds the adapter-wide patientId and times plus that report's serial number, name
 * and test date. The date in the Bundle is first rewritten by formatDateTime from the slash form
 * to the dash form.
 */
package com.callefen.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.bean.JianYanItem;
import com.callefen.activity.mypatient.JianYanDetailsActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyJianYanAdapter extends RecyclerView.Adapter<MyJianYanAdapter.MyViewHolder> {

    Context context;
    List<JianYanItem> reports;
    /**
     * patientId and times are set once in the constructor and go unchanged into every row's click
     * Bundle, so all rows of one adapter share these two values.
     */
    String patientId,times;

    public MyJianYanAdapter(Context context, List<JianYanItem> reports, String patientId, String times) {
        this.context = context;
        this.reports = reports;
        this.patientId = patientId;
        this.times = times;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView date;
        RelativeLayout container;
        public MyViewHolder(View view){
            super(view);
            image = (ImageView) view.findViewById(R.id.item_jian_cha_iv_left);
            name = (TextView) view.findViewById(R.id.item_jian_cha_name);
            date = (TextView) view.findViewById(R.id.item_jian_cha_report_date);
            container = (RelativeLayout) view.findViewById(R.id.item_jian_cha_rl);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_jian_cha,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position){
        holder.name.setText(reports.get(position).getReport_name().trim());
        // The row shows the date string exactly as received; only the copy sent on click is
        // reformatted.
        holder.date.setText(reports.get(position).getDate_test().trim());
        holder.image.setImageResource(R.mipmap.jianyan);
        // The click handler reads reports.get(position) with the position captured when this row
        // was bound, not the holder's current position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("patientId",patientId);
                bundle.putString("times",times);
                bundle.putString("serial_no",reports.get(position).getYBH().trim());
                bundle.putString("rep_name",reports.get(position).getReport_name().trim());
                // The trimmed test date goes through formatDateTime, so a value in "yyyy/MM/dd
                // HH:mm:ss" form is sent as the same date and time in "yyyy-MM-dd HH:mm:ss" form.
                bundle.putString("start_time",formatDateTime(reports.get(position).getDate_test().trim()));
                IntentUtil.startActivity(context,JianYanDetailsActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    //格式化日期和时间
    private String formatDateTime(String inp) {
        // Parsing and formatting use separate patterns that differ only in the date separator, so
        // the fields keep their order and the time part keeps its seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date d1 = null;
        try {
            d1 = sdf.parse(inp);
        } catch (ParseException e) {
            // A parse failure is only printed here, and execution carries on to the format call
            // with d1 unchanged from its initial value.
            e.printStackTrace();
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf2.format(d1);
    }
}
