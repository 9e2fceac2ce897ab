/*
 * Starts an APK download through the system DownloadManager and can also show an indeterminate
 * progress dialog. The finished file is handled by the download-complete broadcast, which
 * ApkInstallReceiver receives.
 */
package com.dalnovex.market.versionUpdata;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Android App 更新
 */

public class AppUpdater {

    public static final String TAG = AppUpdater.class.getSimpleName();
    public static ProgressDialog progressDialog;

    /**
     * 从服务器下载最新版本的app安装包
     * @param context       要更新app的上下文
     * @param url           服务器上app安装包的地址
     * @param title
     * @param version       需要更新的版本号  例如：1.0      2.0     2.1    3.1   号版本
     * @param isShow        是否显示進度条
     */
    public static void downloadApk(Context context, String url,String title,String version,boolean isShow){
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //在通知栏中显示
        request.setTitle(title)
                .setDescription("下载完成后点击安装")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                        "demomarket" + version + ".apk");

        // The file name comes from the version, e.g. version "2.1" gives demomarket2.1.apk in the
        // app's external Downloads directory. The id returned by enqueue is not kept.
        manager.enqueue(request);

        if (isShow) {
            // The dialog cannot be cancelled (the final true argument) and is only created when
            // isShow is set. The static field holds the most recent one.
            progressDialog = ProgressDialog.show(context, "请稍等", "正在更新程序...", true);
        }
    }
}
