/*
 * Helpers for getting images into the app: launching the camera or the Matisse gallery after a
 * permission check, sending an image to the system crop screen, choosing storage folders, and
 * turning content or document Uris back into file paths. Results come back through
 * onActivityResult with request codes 101 (camera), 102 (gallery) and 103 (crop). Codes 101 and
 * 102 are also used as permission request codes, so callers tell the two results apart by which
 * callback fires. Every path lookup ends in queryDataColumn, which reads the DATA column through
 * the application's ContentResolver.
 */
package com.callefen.ecloudassistant.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.application.MyApplication;

import java.io.File;

/**
 * 图片工具类
 */

public class ImageUtils {
    // 打开相机拍照
    public static void openCamera(Activity activity, Fragment fragment, Uri uri) {
        Logger.info("", "----------uri:" + uri);
        // The camera writes the full-size photo to uri instead of returning a thumbnail, so the
        // caller reads the file at uri once code 101 comes back.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 打开相机的Intent
        // 设置调用相机权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 这里使用自定义的File路径
        // Exactly one of activity or fragment must be non-null; if both or neither are given,
        // nothing is launched and no error is raised.
        if (activity != null && fragment == null) {
            activity.startActivityForResult(intent, 101);// 启动照相
        } else if (fragment != null && activity == null) {
            fragment.startActivityForResult(intent, 101);// 启动照相
        }
    }

    /**
     * 打开裁剪框
     *
     * @param activity  activity
     * @param dest      裁剪后图片的路径
     * @param tmpSrcUri 系统裁剪框使用
     * @param tmpDestUri    系统裁剪框使用
     * @param isFixSizeRatio true:1:1,false:xy比自由调整
     */
    public static void cropImage(Activity activity, File dest, Uri tmpSrcUri, Uri tmpDestUri, boolean isFixSizeRatio) {
        Intent intnet = new Intent("com.android.camera.action.CROP");

        intnet.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Any earlier file at dest is removed before cropping; dest itself is not passed to the
        // crop screen, which writes to tmpDestUri.
        if (dest.exists()) {
            dest.delete();
        }

        intnet.putExtra("crop", true);// 设置可裁剪
        // With isFixSizeRatio the frame is locked square and the output scaled to 300 by 300
        // pixels; otherwise no aspect or size extras are sent and the crop app's own defaults
        // apply.
        if (isFixSizeRatio) {
            intnet.putExtra("aspectX", 1);
            intnet.putExtra("aspectY", 1);
            intnet.putExtra("outputX", 300);// 裁剪框的大小
            intnet.putExtra("outputY", 300);
            intnet.putExtra("scale", true);
        }
        // return-data false asks the crop app not to put the bitmap in the result intent, so the
        // image is read from tmpDestUri instead; the result arrives with request code 103.
        intnet.putExtra("return-data", false);
        if (tmpSrcUri != null) {
            intnet.setDataAndType(tmpSrcUri, "image/*");
        }
        if (tmpDestUri != null) {
            intnet.putExtra(MediaStore.EXTRA_OUTPUT, tmpDestUri);
        }
        intnet.putExtra("noFaceDetection", true); // 关闭人脸识别
        intnet.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式
        activity.startActivityForResult(intnet, 103);
    }

    /**
     * Joins the file name path onto a base folder: GsonUtils.AudioPaths.FILE_DIR when external
     * storage is mounted, else the app's internal files dir. The base folder is created if
     * missing, but the file is not; e.g. path "a.jpg" with a base lacking a trailing slash gives
     * base + "/a.jpg".
     */
    public static String getImageFilePath(Context context, String path) {
        String basePath;
        // 如果外部储存可用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            basePath = GsonUtils.AudioPaths.FILE_DIR;
        } else {
            basePath = context.getFilesDir().getAbsolutePath();
        }
        // Adding the slash only when absent makes the join correct whether or not the base already
        // ends in one.
        if (!basePath.endsWith("/")) {
            basePath += "/";
        }
        File basePathFile = new File(basePath);
        if(basePathFile != null && !basePathFile.exists()) {
        	basePathFile.mkdirs();
        }
        basePath += path;
        return basePath;
    }

    /**
     * Same scheme as getImageFilePath but returns the folder itself, ending in a slash: the
     * "image" subfolder of the external cache dir when mounted, else the internal files dir.
     */
    public static String getImageCacheDir(Context context) {
        String basePath;
        // 如果外部储存可用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            basePath = context.getExternalCacheDir().getAbsolutePath() + "/image";
        } else {
            basePath = context.getFilesDir().getAbsolutePath();
        }
        if (!basePath.endsWith("/")) {
            basePath += "/";
        }
        File basePathFile = new File(basePath);
        if(basePathFile != null && !basePathFile.exists()) {
            basePathFile.mkdirs();
        }
        return basePath;
    }

    /******* 4.4之后需要处理Uri以获得文件路径 ******/
    /** 适用于4.4及之后的版本 */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromUri(Context context, Uri uri) {
        String filePath = null;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // MediaProvider
            // DownloadsProvider
            String docId = DocumentsContract.getDocumentId(uri);
            // Media document ids have the form type:number; the part after the colon is the
            // MediaStore row id, e.g. "image:42" gives the selection "_id=42" on the external
            // images table. An id without a colon throws ArrayIndexOutOfBoundsException.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                filePath = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" prefix means the rest is already a file path, so the 4 prefix
                // characters are cut, e.g. "raw:/sdcard/x.jpg" gives "/sdcard/x.jpg". Purely
                // numeric ids are looked up as rows of public_downloads; any other form leaves
                // filePath null.
                if (docId.startsWith("raw:")) {
                    filePath = docId.substring(4);
                } else if (!TextUtils.isEmpty(docId) && TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    filePath = queryDataColumn(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // MediaStore (and general)
            filePath = queryDataColumn(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File
            filePath = uri.getPath();
        }
        // Null when the Uri matches none of the branches above, comes from another document
        // authority, or the lookup finds no row.
        return filePath;
    }

    /** 通过 ContentResolver 查询 Uri 对应的文件路径 */
    public static String getPathFromUri(Uri uri) {
        return queryDataColumn(uri, null);
    }

    /**
     * Queries all columns and reads DATA from the first row only; returns null when the cursor is
     * null, lacks a DATA column (getColumnIndex gives -1) or is empty.
     */
    public static String queryDataColumn(Uri contentUri, String selection) {
        String filePath = null;
        Cursor cursor = MyApplication.getInstance().getContentResolver().query(contentUri, null, selection, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnIndex >= 0 && cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath;
    }

    /** 检查权限后拍照，无权限时申请权限 */
    public static void takePhoto(Activity activity, File cameraPhotoFile, Uri destUri) {
        // Both permissions are required; if either is missing, both are requested with code 101
        // and nothing here retries the capture after the grant, so the permission callback has to
        // start the camera itself.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            // 打开相机拍照
            ImageUtils.openCamera(activity, null, destUri);
        } else {
            PermissionUtils.requestPermissions(activity, null, permissions, 101);
        }
    }

    /** Matisse相册 */
    public static void openMatisse(Activity activity, int maxSelectable) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Offers only JPEG and PNG, with no capture tile and no selection numbers, and allows at
        // most maxSelectable images; results return with code 102.
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            com.zhihu.matisse.Matisse.from(activity)
                    .choose(com.zhihu.matisse.MimeType.of(com.zhihu.matisse.MimeType.JPEG, com.zhihu.matisse.MimeType.PNG))
                    .countable(false)
                    .capture(false)
                    .showSingleMediaType(true)
                    .theme(R.style.Matisse_Dracula)
                    .maxSelectable(maxSelectable)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(102);
        } else {
            PermissionUtils.requestPermissions(activity, null, permissions, 102);
        }
    }
}
