/*
 * Base for permission tip views: each subclass supplies only the tip text, and the
 * PermissionTipsHelper made in initTipsView shows and hides it. showTips and dismiss do nothing
 * until initTipsView has run, because the helper is null before then.
 */
package com.alvevel.base.permission;

import android.app.Activity;
import android.view.View;

import com.obvalia.utils.permission.PermissionHelper;

public abstract class BasePermission implements PermissionHelper.PermissionTipsView {

    protected PermissionTipsHelper permissionTipsHelper;

    @Override
    public void dismiss() {
        if (permissionTipsHelper != null) {
            permissionTipsHelper.dismiss();
        }
    }

    @Override
    public void initTipsView(Activity activity, View.OnClickListener onClickListener) {
        permissionTipsHelper = new PermissionTipsHelper(activity, getTips(), onClickListener);
    }

    @Override
    public void showTips(boolean isPermiss, boolean goSetting) {
        if (null != permissionTipsHelper) {
            permissionTipsHelper.showTips(isPermiss, goSetting);
        }
    }

    public abstract String getTips();
}
