/*
 * Static holder for the app component. setAppComponent must run first; otherwise getAppComponent
 * logs an error and returns null, and chained calls throw NullPointerException.
 */
package com.alvevel.business.app;

import com.obvalia.log.TkLog;

/**
 * 应用实例，全局唯一，整个应用生命周期内唯一
 */
public class AppInstance {

    private static IAppComponent sAppComponent;

    public static void setAppComponent(IAppComponent appComponent) {
        sAppComponent = appComponent;
    }

    public static IAppComponent getAppComponent() {
        if (sAppComponent == null) {
            TkLog.e("appInstance", "should init app component first");
        }
        return sAppComponent;
    }
}
