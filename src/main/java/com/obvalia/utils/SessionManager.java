/*
 * Static access point for the current account, the app helper and the user category. getAppHelper
 * creates the helper lazily from ContextHolder2, so setContext must run before the first call.
 */
package com.obvalia.utils;

import com.obvalia.utils.helper.AppHelper;

public class SessionManager {
    public static Account sAccount;
    public static AppHelper sAppHelper;
    public static int cate = 1;

    public static boolean isServicer() {
        return AppHelper.isServicer();
    }

    public static int getCate() {
        // For these app kinds the category is whatever is stored in cate, which starts as 1. In
        // every other case it follows isServicer.
        if (AppHelper.isReading() || AppHelper.isPhonics() || AppHelper.isMathStu()) {
            return cate;
        }
        return isServicer() ? CommonUtils2.kCateServicer : CommonUtils2.kCateCustomer;
    }

    public static Account getAccount()
    {
        return sAccount;
    }

    public static AppHelper getAppHelper() {
        if (sAppHelper == null) {
            sAppHelper = new AppHelper(ContextHolder2.getContext());
        }

        return sAppHelper;
    }
}
