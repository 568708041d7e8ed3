/*
 * Static holder for the one AppComponent; getAppComponent logs an error but still returns null if
 * setAppComponent has not been called.
 */
package com.alvevel.business.app;

import com.obvalia.log.TkLog;

public class AppComponentHolder {
    private static AppComponent sAppComponent;

    public static AppComponent getAppComponent() {
        if (null == sAppComponent) {
            TkLog.e("appInstance", "should init app component first");
        }

        return sAppComponent;
    }

    public static void setAppComponent(AppComponent mAppComponent) {
        sAppComponent = mAppComponent;
    }

}
