/*
 * Lists Patient rows kept in a shared map: the list is read from key "mData" on every getItemCount
 * and bind, and the boolean "isShowCb" decides what a row click means. Clicks are reported through
 * OnItemActionListener, while the swipe menu's cancel button removes the patient from that same
 * list itself and refreshes the affected rows. The map itself is kept, not a copy, so callers
 * change what is shown by updating its entries and notifying the adapter.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;

public class ResearchTeachingAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Must hold a List<Patient> under "mData" and a Boolean under "isShowCb"; a missing isShowCb
     * makes row clicks throw on unboxing.
     */
    private HashMap<String,Object> data;
    private List<Patient> patients;
    public OnItemActionListener listener;

    public ResearchTeachingAdapter(Context context, HashMap<String,Object> data){
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createRtViewHolder(viewGroup, viewType);
    }

    public MyRtViewHolder createRtViewHolder(ViewGroup viewGroup, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_research_teaching_rv_list,null);
        return new MyRtViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((MyRtViewHolder) viewHolder, i);
    }

    public void bindViewHolder(final MyRtViewHolder holder, final int position){
        // Re-read on each bind so the patients field points at the list the cancel button edits.
        patients = (List<Patient>) data.get("mData");
        Patient patient=patients.get(position);
        holder.titleView.setText(patient.getPatient());
        holder.otherInfoView.setText(patient.getBed_no() + "床  " + patient.getList_name() + "  " + patient.getDiagnostics());

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so switching selection mode takes effect without rebinding.
                // In selection mode the adapter only reports the opposite of the current check
                // state; the listener must update the data and rebind to change the box.
                boolean isShowCb = (boolean) data.get("isShowCb");
                if(isShowCb){
                    boolean checked = holder.checkBox.isChecked();
                    listener.onItemCheckChanged(position,!checked);
                }else{
                    // setListener must have been called before any click.
                    listener.onItemClick(position);
                }
            }
        });

        holder.cancelCollectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the shared list itself, then notifies the removal and a range
                // change from position so later rows rebind and their handlers pick up their
                // shifted positions, since position is captured at bind time.
                patients.remove(position);
                notifyItemRemoved(position);
                // 刷新后续item的位置
                notifyItemRangeChanged(position,patients.size());
                holder.swipeMenuLayout.quickClose();
                ToastUtils.showNormalToast(context,"取消成功");
            }
        });
    }

    @Override
    public int getItemCount() {
        patients = (List<Patient>) data.get("mData");
        return patients.size();
    }

    public void setListener(OnItemActionListener listener){
        this.listener = listener;
    }

    public class MyRtViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        CheckBox checkBox;
        TextView titleView;
        TextView otherInfoView;
        Button cancelCollectButton;
        SwipeMenuLayout swipeMenuLayout;
        RelativeLayout rootLayout;
        public MyRtViewHolder(View v){
            super(v);
            rootView = v;
            checkBox = v.findViewById(R.id.item_research_teaching_cb);
            titleView = v.findViewById(R.id.item_research_teaching_tv_title);
            otherInfoView = v.findViewById(R.id.item_research_teaching_tv_other_info);
            cancelCollectButton = v.findViewById(R.id.item_research_teaching_bt_canle_collect);
            swipeMenuLayout = v.findViewById(R.id.item_research_teaching_swipeMenuLayout);
            rootLayout = v.findViewById(R.id.item_research_teaching_rl_view);
        }
    }

    public interface OnItemActionListener {
        public void onItemClick(int position);
        public void onItemCheckChanged(int position,boolean isChecked);
    }

}
