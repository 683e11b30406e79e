/*
 * Adapts Glide to the Matisse ImageEngine interface so the picker can draw its grid thumbnails and
 * its full-size previews. Each method builds a RequestOptions for its case and hands the Uri to
 * Glide, which decodes it off the main thread and sets the result on the given ImageView.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Glide 图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    /**
     * Grid cells are square: override(resize, resize) decodes to a resize-by-resize bitmap,
     * centerCrop fills the cell, and the placeholder shows until the load ends.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Same request as loadThumbnail; asBitmap makes an animated GIF show only its first frame as a
     * still in the grid.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, final Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * For the full preview, fitCenter keeps the whole image visible within resizeX by resizeY, and
     * HIGH priority puts this load ahead of queued thumbnail loads.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, final ImageView imageView, final Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter();
        Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * asGif decodes the file as an animated GIF so it plays in the view; no crop or fit is set
     * here.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, final ImageView imageView, final Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }
}
