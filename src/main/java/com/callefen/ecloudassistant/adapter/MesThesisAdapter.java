/*
 * Binds each paper to four text views. The title and summary come from the entity as styled text
 * and the authors as plain text, while a last line joins the source, the year with 年, the issue
 * with 期 and the database.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.ThesisDetialEntity;

import java.util.List;

public class MesThesisAdapter extends MySimpleAdapter<ThesisDetialEntity> {
    private String keyword = "肺炎";

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param data     数据源
     * @param layoutId 布局id
     */
    public MesThesisAdapter(Context context, List<ThesisDetialEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ThesisDetialEntity item, int position){
        TextView title = holder.getTextView(R.id.lunwen_title);
        TextView author = holder.getTextView(R.id.lunwen_author);
        TextView summary = holder.getTextView(R.id.lunwen_summary);
        TextView otherinfo = holder.getTextView(R.id.lunwen_other_info);
        // The spannables are set directly, so any styling the entity built into them is kept.
        title.setText(item.getTitleSpannable());
        author.setText(item.getAuthors());
        summary.setText(item.getSummarySpannable());
        // Example: source "J", year "Y", issue "3" and database "D" give "J  Y年3期  D"; a null
        // field shows as "null".
        otherinfo.setText(item.getSource_title()+"  "+item.getYear()+"年"+item.getIssue()+"期  "
                + item.getSource_database());
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, ThesisDetialEntity item, int position,
                                   List<Object> payloads) {

    }

}
