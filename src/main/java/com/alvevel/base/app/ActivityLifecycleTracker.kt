/*
 * Tracks whether any activity of the app is started and posts foreground and pause events on the
 * default EventBus. A counter rises in onActivityStarted and falls in onActivityStopped. A shared
 * weak reference keeps the last resumed activity until that same instance is destroyed.
 */
package com.alvevel.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

import com.alvevel.base.event.AppPauseEvent
import com.alvevel.base.event.AppForegroundEvent

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * 最近一次onResume的界面
         */
        var mTopActivity: WeakReference<Activity>? = null
    }
    private var mActivityResumedCount: Int = 0

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Read before the increment, so only the 0 to 1 step posts. When a new activity starts
        // before the old one stops, the count goes 1, 2, 1 and nothing is posted.
        val first = mActivityResumedCount == 0
        mActivityResumedCount++
        if (first) {
            EventBus.getDefault().post(AppForegroundEvent())
        }
    }

    override fun onActivityResumed(activity: Activity) {
        mTopActivity = WeakReference<Activity>(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        mActivityResumedCount--
        if (mActivityResumedCount == 0) {
            EventBus.getDefault().post(AppPauseEvent())
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        val topActivity = mTopActivity
        if (null != topActivity && topActivity.get() === activity) {
            mTopActivity = null
        }
    }
}
