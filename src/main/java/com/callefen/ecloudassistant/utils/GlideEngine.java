package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.g_2;
import com.zhihu.matisse.a.a_2;

/**
 * Glide 图片加载引擎
 */
public class GlideEngine implements a_2 {

    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        e requestOptions = new e()
                .e()
                .a(placeholder)
                .a(resize, resize);
        c_2.b(context)
                .f()
                .a(uri)
                .a(requestOptions)
                .a(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, final Uri uri) {
        e requestOptions = new e()
                .e()
                .a(placeholder)
                .a(resize, resize);
        c_2.b(context)
                .f()
                .a(uri)
                .a(requestOptions)
                .a(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, final ImageView imageView, final Uri uri) {
        e requestOptions = new e()
                .a(resizeX, resizeY)
                .a(g_2.HIGH)
                .g();
        c_2.b(context)
                .a(uri)
                .a(requestOptions)
                .a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, final ImageView imageView, final Uri uri) {
        e requestOptions = new e()
                .a(resizeX, resizeY)
                .a(g_2.HIGH);
        c_2.b(context)
                .g()
                .a(uri)
                .a(requestOptions)
                .a(imageView);
    }
}
