/*
 * Registers one shared instance with the Application to receive activity lifecycle and component
 * callbacks. It forwards each activity event to ActivityTracker, keeps the created activities in
 * creation order, and counts started activities to decide when the app goes to the background or
 * comes back. Going to the background records the time, uploads the cached action logs at once and
 * notifies listeners. Coming back creates a new session id after a long absence, logs the top
 * activity and notifies listeners. Callbacks only arrive after init has been called with an
 * Application; getInstance alone registers nothing.
 */
package com.obvalia.data;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;

import com.obvalia.log.BuriedLogger;
import com.obvalia.log.LogConfig;
import com.obvalia.log.LogManager;
import com.obvalia.log.TkLog;
import com.obvalia.utils.SessionHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责跟踪App的启动、切换到后台事件
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {


    public interface FrontBackgroundListener {
        void frontToBackground();

        void backgroundToFront();
    }

    //缓存应用使用的最长时间为2.5分钟，超过该时间重新生成id
    private static final int LAST_TIME_MAX = 2500 * 60;

    private static volatile AppLifecycleTracker instance;

    /**
     * Holds activities from creation until destruction. The last element is treated as the top.
     */
    private List<Activity> activities = new ArrayList<>();

    private boolean mInBackground;

    /**
     * Time in milliseconds at the latest switch to the background. It is read when the app comes
     * back.
     */
    private long mBackgroundStart;

    /**
     * Raised on every start and lowered on every stop. Zero means no activity is visible.
     */
    private int mStartedCount;

    private List<FrontBackgroundListener> listeners = new ArrayList<FrontBackgroundListener>();

    private AppLifecycleTracker() {
    }

    public static AppLifecycleTracker getInstance() {
        if (null == instance) {
            synchronized (AppLifecycleTracker.class) {
                if (null == instance) {
                    instance = new AppLifecycleTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param application 整个应用唯一application实例
     */
    public static AppLifecycleTracker init(Application application) {
        // The first call creates the instance, sets a session id, registers both callback sets and
        // logs the app start. Any later call, or a call made after getInstance already created the
        // instance, goes to init2, which sets a new session id and registers the same instance
        // again.
        if (null == instance) {
            synchronized (AppLifecycleTracker.class) {
                if (null == instance) {
                    SessionHolder.sessionId = BuriedLogger.generateId();
                    instance = new AppLifecycleTracker();
                    // With a null application, the session id is still set, but nothing is
                    // registered and no app start is logged.
                    if (application != null) {
                        application.registerActivityLifecycleCallbacks(instance);
                        application.registerComponentCallbacks(instance);
                        TkLog.appStart();
                    }
                } else {
                    init2(application);
                }
        }
    }else

    {
        init2(application);
    }
        return instance;
}

    private static void init2(Application application) {
        SessionHolder.sessionId = BuriedLogger.generateId();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(instance);
            application.registerComponentCallbacks(instance);
            TkLog.appStart();
        }
    }


    /**
     * 记录已创建的Activity
     *
     * @param activity 新创建的Activity
     */

    private void addActivity(Activity activity) {
        // Duplicates are ignored, so an activity appears at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    private boolean checkActNull(Activity act) {
        return act == null;
    }

    /**
     * 获取栈顶Activity
     *
     * @return 栈顶Activity
     */
    public synchronized Activity getTopActivity() {
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityTracker.getInstance().onActivityCreate(activity.getClass().getName());
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        ActivityTracker.getInstance().onActivityStart(activity.getClass().getName());
    }

    private void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Calls finish on each activity without changing the list. Entries leave the list as their
     * onActivityDestroyed callbacks arrive.
     */
    public synchronized void removeAllActivities() {
        for (Activity act : activities) {
            if (act != null) {
                act.finish();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.getInstance().onActivityResume(activity.getClass().getName());
        if (!checkActNull(activity)) {
            // Only a resume after the app was marked as in the background counts as a switch to
            // the front.
            if (mInBackground) {
                mInBackground = false;
                onAppGroundSwitch(mInBackground);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityTracker.getInstance().onActivityPause(activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Kept from going below zero, in case a stop arrives without a matching start.
        if (mStartedCount > 0) {
            mStartedCount--;
        }
        // Once no activity remains started, switches to background when not already there, or
        // again whenever the screen is off, even if already in background.
        if (mStartedCount == 0 && (!isScreenOn(activity.getApplicationContext()) || !mInBackground)) {
            mInBackground = true;
            onAppGroundSwitch(mInBackground);
        }
        ActivityTracker.getInstance().onActivityStop(activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN is a second signal that the UI is no longer visible. It only
        // switches the state when the app is not already in the background.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !mInBackground) {
            mInBackground = true;
            onAppGroundSwitch(mInBackground);
        }
    }

    public boolean isInBackground() {
        return mInBackground;
    }

    private void onAppGroundSwitch(boolean inBackground) {
        if (inBackground) {
            mBackgroundStart = System.currentTimeMillis();
            //收到转后台的通知直接将缓存的打点上传上去
            LogManager.instance().reportAllLogsImmediately(LogConfig.LOG_TYPE_ACTION);
            notifyToBackground();
        } else {
            // LAST_TIME_MAX is 150000 ms. Returning after 200000 ms creates a new session id,
            // while returning after 60000 ms keeps the old one.
            if (System.currentTimeMillis() - mBackgroundStart >= LAST_TIME_MAX) {
                SessionHolder.sessionId = BuriedLogger.generateId();
            }
            Activity activity = getTopActivity();
            if (activity != null) {
                TkLog.appFront(activity.getClass().getName());
            }
            notifyToFront();
        }
    }

    public synchronized void addFrontBackgroundListener(FrontBackgroundListener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners are called in the order they were added.
     */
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

    private boolean isScreenOn(Context context) {
        // If getting PowerManager or querying it throws, the screen is treated as on.
        boolean interactive = true;
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            interactive = pm.isScreenOn();
        } catch (Exception e) {
        }
        return interactive;
    }
}
