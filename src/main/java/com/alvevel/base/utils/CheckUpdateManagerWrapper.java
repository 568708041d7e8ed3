/*
 * Wraps CheckUpdateManager for update checks and drives the APK download and install flow as a
 * process-wide singleton. download takes the front activity and, when storage access is missing,
 * first shows an explanation dialog. dealDownload then requests storage permission and reports the
 * outcome to the web callback. tryDownload checks the install-unknown-apps permission before
 * showing UpdateDialog and starting a FileDownloadTask that writes into the app storage directory.
 * The task reports back to this object: progress updates the dialog and posts messages to mHandler
 * for the notification. Completion clears the task, closes the dialog and, on success, posts a
 * message that cancels the notification and launches the installer.
 */
package com.alvevel.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.format.Formatter;
import android.widget.RemoteViews;

import androidx.fragment.app.FragmentActivity;

import cn.cydevex.ui.widget.SDAlertDlg;
import cn.cydevex.util.DeviceUtils;
import cn.cydevex.util.JuniorHelper;
import cn.cydevex.web.WebBridge;

import cn.weldalor.im.util.NotificationUtils;

import com.alvevel.base.app.AppServices;
import com.alvevel.base.dialog.UpdateDialog;
import com.alvevel.base.manager.AppInfoManager;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.widget.standdlg.DialogAdapter;
import com.alvevel.business.widget.standdlg.OvalPicDialog;
import com.obvalia.log.JsonMap;
import com.obvalia.network.FileDownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import app.resources.DrawableIds;
import app.resources.LayoutResources;
import app.resources.ResourceIds;
import app.resources.StringResources;

import java.io.File;

public class CheckUpdateManagerWrapper implements FileDownloadTask.DownloadProgressListener,
        HttpTask.TaskListener {

    /**
     * Request code used when opening the unknown-sources settings screen; the calling activity
     * receives the result under this code.
     */
    public static final int UNKNOWN_APP_REQUEST = 101;

    public enum EventType {
        kAppUpdateStatus,
    }

    /**
     * One fixed id, so each progress update replaces the same notification and a single cancel
     * removes it.
     */
    private static final int kNotifyId = 1436421068;
    private static final int kMsgDownloadSucc = 1;
    private static final int kMsgDownloadProgress = 2;

    private FileDownloadTask mDownloadTask;
    private Notification mNotification;

    private UpdateDialog updateAppDialog;

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs it.
     * getInstance must therefore first run on a thread that has a looper, and progress and install
     * messages are handled there.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case kMsgDownloadSucc: {
                    // Removes the progress notification before the installer is launched.
                    mNotifyManager.cancel(kNotifyId);
                    installUpdateApk();
                }
                break;
                case kMsgDownloadProgress: {
                    int max = msg.arg1;
                    int progress = msg.arg2;

                    // Refreshes only while progress is below max, so the final update, where they
                    // are equal, leaves the last partial state until the success message cancels
                    // it. The notification is built once, then reused, and shows the shared
                    // mContentView.
                    if (progress < max) {
                        if (mNotification == null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                mNotification = NotificationUtils.getNotificationBuilder(JuniorHelper.getContext(), false).build();
                            } else {
                                mNotification = new Notification.Builder(JuniorHelper.getContext()).getNotification();
                            }
                            mNotification.icon = DrawableIds.camp_logo;
                            mNotification.contentView = mContentView;
                            mNotification.tickerText = AppInfoManager.INSTANCE.getAppName(JuniorHelper.getContext());
                        }
                        // Shows the current size in full format and the total in short format,
                        // joined by "/".
                        String progressStr = Formatter.formatFileSize(JuniorHelper.getContext(), progress)
                                + "/" + Formatter.formatShortFileSize(JuniorHelper.getContext(), max);
                        mContentView.setTextViewText(ResourceIds.tvProgress, progressStr);

                        mContentView.setProgressBar(ResourceIds.pBar, max, progress, false);
                        mNotifyManager.notify(kNotifyId, mNotification);
                    }
                }
                break;
            }
        }
    };

    @SuppressLint("StaticFieldLeak")
    private static CheckUpdateManagerWrapper sInstance;

    /**
     * Synchronized lazy creation. The constructor reads JuniorHelper.getContext(), so that must
     * already hold a context on first call.
     */
    public static synchronized CheckUpdateManagerWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new CheckUpdateManagerWrapper();
        }

        return sInstance;
    }

    private final CheckUpdateManager updateManager;
    private final NotificationManager mNotifyManager;
    private final RemoteViews mContentView;

    private CheckUpdateManagerWrapper() {
        updateManager = CheckUpdateManager.getInstance();
        mNotifyManager = (NotificationManager) JuniorHelper.getContext().getApplicationContext().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mContentView = new RemoteViews(JuniorHelper.getContext().getPackageName(), LayoutResources.notify_download_update_apk);
        mContentView.setImageViewResource(ResourceIds.ivNotifyIcon, DrawableIds.camp_logo);
    }

    private static String getUpdateApkPath() {
        // No separator is inserted between the storage directory and the file name
        // "<package>.apk"; the same path is used for writing and for installing.
        return AppServices.getPathManager().appStorageDir() + JuniorHelper.getContext().getApplicationContext().getPackageName() + ".apk";

    }

    /**
     * Launches the installer only when install-unknown-apps is allowed, otherwise does nothing.
     * The authority passed to openApk is the package name plus ".provider". A NullPointerException
     * on this path is swallowed, so installation simply does not start.
     */
    private static void installUpdateApk() {
        try {
            if (PermissionHelper.instance().checkInstallUnKnownApp(JuniorHelper.getContext())) {
                File file = new File(getUpdateApkPath());
                String authority = JuniorHelper.getContext().getPackageName() + ".provider";
                DeviceUtils.openApk(JuniorHelper.getContext(), authority, file);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * This object is passed as the task listener in the constructor and also set as the progress
     * listener, so both onTaskFinish and onDownloadProgressUpdate arrive here. Each call replaces
     * mDownloadTask.
     */
    private void startRealDownload(String downloadUrl) {
        String updateApkPath = getUpdateApkPath();
        HttpEngine downloadEngine = HttpEngine.getHttpEngine(JuniorHelper.getContext());
        mDownloadTask = new FileDownloadTask(
                downloadUrl, downloadEngine, updateApkPath, null, false, false, this);
        mDownloadTask.setProgressListener(this);
        mDownloadTask.execute();
    }

    private void dealDownload(final String downloadUrl, final Activity activity, final WebBridge.ResponseCallback callback) {
        PermissionHelper.PermissionGrantCallback permissionGrantCallback = new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean b) {
                // On grant, tryDownload runs first and the page still receives result true, even
                // when tryDownload only shows the install-permission prompt. On denial, a toast is
                // shown and the page receives false.
                boolean result = true;
                if (b) {
                    tryDownload(activity, downloadUrl, callback);
                } else {
                    ToastUtil.showLENGTH_SHORT(StringResources.permission_storage_deny_for_install);
                    result = false;
                }
                if (callback != null) {
                    JsonMap jsonMap = new JsonMap();
                    jsonMap.set("result", result);
                    callback.success(jsonMap);
                }
            }
        };
        PermissionHelper.instance().requestStoragePermission(activity, permissionGrantCallback, null);
    }

    private void tryDownload(Activity activity, String downloadUrl, WebBridge.ResponseCallback callback) {
        if (PermissionHelper.instance().checkInstallUnKnownApp(JuniorHelper.getContext())) {
            // Any earlier dialog is dismissed and dropped first, so the null check below always
            // builds a fresh UpdateDialog bound to the given activity.
            dismissUpdateDialog();
            if (updateAppDialog == null) {
                updateAppDialog = new UpdateDialog(activity);
            }
            updateAppDialog.show();
            startRealDownload(downloadUrl);
        } else {
            promptOpenInstallPermission();
        }
    }

    private void dismissUpdateDialog() {
        // Dismisses only a dialog that is still showing and still attached to a window, which a
        // non-null window token indicates. The reference is cleared in every case.
        if (updateAppDialog != null && updateAppDialog.isShowing()
                && updateAppDialog.getWindow().getDecorView().getWindowToken() != null) {
            updateAppDialog.dismiss();
        }
        updateAppDialog = null;
    }

    /**
     * Cancels the running task if there is one. mDownloadTask itself is cleared only in
     * onTaskFinish.
     */
    public void cancle() {
        if (mDownloadTask != null) {
            mDownloadTask.cancel();
        }
    }

    /**
     * Starts the check and attaches the listener; clearCheckUpdateListener detaches it by setting
     * null.
     */
    public void checkUpdate(CheckUpdateManager.OnCheckUpdateListener listener) {
        updateManager.execute();
        updateManager.setOnCheckUpdateListener(listener);
    }

    public void clearCheckUpdateListener() {
        updateManager.setOnCheckUpdateListener(null);
    }

    public void download(final String downloadUrl, final WebBridge.ResponseCallback callback) {
        // With no front activity this returns without replying to the callback. The front activity
        // must be a FragmentActivity for the cast below. Permission checks use its parent activity
        // when it has one.
        if (BaseActivity.getFrontActivity() == null) {
            return;
        }
        Activity activity = BaseActivity.getFrontActivity();
        FragmentActivity fragmentActivity = (FragmentActivity)BaseActivity.getFrontActivity();
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        if (PermissionHelper.instance().checkStoragePermission(activity)) {
            dealDownload(downloadUrl, activity, callback);
        } else {
            final Activity permissionActivity = activity;
            // When storage permission is missing, an explanation dialog is shown first and
            // dealDownload runs from its onDialogDismiss.
            OvalPicDialog.showPermissionDlg(fragmentActivity, DrawableIds.dlg_permission_second_photo, new DialogAdapter() {
                @Override
                public void onDialogDismiss() {
                    super.onDialogDismiss();
                    dealDownload(downloadUrl, permissionActivity, callback);
                }
            });
        }
    }

    /**
     * True from startRealDownload until onTaskFinish clears the task.
     */
    public boolean isDownloading() {
        return mDownloadTask != null;
    }

    @Override
    public void onDownloadProgressUpdate(int maxSize, int curSize) {
        // max goes in arg1 and current in arg2, matching how mHandler reads them.
        Message msg = mHandler.obtainMessage();
        msg.what = kMsgDownloadProgress;
        msg.arg1 = maxSize;
        msg.arg2 = curSize;
        msg.sendToTarget();

        if (updateAppDialog != null) {
            // The percentage is truncated: 419 of 512 gives 81.8, shown as 81.
            updateAppDialog.setProgress((int)(((float)curSize/maxSize) * 100));
        }
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        // The task and dialog are cleared before the result is read, so a new download can start.
        // Success shows a completion toast and posts the install message; failure shows
        // result.errMsg().
        mDownloadTask = null;
        dismissUpdateDialog();

        HttpEngine.Result result = task.m_result;
        if (result._succ) {
            ToastUtil.showLENGTH_SHORT("下载完成请安装");

            Message msg = mHandler.obtainMessage();
            msg.what = kMsgDownloadSucc;
            msg.sendToTarget();
        } else {
            ToastUtil.showLENGTH_SHORT(result.errMsg());
        }
    }

    public void openUnknownAppSourceSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        // Targets this package's entry on the system unknown-sources screen, and launches it only
        // if some activity resolves the intent.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, UNKNOWN_APP_REQUEST);
        }
    }

    /**
     * 显示打开未知来源权限提示
     */
    public void promptOpenInstallPermission() {
        // The listener ignores the confirm flag, so either button opens the settings screen for
        // whichever activity is at the front at that moment.
        String permissionTips = JuniorHelper.getContext().getString(StringResources.permission_request_install);
        SDAlertDlg.showDlg(permissionTips,
                BaseActivity.getFrontActivity(), new SDAlertDlg.AlertDlgListener() {

                    @Override
                    public void onAlertDlgClicked(boolean confirm) {
                        CheckUpdateManagerWrapper.this.openUnknownAppSourceSetting(BaseActivity.getFrontActivity());
                    }
                });
    }
}
