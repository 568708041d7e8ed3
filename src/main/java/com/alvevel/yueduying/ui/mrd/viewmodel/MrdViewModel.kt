/*
 * Records which listening lecture is playing and keeps the media notification in step with it. A
 * click updates the controller's UI, posts a MediaNotifyEntity carrying the helper's current
 * lecture name on the default EventBus, and stores the lecture id under
 * "mrd_playing_lecture_id_v4". MrdPlayViewModel reads that same key to find the lecture again.
 * Pausing the page starts a foreground notification only while the helper reports that it is
 * playing.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.mrd.MrdPlayController
import com.alvevel.yueduying.utils.NotifyUtils
import com.obvalia.data.EventReporter
import com.obvalia.utils.ContextHolder2

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class MrdViewModel(application: Application) : AndroidViewModel(application) {

    fun resetLocalData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Zero means "nothing saved", because autoFindPlayingId treats any id of zero or less
            // as absent.
            PreferencesUtils.putLong("mrd_playing_lecture_id_v4", 0)
        }
    }

    /**
     * 用户点击课程时更新播放界面
     */
    fun handleUserLecturesClick(lecture: MrdLecture, playCtr: MrdPlayController) {
        playCtr.updateUI(lecture)
        //更新通知栏标题
        updateServiceTitle()
        //保存当前播放id
        PreferencesUtils.putLong("mrd_playing_lecture_id_v4", lecture.id)
    }

    private fun updateServiceTitle() {
        // The title comes from MrdMediaPlayHelper's lectureName, not from the clicked lecture, so
        // it shows whatever the helper currently holds.
        val entity = MediaNotifyEntity()
        entity.setMRD(true)
        entity.setName(MrdMediaPlayHelper.getInstance().lectureName)
        EventBus.getDefault().post(entity)
    }

    /**
     * 页面暂停时若正在播放，磨耳朵需要给出前台通知
     */
    fun handlePauseEvent(activity: Activity) {
        // When nothing is playing, this method does nothing, so no notification is created and no
        // event is reported.
        if (MrdMediaPlayHelper.getInstance().isPlaying) {
            val notify = MediaNotifyEntity()
            notify.setMRD(true)
            notify.setName(MrdMediaPlayHelper.getInstance().lectureName)
            NotifyUtils.createNotifyService(activity, notify)
            val ext: MutableMap<String, String> = HashMap()
            // The report carries only the entity's toString form under one key.
            ext["mediaNotifyEntity"] = notify.toString()
            EventReporter.reportEvent(ContextHolder2.getContext(), "MrdActivityPauseEvent", "磨耳朵创建前台通知", ext)
        }
    }
}
