/*
 * Lists medical records, one row per MedicalRecord showing its name and record date. While
 * binding, each row builds a Bundle from that record's trimmed name, patient id, times and record
 * number. A tap opens MedicalRecordDetailsActivity through IntentUtil with that Bundle. The
 * patient and times come from each record rather than from the adapter.
 */
package com.callefen.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.bean.MedicalRecord;
import com.callefen.activity.mypatient.MedicalRecordDetailsActivity;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;

import java.util.List;

public class MyMedicalRecordAdapter extends RecyclerView.Adapter<MyMedicalRecordAdapter.MyViewHolder> {

    Context context;
    List<MedicalRecord> records;

    public MyMedicalRecordAdapter(Context context, List<MedicalRecord> records) {
        this.context = context;
        this.records = records;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        RelativeLayout container;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_medical_record_tv_title);
            time = (TextView) view.findViewById(R.id.item_medical_record_tv_time);
            container = (RelativeLayout) view.findViewById(R.id.item_medical_record_rl);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medical_record, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The title and time are shown untrimmed, while the values put in the Bundle below are
        // trimmed.
        holder.title.setText(records.get(position).getBl_name());
        holder.time.setText(records.get(position).getRecord_date());
        // The Bundle is built at bind time and captured by the listener, so a tap sends the record
        // last bound to this holder; rebinding replaces both the Bundle and the listener.
        final Bundle bundle = new Bundle();
        bundle.putString("title",records.get(position).getBl_name().trim());
        // The key is the lower-case "patientid", so the receiving activity has to read exactly
        // this spelling.
        bundle.putString("patientid",records.get(position).getPatient_id().trim());
        bundle.putString("times",records.get(position).getTimes().trim());
        bundle.putString("serial_no",records.get(position).getBl_no().trim());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(context,MedicalRecordDetailsActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
