/*
 * Route paths for login services; GuestLoginManager looks up the guest dialog service under
 * LOGIN_GUEST_LOGIN.
 */
package com.alvevel.business.constant;

/**
 *  登录相关：  /login/xxxx
 */

public class LoginConstant {

    public final static String LOGIN_CALLBACK = "/login/callback";

    public final static String LOGIN_INIT = "/login/init";

    //先只在登录模块使用
    public final static String LOGIN_CONFIG = "/login/config";

    //游客登录对话框
    public final static String LOGIN_GUEST_LOGIN = "/login/guest/login";
}
