/*
 * Plays the Video passed in the launch bundle inside the layout's media container using a
 * PhonicsVideoView. registerListeners creates that view and, when a video is present, sets it up:
 * the resume position saved under the lecture id, the phonics controller, a progress HUD and a
 * feedback id. The view is then added to the container. An entrance click pauses playback and sets
 * a flag, and the next onResume uses that flag to call the play-button handler once. Subclasses
 * can override needSeekToLastTime.
 */
package com.alvevel.yueduying.phonics

import android.view.View
import android.widget.FrameLayout
import app.binding.PhonicsVideoBinding
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.service.model.Video
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.widget.PhonicsVideoView

open class PhonicsVideoActivity : BaseVideoActivity() {

    /**
     * Set by the entrance callback and cleared in onResume, so one click produces one play-button
     * call.
     */
    private var clickEntranceCallBack = false
    override fun getContentView(): View {
        activityPhonicsVideoBinding = PhonicsVideoBinding.inflate(layoutInflater)
        flContainer = activityPhonicsVideoBinding.flMediaContainer
        return activityPhonicsVideoBinding.root
    }

    protected lateinit var flContainer: FrameLayout

    private lateinit var activityPhonicsVideoBinding: PhonicsVideoBinding

    private var videoInfo: Video? = null

    protected lateinit var expVideoView: PhonicsVideoView

    /**
     * Copied into the view only when registerListeners creates it, so an override must already
     * hold its value at that point.
     */
    protected open var needSeekToLastTime = true

    override fun initData(): Boolean {
        videoInfo = bundle?.getSerializable("activity_extra_params_key") as Video?
        return super.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        expVideoView.release()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before the handler runs, so later resumes do nothing until the next
        // entrance click.
        if (clickEntranceCallBack) {
            clickEntranceCallBack = false
            expVideoView.onExpPlayButtonClick()
        }
    }

    override fun registerListeners() {
        super.registerListeners()
        expVideoView = PhonicsVideoView(this)
        expVideoView.needSeekToLastTime = needSeekToLastTime
        videoInfo?.run {
            expVideoView.setVideoInfo(this)
            expVideoView.initVideoAndData()
            // Start from the position stored for this lecture
            expVideoView.setStartPos(
                PreferencesUtils.getInt(
                    lectureId.toString(), 0
                )
            )
            expVideoView.changeToPhonicsVideoController()
            XCProgressHUD.showProgressHUB(this@PhonicsVideoActivity)
            expVideoView.setUserFeedbackId(0L, this.lectureId)
            expVideoView.setClickEntranceCallBack {
                clickEntranceCallBack = true
                expVideoView.checkAndPause()
            }
        }
        // The view is added even when videoInfo is null, but in that case none of the setup above
        // is applied.
        flContainer.addView(expVideoView)

    }
}
