/*
 * Picks the recording screen for a song and starts a recording on the server, publishing the
 * returned work detail. createRecordFragment maps a record type to the video or audio fragment and
 * hands both the same media, subtitle, stage and resource inputs. startRecordSong sends the
 * stage's ids and name, and its callback posts the reply to userWorkDetailLiveData, which
 * observers read once the call returns.
 */
package com.alvevel.yueduying.lecture.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.lecture.fragment.RecordFragment
import com.alvevel.yueduying.lecture.fragment.SingSongAudioRecordFragment
import com.alvevel.yueduying.lecture.fragment.SingSongVideoRecordFragment
import com.alvevel.yueduying.lecture.model.SongStageDetail
import com.alvevel.yueduying.lecture.model.UserWorkDetail
import com.obvalia.utils.toast.ToastUtil
import torlalor.LectureModuleApi

class RecordMediaViewModel : ViewModel() {
    /**
     * Set only from the startRecordSong callback, and only for a non-null reply; a null reply
     * leaves the previous value in place.
     */
    var userWorkDetailLiveData = MutableLiveData<UserWorkDetail>()
    fun createRecordFragment(
        recordType: Int = 0,
        audioUrl: String? = null,
        videoUrl: String? = null,
        subtitleUrl: String? = null,
        stageDetail: SongStageDetail? = null,
        recordResourceMap: Map<String, String>? = null,
    ): RecordFragment {
        // Only 1 selects video; the default 0 and any other value, such as 2, give
        // SingSongAudioRecordFragment.
        return if (recordType == 1) {
            SingSongVideoRecordFragment.newInstance(
                audioPath = audioUrl,
                videoPath = videoUrl,
                subtitleUrl = subtitleUrl,
                songStageDetail = stageDetail,
                resourceMap = recordResourceMap
            )
        } else {
            SingSongAudioRecordFragment.newInstance(
                audioPath = audioUrl,
                videoPath = videoUrl,
                subtitleUrl = subtitleUrl,
                selectedSongStageDetail = stageDetail,
                resourceMap = recordResourceMap
            )
        }
    }

    fun startRecordSong(
        selectedSongStageDetail: SongStageDetail?
    ) {
        // Inside apply, id, lectureId, moduleId and name resolve to the stage's own fields; a null
        // stage sends no request and shows a toast instead.
        selectedSongStageDetail?.apply {
            LectureModuleApi.startRecordSong(
                platformId = id,
                lectureId = lectureId,
                moduleId = moduleId,
                name = name,
                object : HttpCallback.SimpleHttpCallback<UserWorkDetail>() {
                    override fun onResponse(detail: UserWorkDetail?) {
                        super.onResponse(detail)
                        detail?.apply {
                            userWorkDetailLiveData.value = this
                        }
                    }
                })
        } ?: kotlin.run {
            ToastUtil.showLENGTH_SHORT("数据异常，请退出重试")
        }
    }

}
