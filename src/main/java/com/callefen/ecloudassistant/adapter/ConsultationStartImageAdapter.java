/*
 * Shows attached images as center-cropped thumbnails with captions. Glide loads whatever the
 * "image" entry holds. A delete icon is shown only for items flagged isCanDelete, and tapping it
 * removes that item from the adapter's data list and animates the change.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class ConsultationStartImageAdapter extends MySimpleAdapter<HashMap<String, Object>> {


    public ConsultationStartImageAdapter(Context context, List<HashMap<String, Object>> data, int itemLayout) {
        super(context, data, itemLayout);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, HashMap<String, Object> item, int position, List<Object> payloads) {

    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String, Object> item, int position) {

        ImageView imageView = holder.getImageView(R.id.item_consulation_start_image_iv);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop();
        // Glide reads the context of the adapter, and load accepts the map value as a model, so
        // the "image" entry can be any source type that Glide accepts.
        Glide.with(context).load(item.get("image")).apply(options).into(imageView);


        holder.getTextView(R.id.item_consulation_start_image_tv).setText(""+item.get("text"));

        if((Boolean) item.get("isCanDelete")){
            holder.getImageView(R.id.item_consulation_start_image_iv_delete).setVisibility(View.VISIBLE);
        }else{
            holder.getImageView(R.id.item_consulation_start_image_iv_delete).setVisibility(View.GONE);
        }

        holder.getImageView(R.id.item_consulation_start_image_iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured, because earlier removals
                // shift rows without rebinding them. It is -1 while the holder is detached or
                // being removed, which the range check rejects.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition < 0 || currentPosition >= data.size()) {
                    return;
                }
                data.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                // Rebinds the rows from the removed index onward so their bound state follows the
                // shift; for example, deleting index 1 of four items rebinds the rows starting at
                // index 1.
                notifyItemRangeChanged(currentPosition, data.size());
            }
        });
    }
}
