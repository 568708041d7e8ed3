/*
 * Watches every activity's lifecycle to remember the last resumed one and to notice when no
 * started activity remains. Starts and stops move a counter, and when a stop brings it to zero an
 * AppPauseEvent is posted on the default EventBus.
 */
package com.alvevel.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alvevel.base.event.AppPauseEvent
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * 监听应用程序的生命周期
 */
class AppLifecycleObserver : Application.ActivityLifecycleCallbacks {
    /**
     * Counts started but not yet stopped activities. For example, A starts (1), B starts (2), A
     * stops (1), and B stops (0, so the event is posted).
     */
    private var mActivityResumedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        mActivityResumedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        mTopActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        mActivityResumedCount--
        if (mActivityResumedCount == 0) {
            EventBus.getDefault().post(AppPauseEvent())
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check means destroying an older activity leaves a newer top reference in
        // place.
        if (mTopActivity?.get() === activity) {
            mTopActivity = null
        }
    }

    companion object {
        /**
         * 当前栈顶的Activity
         */
        var mTopActivity: WeakReference<Activity>? = null
    }
}
