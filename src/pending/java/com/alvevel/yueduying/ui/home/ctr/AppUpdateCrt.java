/*
 * Shows and hides the in-page app update banner. checkUpdate asks CheckUpdateManagerWrapper for a
 * newer version and, depending on its action, shows the banner with or without a close control.
 * The optional ToggleAppUpdateView listener is told whenever this class shows or hides the banner.
 * Tapping update runs a permission chain, storage first and then installing unknown apps, before
 * it starts the download. Closing the banner stores the time, so optional updates stay hidden
 * until TimeUtils.overOneDay accepts that time.
 */
package com.alvevel.yueduying.ui.home.ctr;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alvevel.base.permission.FileStoragePermissonTipsListener;
import com.alvevel.base.utils.CheckUpdateManager;
import com.alvevel.base.utils.CheckUpdateManagerWrapper;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.utils.TimeUtils;
import com.alvevel.base.widget.AppUpdateTipsView;
import com.alvevel.yueduying.R;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

public class AppUpdateCrt implements View.OnClickListener {

    private AppUpdateTipsView appUpdateTipsView;

    private Activity activity;

    public interface ToggleAppUpdateView {
        void onToggleAppUpdateView(boolean show);
    }

    public ToggleAppUpdateView toggleAppUpdateView;

    public AppUpdateCrt(Activity activity) {
        this.activity = activity;
        appUpdateTipsView = activity.findViewById(R.id.appUpdateRoot);
        appUpdateTipsView.setOnCloseClickListener(this);
    }

    public void setToggleAppUpdateListener(ToggleAppUpdateView toggleAppUpdateView) {
        this.toggleAppUpdateView = toggleAppUpdateView;
    }

    @Override
    public void onClick(View view) {
        onCloseView();
        // checkUpdate compares against this stored time before it shows an "alert" or "alertone"
        // update again.
        PreferencesUtils.putLong("close_update_time", System.currentTimeMillis());
    }

    public void checkUpdate() {
        CheckUpdateManagerWrapper.getInstance().checkUpdate(new CheckUpdateManager.OnCheckUpdateListener() {
            @Override
            public void onCheckUpdateFinish(boolean netError, final boolean hasUpdate, final CheckUpdateManager.VersionData data, String describe) {
                if (hasUpdate) {
                    boolean canUpdate = false;
                    // Only three actions lead to a banner. "force" always shows it with
                    // showClose(false). "alert" and "alertone" show it with showClose(true), but
                    // only when overOneDay accepts the last close time. Any other action, or
                    // hasUpdate false, shows nothing.
                    if (TextUtils.equals(data.action, "force")) {
                        canUpdate = true;
                        appUpdateTipsView.showClose(false);
                    } else if (TextUtils.equals(data.action, "alertone") || TextUtils.equals(data.action, "alert")) {
                        long lastTime = PreferencesUtils.getLong("close_update_time");
                        if (TimeUtils.INSTANCE.overOneDay(lastTime)) {
                            canUpdate = true;
                            appUpdateTipsView.showClose(true);
                        }
                    }
                    if (canUpdate) {
                        if (toggleAppUpdateView != null) {
                            toggleAppUpdateView.onToggleAppUpdateView(true);
                        }

                        appUpdateTipsView.show(true);
                        appUpdateTipsView.setDesc(data.details);
                        // data is captured as final, so this listener downloads the url of the
                        // version whose details were just shown.
                        appUpdateTipsView.setUpdateClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkPermissionAndDownload(data.url);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Once storage access is granted, both paths behave alike. With install permission, the banner
     * closes and the download starts with a null listener. Without it, the user is prompted to
     * open install permission and the banner stays. A denied storage request only shows a toast.
     */
    private void checkPermissionAndDownload(final String url) {
        if (PermissionHelper.instance().checkStoragePermission(activity)) {
            final boolean permission = PermissionHelper.instance().checkInstallUnKnownApp(activity);
            if (permission) {
                onCloseView();
                CheckUpdateManagerWrapper.getInstance().download(url, null);
            } else {
                CheckUpdateManagerWrapper.getInstance().promptOpenInstallPermission();
            }
        } else {
            PermissionHelper.instance().requestStoragePermission(activity, new PermissionHelper.OnSingleRequestPermisson() {
                @Override
                public void permissionRequestResult(boolean hasPermisson) {
                    if (hasPermisson) {
                        final boolean permission = PermissionHelper.instance().checkInstallUnKnownApp(activity);
                        if (permission) {
                            onCloseView();
                            CheckUpdateManagerWrapper.getInstance().download(url, null);
                        } else {
                            CheckUpdateManagerWrapper.getInstance().promptOpenInstallPermission();
                        }
                    } else {
                        ToastUtil.showLENGTH_SHORT(R.string.permission_exception);
                    }
                }
            }, new FileStoragePermissonTipsListener() {
                @Override
                public String getTips() {
                    return "\u4e3a\u5b9e\u73b0app\u4e0b\u8f7d\u540e\u5b58\u50a8\u548c\u5b89\u88c5\uff0c\u9700\u8981\u5f00\u542f\u5b58\u50a8\u6743\u9650\u54e6~";
                }
            });
        }
    }

    /**
     * The single hide path, used by the close control and by a started download, so the listener
     * hears about hiding only from here.
     */
    private void onCloseView() {
        appUpdateTipsView.show(false);
        if (toggleAppUpdateView != null) {
            toggleAppUpdateView.onToggleAppUpdateView(false);
        }
    }
}
