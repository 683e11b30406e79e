/*
 * Lists a patient's examination reports, each row showing the report date and exam items beside a
 * fixed icon. Tapping a row opens JianChaDetailsActivity with a Bundle of strings: the report's
 * PACS exam number, the patient id and times given to the constructor, and the item name and date
 * again. Every row sends the same patientId and times values.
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

import com.callefen.model.ExamReport;
import com.callefen.activity.mypatient.JianChaDetailsActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;

import java.util.List;

public class MyJianChaAdapter extends RecyclerView.Adapter<MyJianChaAdapter.MyViewHolder> {

    Context context;
    List<ExamReport> reports;
    /**
     * Kept only to forward to the details screen and never shown in the rows.
     */
    String patientId, times;

    public MyJianChaAdapter(Context context, List<ExamReport> reports, String patientId, String times) {
        this.context = context;
        this.reports = reports;
        this.patientId = patientId;
        this.times = times;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jian_cha, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        // The date and exam-items getters must not return null, because their results are trimmed
        // directly.
        holder.reportDate.setText(reports.get(i).getCREATE_REPORT_DATE_TIME().trim());
        holder.name.setText(reports.get(i).getEXAM_ITEMS().trim());
        holder.leftIcon.setImageResource(R.mipmap.jiancha);

        // The handler looks up reports.get(i) only when clicked, so it uses whatever entry sits at
        // the bound index at that moment.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The details screen receives these values under exactly these keys, each trimmed
                // as in the row display.
                bundle.putString("serial_no", reports.get(i).getPACS_EXAMNO().trim());
                bundle.putString("patientId", patientId);
                bundle.putString("times", times);
                bundle.putString("jianchaitem", reports.get(i).getEXAM_ITEMS().trim());
                bundle.putString("reportdate", reports.get(i).getCREATE_REPORT_DATE_TIME().trim());
                IntentUtil.startActivityWithExtras(context, JianChaDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView leftIcon;
        TextView name;
        TextView reportDate;
        RelativeLayout container;

        public MyViewHolder(View itemView) {
            super(itemView);
            leftIcon = (ImageView) itemView.findViewById(R.id.item_jian_cha_iv_left);
            name = (TextView) itemView.findViewById(R.id.item_jian_cha_name);
            reportDate = (TextView) itemView.findViewById(R.id.item_jian_cha_report_date);
            container = (RelativeLayout) itemView.findViewById(R.id.item_jian_cha_rl);
        }
    }

}
