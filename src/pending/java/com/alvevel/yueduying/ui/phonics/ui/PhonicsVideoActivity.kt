/*
 * Plays one phonics video inside the activity's media container through an ExpVideoView. initData
 * reads the Video extra. getContentView configures the player from it: its info, its duration, a
 * start position read from preferences, and a progress indicator.
 */
package com.alvevel.yueduying.ui.phonics.ui

import android.view.View

import cn.cydevex.ui.widget.ProgressHud

import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.service.model.Video
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.widget.ExpVideoView

import databinding.ActivityPhonicsVideoBinding

class PhonicsVideoActivity : BaseVideoActivity() {
    private lateinit var activityPhonicsVideoBinding: ActivityPhonicsVideoBinding
    private var videoInfo: Video? = null
    private lateinit var expVideoView: ExpVideoView

    override fun getContentView(): View {
        activityPhonicsVideoBinding = ActivityPhonicsVideoBinding.inflate(layoutInflater)
        expVideoView = ExpVideoView(this)
        // Setup runs only if videoInfo is already non-null when the content view is built;
        // otherwise the view is added unconfigured.
        videoInfo?.let {
            expVideoView.setVideoInfo(it)
            expVideoView.initVideoAndData()
            expVideoView.setTotalMills(it.durationSec)
            // Saved positions are keyed by the lecture id as a string, and with none stored,
            // playback starts at 0.
            expVideoView.setStartPos(PreferencesUtils.getInt(it.lectureId.toString(), 0))
            ProgressHud.showProgressHUB(this)
        }
        activityPhonicsVideoBinding.flMediaContainer.addView(expVideoView)
        return activityPhonicsVideoBinding.root
    }

    override fun initData(): Boolean {
        videoInfo =
            bundle?.getSerializable("activity_extra_params_key") as Video
        return super.initData()
    }
}
