/*
 * Process-wide singleton that tracks whether the app is in the background and tells registered
 * BackgroundListeners on each switch. The app counts as background when onTrimMemory reports
 * TRIM_MEMORY_UI_HIDDEN, and as foreground again on the next resumed activity. Listeners fire only
 * when the flag actually changes. Callbacks are registered only by the first init call, and only
 * if it passes an Application, so init(app) must run before any init(null) for switches to be
 * reported.
 */
package com.github.moduth.blockcanary;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppLifeMgr implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private volatile static AppLifeMgr mIns;
    private boolean mInBackground;
    private List<BackgroundListener> listeners = new ArrayList<>();

    private AppLifeMgr(){
    }

    /**
     * Double-checked locking on the volatile mIns creates one instance; later calls ignore their
     * argument and return that instance.
     */
    public static AppLifeMgr init(Application app){
        if(mIns == null){
            synchronized (AppLifeMgr.class){
                if (mIns == null){
                    mIns = new AppLifeMgr();
                    if (app != null){
                        app.registerActivityLifecycleCallbacks(mIns);
                        app.registerComponentCallbacks(mIns);
                    }
                }
            }
        }
        return mIns;
    }

    /**
     * Listeners are added without de-duplication, so registering the same one twice makes it hear
     * each switch twice.
     */
    public void setBackgroundListener(BackgroundListener listener){
        if (listener != null){
            listeners.add(listener);
        }
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (checkActNull(activity)) return;
        // The flag check keeps ordinary resumes between activities from reporting a foreground
        // switch.
        if (mInBackground) {
            mInBackground = false;
            onAppGroundSwitch(false);
        }
    }


    private boolean checkActNull(Activity activity) {
        return activity == null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void onAppGroundSwitch(boolean isBackground){
        if (listeners.isEmpty()){
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onAppBackgroundSwitch(isBackground);
        }

    }


    @Override
    public void onTrimMemory(int level) {
        // The !mInBackground test stops repeated UI_HIDDEN trims from firing the background switch
        // again.
        if(level == TRIM_MEMORY_UI_HIDDEN && !mInBackground){
            mInBackground = true;
            onAppGroundSwitch(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }


    public interface BackgroundListener{
        void onAppBackgroundSwitch(boolean isBackground);
    }
}
