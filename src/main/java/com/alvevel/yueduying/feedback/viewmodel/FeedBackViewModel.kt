/*
 * Holds the state of a feedback screen and sends its media to the server. The state is the picked
 * media list (capped at nine), the scenario config read from the main page config, the selected
 * option code and the feedback text. To upload, the media list is mapped to server resources. Each
 * video is compressed before upload and each image is compressed to a file first. One callback is
 * fired, either when every item has finished or at the first upload error. A separate call reports
 * the feedback fields as an analytics event.
 */
package com.alvevel.yueduying.feedback.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activity.MainPageConfig
import app.activity.ScenarioConfig
import cn.cydevex.ui.widget.XCProgressHUD
import cn.cydevex.util.JuniorHelper
import com.mitenia.medialib.bean.MediaInfo
import com.mitenia.medialib.videocompressor.VideoCompressor
import com.alvevel.base.manager.BitmapSaver
import com.alvevel.base.manager.MediaUploader
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.ServerResources
import com.alvevel.base.service.model.UploadMediaResult
import com.alvevel.base.utils.MediaStoreHelper
import com.alvevel.yueduying.feedback.model.UserFeedbackScenarioType
import com.obvalia.data.ContextUtils
import com.obvalia.data.EventReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import callback.ValueCallback2
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class FeedBackViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Upper bound on the media list, used by both appendFromPicker and removeMediaAt.
         */
        const val MAX_MEDIA = 9
    }

    // 存放用户选择或拍摄的本地媒体实时描述实体
    private val _mediaInfos = MutableLiveData<List<MediaInfo>>(emptyList())
    val mediaInfos: LiveData<List<MediaInfo>> get() = _mediaInfos

    // 存放从网络拉取的具体场景配置
    private val _feedbackScenario = MutableLiveData<ScenarioConfig?>(null)
    val feedbackScenario: LiveData<ScenarioConfig?> get() = _feedbackScenario

    // 选中的选项编码
    private val _selectedOptionCode = MutableLiveData<String?>(null)
    val selectedOptionCode: LiveData<String?> get() = _selectedOptionCode

    // 文本输入框状态
    private val _feedbackText = MutableLiveData<String>("")

    /**
     * 追加从选择器选中的媒体（最大限制 9 个）
     */
    fun appendFromPicker(list: List<MediaInfo>?) {
        // A null or empty pick leaves the list and its observers untouched.
        if (list.isNullOrEmpty()) return
        val current = (_mediaInfos.value ?: emptyList<MediaInfo>()).toMutableList()
        // Only the free slots are filled, in pick order. For example, with 7 held and 4 picked,
        // remain is 2, so the first two are added and the other two are dropped.
        var remain = MAX_MEDIA - current.size
        for (item in list) {
            if (remain <= 0) break
            current.add(item)
            remain--
        }
        _mediaInfos.value = current
    }

    /**
     * 移除指定位置的媒体；未满时末尾位置不做移除
     */
    fun removeMediaAt(index: Int) {
        val current = (_mediaInfos.value ?: emptyList<MediaInfo>()).toMutableList()
        // While fewer than MAX_MEDIA items are held, the position just past the last item is
        // ignored. For example, with size 3, index 3 returns here.
        if (current.size < MAX_MEDIA && index == current.size) return
        // An index outside the list is ignored, and LiveData is only set when something was
        // actually removed.
        if (index in current.indices) {
            current.removeAt(index)
            _mediaInfos.value = current
        }
    }

    /**
     * 拉取主页配置，取出对应场景的反馈配置
     */
    fun loadFeedbackScenario(scenarioType: UserFeedbackScenarioType) {
        // Asynchronous request. The result may be null, and each scenario type selects its own
        // field of userFeedbackConfig.
        CampServer.getMainPageConfig(object : HttpCallback.SimpleHttpCallback<MainPageConfig?>() {
            override fun onResponse(result: MainPageConfig?) {
                val userFeedbackConfig = result?.userFeedbackConfig
                // A null result or a null userFeedbackConfig gives a null target, which is still
                // posted and so replaces any earlier scenario.
                val targetScenario = userFeedbackConfig?.let { config ->
                    when (scenarioType) {
                        UserFeedbackScenarioType.CREATIVE_EXPRESSION -> config.creativeExpression
                        UserFeedbackScenarioType.CREATIVE_WRITING -> config.creativeWriting
                        UserFeedbackScenarioType.GENERAL_MEDIA_PLAYBACK -> config.generalMediaPlayback
                        UserFeedbackScenarioType.INTELLIGENT_WRITING -> config.intelligentWriting
                        UserFeedbackScenarioType.LEARNING_RULES -> config.learningRules
                        UserFeedbackScenarioType.LISTENING_EXPLANATION -> config.listeningExplanation
                        UserFeedbackScenarioType.LISTENING_TO_ORIGINAL -> config.listeningToOriginal
                        UserFeedbackScenarioType.PLAY_FUN -> config.playFun
                        UserFeedbackScenarioType.PRACTICE -> config.practice
                        UserFeedbackScenarioType.READING_ALOUD -> config.readingAloud
                        UserFeedbackScenarioType.WPM -> config.wpm
                    }
                }
                // postValue can be called from any thread and delivers the value to observers on
                // the main thread.
                _feedbackScenario.postValue(targetScenario)
            }
        })
    }

    fun setSelectedOptionCode(code: String?) {
        // Setting the same code again is skipped, so observers are not notified twice for one
        // choice.
        if (_selectedOptionCode.value != code) {
            _selectedOptionCode.value = code
        }
    }

    fun setFeedbackText(text: String) {
        _feedbackText.value = text
    }

    /**
     * The callback reports success together with the collected results. It fires at most once:
     * either after every item is counted down, or at the first upload error with whatever results
     * were collected so far.
     */
    private fun uploadFeedBackMediaToServer(activity: Activity, serverResources: List<ServerResources>, callBack: (Boolean, Set<UploadMediaResult>) -> Unit) {
        // With nothing to upload, success is reported on the main thread with an empty set.
        if (serverResources.isEmpty()) {
            viewModelScope.launch(Dispatchers.Main) {
                callBack(true, emptySet<UploadMediaResult>())
            }
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // These three are shared by all listener callbacks. The set collects results,
            // remaining starts at the item count, and finished guards against a second report.
            val resultSet = Collections.synchronizedSet(mutableSetOf<UploadMediaResult>())
            val remaining = AtomicInteger(serverResources.size)
            val finished = AtomicBoolean(false)
            // Items are handed to the uploaders in order. Success is reported once every item has
            // finished, carrying whatever results have been collected.
            for ((index, resource) in serverResources.withIndex()) {
                if (resource.isVideo) {
                    // The video upload starts only inside the compression callback. If compression
                    // fails, that callback receives the uncompressed resource, which is then
                    // uploaded instead.
                    videoCompress(activity, resource, compressCallback = { compressorRes ->
                        val compressedResource = compressorRes as ServerResources
                        MediaUploader.uploadVideo(activity, compressedResource, object : MediaUploader.UploadListener {
                            override fun onUploadSuccess(result: UploadMediaResult) {
                                resultSet.add(result)
                                // Reaching zero means this was the last pending item. For example,
                                // with 3 items the third success takes remaining from 1 to 0.
                                // compareAndSet keeps an earlier error's report from being
                                // followed by a success report.
                                if (remaining.decrementAndGet() == 0 && finished.compareAndSet(false, true)) callBack(true, resultSet)
                            }
                            // An error reports failure at once without decrementing. Any later
                            // successes cannot report, because finished is already true.
                            override fun onUploadError(msg: String) { if (finished.compareAndSet(false, true)) callBack(false, resultSet) }
                            override fun onUploadArraySuccess(result: List<UploadMediaResult>) {}
                        })
                    })
                } else {
                    val imageUrl = resource.image.url
                    // The image is compressed to a file at quality 70, and only that file is
                    // uploaded.
                    MediaStoreHelper.compressImageToFile(activity, imageUrl, 70)?.let {
                        MediaUploader.imageUpload(activity, it, object : MediaUploader.UploadListener {
                            override fun onUploadSuccess(result: UploadMediaResult) {
                                resultSet.add(result)
                                if (remaining.decrementAndGet() == 0 && finished.compareAndSet(false, true)) callBack(true, resultSet)
                            }
                            override fun onUploadError(msg: String) { if (finished.compareAndSet(false, true)) callBack(false, resultSet) }
                            override fun onUploadArraySuccess(result: List<UploadMediaResult>) {}
                        })
                    } ?: run {
                        // A null compression result counts the item as done with no result. For
                        // example, with two images where one returns null, success carries a
                        // single result.
                        if (remaining.decrementAndGet() == 0 && finished.compareAndSet(false, true)) {
                            viewModelScope.launch(Dispatchers.Main) { callBack(true, resultSet) }
                        }
                    }
                }
            }
        }
    }

    fun uploadFeedBackMediaToServer(activity: Activity, callBack: (Boolean, Set<UploadMediaResult>) -> Unit) {
        // The progress HUD shown here is swapped for a compression message by videoCompress when
        // any video is present.
        XCProgressHUD.showProgressHUB(activity)
        val infos = _mediaInfos.value ?: emptyList<MediaInfo>()
        // The list keeps the picked order, and isVideo decides whether pathUrl becomes a video or
        // an image resource.
        val list = infos.map { info ->
            if (info.isVideo) {
                ServerResources.getVideo(info.pathUrl)
            } else {
                ServerResources.getImage(info.pathUrl)
            }
        }
        uploadFeedBackMediaToServer(activity, list, callBack)
    }

    fun uploadFeedbackContent(
        courseId: Long,
        questionId: Long,
        questionType: String,
        questionDesc: String,
        questionScreenshot: String,
        questionSource: String
    ) {
        val context = JuniorHelper.getContext()

        // Arguments alternate key then value, and the course and question ids are sent as
        // course_id_rd and lecture_id.
        val args = ContextUtils.getJsonString(
            "course_id_rd", courseId,
            "lecture_id", questionId,
            "question_type", questionType,
            "question_desc", questionDesc,
            "question_screenshot", questionScreenshot,
            "question_source", questionSource,
            "third_party_analytics_name", "问题反馈_课堂问题反馈"
        )

        /*
            course_id_rd 课程id
            lecture_id 课id
            question_type 问题类型
            question_desc 问题描述
            question_screenshot 问题相关截图
            question_source 问题反馈入口页面
            third_party_analytics_name 问题反馈_课堂问题反馈
         */

        EventReporter.reportBuriedLog(context, false, 2, args, "25.2_A5170154_page.2_Default_area.2_A4990119_ele")
    }

    /**
     * Compresses a video into a new output path while showing its progress. The same resource
     * object is passed to the callback whether compression succeeds or fails.
     */
    fun videoCompress(activity: Activity, mediaInfo: ServerResources, compressCallback: ValueCallback2<ServerResources, Unit>) {
        val destPath = BitmapSaver.getOutPutVideoPath(activity.baseContext)
        // HUD changes are posted to the UI thread because this is called from the IO coroutine in
        // the upload loop.
        activity.runOnUiThread {
            XCProgressHUD.dismiss(activity)
            XCProgressHUD.showProgressHUB(activity, "正在压缩")
        }
        VideoCompressor.compressVideoLow(mediaInfo.video.url, destPath, object : VideoCompressor.CompressListener {
            override fun onFail() {
                activity.runOnUiThread { XCProgressHUD.dismiss(activity) }
                // After the HUD is dismissed, the resource is handed back with its original url
                // unchanged.
                compressCallback.invoke(mediaInfo)
            }
            override fun onProgress(progress: Float) {
                // Progress is truncated to a whole percent, so 42.7 is shown as "42%".
                activity.runOnUiThread { XCProgressHUD.updateMessage(activity, "正在压缩 ${progress.toInt()}%") }
            }
            override fun onStart() {}
            override fun onSuccess() {
                // The caller's resource is changed in place to point at the compressed file before
                // it is passed on for upload.
                mediaInfo.video.url = destPath
                compressCallback.invoke(mediaInfo)
            }
        })
    }
}
