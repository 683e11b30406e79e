/*
 * Shrinks an image file for storage. It reads the image size, decodes the image downsampled toward
 * a requested width and height, then writes it as JPEG, lowering the quality in steps until the
 * output is at most 100 KB or the quality reaches 0.
 */
package com.callefen.ecloudassistant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {


    /**
     * Returns 1 when the image already fits both requested sides. Otherwise it returns the smaller
     * of the two rounded ratios, so no side ends up much below the request. For example, width
     * 2000 and height 3000 against 1000 by 1000 give ratios 2 and 3, so 2, which decodes to about
     * 1000 by 1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际高度和目标高度的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // 计算出实际宽度和目标宽度的比率
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            //选择高比率和宽比率中较小的作为inSampleSize的值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    /**
     * The first decode only fills outWidth and outHeight and returns null. The second decodes the
     * scaled pixels. If the file cannot be decoded, bitmap is null and the file is left as it is.
     */
    public static Bitmap loadSampledBitmap(String path, int reqWidth, int reqHeight, File destFile) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        // 使用获取到的options.inSampleSize再次解析图片
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        Logger.debug("tag", "getSmallBitmap: 生成bitmap----" + path + "//" + bitmap);
        if (bitmap != null) {
            compressToFile(bitmap, destFile);
        }
        return bitmap;
    }

    public static void compressToFile(Bitmap bitmap, File destFile) {
        // 对生成的图片进行压缩处理
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // 把压缩后的数据存放到bao中
        int quality = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bao);
        // 图片大于100k时继续降低质量压缩
        while ((bao.toByteArray().length / 1024) > 100 && quality > 0) {
            bao.reset();// 清空bao
            quality -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bao);// 按quality重新压缩，数据存放到bao中
        }
        // Write failures are only printed, and the caller is not told that the file was not
        // written.
        try {
            FileOutputStream fos = new FileOutputStream(destFile);
            fos.write(bao.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
