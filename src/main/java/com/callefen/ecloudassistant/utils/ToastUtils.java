/*
 * Shows short custom-layout toasts through the application context. One shared canShow flag
 * throttles all of them: while a toast is up, any further call from any method is dropped, not
 * queued. Each shown toast starts a thread that sleeps 1.5 s for icon toasts or 1 s for the
 * others, then cancels the toast and sets the flag back. Two Toast objects are reused: iosToast
 * for centered toasts and normalToast for text toasts at the default position.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.application.MyApplication;

public class ToastUtils {

    private static Toast iosToast; //ios-style toast (with icon)
    private static Toast normalToast; //normal toast (no icon)

    /**
     * Set to false by whichever method shows a toast, and back to true only by that toast's timer
     * thread.
     */
    private static boolean canShow = true;

    public static void showIosToast(Context context , String msg){
        ToastUtils.showIosToastWithOptions(MyApplication.getContext(),msg,true,false);
    }

    public static void showNetworkError(Context context){
        ToastUtils.showIosToastWithOptions(MyApplication.getContext(),"网络异常", true , false);
    }

    /**
     * The context parameter is never read; inflation and the Toast both use
     * MyApplication.getContext(), so callers may pass any context.
     */
    public static void showIosToastWithOptions(Context context , String msg , boolean withIcon, boolean success){
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getContext());
        // The layout is inflated on every call, even when canShow is false and the view is then
        // discarded.
        View toastView = inflater.inflate(R.layout.view_ios_toast,null);
        TextView tv = toastView.findViewById(R.id.view_ios_toast_tv);
        ImageView iv = toastView.findViewById(R.id.view_ios_toast_iv);
        // The success image replaces the layout's own. withIcon only ever makes the icon visible;
        // otherwise its visibility is whatever the layout declares.
        if (success){
            iv.setImageResource(R.drawable.yes_big);
        }
        if (withIcon){
           iv.setVisibility(View.VISIBLE);
        }
        tv.setText(msg);
        // Created once and reused; each show swaps in the freshly inflated view.
        if (iosToast == null)
            iosToast = new Toast(MyApplication.getContext());
        if (canShow){
        iosToast.setGravity(Gravity.CENTER,0,0);
        iosToast.setDuration(Toast.LENGTH_SHORT);
        iosToast.setView(toastView);
        iosToast.show();
        canShow = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: a call at time 0 shows the toast, and calls until about 1.5 s
                    // return without showing anything; after the cancel, the next call shows
                    // again. If the sleep is interrupted, cancel is skipped and canShow stays
                    // false.
                    Thread.sleep(1500);
                    iosToast.cancel();
                    canShow=true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();}
    }

    public static void showIosIconToast(Context context , String msg){
        ToastUtils.showIosToastWithOptions(context,msg,true,false);
    }

    public static void showIosSuccessToast(Context context , String msg){

        // success=true swaps in the yes_big image, and withIcon=true makes it visible.
        ToastUtils.showIosToastWithOptions(context,msg,true,true);
    }

    /**
     * No gravity is ever set on normalToast, so it appears at the Toast's default position. The
     * NonNull annotations are hints only and add no runtime check.
     */
    public static void showNormalToast(@NonNull Context context ,@NonNull String msg){
        LayoutInflater inflater =LayoutInflater.from(MyApplication.getContext());
        View toastView = inflater.inflate(R.layout.view_normal_toast,null);
        TextView tv = toastView.findViewById(R.id.view_normal_toast_tv);
        tv.setText(msg);
        if (normalToast == null)
            normalToast = new Toast(MyApplication.getContext());
        if (canShow) {
            normalToast.setDuration(Toast.LENGTH_SHORT);
            normalToast.setView(toastView);
            normalToast.show();
            canShow=false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        normalToast.cancel();
                        canShow=true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public static void showToast(String msg){
        LayoutInflater inflater =LayoutInflater.from(MyApplication.getContext());
        View toastView = inflater.inflate(R.layout.view_normal_toast,null);
        TextView tv = toastView.findViewById(R.id.view_normal_toast_tv);
        tv.setText(msg);
        if (normalToast == null)
            normalToast = new Toast(MyApplication.getContext());
        if (canShow){
            normalToast.setDuration(Toast.LENGTH_SHORT);
            normalToast.setView(toastView);
            normalToast.show();
            canShow=false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        normalToast.cancel();
                        canShow=true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public static void showCenteredToast(String msg){
        LayoutInflater inflater =LayoutInflater.from(MyApplication.getContext());
        View toastView = inflater.inflate(R.layout.view_normal_toast,null);
        TextView tv = toastView.findViewById(R.id.view_normal_toast_tv);
        tv.setText(msg);
        // Reuses iosToast with the plain text layout, so centered text toasts and icon toasts
        // share one Toast object and its gravity.
        if (iosToast==null){
            iosToast=new Toast(MyApplication.getContext());
        }
        if (canShow){
            iosToast.setGravity(Gravity.CENTER,0,0);
            iosToast.setDuration(Toast.LENGTH_SHORT);
            iosToast.setView(toastView);
            iosToast.show();
            canShow=false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The toast is held for 1 s here, shorter than the 1.5 s used for icon
                        // toasts.
                        Thread.sleep(1000);
                        iosToast.cancel();
                        canShow=true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }





}
