/*
 * Subclasses own the player and assign flContainer. When playback stops at a break point, the
 * matching config is taken from the lecture's guide, the container is cleared, and a recording
 * view or a choice view is placed in it. Both kinds of view report back through one shared
 * listener, which forwards to the subclass's abstract callbacks to resume or pause the player.
 */
package com.alvevel.yueduying.base

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import api.response.Certificate2
import app.listener.TrackBreakPointListener
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.model.CourseCertInfo
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.widget.MediaControlView
import com.alvevel.base.widget.MediaTrackAnimView
import com.alvevel.base.widget.MultipleChoiceAnimView
import com.alvevel.yueduying.utils.CreateCertUtils
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import com.palfish.reading.camp.R

/**
 * Base of the lecture player screens (video and voice). Holds the lecture being played, shows the
 * break-point interaction (your-turn recording or multiple choice) in flContainer, and offers the
 * course certificate when the player reports that one can be created.
 */
abstract class BaseInteractionActivity : BaseLandActivity(), TrackBreakPointListener {

    protected lateinit var userLectures: MainBookList.UserLectures
    /**
     * Must be set by the subclass before playback, because both the break-point handling and the
     * certificate check read it and throw while it is unset.
     */
    protected lateinit var lecture: MainBookList.Lecture
    /**
     * Zero until the subclass sets it. The recording view receives lectureID as an argument, and
     * the choice view receives it inside its config.
     */
    protected var lectureID: Long = 0
    protected var courseID: Long = 0

    /** Holds the interaction view; subclasses assign it in getViews. */
    protected lateinit var flContainer: FrameLayout

    /**
     * One listener serves both kinds of view, so whichever interaction ends, the same subclass
     * callbacks run.
     */
    private val continuePlayListener = object : MediaTrackAnimView.ContinuePlayListener {
        override fun continuePlayMedia() = this@BaseInteractionActivity.continuePlayMedia()

        override fun continuePlayMediaError(msg: String) =
            this@BaseInteractionActivity.continuePlayMediaError(msg)

        override fun postCheckMediaIsPlaying() = this@BaseInteractionActivity.postCheckMediaIsPlaying()
    }

    /** The interaction finished: close it and resume playback. */
    abstract fun continuePlayMedia()

    abstract fun continuePlayMediaError(msg: String?)

    /** Pause the player if it is still playing while an interaction is shown. */
    abstract fun postCheckMediaIsPlaying()

    /**
     * index selects the entry in guideInteraction.pointsConfig; the player has already paused.
     */
    override fun onTrackBreakPoints(seconds: Int, isAutoFollow: Boolean, pointConfig: MediaControlView.PointConfig) {
        // With no guide, no points, or an index past the list, this returns and leaves the
        // container unchanged. For example, seconds 3 with two configs returns here.
        val config = lecture.guideInteraction?.pointsConfig?.getOrNull(seconds) ?: return
        // Keeps only one interaction view in the container at a time.
        flContainer.removeAllViews()
        if (pointConfig == MediaControlView.PointConfig.Recording) {
            val trackView = MediaTrackAnimView(this)
            trackView.continuePlayMedia = continuePlayListener
            flContainer.addView(trackView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            flContainer.visibility = View.VISIBLE
            // Audio starts only after the microphone and then storage are granted. A refusal shows
            // a toast, and the view stays on screen without audio.
            PermissionHelper.instance().requestMicPhonePermission(this) { micGranted ->
                if (micGranted) {
                    PermissionHelper.instance().requestStoragePermission(this) { storageGranted ->
                        if (storageGranted) {
                            trackView.playYouTurnAudio(config, lectureID)
                        } else {
                            ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_audio)
                        }
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.record_audio_permission_tip_content)
                }
            }
        } else {
            val choiceView = MultipleChoiceAnimView(this)
            choiceView.continuePlayMedia = continuePlayListener
            // The config object itself is changed, so the lecture's own entry carries the id from
            // now on.
            config.lectureId = lectureID
            choiceView.pointConfig = config
            flContainer.addView(choiceView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            flContainer.visibility = View.VISIBLE
        }
    }

    override fun onPassTrackBreakPoints() {
    }

    /**
     * A resource can be played only when its media url is set: audio for type "audio", video for
     * any other type.
     */
    protected fun showOriginOrGuide(resource: MainBookList.OriginalResource?): Boolean {
        if (resource == null) {
            return false
        }
        // Any type other than "audio" is checked as video. For example, type "video" with only an
        // audio url set returns false.
        val url = if (resource.type == "audio") resource.audio?.url else resource.video?.url
        return !TextUtils.isEmpty(url)
    }

    /**
     * After the guide is finished: when the course certificate is valid and not yet made, ask for
     * the name to print on it and create it.
     */
    protected fun checkCanCreateCert(info: CourseCertInfo?) {
        if (info == null || !info.certValid || info.hasCert) {
            return
        }
        val cert = Certificate2()
        cert.courseID = courseID
        cert.level = lecture.level
        // The callback is empty, so this screen does nothing with the result.
        CreateCertUtils.checkCanCreateCert(this, cert) { }
    }
}
