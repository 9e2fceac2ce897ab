/*
 * On a download-complete broadcast, looks up the download by its id. If it succeeded, and the APK
 * has this app's package name and the same signing certificates, it launches the system installer.
 * installApk reads the file path from a DownloadManager query, and isSignedAsInstalledApp compares
 * the archive against the installed package. The installer's URI is chosen by API level, and every
 * other outcome only logs an error.
 */
package com.dalnovex.market.versionUpdata.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;

public class ApkInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 接收下载完毕后的intent
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // 下载的文件的ID
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context, downloadApkId);
        }
    }

    /**
     * 安装Apk
     * @param context
     * @param downloadApkId
     */
    private static void installApk(Context context, long downloadApkId) {
        // 获取存放下载的ApkURI
        Uri uri = null;

        Intent intent = new Intent(Intent.ACTION_VIEW);

        DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();

        query.setFilterById(downloadApkId);
        Cursor cursor = downManager.query(query);
        // Only the first row is read. If no row exists for the id, the method just closes the
        // cursor.
        if (cursor.moveToFirst()) {
            // 获取文件下载路径
            int status  = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // The local path is taken only for a successful download; otherwise uri stays null and
            // the else branch logs the failure.
            if(DownloadManager.STATUS_SUCCESSFUL == status) {
                uri = Uri.parse("file://" + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)));
            }
            if (uri != null && isSignedAsInstalledApp(context, uri.getPath())){
                Log.d("DownloadManager", uri.getPath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setDataAndType(downManager.getUriForDownloadedFile(downloadApkId), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setDataAndType(uri,"application/vnd.android.package-archive");
                }
                // NEW_TASK is required because the activity is started from a receiver context,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else {
                Log.e("DownloadManager", "安装失败");
            }
        }
        cursor.close();
    }

    /**
     * Returns true only when apkPath parses as a package archive whose package name equals this
     * app's and whose signatures equal the installed app's. They are compared as sets, so order
     * does not matter. A null path, an unparsable archive, an empty signature array or a missing
     * installed package all give false.
     */
    private static boolean isSignedAsInstalledApp(Context context, String apkPath) {
        if (apkPath == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || installedInfo.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
