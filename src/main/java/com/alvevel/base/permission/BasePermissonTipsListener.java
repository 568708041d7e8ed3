/*
 * Connects the permission helper's tips-view callbacks to the overlay: initTipsView builds a
 * PermissionTipsHelper from the subclass's getTips text, and showTips and dismiss pass their calls
 * on to it.
 */
package com.alvevel.base.permission;

import android.app.Activity;
import android.view.View;

import com.obvalia.utils.permission.PermissionHelper;

/**
 * 权限提示基类
 */
public abstract class BasePermissonTipsListener implements PermissionHelper.PermissionTipsView {
    protected PermissionTipsHelper permissionTipsHelper;

    @Override
    public void showTips(boolean isPermiss, boolean goSetting) {
        // Until initTipsView has run, the helper is null and this call does nothing.
        if (permissionTipsHelper != null) {
            permissionTipsHelper.showTips(isPermiss, goSetting);
        }
    }

    @Override
    public void dismiss() {
        if (permissionTipsHelper != null) {
            permissionTipsHelper.dismiss();
        }
    }

    @Override
    public void initTipsView(Activity activity, View.OnClickListener listener) {
        permissionTipsHelper = new PermissionTipsHelper(activity, getTips(), listener);
    }

    public abstract String getTips();


}
