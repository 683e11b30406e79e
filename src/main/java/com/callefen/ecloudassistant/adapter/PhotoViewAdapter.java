/*
 * Pages through images in a ViewPager, one zoomable PhotoView per page. Each item is loaded by
 * Glide when useGlide is set; otherwise its string form is read as a file path and decoded into a
 * bitmap. Pages are inflated when the pager asks for a position and removed from the container
 * when the pager drops them. The constructor also builds a loading dialog, kept in a static field
 * that is shared by every instance.
 */
package com.callefen.ecloudassistant.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.utils.Logger;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewAdapter extends PagerAdapter {
    /**
     * Holds any value Glide can load, or values whose toString gives a file path when useGlide is
     * false.
     */
    private List<Object> items = null;
    private Context context;
    private boolean dialogShown = true;
    /**
     * Static, so each new adapter replaces the dialog built by the one before.
     */
    private static Dialog loadingDialog;
    private boolean useGlide;

    public PhotoViewAdapter(Context context, List<Object> items, boolean useGlide){
        this.context = context;
        this.items = items;
        this.useGlide = useGlide;
        initDialog();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) { // 必须实现
        // Each page's key is the view itself, as returned by instantiateItem.
        return arg0 == arg1;
    }

    // viewgroup 为viewpager本身，position是位置
    @Override
    public Object instantiateItem(ViewGroup container, int position){
        Logger.verbose("", "----------instantiateItem " + position);
        // Inflated without a parent; the view is attached to the pager by addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_check_viewpager_view, null, false);
        final PhotoView photoView = view.findViewById(R.id.item_image_check_viewpager_view_photoview);
        // Lets users zoom up to six times the fitted size.
        photoView.setMaximumScale(6.0F);
        if (useGlide) {
            Glide.with(context)
                    .load(items.get(position))
                    .into(photoView);
        } else {
            // Appending "" turns the item into its string form; BitmapFactory.decodeFile returns
            // null for a file it can't decode, which leaves the page blank.
            Bitmap bitmap = BitmapFactory.decodeFile(items.get(position) + "");
            photoView.setImageBitmap(bitmap);
        }
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
            }
        });

        // Must be added before returning, since the pager matches pages by this view through
        // isViewFromObject.
        container.addView(view);
        return view;
    }

    // viewgroup为viewpager本身，object为相应的需要删除的view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.verbose("", "-----------destroyItem " + position);
        // The cast holds because instantiateItem returned the page's view as its key.
        container.removeView((View) object);
    }

    public interface PvOnclickListener {
    }
    PvOnclickListener pvOnclickListener;
    public void setPvOnclickListener(PvOnclickListener pvOnclickListener) {
        this.pvOnclickListener = pvOnclickListener;
    }

    /**
     * The dialog has a transparent window and is not dismissed by a touch outside it.
     */
    public void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.media_player_dialog, null);
        /* 创建自定义样式dialog */
        loadingDialog = new Dialog(context, R.style.http_request_dialog_style);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
