/*
 * Holds the state for a video class screen: a countdown to the lecture's finish time, a teacher
 * WeChat status check, and like or unlike requests. Timer ticks and CampServer callbacks post
 * their results to LiveData fields with postValue, so they may arrive on any thread. When the
 * countdown ends, the lecture detail is reloaded using lectureID, so lectureID must be set before
 * then. The timer is registered under tag, and releaseTimer uses that same tag to stop it.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.DefaultModel
import com.alvevel.base.service.model.TeacherStatus
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.utils.TimerUtils

class VideoClassViewModel : ViewModel(), TimerUtils.CountDownInter {

    /**
     * This is the key for TimerUtils, and it is the same for every instance because it comes from
     * the class name.
     */
    val tag = VideoClassViewModel::class.java.name
    val countDownLiveDate = MutableLiveData<String>()
    val reGetLectureLiveData = MutableLiveData<CourseDetail>()

    val teacherStatusLiveDate = MutableLiveData<TeacherStatus>()

    val likeLiveData = MutableLiveData<Boolean>()

    var offSet = 0

    /**
     * This is false while a like or unlike request is in flight, and both callbacks of each
     * request set it back to true.
     */
    private var canClick = true

    var lectureID = 0

    /**
     * finishTime is in seconds; with a finishTime of 1000 and a current time of 940, 60 seconds
     * are shown at once, before the first tick arrives.
     */
    fun handleCountDown(finishTime: Long) {
        val countDownTime = finishTime - TimeUtils.millToSeconds(System.currentTimeMillis())
        countDownLiveDate.postValue(TimeUtils.second2Time(countDownTime))
        TimerUtils.countDownTime(tag, countDownTime, this)
    }

    /**
     * TimerUtils reports milliseconds, which are converted to seconds before formatting.
     */
    override fun onTick(millisUntilFinished: Long) {
        val time = TimeUtils.millToSeconds(millisUntilFinished)
        countDownLiveDate.postValue(TimeUtils.second2Time(time))
    }

    override fun onFinish() {
        reGetLectureDetail()
        releaseTimer()
    }

    fun reGetLectureDetail() {
        CampServer.getLectureDetail(lectureID.toLong(),
            object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                // A null result is ignored, so observers keep the previous detail.
                override fun onResponse(result: CourseDetail?) {
                    result?.let {
                        reGetLectureLiveData.postValue(it)
                    }
                }
            })
    }

    fun releaseTimer() {
        TimerUtils.releaseCountTimer(tag)
    }

    fun checkHasTeacherWeChat() {
        CampServer.checkHasTeacherWeChat(object :
            HttpCallback.SimpleHttpCallback<TeacherStatus>() {
            override fun onResponse(result: TeacherStatus?) {
                result?.let {
                    teacherStatusLiveDate.postValue(it)
                }
            }
        })
    }

    /**
     * The parameter shadows the lectureID field; this request uses the argument.
     */
    fun clickLike(lectureID: Int) {
        if (!canClick) return
        canClick = false
        CampServer.likeLecture(lectureID.toLong(), callback = object : HttpCallback.SimpleHttpCallback<DefaultModel?>() {
            override fun onResponse(result: DefaultModel?) {
                canClick = true
                likeLiveData.postValue(true)
                // Marks level data for reload for any code that reads Constants.isLevelNeedReload.
                Constants.isLevelNeedReload = true
            }

            // Resetting the flag on failure keeps a failed request from blocking later taps; the
            // default failure handling still runs through super.
            override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                canClick = true
                super.onFailure(errorCode, errorMsg, t)
            }
        })
    }

    /**
     * Mirrors clickLike, but posts false after a successful cancel.
     */
    fun cancelLike(lectureID: Int) {
        if (!canClick) return
        canClick = false
        CampServer.cancelLikeLecture(
            lectureID.toLong(),
            object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                override fun onResponse(result: DefaultModel?) {
                    canClick = true
                    likeLiveData.postValue(false)
                    Constants.isLevelNeedReload = true
                }

                override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                    canClick = true
                    super.onFailure(errorCode, errorMsg, t)
                }
            })
    }
}
