package com.alvevel.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.cydevex.util.ApkDownloader;
import cn.cydevex.util.AppUtil;

/**
 * Single entry point for the version check, the APK download and the install-permission prompt.
 */
public class CheckUpdateManagerWrapper {

    private static CheckUpdateManagerWrapper sInstance;

    private CheckUpdateManagerWrapper() {
    }

    public synchronized static CheckUpdateManagerWrapper getInstance() {
        if (null == sInstance) {
            sInstance = new CheckUpdateManagerWrapper();
        }
        return sInstance;
    }

    /** Runs the version check; the listener gets the answer of this check. */
    public void checkUpdate(CheckUpdateManager.OnCheckUpdateListener listener) {
        CheckUpdateManager.getInstance().setOnCheckUpdateListener(listener);
        CheckUpdateManager.getInstance().execute();
    }

    public void clearCheckUpdateListener() {
        CheckUpdateManager.getInstance().setOnCheckUpdateListener(null);
    }

    /** Downloads the APK at url and starts its install. */
    public void download(String url, ApkDownloader.DownloadListener2 listener) {
        ApkDownloader.downloadApkAndInstall(AppUtil.getContext(), url, null, listener);
    }

    /** Opens the system page where installing from this app can be allowed. */
    public void promptOpenInstallPermission() {
        Context context = AppUtil.getContext();
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
