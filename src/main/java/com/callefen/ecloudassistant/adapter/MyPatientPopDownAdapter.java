/*
 * Shows a list of Keshi entries as single text rows in a RecyclerView, each labelled with its ward
 * name. Each row's colour comes from the entry's text colour value: "blue" gives the primary
 * colour, and any other value gives the light black colour. A tap on a row's text is passed, by
 * its position, to the listener set through setMyClickListener, so the caller decides what a
 * selection does.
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
import com.callefen.ecloudassistant.entity.Keshi;

import java.util.List;

public class MyPatientPopDownAdapter extends RecyclerView.Adapter<MyPatientPopDownAdapter.PopDownViewHolder> {
    Context context;
    List<Keshi> keshis;

    @Override
    public MyPatientPopDownAdapter.PopDownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_patient_down_pop, null);
        MyPatientPopDownAdapter.PopDownViewHolder viewHolder = new MyPatientPopDownAdapter.PopDownViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyPatientPopDownAdapter.PopDownViewHolder popDownViewHolder, final int position) {
        // Binds by index into the list held since construction, so the list must keep at least
        // getItemCount() entries until the adapter is notified of a change.
        popDownViewHolder.nameView.setText(keshis.get(position).getWARD_NAME());

        // equals is called on the stored value, so every Keshi needs a non-null text colour; the
        // match is case-sensitive, so "Blue" takes the else branch.
        if (keshis.get(position).getTextColor().equals("blue")) {
            popDownViewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            popDownViewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.colorLightBlack));
        }

        popDownViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound; a listener must be set
                // through setMyClickListener before any tap.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return keshis.size();
    }

    public interface PopDownClickListener{
        void onItemClick(int position);
    }
    private MyPatientPopDownAdapter.PopDownClickListener clickListener;
    public void setMyClickListener(PopDownClickListener clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * Keeps the caller's list itself, so changes the caller makes to it show once the adapter is
     * notified.
     */
    public MyPatientPopDownAdapter(Context context, List<Keshi> keshis) {
        this.context = context;
        this.keshis = keshis;
    }

    class PopDownViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        public PopDownViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.item_my_patient_pop_down_tv);
        }
    }
}
