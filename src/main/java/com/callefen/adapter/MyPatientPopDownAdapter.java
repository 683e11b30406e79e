/*
 * Lists wards by WARD_NAME for a drop-down selection. Tapping a label reports that row's position
 * to the OnPopDownItemListener given through setMyClickListener. The host then maps the position
 * back to its own list of wards.
 */
package com.callefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callefen.bean.Ward;
import com.callefen.ecloudassistant.R;

import java.util.List;

public class MyPatientPopDownAdapter extends RecyclerView.Adapter<MyPatientPopDownAdapter.PopDownViewHolder> {

    Context context;
    List<Ward> items;

    public void setMyClickListener(OnPopDownItemListener listener) {
        this.listener = listener;
    }

    /**
     * The click handler calls this without a null check, so setMyClickListener has to run before
     * any label can be tapped.
     */
    private OnPopDownItemListener listener;

    //对外开放的选择某一条后的回调接口
    public interface OnPopDownItemListener {
        void onItemSelected(int position);
    }


    public MyPatientPopDownAdapter(Context context, List<Ward> items) {
        this.context = context;
        this.items = items;
    }

    class PopDownViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public PopDownViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.item_my_patient_pop_down_tv);
        }
    }

    @Override
    public PopDownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_patient_down_pop, null);
        return new PopDownViewHolder(v);
    }


    @Override
    public void onBindViewHolder(PopDownViewHolder holder, final int position) {

        holder.label.setText(items.get(position).getWARD_NAME());
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on; it matches the item only while
                // the list is unchanged since binding.
                listener.onItemSelected(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
