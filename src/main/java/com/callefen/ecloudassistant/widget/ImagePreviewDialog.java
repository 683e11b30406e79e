package com.callefen.ecloudassistant.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.PhotoViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows images full screen, one page each (PhotoViewAdapter: zoomable), from the given position.
 * The content view is R.layout.view_photo_view_dialog with its pager R.id.view_photo_view_dialog_vp.
 * With useGlide the images are loaded through Glide (urls), else decoded from their file paths.
 */
public class ImagePreviewDialog extends Dialog {

    public ImagePreviewDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public static class Builder {

        private Context context;
        private boolean useGlide;
        private View contentView;
        private List<Object> images = new ArrayList<>();
        private int position;

        public Builder(Context context, boolean useGlide) {
            this.context = context;
            this.useGlide = useGlide;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setImages(List<?> images) {
            // The list is copied, so later changes to the caller's list do not reach the pager. A
            // null list throws here.
            this.images = new ArrayList<Object>(images);
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * Builds and shows in one step. The contentView gets this dialog as its parent, so call
         * show only once per contentView.
         */
        public ImagePreviewDialog show() {
            ImagePreviewDialog dialog = new ImagePreviewDialog(context);
            dialog.setContentView(contentView);
            // contentView must contain this pager, otherwise findViewById returns null and
            // setAdapter throws.
            ViewPager pager = contentView.findViewById(R.id.view_photo_view_dialog_vp);
            pager.setAdapter(new PhotoViewAdapter(context, images, useGlide));
            // Set after the adapter, so the position refers to the list given in setImages.
            pager.setCurrentItem(position);
            dialog.show();
            return dialog;
        }
    }
}
