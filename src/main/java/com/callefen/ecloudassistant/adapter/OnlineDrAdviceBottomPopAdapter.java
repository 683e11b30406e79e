/*
 * Lists project child entries grouped by type, with a header row giving the group's label and its
 * count. A header appears on the first row and on any row whose type differs from the row before,
 * so the data should be ordered by type to get one header per type. When checkable is set, an icon
 * is shown whose taps go by position to the BottomPopClickListener; otherwise an address text is
 * shown. When showDesc is set, rows of type 0 also show their description text.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ProjectEntity;
import com.callefen.ecloudassistant.utils.Logger;

import java.util.List;

public class OnlineDrAdviceBottomPopAdapter extends MySimpleAdapter<ProjectEntity.ProjectChildEntity> {
    /**
     * Decides for every row whether the clickable icon or the address text is made visible.
     */
    private boolean checkable;
    /**
     * Description text is shown only when this is true and the row's type is 0.
     */
    private boolean showDesc;

    public OnlineDrAdviceBottomPopAdapter(Context context, List<ProjectEntity.ProjectChildEntity> data, int itemLayoutId, boolean checkable, boolean showDesc) {
        super(context, data, itemLayoutId);
        this.checkable = checkable;
        this.showDesc = showDesc;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProjectEntity.ProjectChildEntity t, final int position) {
        RelativeLayout rlTop = viewHolder.getView(R.id.item_online_dr_advice_bottom_pop_rl_top);
        // The first row always opens a group, so it always shows a header.
        if (position == 0) {
            rlTop.setVisibility(View.VISIBLE);
            int type = t.getType();
            // Counts every entry in the whole list with this type, not just the run that follows;
            // types [0,0,1,0] show a count of 3 on the headers of rows 0 and 3.
            int count = 0;
            for (ProjectEntity.ProjectChildEntity entity : data) {
                if (entity.getType() == type) {
                    count ++;
                }
            }
            // Type 0 gets the first label and any other type gets the second, with the count
            // inside full-width brackets.
            String tv = type == 0 ? "检查（" + count + "）" : "检验（" + count + "）";
            viewHolder.getTextView(R.id.item_online_dr_advice_bottom_pop_rl_top_tv).setText(tv);
        } else {
            // Compares with the previous entry: types [0,0,1] give headers on rows 0 and 2 only.
            ProjectEntity.ProjectChildEntity lastEntity = data.get(position - 1);
            if (t.getType() != lastEntity.getType()) {
                rlTop.setVisibility(View.VISIBLE);
                int type = t.getType();
                int count = 0;
                for (ProjectEntity.ProjectChildEntity entity : data) {
                    if (entity.getType() == type) {
                        count ++;
                    }
                }
                String tv = type == 0 ? "检查（" + count + "）" : "检验（" + count + "）";
                viewHolder.getTextView(R.id.item_online_dr_advice_bottom_pop_rl_top_tv).setText(tv);
            } else {
                // Hidden explicitly because a recycled holder may still show a header from the row
                // it held before.
                rlTop.setVisibility(View.GONE);
            }
        }

        ImageView imvDeleteItem = viewHolder.getImageView(R.id.item_online_dr_advice_bottom_pop_rl_bottom_iv);
        TextView tvCheckRoad = viewHolder.getTextView(R.id.item_online_dr_advice_bottom_pop_rl_bottom_tv_address);
        // Only one of the two views is made visible here; the other keeps whatever visibility the
        // item layout gives it.
        if (checkable) {
            imvDeleteItem.setVisibility(View.VISIBLE);
            imvDeleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position bound for this row; when checkable is true, a listener
                    // must be set before any tap.
                    itemClickListener.onItemClick(position);
                }
            });
        } else {
            tvCheckRoad.setVisibility(View.VISIBLE);
        }

        TextView desc = viewHolder.getTextView(R.id.item_online_dr_advice_bottom_pop_rl_bottom_tv_jiancha_desc);
        // Logs the description for every row, including rows whose description stays hidden.
        Logger.info("", "---------描述：" + t.getJianChaDesc());
        if (showDesc && t.getType() == 0) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(t.getJianChaDesc());
        } else {
            desc.setVisibility(View.GONE);
        }

        // The child's name is set last, whichever header and bottom views were shown above.
        viewHolder.getTextView(R.id.item_online_dr_advice_bottom_pop_rl_bottom_tv).setText(t.getName());
    }

    @Override
    protected void convertPayloads(BaseViewHolder viewHolder, ProjectEntity.ProjectChildEntity t, int position, List<Object> payloads) {

    }

    public interface BottomPopClickListener {
        void onItemClick(int position);
    }

    public BottomPopClickListener itemClickListener;
    public void setItemClickListener(BottomPopClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
