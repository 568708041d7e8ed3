/*
 * Pauses a video proxy when one tracked activity pauses and restores playback when it resumes. It
 * does this by filtering the application-wide activity callbacks down to a single activity held
 * through a weak reference. Subclasses must set mContextWeak and assign mVideoProxy before any
 * callback arrives, because the lateinit proxy throws if it is read before assignment. The pause
 * and resume callbacks share needRecoverPlay to remember whether playback was running, while the
 * other callbacks only log for the tracked activity.
 */
package com.alvevel.media.video.smart

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alvevel.media.video.controller.VideoProxy
import java.lang.ref.WeakReference

abstract class MediaLifeCycleControl : Application.ActivityLifecycleCallbacks {

    /**
     * Set in onActivityPaused from whether the proxy was playing and reset in onActivityResumed,
     * so a video that was already paused stays paused after the activity returns.
     */
    private var needRecoverPlay: Boolean = false

    /**
     * Held weakly so that callbacks registered on the application do not keep the activity alive;
     * once it is collected, get() returns null and no callback matches.
     */
    protected var mContextWeak: WeakReference<Context>? = null

    protected lateinit var mVideoProxy: VideoProxy

    override fun onActivityPaused(activity: Activity) {
        // These callbacks fire for every activity of the application, so the comparison limits the
        // work to one activity; isPlaying must be read before pause(), which would make it false.
        if (activity == mContextWeak?.get()) {
            needRecoverPlay = mVideoProxy.isPlaying
            mVideoProxy.pause()
            Log.i("Morgan", "MediaLifeCycleControl:onActivityPaused")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity == mContextWeak?.get()) {
            if (needRecoverPlay) {
                needRecoverPlay = false
                mVideoProxy.start()
            } else if (mVideoProxy.isPrepared){
                val volume = mVideoProxy.volume
                mVideoProxy.setVolume(0f)
                mVideoProxy.start()
                mVideoProxy.pause()
                mVideoProxy.setVolume(volume)
            }
            Log.i("Morgan", "MediaLifeCycleControl:onActivityResumed")
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity == mContextWeak?.get()) {
            Log.i("Morgan", "MediaLifeCycleControl:onActivityStarted")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == mContextWeak?.get()) {
            Log.i("Morgan", "MediaLifeCycleControl:onActivityDestroyed")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity == mContextWeak?.get()) {
            Log.i("Morgan", "MediaLifeCycleControl:onActivitySaveInstanceState")
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity == mContextWeak?.get()) {
            Log.i("Morgan", "MediaLifeCycleControl:onActivityStopped")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity == mContextWeak?.get()) {
            Log.i("Morgan", "MediaLifeCycleControl:onActivityCreated")
        }
    }
}
