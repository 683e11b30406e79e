/*
 * Shows a list of questions as groups and each question's answers as child rows. One isChecked
 * flag per question drives the highlight color and check icon of the header and of all its answer
 * rows. Tapping a header's left area only passes the group position to questionCheckListener. The
 * adapter never changes isChecked, so the caller must update the entities and refresh the list.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.VisitQuestionEntity;

import java.util.List;

public class QuestionAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<VisitQuestionEntity> questions;
    /**
     * Receives taps on a header's left area. It is set through setQuestionCheckListener and used
     * without a null check.
     */
    public QuestionToggleListener questionCheckListener;

    public QuestionAdapter(Context context, List<VisitQuestionEntity> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Both branches return the answer list's size. An empty list gives 0, and a null answer
        // list throws.
        return questions.get(groupPosition).getAnswer().size()==0 ? 0 : questions.get(groupPosition).getAnswer().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return questions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return questions.get(groupPosition).getAnswer().get(childPosition);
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
     * Recycled headers are rebound completely. The arrow, the title, the background (#EEF7FE when
     * checked, white when not) and the check icon all come from the question at this position.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        VisitGroupViewHolder holder = null;
        if (convertView == null) {
            holder = new VisitGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_elv_group, parent, false);
            holder.titleText = convertView.findViewById(R.id.item_question_group_tv_title);
            holder.checkIcon = convertView.findViewById(R.id.item_question_group_iv);
            holder.arrowImage = convertView.findViewById(R.id.item_question_group_iv_right_arrow);
            holder.rootLayout = convertView.findViewById(R.id.item_question_group_rl_root);
            holder.leftLayout = convertView.findViewById(R.id.item_question_group_rl_left);
            convertView.setTag(holder);
        } else {
            holder = (VisitGroupViewHolder) convertView.getTag();
        }
        if (isExpanded) {
            holder.arrowImage.setBackgroundResource(R.drawable.arrow_down);
        } else {
            holder.arrowImage.setBackgroundResource(R.drawable.arrow_right);
        }
        holder.titleText.setText(questions.get(groupPosition).getQuestion());
        boolean isChecked = questions.get(groupPosition).isChecked();
        holder.rootLayout.setBackgroundColor(isChecked ? Color.parseColor("#EEF7FE") : Color.WHITE);
        holder.checkIcon.setImageResource(isChecked ? R.drawable.img_rb_checked:R.drawable.img_rb_normal);
        // A fresh listener is attached on each bind so that a recycled header reports its current
        // group position and not the one it was first built for.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionCheckListener.onQuestionCheckClick(groupPosition);
            }
        });
        return convertView;
    }

    public interface QuestionToggleListener{
        void onQuestionCheckClick(int groupPosition);
    }
    public void setQuestionCheckListener(QuestionToggleListener l) {
        this.questionCheckListener = l;
    }

    /**
     * Answer rows copy their question's checked state, so checking a question highlights all of
     * its answers together and no answer has a state of its own.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        VisitChildViewHolder holder = null;
        if (convertView == null) {
            holder = new VisitChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_elv_child, parent, false);
            holder.contentText = convertView.findViewById(R.id.item_question_child_tv_content);
            holder.checkIcon = convertView.findViewById(R.id.item_question_child_iv);
            holder.rootLayout = convertView.findViewById(R.id.item_question_child_rl_root);
            convertView.setTag(holder);
        } else {
            holder = (VisitChildViewHolder) convertView.getTag();
        }

        // Prefixing "" turns the value into a String, so setText takes it as text and not as a
        // resource id.
        holder.contentText.setText(""+questions.get(groupPosition).getAnswer().get(childPosition).getVisit_r());
        boolean isChecked = questions.get(groupPosition).isChecked();
        holder.rootLayout.setBackgroundColor(isChecked ? Color.parseColor("#EEF7FE") : Color.WHITE);
        holder.checkIcon.setImageResource(isChecked ? R.drawable.img_rb_checked:R.drawable.img_rb_normal);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * This holder and VisitChildViewHolder are inner classes, so each one keeps a reference to the
     * adapter. They are stored as view tags, and they save repeated findViewById calls when rows
     * are recycled.
     */
    public class VisitGroupViewHolder{
        ImageView checkIcon;
        ImageView arrowImage;
        RelativeLayout rootLayout;
        RelativeLayout leftLayout;
        TextView titleText;
    }

    public class VisitChildViewHolder{
        ImageView checkIcon;
        RelativeLayout rootLayout;
        TextView contentText;
    }
}
