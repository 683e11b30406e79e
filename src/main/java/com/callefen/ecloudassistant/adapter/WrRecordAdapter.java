/*
 * Binds WrGroupEntity items into record rows through MySimpleAdapter. Each row shows the group
 * name, the message time shortened to month-day, and a count that is shown only when above zero.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.WrGroupEntity;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.util.List;

public class WrRecordAdapter extends MySimpleAdapter<WrGroupEntity> {

    public WrRecordAdapter(Context c, List<WrGroupEntity> dataList, int layoutId) {
        super(c, dataList, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, WrGroupEntity data, int position) {
        /* 设置标题 */
        holder.getTextView(R.id.item_wr_record_rv_list_tv_group_name).setText(data.getGroup_name());
        /* 设置日期 */
        String date = DateUtils.formatDate(
                data.getMsgtime(), "yyyy/MM/dd HH:mm:ss", "MM-dd");
        holder.getTextView(R.id.item_wr_record_rv_list_tv_date).setText(date);

        // Countsum must be a numeric string, or parseInt throws. A value of 0 or less hides the
        // count view, though its text is still set.
        int  numSum = Integer.parseInt(data.getCountsum());
        holder.getTextView(R.id.item_wr_record_rv_list_tv_num).setVisibility(numSum>0?View.VISIBLE:View.GONE);
        holder.getTextView(R.id.item_wr_record_rv_list_tv_num).setText(numSum + "");
    }


    /**
     * Payload refreshes leave the row unchanged.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, WrGroupEntity data, int position,
                                  List<Object> payloads) {

    }
}
