/*
 * Binds a single doctor order to one row, using the same styled description as the grouped order
 * adapter: the tab marker is bold black at the start, the end time is red at the end, and the
 * order's name sits below. The only constructor is protected and hands the base a null context,
 * null data and layout 0.
 */
package com.callefen.ecloudassistant.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.DoctorOrder;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.util.List;

public class DrAdviceItemAdapter extends MySimpleAdapter<DoctorOrder> {

    @Override
    protected void convert(BaseViewHolder holder, DoctorOrder item, int position) {

        String end_time = DateUtils.formatTime(item.getEnd_time().trim(), true);
        // Every field is trimmed except the tab marker, which is used as-is; a null value in any
        // trimmed field throws NullPointerException.
        String desBuf = item.getIsHaveTab() + item.getOrder_name().trim() + "  "
                        + item.getDose().trim() +item.getDose_unit().trim() + "  "
                        + item.getFrequ_code().trim();
        String des = desBuf + "  " + end_time;
        // Example: for "*X  10mg  bid" followed by two spaces and a five-character end time, the
        // time starts at index 15 and endIndex is 20.
        int startIndex = des.indexOf(end_time);
        int endIndex = end_time.length() + startIndex;
        String tabStr = item.getIsHaveTab();
        int startTabIndex = des.indexOf(tabStr);
        int endTabIndex = tabStr.length() + startTabIndex;

        SpannableStringBuilder style = new SpannableStringBuilder(des);
        //设置红色前景色
        style.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Bold and black are put on the same range, so the marker stands apart from the rest of
        // the line.
        style.setSpan(new StyleSpan(Typeface.BOLD), startTabIndex, endTabIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.BLACK), startTabIndex, endTabIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView desTv = holder.getTextView(R.id.item_long_dr_advice_item_des);
        desTv.setText(style);

        TextView nameTv = holder.getTextView(R.id.item_long_dr_advice_item_name);
        // The name is always shown here, unlike the grouped adapter, which can hide it.
        nameTv.setText(item.getName().trim());
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, DoctorOrder item, int position, List<Object> payloads) {

    }

    /**
     * Protected, so only subclasses or code in the same package can create this adapter.
     */
    protected DrAdviceItemAdapter() {
        super(null, null, 0);
    }
}
