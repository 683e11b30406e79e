/*
 * Draws one schedule timeline row. A null entry hides the left column, the pivot dot and the right
 * panel and returns. A real entry makes them visible again and fills the start and end times as
 * "MM月dd日 HH:mm", plus the duration, event and location. The pivot dot's stroke is dark red when
 * the interval text gives 24 or more hours and the primary color otherwise.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ScheduleEntity;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.widget.ShapeTextView;

import java.util.List;

public class MyItineraryAdapter extends MySimpleAdapter<ScheduleEntity> {

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     */
    public MyItineraryAdapter(Context context, List<ScheduleEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScheduleEntity item, int position) {

        int height = holder.itemView.getHeight();
        ShapeTextView stv = holder.getView(R.id.item_my_itinerary_time_line_rv_list_stv_pivot_point);
        // A null item is accepted, and its three parts become INVISIBLE rather than GONE, so they
        // keep their space and the row keeps its size.
        if (item == null){
            holder.getView(R.id.item_my_itinerary_time_line_rv_ll_left).setVisibility(View.INVISIBLE);
            stv.setVisibility(View.INVISIBLE);
            holder.getView(R.id.item_my_itinerary_time_line_rv_list_rl_right).setVisibility(View.INVISIBLE);
            return;
        }else {
            // Visibility is restored here because a recycled holder may have been hidden by a null
            // item bound before.
            holder.getView(R.id.item_my_itinerary_time_line_rv_ll_left).setVisibility(View.VISIBLE);
            stv.setVisibility(View.VISIBLE);
            holder.getView(R.id.item_my_itinerary_time_line_rv_list_rl_right).setVisibility(View.VISIBLE);
        }

        String start_time = DateUtils.convertFormat(item.getSche_time_start(),
                "yyyy/MM/dd HH:mm:ss", "MM月dd日 HH:mm");
        holder.getTextView(R.id.item_my_itinerary_time_line_rv_list_tv_start_time).setText(start_time);

        String end_time = DateUtils.convertFormat(item.getSche_time_end(),
                "yyyy/MM/dd HH:mm:ss", "MM月dd日 HH:mm");
        holder.getTextView(R.id.item_my_itinerary_time_line_rv_list_tv_end_time).setText(end_time);

        String timeInterval = item.getTimeInterval();
        // Example: "30小时" splits to "30" and gives dark red, while "5小时20分" splits to "5" and
        // gives the primary color.
        if(timeInterval.contains("小时")){
            String dur = timeInterval.split("小时")[0];

            // The text before the first 小时 must be a plain integer, or parseInt throws
            // NumberFormatException, and a null interval makes contains throw first.
            int hour = Integer.parseInt(dur);
            Logger.info("", "------------hour:"+ hour);
            if(hour >= 24){
                stv.setStrokeNormalColor(ContextCompat.getColor(context, R.color.colorDrakRed));
            }else{
                stv.setStrokeNormalColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
        }else{
            // Any interval text without 小时 gets the primary color, whatever it says.
            stv.setStrokeNormalColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        holder.getTextView(R.id.item_my_itinerary_time_line_rv_list_tv_duration).setText(timeInterval);

        holder.getTextView(R.id.item_my_itinerary_time_line_rv_list_tv_event).setText(item.getSche_name());
        holder.getTextView(R.id.item_my_itinerary_time_line_rv_list_tv_location).setText(item.getSche_site());

    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, ScheduleEntity item, int position, List<Object> payloads) {

    }
}
