/*
 * Links the Mrd player to notifications and to the stored lecture. A lecture click updates the
 * controller's UI, posts a MediaNotifyEntity over EventBus and saves the lecture id. Pausing while
 * audio plays starts the notification service and reports an event. resetLocalData sets the saved
 * lecture id back to zero.
 */
package com.alvevel.yueduying.mrd.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.mrd.MrdPlayController
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.utils.NotificationHelper
import com.obvalia.data.EventReporter
import com.obvalia.utils.ContextHolder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class MrdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The title comes from the helper's current lectureName, not from the clicked lecture, so it
     * shows whatever the helper holds when this is called.
     */
    private fun updateServiceTitle() {
        val mediaNotifyEntity = MediaNotifyEntity()
        mediaNotifyEntity.isMRD = true
        mediaNotifyEntity.name = MrdMediaPlayHelper.getInstance().lectureName
        EventBus.getDefault().post(mediaNotifyEntity)
    }

    /**
     * 正在播放时创建前台通知并上报事件
     */
    fun handlePauseEvent(activity: Activity) {
        // If nothing is playing, no notification is created and no event is reported.
        if (MrdMediaPlayHelper.getInstance().isPlaying) {
            val mediaNotifyEntity = MediaNotifyEntity()
            mediaNotifyEntity.isMRD = true
            mediaNotifyEntity.name = MrdMediaPlayHelper.getInstance().lectureName
            NotificationHelper.createNotifyService(activity, mediaNotifyEntity)
            val htmlParamHash = HashMap<String, String>()
            // The entity is reported as its toString text under one key.
            htmlParamHash["mediaNotifyEntity"] = mediaNotifyEntity.toString()
            EventReporter.reportEvent(
                ContextHolder2.getContext(),
                "MrdActivityPauseEvent",
                "磨耳朵创建前台通知",
                htmlParamHash
            )
        }
    }


    fun handleUserLecturesClick(lecture: MrdLecture, playCtr: MrdPlayController) {
        playCtr.updateUI(lecture)
        updateServiceTitle()
        PreferencesUtils.putLong("mrd_playing_lecture_id_v4", lecture.id)


    }

    fun resetLocalData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Zero is written rather than removing the key, and it marks that no lecture is stored
            // under the key set by handleUserLecturesClick.
            PreferencesUtils.putLong("mrd_playing_lecture_id_v4", 0L)
        }
    }



}
