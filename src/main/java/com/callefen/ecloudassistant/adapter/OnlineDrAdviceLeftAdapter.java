/*
 * Fills the left column of a two-column project list: each ProjectEntity row shows its name, a
 * badge with how many of its children are selected, and a background that marks whether the
 * project itself is selected. The item layout also holds a right-hand part, which this adapter
 * hides.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ProjectEntity;

import java.util.List;

public class OnlineDrAdviceLeftAdapter extends MySimpleAdapter<ProjectEntity> {
    public OnlineDrAdviceLeftAdapter(Context context, List<ProjectEntity> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ProjectEntity t, final int position) {
        boolean islefttopBackground = t.isSelect();

        // The same item layout is used by OnlineDrAdviceRightAdapter, so the right-hand part is
        // hidden here.
        viewHolder.getView(R.id.item_online_dr_advice_rl_right).setVisibility(View.GONE);

        RelativeLayout rlLeft = viewHolder.getView(R.id.item_online_dr_advice_rl_left);
        TextView tvRightCount = viewHolder.getView(R.id.item_online_dr_advice_left_tv_count);
        // Recounted from the children's flags on every bind, so refreshing this row after a child
        // is toggled updates the badge; three children with two selected show "2". getChildList
        // must not return null.
        int selcounts = 0;
        for (ProjectEntity.ProjectChildEntity child : t.getChildList()) {
            if (child.isSelect()) {
                selcounts ++;
            }
        }

        // With no selected children the badge is hidden, so a recycled row never keeps an old
        // count.
        if (selcounts > 0) {
            tvRightCount.setVisibility(View.VISIBLE);
            tvRightCount.setText(selcounts + "");
        } else {
            tvRightCount.setVisibility(View.GONE);
        }

        viewHolder.getTextView(R.id.item_online_dr_advice_left_tv).setText(t.getProjectName());
        // The selected project gets white and every other project light gray, set on each bind so
        // recycled rows reset.
        rlLeft.setBackgroundColor(islefttopBackground ? ContextCompat.getColor(context, R.color.colorWhite) : ContextCompat.getColor(context, R.color.colorLightGray));
    }

    @Override
    protected void convertPayloads(BaseViewHolder viewHolder, ProjectEntity t, int position, List<Object> payloads) {

    }

}
