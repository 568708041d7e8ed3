/*
 * Static entry points to the guest login dialog that keep callers apart from its implementation.
 * Each method looks up the service registered under LoginConstant.LOGIN_GUEST_LOGIN and forwards
 * its arguments to the matching IGuestLoginService method.
 */
package com.alvevel.business.guest;

import androidx.fragment.app.FragmentActivity;

import com.alvevel.business.constant.LoginConstant;
import com.alvevel.business.guest.service.IGuestLoginService;
import com.alvevel.business.service.ServiceUtil;

/**
 * 游客登录对话框管理
 */
public class GuestLoginManager {

    public static void showGuestDialog(FragmentActivity activity, boolean isForceShow, OnAction action) {
        // If nothing is registered or the object is not an IGuestLoginService, the instanceof
        // check fails and the call silently does nothing; the other two methods behave the same.
        Object service = ServiceUtil.getService(LoginConstant.LOGIN_GUEST_LOGIN);
        if (service instanceof IGuestLoginService) {
            ((IGuestLoginService) service).showGuestDialog(activity, isForceShow, action);
        }
    }

    public static void showGuestDialogAtTabPage(FragmentActivity activity, boolean isForceShow, OnAction action, OnMockTabClick mockTabClick) {
        Object service = ServiceUtil.getService(LoginConstant.LOGIN_GUEST_LOGIN);
        if (service instanceof IGuestLoginService) {
            ((IGuestLoginService) service).showGuestDialogAtTabPage(activity, isForceShow, action, mockTabClick);
        }
    }

    public static void clear() {
        Object service = ServiceUtil.getService(LoginConstant.LOGIN_GUEST_LOGIN);
        if (service instanceof IGuestLoginService) {
            ((IGuestLoginService) service).clear();
        }
    }

}
