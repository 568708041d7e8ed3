/*
 * Drives an audio lecture screen by loading course types, lecture lists and recently finished
 * lectures into LiveData, and by playing lecture audio through a VoicePlayer that it owns. While
 * audio plays, UploadUtils reports study time, and every timer call shares uploadMediaStudyTimeTAG
 * so that pause, stop and completion reach the same timer. The class registers itself as the
 * player's prepared and completion listener: onPrepared applies the current rate, and onCompletion
 * ends the upload and forwards isSingleLoop to onCompletionListener. The playback rate cycles
 * through a fixed list and is saved in preferences, and like or unlike requests are blocked while
 * one is still in flight.
 */
package com.alvevel.yueduying.viewmodule

import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import cn.cydevex.web.VoicePlayerStatus

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.DefaultModel
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MrdCourse
import com.alvevel.base.service.model.MrdLecturesList
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.TimerUtils
import com.alvevel.base.utils.UploadUtils
import com.alvevel.base.widget.VoicePlayer
import com.alvevel.media.ijkplayer.IMediaPlayer
import com.alvevel.yueduying.app.AppContext
import com.alvevel.yueduying.event.MrdLikeStatus
import com.obvalia.utils.toast.ToastUtil

import org.greenrobot.eventbus.EventBus

class MrdActivityViewModel : ViewModel(),IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnPreparedListener {
    companion object {
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    MrdActivityViewModel()
                }
            }
        }

    }

    private var mVoicePlayer = VoicePlayer()
    var typeLiveData = MutableLiveData<ArrayList<MainBookList.Course>>()
    var lectureListData = MutableLiveData<MrdLecturesList>()
    var recentListData = MutableLiveData<MrdLecturesList>()
    val likeLiveData = MutableLiveData<Boolean>()

    /**
     * The order sets the cycle: 1.0, 1.25, 1.5, 0.5, 0.75, then back to 1.0.
     */
    private val rateArray = arrayOf(1.0f, 1.25f, 1.5f, 0.5f, 0.75f)
    private var curRate = 1.0f
    var lectureId = 0
    var lectureName = "";
    var lectureType = 1
    /**
     * True once play has started the study time upload; stop and onCompletion clear it so that the
     * next play starts the upload again.
     */
    private var uploadStudyInfo = false
    /**
     * Set in onPrepared and cleared in stop; setSpeed reads it to decide whether to pause an idle
     * player.
     */
    private var prepared = false
    /**
     * The class name serves as the shared tag, so the upload started here and the TimerUtils clear
     * and release calls all target the same timer.
     */
    private val uploadMediaStudyTimeTAG = MrdActivityViewModel::class.java.name;
    /**
     * Guards clickLike and cancelLike against overlapping requests; it is reset on both the
     * success and failure callbacks.
     */
    private var canClick = true;

    init {
        mVoicePlayer.setOnCompletionListener(this)
        mVoicePlayer.setOnPreparedListener(this)
    }

    fun getMrdCourseType() {
        CampServer.getMrdLectures(object : HttpCallback.SimpleHttpCallback<MrdCourse>() {
            override fun onResponse(ent: MrdCourse?) {
                ent?.let {
                    typeLiveData.postValue(it.courses)
                }
            }
        })
    }

    /**
     * Both callbacks post, and a null result is passed through as well, so observers always hear
     * that the request ended.
     */
    fun getRecentCourseData() {
        CampServer.getMrdLecturesList(
            "recently_study_finished",
            0,
            0,
            false,
            true,
            object : HttpCallback.SimpleHttpCallback<MrdLecturesList>() {
                override fun onResponse(ent: MrdLecturesList?) {
                    recentListData.postValue(ent)
                }

                override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                    recentListData.postValue(null)
                }
            })
    }

    fun getMrdCourseListType(
        type: String,
        courseId: Int,
        sinceLectureId: Int,
        excludeSinceLectureId: Boolean,
        asc: Boolean
    ) {
        // The arguments are passed through unchanged; a null response leaves lectureListData as it
        // was.
        CampServer.getMrdLecturesList(
            type,
            courseId,
            sinceLectureId,
            excludeSinceLectureId,
            asc,
            object : HttpCallback.SimpleHttpCallback<MrdLecturesList>() {
                override fun onResponse(ent: MrdLecturesList?) {
                    ent?.let {
                        lectureListData.value = it
                    }
                }
            })
    }

    fun play(uri: String) {
        mVoicePlayer.play(AppContext.getInstance(), uri)
        // Only the first play after a stop or a completion starts the upload, so repeated play
        // calls do not stack timers.
        if (!uploadStudyInfo) {
            uploadStudyInfo = true

            // The lambdas give the current position, rate and duration each time they are invoked,
            // not the values at this moment.
            UploadUtils.uploadMediaStudyTime(lectureId, {
                mVoicePlayer.currentPositionSeconds
            }, lectureType, uploadMediaStudyTimeTAG, {
                curRate
            }, false, {
                mVoicePlayer.durationSeconds
            })
        }
    }

    fun start() {
        // Restarts the upload on every call, because pause cleared the tagged runnable.
        UploadUtils.uploadMediaStudyTime(lectureId, {
            mVoicePlayer.currentPositionSeconds
        }, lectureType, uploadMediaStudyTimeTAG, {
            curRate
        }, false, {
            mVoicePlayer.durationSeconds
        })
        mVoicePlayer.start()
    }

    fun pause() {
        // Pause only clears the tagged runnable, whereas stop and onCompletion release the handler
        // entirely.
        TimerUtils.clearRunnable(uploadMediaStudyTimeTAG)
        mVoicePlayer.pause()
    }

    fun stop() {
        uploadStudyInfo = false
        prepared = false
        TimerUtils.releaseHandler(uploadMediaStudyTimeTAG)
        mVoicePlayer.forceStop()
    }

    fun isPlaying():Boolean{
        return mVoicePlayer.status() == VoicePlayerStatus.kPlaying
    }

    fun setFirstSpeed(speedView: TextView) {
        curRate = PreferencesUtils.getFloat("mrd_audio_rate_key")
        // A stored -1f is treated as unset, so a first launch shows x1.0.
        if (curRate == -1f) {
            curRate = 1f
        }
        speedView.text = "x${curRate}"
    }

    // Cycles to the next rate, wrapping back to the first after the last one
    fun setSpeed(speedView: TextView) {
        // If curRate is not in the array, indexOf gives -1 and the next index is 0, which resets
        // the rate to 1.0. For example, 1.5 is at index 2, so the rate moves to index 3, which is
        // 0.5.
        val index = rateArray.indexOf(curRate)
        val subIndex = if (index == 4) 0 else index + 1
        curRate = rateArray[subIndex]
        setSpeed(curRate)
        speedView.text = "x${curRate}"
    }

    private fun setSpeed(speed: Float) {
        try {
            // Without a player the call returns early, and the rate is neither applied nor saved.
            if (null == mVoicePlayer.player) {
                return
            }
            if (isPlaying()) {
                mVoicePlayer.player.setPlaybackParams(
                    mVoicePlayer.player.playbackParams.setSpeed(
                        speed
                    )
                )
            } else {
                mVoicePlayer.player.setPlaybackParams(
                    mVoicePlayer.player.playbackParams.setSpeed(
                        speed
                    )
                )
                // Changing the speed starts playback, so keep a prepared idle player paused
                if (prepared) {
                    pause()
                }
            }
            // The rate is saved only after setPlaybackParams returns without throwing, because an
            // exception skips this line.
            PreferencesUtils.putFloat("mrd_audio_rate_key", speed)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var onCompletionListener: OnCompletionListener? = null
    var isSingleLoop = false

    /**
     * Releases the timer and clears uploadStudyInfo, so a replay through play starts a fresh
     * upload.
     */
    override fun onCompletion(mp: IMediaPlayer?) {
        TimerUtils.releaseHandler(uploadMediaStudyTimeTAG)
        uploadStudyInfo = false
        onCompletionListener?.onCompletion(isSingleLoop)
    }

    interface OnCompletionListener {
        fun onCompletion(isLoop: Boolean)
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        // This applies a rate chosen before preparation, such as the one from setFirstSpeed.
        // Because prepared is set only afterwards, this call does not pause the player.
        setSpeed(curRate)
        prepared = true
    }
    /**
     * On success, likeLiveData receives true and an MrdLikeStatus carrying the lecture id and
     * fragment index is posted on the default EventBus. On failure, the server message is shown as
     * a toast.
     */
    fun clickLike(lectureID: Int,clickFragmentIndex:Int) {
        if (!canClick){
            return
        }
        canClick = false;
        CampServer.likeLecture(lectureID, object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
            override fun onResponse(ent: DefaultModel?) {
                canClick = true;
                likeLiveData.postValue(true)
                val likeStatus = MrdLikeStatus()
                likeStatus.lectureId = lectureID
                likeStatus.isLike = true
                likeStatus.clickFragmentIndex = clickFragmentIndex
                EventBus.getDefault().post(likeStatus)
            }
            override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                canClick = true;
                super.onFailure(errorCode, errorMsg, t)
                ToastUtil.showLENGTH_SHORT(errorMsg)
            }
        })
    }
    /**
     * Mirrors clickLike through cancleLikeLecture: success posts false and an MrdLikeStatus with
     * isLike false.
     */
    fun cancelLike(lectureID: Int,clickFragmentIndex:Int) {
        if (!canClick){
            return
        }
        canClick = false;
        CampServer.cancleLikeLecture(lectureID, object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
            override fun onResponse(ent: DefaultModel?) {
                canClick = true;
                likeLiveData.postValue(false)
                val likeStatus = MrdLikeStatus()
                likeStatus.lectureId = lectureID
                likeStatus.isLike = false
                likeStatus.clickFragmentIndex = clickFragmentIndex
                EventBus.getDefault().post(likeStatus)
            }
            override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                canClick = true;
                super.onFailure(errorCode, errorMsg, t)
                ToastUtil.showLENGTH_SHORT(errorMsg)
            }
        })
    }
}
