/*
 * Downloads an app update and then offers it for installation. Each start reads a name, a URL and
 * an info string from the intent extras, posts a progress notification under id 124, and starts an
 * HTTP download to a fixed file on external storage. The download callbacks reuse the same builder
 * and manager fields to rewrite that notification as bytes arrive. On success the APK's package
 * name and signing certificates are compared with the installed app before the installer is
 * launched. On failure the notification is updated and the service stops.
 */
package com.callefen.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.callefen.ecloudassistant.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.exception.HttpException;
import com.pgyersdk.h.b;

import java.io.File;
import java.util.Arrays;

/**
 * @Package com.callefen.service
 */

public class UpdateAppService extends Service {
    /**
     * Target file for the download; it is only assigned when external storage is mounted.
     */
    private String apkPath;
    private String appName;
    private String downloadUrl;
    private String updateInfo;
    /**
     * Shared with the download callbacks, which keep editing this one builder and reposting it, so
     * each update carries over the earlier settings.
     */
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification = null;
    private NotificationManager notificationManager = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, so nothing to download.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Extras are read again on each start, so a second start replaces fields that an earlier
        // download's callbacks still read.
        appName = intent.getStringExtra("appname");
        downloadUrl = intent.getStringExtra("downurl");
        updateInfo = intent.getStringExtra("result");

        //下载地址
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            apkPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/ECloudAssistant";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
            apkPath = file.getAbsolutePath() + "/ecloudassistant.apk";
        }
        //通知栏
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(UpdateAppService.this);
        notificationBuilder.a(R.mipmap.ic_launcher);
        notificationBuilder.c("应用即将更新");
        notificationBuilder.a(appName);
        notificationBuilder.a(true);
        notificationBuilder.a(createPendingIntent(Notification.FLAG_AUTO_CANCEL));
        notificationBuilder.b("正在下载");
        //这个是显示下载进度
        notificationBuilder.setProgress(100, 0, false);
        notificationBuilder.a(System.currentTimeMillis());
        notification = notificationBuilder.a();
        // Every later notify call reuses id 124, so progress, completion and failure replace this
        // entry instead of adding new ones.
        notificationManager.notify(124, notification);

        //下载
        downloadApk(downloadUrl);
        // The base Service returns START_STICKY, which is what makes the null-intent case above
        // reachable.
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Wraps an empty intent in an activity PendingIntent with request code 1; the argument is
     * passed through unchanged as the PendingIntent flags.
     */
    public PendingIntent createPendingIntent(int priority) {
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                intent, priority);
        return pendingIntent;
    }
    /**
     * @method 描述：下载最新的apk
     * @param:[downLoadUrl]
     * @return void
     */
    private void downloadApk(String downLoadUrl) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(downLoadUrl, apkPath, new RequestCallBack<File>() {
            @Override
            public void a() {
                Log.e("","-------onstart");
                super.a();
            }
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                Log.e("","-------onLoading");
                // Current 512 of total 2048 gives 25%; an unknown total (zero or below) shows an
                // indeterminate bar.
                if (total > 0) {
                    notificationBuilder.b("当前进度："+current*100/total+"%");
                    // Multiplying by 100 before dividing keeps integer precision: current 1999 of
                    // total 2048 gives 199900 / 2048 = 97, while dividing first would give 0.
                    notificationBuilder.setProgress(100,Integer.parseInt(""+(100*current)/total),false);
                } else {
                    notificationBuilder.setProgress(0,0,true);
                }
                // Completion is detected when the reported byte count equals the total. This block
                // rewrites the notification, calls b.b with updateInfo and then sends an
                // "app_update" broadcast.
                if(current==total){
                    notificationBuilder.b("点击安装");
                    notificationBuilder.a("下载完成");
                    notificationBuilder.b(4);
                    notificationBuilder.a(false);
                    notificationBuilder.b(true);
                    notificationBuilder.setProgress(0,0,false);
                    Intent intent = new Intent();
                    intent.setAction("app_update");
                    b.b(updateInfo);
                    sendBroadcast(intent);
                }
                notification = notificationBuilder.a();
                notificationManager.notify(124,notification);
                super.onLoading(total, current, isUploading);
            }
            // 下载成功时调用,file:返回下载的文件
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
                Log.e("","-------onSuccess");
                // The file is offered for install only if it parses as an APK with this app's
                // package name and identical signing certificates; otherwise the method returns
                // and the notification keeps its last state.
                if (responseInfo.result == null || !hasOwnPackageSignature(responseInfo.result)) {
                    Log.e("","-------apk signature mismatch");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 24) {
                    File file = responseInfo.result;
                    Uri apkUri = FileProvider.getUriForFile(UpdateAppService.this, "com.callefen.ecloudassistant.fileprovider", file);//provider 全路径
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setDataAndType(Uri.fromFile(responseInfo.result), "application/vnd.android.package-archive");
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("","-------onFailure");
                notificationBuilder.b("下载失败");
                notificationBuilder.a(false);
                notificationBuilder.setProgress(0,0,false);
                notificationManager.notify(124,notificationBuilder.a());
                // Ends this service after the failure has been shown; a later start begins a fresh
                // download.
                stopSelf();
            }
        });
    }

    /**
     * @method 描述：校验下载的apk与本应用包名及签名一致
     */
    private boolean hasOwnPackageSignature(File apk) {
        // Returns true only when the archive's package name equals this app's and its signature
        // array is non-empty and equal element by element, in the same order, to the installed
        // app's.
        try {
            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo returns null for a file that is not a readable APK, which
            // leads to the false branch below.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Looking up this app's own package is expected to succeed; the catch exists because
            // NameNotFoundException is a checked exception.
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
