/*
 * Renders one group of doctor orders per row. The date header comes from the first order's start
 * time, and each order is added as an inflated sub-view to a vertical container. Each order line
 * is a styled string whose leading tab marker is bold black and whose trailing end time is red. A
 * toggle text flips the group's hide-sign flag and calls notifyItemChanged so the row is rebound
 * with the name views shown or hidden.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.DoctorOrder;
import com.callefen.ecloudassistant.entity.DrAdviceBean;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.util.List;

public class DrAdviceAdapter extends MySimpleAdapter<DrAdviceBean> {
    private String title;
    /**
     * These three fields are overwritten by every createItemView call, so they only ever hold the
     * most recently inflated sub-view.
     */
    private View itemLayout;
    private TextView desView;
    private TextView nameView;

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     * @param title    标题
     */
    public DrAdviceAdapter(Context context, List<DrAdviceBean> data, int layoutId, String title) {
        super(context, data, layoutId);
        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder holder, DrAdviceBean item, int position) {
        // The group must hold at least one order, because get(0) on an empty child list throws.
        String time = ((DoctorOrder) item.getChildDatas().get(0)).getStart_time();
        String s = DateUtils.formatDate(time);
        holder.getTextView(R.id.item_long_dr_advice_date).setText(s);
        LinearLayout linearLayout = holder.getView(R.id.item_long_dr_advice_ll_content);
        // The container is cleared before it is refilled because a recycled holder still carries
        // the sub-views of the item bound earlier; without this step, order lines would pile up on
        // each bind.
        linearLayout.removeAllViews();
        for (DoctorOrder doctorOrder : item.getChildDatas()) {

            String end_time = DateUtils.formatTime(doctorOrder.getEnd_time().trim(), true);
            // Example: tab "*", name "Drug", dose "10", unit "mg" and frequency "bid" give "*Drug
            // 10mg  bid", and the end time is then appended after two spaces.
            String desBuf = doctorOrder.getIsHaveTab() + doctorOrder.getOrder_name().trim() + "  "
                    + doctorOrder.getDose().trim() + doctorOrder.getDose_unit().trim() + "  "
                    + doctorOrder.getFrequ_code().trim();
            String des = desBuf + "  " + end_time;
            // indexOf finds the first match, so the red span lands on the first place the end-time
            // text occurs in the line.
            int startIndex = des.indexOf(end_time);
            int endIndex = end_time.length() + startIndex;
            String tabStr = doctorOrder.getIsHaveTab();
            // The tab marker is the prefix of des, so a non-empty marker is found at index 0 and
            // the bold black spans cover exactly that marker.
            int startTabIndex = des.indexOf(tabStr);
            int endTabIndex = tabStr.length() + startTabIndex;

            SpannableStringBuilder style = new SpannableStringBuilder(des);
            //设置红色前景色
            style.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either edge,
            // while the red span's EXCLUSIVE_INCLUSIVE would also cover text added right after the
            // end time.
            style.setSpan(new StyleSpan(Typeface.BOLD), startTabIndex, endTabIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.BLACK), startTabIndex, endTabIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            View itemView = createItemView(style, doctorOrder.getName().trim(), item.isHideSign());
            linearLayout.addView(itemView);
        }

        TextView signTv = holder.getTextView(R.id.item_long_dr_advice_sign);
        // The label shows 隐藏签名 while the flag is true and 显示签名 while it is false, matching whether
        // the name views are currently shown.
        signTv.setText(item.isHideSign() ? "隐藏签名" : "显示签名");
        signTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is switched to match the flipped state, the flag is inverted, and
                // notifyItemChanged rebinds this row so every sub-view's name visibility follows
                // the new flag.
                signTv.setText(item.isHideSign() ? "显示签名" : "隐藏签名");
                item.setHideSign(!item.isHideSign());
                notifyItemChanged(position);
            }
        });
    }

    public View createItemView(SpannableStringBuilder des, String name, boolean hideSign) {
        // Inflated with a null parent, so the layout params of the XML root are not applied;
        // addView then gives the sub-view the container's default params.
        itemLayout = LayoutInflater.from(context).inflate(R.layout.item_dr_advice_item, null, false);
        desView = itemLayout.findViewById(R.id.item_long_dr_advice_item_des);
        nameView = itemLayout.findViewById(R.id.item_long_dr_advice_item_name);
        desView.setText(des);
        nameView.setText(name);
        // The name is visible when hideSign is true and removed from the layout when it is false.
        nameView.setVisibility(hideSign ? View.VISIBLE : View.GONE);
        return itemLayout;
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, DrAdviceBean item, int position, List<Object> payloads) {

    }
}
