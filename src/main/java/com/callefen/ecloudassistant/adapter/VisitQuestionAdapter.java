/*
 * Shows each question template with its title and question count and marks how many of its
 * questions are checked: none, some (a count badge) or all (a check image).
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.VisitModeEntity;
import com.callefen.ecloudassistant.widget.ShapeTextView;

import java.util.List;

/**
 * 问题模板列表adapter
 */
public class VisitQuestionAdapter extends MySimpleAdapter<VisitModeEntity> {

    /**
     * @param context  上下文
     * @param datas    列表数据
     * @param layoutId 布局文件id
     */

    public VisitQuestionAdapter(Context context, List<VisitModeEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitModeEntity bean, int position) {
        holder.getTextView(R.id.item_visit_questionnaire_tv_title).setText(bean.getVisit_name());
        holder.getTextView(R.id.item_visit_questionnaire_tv_count).setText("共"+bean.getQ_no()+"题");
        ShapeTextView shapeTextView = holder.getView(R.id.item_visit_questionnaire_stv);
        RelativeLayout relativeLayout=holder.getView(R.id.item_visit_questionnaire_rl);
        ImageView imageView=(ImageView)holder.getImageView(R.id.item_visit_questionnaire_iv);
        // Q_no is a numeric string, parsed here to compare with checkCount; parseInt throws on
        // anything else.
        int questionCount=Integer.parseInt(bean.getQ_no());
        final int checkCount=bean.getCheckCount();
        // With 5 questions, checkCount 3 gives the highlighted background and badge "3",
        // checkCount 5 the image instead, and 0 a white background with both hidden. Each branch
        // sets both views, so recycled rows carry nothing over.
        if(checkCount>0){
            relativeLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.visit_question_checked_shape));
            if(checkCount==questionCount){
                shapeTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
                shapeTextView.setVisibility(View.VISIBLE);
                // Concatenating to "" turns the int into text; passing the int itself would be
                // taken as a string resource id.
                shapeTextView.setText(""+checkCount);
            }
        }else{
            relativeLayout.setBackgroundColor(Color.WHITE);
            shapeTextView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, VisitModeEntity bean, int position, List<Object> payloads) {

    }
}
