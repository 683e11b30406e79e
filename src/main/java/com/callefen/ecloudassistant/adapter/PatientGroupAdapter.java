/*
 * Shows a patient list as expandable groups. groupData holds one map per group, with Integer
 * values for icon resources, a title and a number. childData holds the matching list of Patient
 * objects at the same index. Group headers switch their icons by expanded state. Patient rows show
 * avatar, name, bed and diagnosis, plus a follow icon. Taps on the follow icon are passed out as a
 * (group, child) pair through FollowClickListener, and the adapter changes no data itself.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.Patient;

import java.util.ArrayList;
import java.util.HashMap;

public class PatientGroupAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Each map must hold "icon_down", "icon_right", "title" and "number". A missing key yields
     * null, which fails when it is unboxed to int.
     */
    private ArrayList<HashMap<String, Integer>> groupData;
    private ArrayList<ArrayList<Patient>> childData;

    public PatientGroupAdapter(Context context,ArrayList<HashMap<String, Integer>> groupData,ArrayList<ArrayList<Patient>> childData) {
        this.context = context;
        this.groupData = groupData;
        this.childData = childData;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty childData gives every group 0 children. Otherwise childData must have an entry
        // for each group position.
        return childData.size()==0 ? 0 : childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
    /**
     * "title" is an Integer, so setText receives an int and TextView resolves it as a string
     * resource id. "number" is turned into text with String.valueOf so that it is not taken as a
     * resource id.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mypatient_elv_group, parent, false);
            holder.iconImage = convertView.findViewById(R.id.item_mypatient_group_iv);
            holder.arrowImage = convertView.findViewById(R.id.item_mypatient_group_iv_right_arrow);
            holder.titleText = convertView.findViewById(R.id.item_mypatient_group_tv_title);
            holder.numberText = convertView.findViewById(R.id.item_mypatient_group_tv_number);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (isExpanded) {
            holder.arrowImage.setBackgroundResource(R.drawable.arrow_down);
            holder.iconImage.setImageResource(groupData.get(groupPosition).get("icon_down"));
        } else {
            holder.arrowImage.setBackgroundResource(R.drawable.arrow_right);
            holder.iconImage.setImageResource(groupData.get(groupPosition).get("icon_right"));
        }

        holder.titleText.setText(groupData.get(groupPosition).get("title"));
        holder.numberText.setText(""+ String.valueOf(groupData.get(groupPosition).get("number")));
        return convertView;
    }

    /**
     * Every patient field is trimmed before use. A patient field that is null throws when trim is
     * called.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatientChildViewHolder holder = null;
        if (convertView == null) {
            holder = new PatientChildViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_mypatient_elv_item, parent, false);
            holder.avatarImage = convertView.findViewById(R.id.item_mypatient_item_iv);
            holder.followImage = convertView.findViewById(R.id.item_mypatient_item_iv_guanzhu);
            holder.nameText = convertView.findViewById(R.id.item_mypatient_item_tv_name);
            holder.bedNoText = convertView.findViewById(R.id.item_mypatient_item_tv_bedno);
            holder.diagnosisText = convertView.findViewById(R.id.item_mypatient_item_tv_des);
            convertView.setTag(holder);
        } else {
            holder=(PatientChildViewHolder) convertView.getTag();
        }
        String patientName=childData.get(groupPosition).get(childPosition).getPatient().trim();
        String bedNo=childData.get(groupPosition).get(childPosition).getBed_no().trim();
        String gender=childData.get(groupPosition).get(childPosition).getPatient_1().trim();
        String diagnosis=childData.get(groupPosition).get(childPosition).getDiagnostics().trim();
        String follow=childData.get(groupPosition).get(childPosition).getFollow().trim();
        // Only the exact trimmed value "男" picks img_man, and every other value, including an
        // empty one, picks img_woman.
        if (gender.equals("男")) {
            holder.avatarImage.setImageResource(R.drawable.img_man);
        } else {
            holder.avatarImage.setImageResource(R.drawable.img_woman);
        }
        // List type "5" hides the follow icon. For other types, follow "0" and "1" choose between
        // two images. Any other value keeps whatever image the recycled view last had.
        if (childData.get(groupPosition).get(childPosition).getList_type().equals("5")){
            holder.followImage.setVisibility(View.GONE);
        } else {
            holder.followImage.setVisibility(View.VISIBLE);
            if (follow.equals("0")) {
                holder.followImage.setImageResource(R.drawable.img_guanzhu);
            } else if (childData.get(groupPosition).get(childPosition).getFollow().trim().equals("1")){
                holder.followImage.setImageResource(R.drawable.img_quguan);
            }
        }
        // The positions are captured per bind, so a recycled row reports its current patient.
        // setChildActionListener must have been called before the icon is tapped, since the
        // listener is used without a check.
        holder.followImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childActionListener.onChildFollowClick(groupPosition,childPosition);
            }
        });
        holder.nameText.setText(patientName);
        holder.bedNoText.setText(bedNo + "床");
        holder.diagnosisText.setText(diagnosis);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static class GroupViewHolder{
        public ImageView iconImage;
        ImageView arrowImage;
        TextView titleText;
        TextView numberText;
    }

    public static class PatientChildViewHolder{
        ImageView avatarImage;
        ImageView followImage;
        TextView nameText;
        TextView bedNoText;
        TextView diagnosisText;

    }

    /**
     * Receives follow-icon taps. It is assigned through setChildActionListener and read only in
     * the child click handler.
     */
    public PatientGroupAdapter.FollowClickListener childActionListener;

    public interface FollowClickListener{
        void onChildFollowClick(int groupPosition,int childPosition);
    }

    public void setChildActionListener(PatientGroupAdapter.FollowClickListener l) {
        this.childActionListener = l;
    }

}
