/*
 * Shows an in-app update prompt on the home screen, timed against other home popups through a
 * LayerManager. The constructor reads the package channel and three channel lists from online
 * config, binds the tips view, and registers a layer whose show and hide callbacks toggle that
 * view. checkUpdate asks the update service for a new version. When the action and the last close
 * time allow it, checkUpdate fills the view and requests the layer. Closing the prompt stores a
 * timestamp and disables the layer, and release unregisters the layer and drops the listeners and
 * the view reference.
 */
package com.alvevel.yueduying.home.ctr;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alvevel.base.utils.CheckUpdateManagerWrapper;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.utils.CheckUpdateManager;
import com.alvevel.base.widget.AppUpdateTipsView;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.yueduying.home.manager.HomePopupPriority;
import com.alvevel.yueduying.ui.helper.MarketLauncher;
import com.palfish.reading.camp.R;
import com.obvalia.utils.SessionManager;
import com.obvalia.utils.permission.ImageVideoSaveTips;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import kotlin.Unit;

import app.popup.LayerManager;

public class AppUpdatePopup implements View.OnClickListener {

    private AppUpdateTipsView appUpdateTipsView;
    private LayerManager popupManager;
    /**
     * Starts true and becomes false once the user closes the prompt; the layer condition reads it,
     * so a closed prompt stays hidden for the life of this instance.
     */
    private boolean canShow = true;

    private String packageChannel = "";
    /**
     * Each of these channel lists is checked with String.contains, which is a substring test: with
     * a list "a,bc", channel "bc" matches and so does "b".
     */
    private String androidNotShowUpdateDialogChannel = "";
    private String androidNotSupportGoChannelMarket = "";
    private String androidNotSupportInstallChannel = "";

    public AppUpdatePopup(Activity activity, LayerManager popupManager) {
        this.popupManager = popupManager;
        packageChannel = SessionManager.getAppHelper().packageChannel();
        androidNotShowUpdateDialogChannel = OnlineConfig.getInstance().getString("android_not_show_update_dialog_channel");
        androidNotSupportGoChannelMarket = OnlineConfig.getInstance().getString("android_not_support_go_channel_market");
        androidNotSupportInstallChannel = OnlineConfig.getInstance().getString("android_not_support_install_channel");
        appUpdateTipsView = activity.findViewById(R.id.appUpdateRoot);
        appUpdateTipsView.setOnCloseClickListener(AppUpdatePopup.this);

        // Registers the show, hide and condition callbacks under APP_UPDATE; the null checks in
        // the first two keep them harmless after release has cleared the view, and the condition
        // fails for channels in android_not_show_update_dialog_channel.
        popupManager.registerLayer(HomePopupPriority.APP_UPDATE,
                () -> {
                    if (appUpdateTipsView != null) {
                        appUpdateTipsView.show(true);
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    if (appUpdateTipsView != null) {
                        appUpdateTipsView.show(false);
                    }
                    return Unit.INSTANCE;
                },
                () -> canShow && !androidNotShowUpdateDialogChannel.contains(packageChannel));
    }

    public void checkUpdate() {
        CheckUpdateManagerWrapper.getInstance().checkUpdate(new CheckUpdateManager.OnCheckUpdateListener() {
            @Override
            public void onCheckUpdateFinish(boolean success, boolean hasNewVersion, CheckUpdateManager.VersionData data, String errorMsg) {
                // Only a new version can lead to the prompt; success and errorMsg are not read, so
                // a failed check just shows nothing.
                if (hasNewVersion) {

                    // A "force" action removes the close button and skips the one-day check below.
                    if (TextUtils.equals(data.action, "force")) {
                        appUpdateTipsView.showClose(false);
                    } else if (TextUtils.equals(data.action, "alertone") ||
                            TextUtils.equals(data.action, "alert")) {
                        // For "alert" and "alertone" the prompt is skipped unless
                        // DateUtils.overOneDay accepts the close time stored by onClick; any other
                        // action shows nothing.
                        if (!DateUtils.INSTANCE.overOneDay(PreferencesUtils.getLong("close_update_time"))) {
                            return;
                        }
                        appUpdateTipsView.showClose(true);
                    } else {
                        return;
                    }
                    appUpdateTipsView.setDesc(data.details);
                    appUpdateTipsView.setUpdateClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Channels in the no-install list skip the in-app download; among
                            // those, channels also in the no-market list get a fixed toast instead
                            // of the app market.
                            if (!androidNotSupportInstallChannel.contains(packageChannel)) {
                                checkPermissionAndDownload(data.url);
                            } else {
                                if (!androidNotSupportGoChannelMarket.contains(packageChannel)) {
                                    MarketLauncher.INSTANCE.startMarket(appUpdateTipsView.getContext());
                                } else {
                                    ToastUtil.showLENGTH_SHORT("请前往应用商店更新最新版本");
                                }
                            }
                        }
                    });
                    // The layer is requested only after the view holds the new details and update
                    // handler, so it never shows stale content.
                    popupManager.requestShow(HomePopupPriority.APP_UPDATE);
                }

            }
        });
    }

    /**
     * Close button handler: the saved time feeds the one-day check in checkUpdate, onDismiss tells
     * the LayerManager the layer is gone, and clearing canShow keeps the condition false
     * afterwards.
     */
    @Override
    public void onClick(View v) {
        PreferencesUtils.putLong("close_update_time", System.currentTimeMillis());
        popupManager.onDismiss(HomePopupPriority.APP_UPDATE);
        canShow = false;
    }

    /**
     * Clears the shared update listener, unregisters the layer and detaches both click listeners
     * before the view reference is dropped.
     */
    public void release() {
        CheckUpdateManagerWrapper.getInstance().clearCheckUpdateListener();
        popupManager.unregisterLayer(HomePopupPriority.APP_UPDATE);
        if (appUpdateTipsView != null) {
            appUpdateTipsView.setOnCloseClickListener(null);
            appUpdateTipsView.setUpdateClick(null);
        }
        appUpdateTipsView = null;
    }
    /**
     * Storage permission comes first, then permission to install unknown apps; if the install
     * permission is missing, it prompts for it instead of downloading. The request path casts the
     * view's context, so that context must be an Activity. After a storage request, a grant
     * re-runs the install check, and a refusal shows the permission_exception toast.
     * ImageVideoSaveTips supplies fixed explanation text for the request.
     */
    private void checkPermissionAndDownload(final String url) {
        if (PermissionHelper.instance().checkStoragePermission(appUpdateTipsView.getContext())) {
            if (!PermissionHelper.instance().checkInstallUnKnownApp(appUpdateTipsView.getContext())) {
                CheckUpdateManagerWrapper.getInstance().promptOpenInstallPermission();
            } else {
                CheckUpdateManagerWrapper.getInstance().download(url, null);
            }
        } else {
            PermissionHelper.instance().requestStoragePermission((Activity) appUpdateTipsView.getContext(),
                    new PermissionHelper.PermissionGrantCallback() {
                        @Override
                        public void permissionRequestResult(boolean result) {
                            if (result) {
                                if (!PermissionHelper.instance().checkInstallUnKnownApp(appUpdateTipsView.getContext())) {
                                    CheckUpdateManagerWrapper.getInstance().promptOpenInstallPermission();
                                } else {
                                    CheckUpdateManagerWrapper.getInstance().download(url, null);
                                }
                            } else {
                                ToastUtil.showLENGTH_SHORT(R.string.permission_exception);
                            }
                        }
                    }, new ImageVideoSaveTips() {
                        @Override
                        public String getTips() {
                            return "为实现app下载后存储和安装，需要开启存储权限哦~";
                        }
                    });
        }
    }
}
