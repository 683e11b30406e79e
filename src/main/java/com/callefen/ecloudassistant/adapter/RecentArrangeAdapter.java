/*
 * Shows ScheduleRecentEntity entries as cards with a week name, a date and a count. Each card gets
 * margins based on its position, so the list has 10dp at its top and bottom edges, 10dp at the
 * sides, and 10dp between neighbouring cards (5dp from each card).
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ScheduleRecentEntity;
import com.callefen.ecloudassistant.utils.DensityUtils;

import java.util.List;

public class RecentArrangeAdapter extends MySimpleAdapter<ScheduleRecentEntity> {
    public RecentArrangeAdapter(Context context, List<ScheduleRecentEntity> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ScheduleRecentEntity t, int position) {
        CardView cardView = viewHolder.getView(R.id.item_recent_arrange_card_view);

        // New params are made on each bind, so every card gets MATCH_PARENT size and fresh
        // margins; LinearLayout params suit a card whose parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // First card: 10dp top and 5dp bottom. A one-item list also takes this branch, so its
        // single card ends with 5dp rather than 10dp.
        if (position == 0) {
            int ml = DensityUtils.dpToPx(10);
            int mt = DensityUtils.dpToPx(10);
            int mr = DensityUtils.dpToPx(10);
            int mb = DensityUtils.dpToPx(5);
            layoutParams.setMargins(ml, mt, mr, mb);
            cardView.setLayoutParams(layoutParams);
        } else if (position == data.size() - 1) {
            int ml = DensityUtils.dpToPx(10);
            int mt = DensityUtils.dpToPx(5);
            int mr = DensityUtils.dpToPx(10);
            int mb = DensityUtils.dpToPx(10);
            layoutParams.setMargins(ml, mt, mr, mb);
            cardView.setLayoutParams(layoutParams);
        } else {
            // Middle cards: 5dp above and below, which adds up to a 10dp gap with each neighbour.
            int ml = DensityUtils.dpToPx(10);
            int mt = DensityUtils.dpToPx(5);
            int mr = DensityUtils.dpToPx(10);
            int mb = DensityUtils.dpToPx(5);
            layoutParams.setMargins(ml, mt, mr, mb);
            cardView.setLayoutParams(layoutParams);
        }

        // toString is called on each value, so week name, date and count must all be non-null.
        viewHolder.getTextView(R.id.item_recent_arrange_tv_title).setText(t.getWeekName().toString());
        viewHolder.getTextView(R.id.item_recent_arrange_tv_date).setText(t.getDate().toString());
        viewHolder.getTextView(R.id.item_recent_arrange_tv_count).setText(t.getCount().toString());
    }

    @Override
    protected void convertPayloads(BaseViewHolder viewHolder, ScheduleRecentEntity t, int position, List<Object> payloads) {

    }
}
