/*
 * Checks a remote update service for a newer build, asks the user to update through a dialog,
 * downloads the package while showing progress in one status-bar notification, then opens the
 * system installer. All state is static and shared. downloadUrl is set by the dialog before
 * downloadUpdate reads it. notificationBuilder and notificationManager are created by
 * showDownloadNotification and reused by every later notification method, so that method has to
 * run first. The downloading flag, driven by the download listener, keeps checkUpdate from
 * starting a new check while a download is in progress.
 */
package com.callefen.ecloudassistant.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.application.MyApplication;
import com.callefen.ecloudassistant.receiver.AppUpdateReceiver;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import java.io.File;

/**
 * 检测更新，提示更新并下载更新安装包
 */
public class AppUpdater {

    /**
     * 是否默认安装 true直接安装 false只下载不安装
     */
    private static boolean installImmediately = true;

    /**
     * 为false时注册下载监听(下载进度、失败重新下载)
     */
    private static boolean downloadListenerEnabled = false;

    /**
     * Built once per download by showDownloadNotification and then changed in place, so the
     * progress, failure and completion states all rebuild from the same settings.
     */
    private static NotificationCompat.Builder notificationBuilder;
    private static NotificationManager notificationManager;
    private static Notification notification;

    /**
     * Set only by the positive button of the update dialog; downloadUpdate takes no URL and reads
     * this field, so it uses whatever value was stored last.
     */
    private static String downloadUrl;

    /**
     * 是否强制更新 true强制更新 false不强制更新
     */
    private static boolean forceUpdate = true;

    /**
     * Becomes true on the first progress callback, not when the download is requested, and false
     * again on success or failure.
     */
    private static boolean downloading = false;
    /**
     * Starts at -1 so the first progress value, even 0, differs and posts a notification; repeated
     * equal values are then skipped.
     */
    private static int downloadProgress = -1;
    /**
     * Sets up the whole update flow. The receiver listener is registered first, so
     * AppUpdateReceiver, which the failure notification targets, holds a listener that calls
     * downloadUpdate with this same context, activity and fragment. If checkPermission is true and
     * storage write access is missing, it only sends a request with code 105 and returns, so
     * nothing is checked until this is called again. showToastOnResult only controls the "latest
     * version" and "check failed" toasts.
     */
    public static void checkUpdate(final Context context, final Activity activity, final Fragment fragment, final boolean showToastOnResult, boolean checkPermission) {
        AppUpdateReceiver.setUpdateListener(new AppUpdateReceiver.UpdateListener() {
            @Override
            public void onUpdate() {
                downloadUpdate(context, activity, fragment);
            }
        });
        if (checkPermission) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            boolean hasPermissions = PermissionUtils.hasPermissions(context, permissions);
            if (!hasPermissions) {
                PermissionUtils.requestPermissions(activity, fragment, permissions, 105);
                return;
            }
        }
        // A check made during a download only shows a toast. Because downloading turns true with
        // the first progress callback, a request made before that still passes.
        if (isDownloading()) {
            ToastUtils.showToast("正在下载中，可在通知栏查看");
            return;
        }
        PgyUpdateManager.Builder builder = new PgyUpdateManager.Builder()
                .setUserCanRetry(true)
                .setDeleteHistroyApk(true)
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        Log.d("pgyer", "there is no new version");
                        if (showToastOnResult) {
                            ToastUtils.showToast("当前已是最新版本");
                        }
                    }

                    @Override
                    public void onUpdateAvailable(final AppBean bean) {
                        // parseInt throws NumberFormatException if the server's version code is
                        // not a plain integer. For example, 12 against an installed 11 shows the
                        // dialog, while 11 against 11 shows nothing at all, not even the
                        // latest-version toast.
                        int versionCode = Integer.parseInt(bean.getVersionCode());
                        if (versionCode > AppUtils.getVersionCode(MyApplication.getInstance())) {
                            String title = forceUpdate ? "发现新版本！V" + bean.getVersionName() + "\n请先更新，否则将无法使用." : "发现新版本！V" + bean.getVersionName();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                                    .setTitle(title)
                                    .setMessage(bean.getReleaseNote())
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The URL is stored first because downloadUpdate reads
                                            // it from the static field.
                                            downloadUrl = bean.getDownloadURL();
                                            downloadUpdate(context, activity, fragment);
                                        }
                                    });
                            // With forceUpdate the dialog has no dismiss button and cannot be
                            // closed by back or by an outside tap, so the only way out is to start
                            // the download.
                            if (!forceUpdate) {
                                builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                            }
                            AlertDialog dialog = builder
                                    .create();
                            dialog.setCancelable(!forceUpdate);
                            dialog.setCanceledOnTouchOutside(!forceUpdate);
                            dialog.show();
                        }
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        Log.e("pgyer", "check update failed ", e);
                        if (showToastOnResult) {
                            ToastUtils.showToast("更新失败");
                        }
                    }
                });
        // The listener is attached only while downloadListenerEnabled is false, its default, so by
        // default progress, failure and success all go through the notification methods below.
        if (!downloadListenerEnabled) {
            builder.setDownloadFileListener(new DownloadFileListener() {
                @Override
                public void downloadFailed() {
                    downloading = false;
                    ToastUtils.showToast("下载失败，查看通知栏重新更新");
                    Log.e("pgyer", "----------download apk failed");
                    showDownloadFailedNotification();
                }

                @Override
                public void downloadSuccessful(File file) {
                    downloading = false;
                    Log.e("pgyer", "----------apk Path：" + file.getAbsolutePath());
                    showDownloadCompleteNotification();
                    // The completion notification is updated before installApk, which either
                    // removes it or reposts it with an install action, depending on
                    // installImmediately.
                    installApk(file);
                }

                @Override
                public void onProgressUpdate(Integer... integers) {
                    downloading = true;
                    int progress = integers[0];
                    if (downloadProgress != progress) {
                        downloadProgress = progress;
                        updateProgressNotification(progress);
                    }
                    Logger.info("pgyer", "----------progress" + integers[0]);
                }
            });
        }
        builder.register();
    }

    /**
     * 下载
     */
    public static void downloadUpdate(Context context, Activity activity, Fragment fragment) {
        // Downloads only when storage write access is already granted. Otherwise it sends a
        // request with the same code 105 as checkUpdate and downloads nothing until this is called
        // again.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean hasPermissions = PermissionUtils.hasPermissions(context, permissions);
        if (hasPermissions) {
            // Posting first creates the builder and manager that the progress callbacks need.
            showDownloadNotification();
            PgyUpdateManager.downLoadApk(downloadUrl);
        } else {
            PermissionUtils.requestPermissions(activity, fragment, permissions, 105);
        }

    }

    /**
     * 通知栏显示下载进度
     */
    public static void showDownloadNotification() {
        ToastUtils.showToast("可在通知栏查看更新");
        // Replaces the shared manager and builder, so each new download starts from a fresh
        // notification at 0%.
        notificationManager = (NotificationManager) MyApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Channel id "111" must match the channel created below, because on Android O and later a
        // notification posted to a channel that does not exist is not shown.
        notificationBuilder = new NotificationCompat.Builder(MyApplication.getInstance(),"111")
                .setContentTitle("正在更新")
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.mipmap.app_logo))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setContentText("下载进度:0%")
                .setTicker("开始为您更新")//通知首次出现在通知栏时显示的文字
                .setOngoing(true)
                .setAutoCancel(false)
                .setDefaults(8)
                .setProgress(100, 0, false)//第三个参数是否显示不确定的进度条
                .setWhen(System.currentTimeMillis());
        // Creating a channel with an id that already exists does not replace the user's settings
        // for that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道，参数2：通知名称，参数3：重要等级
            NotificationChannel channel = new NotificationChannel("111", "更新", NotificationManager.IMPORTANCE_LOW);
            //设置勿打扰模式下是否能响或震动
            channel.setBypassDnd(true);
            channel.canBypassDnd();//检测是否绕过免打扰模式
            channel.setDescription("更新app");
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//设置在锁屏页面是否显示此通知
            channel.shouldShowLights();//是否会闪光
            channel.enableLights(true);// 闪光
            channel.canShowBadge();//桌面Launcher消息角标
            channel.enableVibration(true);//是否可以震动
            channel.getAudioAttributes();//获取系统通知响铃声音配置
            channel.getGroup();//获取通知渠道组
            notificationManager.createNotificationChannel(channel);//创建通知渠道

        }
        notification = notificationBuilder.build();
        // Every notification method posts under id 1, so each state replaces the last one instead
        // of adding a new entry.
        notificationManager.notify(1, notification);
    }

    /**
     * Needs showDownloadNotification to have run first. Only the bar and the text change; for
     * example, progress 42 draws the bar at 42 of 100 with "42%" in the text.
     */
    public static void updateProgressNotification(int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText("已下载:" + progress + "%");
        notification = notificationBuilder.build();
        notificationManager.notify(1, notification);
    }

    public static void showDownloadFailedNotification() {
        // A max of 0 with progress 0 removes the progress bar from the notification.
        notificationBuilder.setContentTitle("下载失败").setProgress(0, 0, false);
        // Kept ongoing so the retry entry cannot be swiped away before it is used.
        notificationBuilder.setContentText("点击重新下载").setAutoCancel(false).setOngoing(true);
        Intent intent = new Intent(MyApplication.getInstance(), AppUpdateReceiver.class);
        // A tap sends a broadcast to AppUpdateReceiver, whose listener checkUpdate sets to call
        // downloadUpdate.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApplication.getInstance(), 0, intent, 0);
        notificationBuilder.setContentIntent(pendingIntent);
        notification = notificationBuilder.build();
        notificationManager.notify(1, notification);
    }

    public static void showDownloadCompleteNotification() {
        notificationBuilder.setContentTitle("下载完成").setProgress(0, 0, false);
        // For an immediate install the finished notification is posted and then cancelled at once,
        // clearing the status bar before the installer opens.
        if (installImmediately) {
            notificationBuilder.setContentText("即将安装").setAutoCancel(true).setOngoing(false);
            notification = notificationBuilder.build();
            notificationManager.notify(1, notification);
            notificationManager.cancel(1);
        } else {
            // The builder is only changed here, not posted; installApk posts it once the install
            // action has been added.
            notificationBuilder.setContentText("点击安装").setOngoing(true).setAutoCancel(false);
        }
    }

    /**
     * 安装apk
     */
    public static void installApk(File file) {
        // A missing file ends here with a toast; nothing is installed or posted.
        if (!file.exists()) {
            ToastUtils.showIosIconToast(MyApplication.getInstance(), "apk不存在!");
            return;
        }
        // 跳转到系统安装页面
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (file.getName().endsWith(".apk")) {
            try {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(MyApplication.getInstance(), MyApplication.getInstance().getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }

                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ToastUtils.showIosIconToast(MyApplication.getInstance(), "不是apk文件!");
        }
        //可使用此变量指定安装方式
        if (installImmediately) {
            MyApplication.getInstance().startActivity(intent);
        } else {
            // Otherwise the installer intent becomes the tap action of the completion
            // notification, which is cancelled and reposted so the new action and auto-cancel take
            // effect.
            PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0, intent, 0);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setAutoCancel(true);
            notification = notificationBuilder.build();
            //关闭通知栏
            notificationManager.cancel(1);
            //显示通知栏
            notificationManager.notify(1, notification);
        }
    }

    /**
     * True only between the first progress callback and the end of that download.
     */
    public static boolean isDownloading() {
        return downloading;
    }

}
