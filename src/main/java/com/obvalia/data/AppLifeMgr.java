/*
 * Receives application-wide activity lifecycle and memory callbacks, forwards each activity event
 * by class name to ActivityStatistics, and tracks whether the app is in the background. The app
 * counts as going to the background on onTrimMemory with TRIM_MEMORY_UI_HIDDEN, or when an
 * activity stops while the screen is off. The next activity resume flips the app back to the
 * front. Each switch notifies the FrontBackgroundListener instances in registration order. Leaving
 * flushes action logs, and returning after a long absence starts a new session id. Live activities
 * are also kept in creation order.
 */
package com.obvalia.data;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;

import com.obvalia.log.LogConfig;
import com.obvalia.log.LogManager;
import com.obvalia.log.BuriedLogger;
import com.obvalia.log.TkLog;
import com.obvalia.utils.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册Activity生命周期回调的所用的管理类
 */
public class AppLifeMgr implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Activities in creation order, added on create and removed on destroy; the last entry is
     * treated as the top activity.
     */
    private List<Activity> activities = new ArrayList<>();
    private List<FrontBackgroundListener> listeners = new ArrayList<>();
    private boolean mInBackground;
    /**
     * Recorded when the app goes to the background and compared on return to decide whether the
     * session has expired.
     */
    private long mBackgroundStart;
    private static volatile AppLifeMgr mIns;

    private AppLifeMgr() {
    }

    /**
     * The first call creates the instance, assigns a session id, registers both callback sets and
     * logs an app start. Any later call, including one after getInstance already built an
     * unregistered instance, goes through init2 and repeats those steps on the given application.
     */
    public static AppLifeMgr init(Application app) {
        if (mIns == null) {
            synchronized (AppLifeMgr.class) {
                if (mIns == null) {
                    Session.sessionId = BuriedLogger.generateId();
                    mIns = new AppLifeMgr();
                    if (app != null) {
                        app.registerActivityLifecycleCallbacks(mIns);
                        app.registerComponentCallbacks(mIns);
                        TkLog.appStart();
                    }
                } else {
                    init2(app);
                }
            }
        } else {
            init2(app);
        }
        return mIns;
    }

    private static void init2(Application app) {
        Session.sessionId = BuriedLogger.generateId();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(mIns);
            app.registerComponentCallbacks(mIns);
            TkLog.appStart();
        }
    }

    /**
     * Creates an instance with no session id and no callback registration when init has not run
     * yet; a later init call registers it.
     */
    public static AppLifeMgr getInstance() {
        if (mIns == null) {
            synchronized (AppLifeMgr.class) {
                if (mIns == null) {
                    mIns = new AppLifeMgr();
                }
            }
        }
        return mIns;
    }

    public synchronized void addFrontBackgroundListener(FrontBackgroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStatistics.getInstance().onActivityCreate(activity.getClass().getName());
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityStatistics.getInstance().onActivityStart(activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStatistics.getInstance().onActivityResume(activity.getClass().getName());
        if (checkActNull(activity)) {
            return;
        }
        // Only a resume after a detected background switch counts as returning to the front;
        // ordinary page changes leave the flag false.
        if (mInBackground) {
            mInBackground = false;
            onAppGroundSwitch(false);
        }
    }

	/**
	 * app切换前后台触发
	 * @param inBackground true：切到后台 false：切到前台
	 */
    private void onAppGroundSwitch(boolean inBackground) {
        if (inBackground) {
            mBackgroundStart = System.currentTimeMillis();
            LogManager.instance().reportAllLogsImmediately(LogConfig.LOG_TYPE_ACTION);
            notifyToBackground();
        } else {
            //在后台超过150秒则重新生成sessionId
            if (System.currentTimeMillis() - mBackgroundStart >= 150000L) {
                Session.sessionId = BuriedLogger.generateId();
            }

            // The top activity is the most recently created live one, which is not necessarily the
            // one just resumed.
            Activity activity = getTopActivity();
            if (activity != null) {
                TkLog.appFront(activity.getClass().getName());
            }
            notifyToFront();
        }
    }

    private void notifyToFront() {
        for (FrontBackgroundListener listener : listeners) {
            listener.backgroundToFront();
        }
    }

    private void notifyToBackground() {
        for (FrontBackgroundListener listener : listeners) {
            listener.frontToBackground();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * 判断屏幕是否亮着
     *
     * @param context 上下文
     * @return true：屏幕亮着 false：屏幕黑着
     */
    private boolean isScreenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isScreenOn();
        }catch (Exception e){
            // Any failure reads as screen on, so onActivityStopped then does not treat the stop as
            // a move to the background.
            return true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityStatistics.getInstance().onActivityPause(activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop with the screen off is taken as going to the background; this path runs the
        // switch every time, whether or not the flag is already set.
        if (!isScreenOn(activity.getApplicationContext())) {
            mInBackground = true;
            onAppGroundSwitch(true);
        }
        ActivityStatistics.getInstance().onActivityStop(activity.getClass().getName());

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden; the flag check limits
        // this path to one switch per stay in the background.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !mInBackground) {
            mInBackground = true;
            onAppGroundSwitch(true);
        }
    }

    public boolean isInBackground() {
        return mInBackground;
    }

    private void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    private void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Calls finish on each tracked activity; entries leave the list only when onActivityDestroyed
     * later reports them.
     */
    public synchronized void removeAllActivities() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public synchronized Activity getTopActivity() {
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    private boolean checkActNull(Activity val) {
        return val == null;
    }

    public interface FrontBackgroundListener {
        void frontToBackground();

        void backgroundToFront();
    }
}
