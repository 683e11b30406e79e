/*
 * Fills the right column with project children: each row shows the child's name and a highlight
 * when the child is selected. It shares the item layout with OnlineDrAdviceLeftAdapter and hides
 * that layout's left-hand part.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ProjectEntity;

import java.util.List;

public class OnlineDrAdviceRightAdapter extends MySimpleAdapter<ProjectEntity.ProjectChildEntity> {
    public OnlineDrAdviceRightAdapter(Context context, List<ProjectEntity.ProjectChildEntity> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProjectEntity.ProjectChildEntity t, int position) {
        // Hides the left-hand part, which belongs to OnlineDrAdviceLeftAdapter.
        viewHolder.getView(R.id.item_online_dr_advice_rl_left).setVisibility(View.GONE);

        // Holds the child's own selected flag, despite the variable's name.
        boolean islefttopBackground = t.isSelect();
        RelativeLayout rlRight = viewHolder.getView(R.id.item_online_dr_advice_rl_right);

        viewHolder.getTextView(R.id.item_online_dr_advice_right_tv).setText(t.getName());
        // The colour goes on the text view, not the row; selected children get the checked colour
        // and the rest white, set on each bind so recycled rows reset.
        viewHolder.getTextView(R.id.item_online_dr_advice_right_tv).setBackgroundColor(islefttopBackground ? ContextCompat.getColor(context, R.color.colorOnlineChildChecedBg) :
                ContextCompat.getColor(context, R.color.colorWhite));
    }

    @Override
    protected void convertPayloads(BaseViewHolder viewHolder, ProjectEntity.ProjectChildEntity t, int position, List<Object> payloads) {

    }
}
