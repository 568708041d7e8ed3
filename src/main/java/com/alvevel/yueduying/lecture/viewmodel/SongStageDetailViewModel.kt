/*
 * Downloads the resources for one song stage one after another and publishes the outcome through
 * LiveData. downloadStageResources resets state, puts the caption URL in downloadedResourceMap and
 * builds an ordered item list, then starts the downloadStageResource recursion at index 0. Each
 * step either reuses a file that already exists or runs a FileDownloadTask whose completion
 * callback recurses to the next index. The shared isDownloadCanceled flag and currentDownloadTask
 * let cancelDownloadTask stop the chain at any step. Progress from each task comes back through
 * this class acting as the task's progress listener.
 */
package com.alvevel.yueduying.lecture.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.manager.PathManager
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.lecture.model.SongStageDetail
import com.alvevel.yueduying.lecture.model.SongStageFileConfig
import com.obvalia.network.FileDownloadTask
import com.obvalia.network.HttpEngine
import torlalor.LectureModuleApi
import java.io.File

/**
 * 歌曲闯关详情 ViewModel
 *
 * 提供两项能力：
 * 1. 拉取歌曲闯关详情（[getSongStageDetail]）
 * 2. 按 [downloadStageResources] 传入的 [SongStageDetail] 依次串行下载主显示、主演唱、伴奏资源，
 *    同时把字幕 (srt) 的 URL 写入 [downloadedResourceMap]
 *
 * 下载说明：
 * - 使用 [FileDownloadTask] 串行下载：当前一项结束（含失败回调），再开始下一项
 * - 已存在的本地文件直接跳过，并把路径写入 [downloadedResourceMap]
 * - 音频资源存放于 voiceDir，视频资源存放于 videoDir
 * - 通过 [stageResourceDownloadProgressLiveData] 把 [FileDownloadTask] 的进度回调
 *   换算成当前文件 0~100 的进度整数
 * - 下载结束后通过 [stageResourceDownloadCompleteLiveData] 抛出结果 map
 */
class SongStageDetailViewModel(application: Application) : AndroidViewModel(application),
    FileDownloadTask.DownloadProgressListener {

    /**
     * These strings are the keys used in downloadedResourceMap and therefore in the published
     * result map.
     */
    companion object {
        /** 主显示资源，对应 mainConfig.mainDisplay */
        const val RESOURCE_KEY_MAIN_DISPLAY = "mainDisplay"
        /** 主演唱资源，对应 mainConfig.leadVocal */
        const val RESOURCE_KEY_LEAD_VOCAL = "leadVocal"
        /** 伴奏资源，对应 mainConfig.accompaniment */
        const val RESOURCE_KEY_ACCOMPANIMENT = "accompaniment"
        /** 字幕资源（srt），对应 mainConfig.captions.file.srt，其 URL 写入 [downloadedResourceMap] */
        const val RESOURCE_KEY_CAPTIONS = "captions"

        /**
         * These are compared against file.type; a file of any other type is neither downloaded nor
         * recorded.
         */
        private const val RESOURCE_TYPE_VIDEO = "video"
        private const val RESOURCE_TYPE_AUDIO = "audio"
        private const val RESOURCE_TYPE_SRT = "srt"
    }

    /** 页面标题 */
    val pageTitle: String = "选择演唱伙伴"

    /** 闯关详情 LiveData */
    val stageDetailLiveData = MutableLiveData<Map<Long, SongStageDetail>>()

    /** 资源下载中状态 */
    val stageResourceDownloadingLiveData = MutableLiveData(false)

    /** 资源下载进度(0~100) */
    val stageResourceDownloadProgressLiveData = MutableLiveData(0)

    /**
     * 资源下载完成结果
     *
     * key 为资源类型（[RESOURCE_KEY_MAIN_DISPLAY]、[RESOURCE_KEY_LEAD_VOCAL]、
     * [RESOURCE_KEY_ACCOMPANIMENT]、[RESOURCE_KEY_CAPTIONS]），
     * value 为本地文件路径（字幕为其 URL）。
     * 只有实际下载成功（或文件已存在）的资源才会写入。
     */
    val stageResourceDownloadCompleteLiveData = MutableLiveData<Map<String, String>?>()

    /** 当前正在下载的任务 */
    private var currentDownloadTask: FileDownloadTask? = null

    /** 是否已取消下载（防止取消后继续下载下一项） */
    private var isDownloadCanceled = false

    /**
     * 已下载完成的资源映射表
     *
     * 每项下载成功后立即写入 [downloadStageResource]，
     * 下载结束后整体经由 [stageResourceDownloadCompleteLiveData] 抛出。
     */
    private val downloadedResourceMap = linkedMapOf<String, String>()

    /**
     * 拉取歌曲闯关详情
     *
     * @param platformIds 需要拉取的 id 列表
     */
    fun getSongStageDetail(platformIds: List<Long>) {
        // Only onResponse is overridden here, so stageDetailLiveData changes only when data
        // arrives, and it is replaced by the whole returned map.
        LectureModuleApi.getSongStageDetail(platformIds, object : HttpCallback.SimpleHttpCallback<Map<Long, SongStageDetail>>() {
            override fun onResponse(data: Map<Long, SongStageDetail>) {
                stageDetailLiveData.value = data
            }
        })
    }

    /**
     * 串行下载歌曲闯关资源
     *
     * 顺序：
     * 1. 主显示 (mainDisplay)
     * 2. 主演唱 (leadVocal)
     * 3. 伴奏 (accompaniment)
     *
     * 字幕 (captions) 不参与下载，只把其 URL 写入 downloadedResourceMap。
     */
    fun downloadStageResources(stageDetail: SongStageDetail?) {
        // A null detail returns before any reset, so a download that is already running keeps
        // going.
        stageDetail ?: return

        // Cancelling first stops any earlier chain and clears its state; the flag is then lowered
        // so the new chain can advance.
        cancelDownloadTask()
        isDownloadCanceled = false
        downloadedResourceMap.clear()

        putCaptionResource(stageDetail)
        val orderedDownloads = buildStageDownloadItems(stageDetail)

        // With no downloadable item, no completion result is posted, so a caption URL stored just
        // above never reaches observers.
        if (orderedDownloads.isEmpty()) {
            stageResourceDownloadingLiveData.value = false
            return
        }

        stageResourceDownloadingLiveData.value = true
        stageResourceDownloadProgressLiveData.value = 0
        // Clearing the result keeps observers from seeing the map left over from an earlier run.
        stageResourceDownloadCompleteLiveData.value = null

        // 从第 0 项开始按顺序串行下载（递归）
        downloadStageResource(orderedDownloads, 0)
    }

    /** 按主显示、主演唱、伴奏的顺序构建下载项列表 */
    private fun buildStageDownloadItems(stageDetail: SongStageDetail): List<StageDownloadItem> {
        // A missing mainConfig yields an empty list, which ends the run early in
        // downloadStageResources.
        val mainConfig = stageDetail.mainConfig ?: return emptyList()
        // listOfNotNull drops entries that are absent or cannot be downloaded and keeps the order
        // of the rest; with no leadVocal, for example, mainDisplay is index 0 and accompaniment is
        // index 1.
        return listOfNotNull(
            mainConfig.mainDisplay?.let { toStageDownloadItem(it, RESOURCE_KEY_MAIN_DISPLAY) },
            mainConfig.leadVocal?.let { toStageDownloadItem(it, RESOURCE_KEY_LEAD_VOCAL) },
            mainConfig.accompaniment?.let { toStageDownloadItem(it, RESOURCE_KEY_ACCOMPANIMENT) },
        )
    }

    /**
     * 字幕类型为 srt 且 URL 非空时，把字幕 URL 写入 [downloadedResourceMap]
     */
    private fun putCaptionResource(stageDetail: SongStageDetail) {
        val captions = stageDetail.mainConfig?.captions ?: return
        // The type is checked before the URL, so captions of any other type are ignored even when
        // they have a URL.
        if (captions.file?.type != RESOURCE_TYPE_SRT) return
        // orEmpty followed by ifEmpty turns both a null URL and an empty URL into null, and either
        // case returns.
        val url = captions.file?.srt?.url.orEmpty().ifEmpty { null } ?: return
        downloadedResourceMap[RESOURCE_KEY_CAPTIONS] = url
    }

    /**
     * 把 mainConfig 下单个主体的 [SongStageFileConfig] 转成 [StageDownloadItem]
     *
     * 映射规则：
     * - audio -> 取 audio.url，走 voiceDir
     * - video -> 取 video.url，走 videoDir
     * - 其他类型或 url 为空 -> 不参与下载
     */
    private fun toStageDownloadItem(config: SongStageFileConfig, key: String): StageDownloadItem? {
        val file = config.file ?: return null
        // The URL is read from the field that matches the type; type "audio" with an empty
        // audio.url becomes null and the item is skipped.
        val url = when (file.type) {
            RESOURCE_TYPE_AUDIO -> file.audio?.url
            RESOURCE_TYPE_VIDEO -> file.video?.url
            else -> null
        }?.ifEmpty { null } ?: return null
        return StageDownloadItem(
            key = key,
            url = url,
            directory = if (file.type == RESOURCE_TYPE_VIDEO) {
                PathManager.videoDir(getApplication())
            } else {
                PathManager.voiceDir(getApplication())
            },
        )
    }

    /**
     * 递归串行下载资源列表中的第 [index] 项
     *
     * 每项下载结束（成功/失败）后回调并启动下一项，直到全部完成后统一抛出结果。
     * 如果中途被 [cancelDownloadTask] 取消，会立即终止递归，不再启动后续任务。
     */
    private fun downloadStageResource(items: List<StageDownloadItem>, index: Int) {
        // Both cancellation and running past the last index end here, but results are posted only
        // when the run was not cancelled.
        if (isDownloadCanceled || index >= items.size) {
            currentDownloadTask = null
            if (!isDownloadCanceled) {
                // 全部下载结束，统一抛出结果
                stageResourceDownloadProgressLiveData.postValue(100)
                stageResourceDownloadingLiveData.postValue(false)
                // A copy is posted so later clears of downloadedResourceMap do not change the
                // published result.
                stageResourceDownloadCompleteLiveData.postValue(HashMap(downloadedResourceMap))
            }
            return
        }

        val downloadItem = items[index]
        // The path depends only on the URL and the directory, so the same URL maps to the same
        // file on every run, and the exists check below relies on that.
        val localPath = buildDownloadPath(downloadItem)
        val localFile = File(localPath)
        // 本地文件已存在则跳过网络下载
        if (localFile.exists()) {
            downloadedResourceMap[downloadItem.key] = localPath
            downloadStageResource(items, index + 1)
            return
        }

        val httpEngine = HttpEngine.getHttpEngine(getApplication<Application>())
        // 下载到 buildDownloadPath 计算出的本地路径
        val downloadTask = FileDownloadTask(
            downloadItem.url,
            httpEngine,
            localPath,
            null,
            false,
            false
        ) {
            // 当前下载完成后置空任务引用并启动下一项；失败/成功一视同仁，避免整条链路中断
            currentDownloadTask = null
            // After a cancel, the callback neither records the file nor advances the chain. The
            // file's presence is the only success test, so an item whose download fails simply has
            // no key in the result.
            if (!isDownloadCanceled) {
                if (localFile.exists()) {
                    downloadedResourceMap[downloadItem.key] = localPath
                }
                downloadStageResource(items, index + 1)
            }
        }
        currentDownloadTask = downloadTask
        // The same listener serves every task, so the progress value starts again from the
        // beginning for each file.
        downloadTask.setProgressListener(this)
        currentDownloadTask?.execute()
    }

    override fun onDownloadProgressUpdate(totalSize: Int, downloadedSize: Int) {
        // An unknown or zero total size is reported as 0 rather than dividing by it.
        if (totalSize <= 0) {
            stageResourceDownloadProgressLiveData.postValue(0)
            return
        }
        // 显示当前文件的下载百分比
        val percent = (downloadedSize.toFloat() / totalSize * 100).toInt().coerceIn(0, 100)
        stageResourceDownloadProgressLiveData.postValue(percent)
    }

    /**
     * 消费一次下载完成事件，避免页面重复处理
     */
    fun consumeStageResourceDownloadComplete() {
        // Setting the result to null means an observer that attaches later does not act on the
        // same result again.
        stageResourceDownloadCompleteLiveData.value = null
    }

    /**
     * 取消当前下载任务
     */
    fun cancelDownloadTask() {
        // 先打标，防止回调链路继续启动下一项
        isDownloadCanceled = true
        // This method uses setValue, so per LiveData rules it must be called on the main thread.
        currentDownloadTask?.cancel()
        currentDownloadTask = null
        downloadedResourceMap.clear()
        stageResourceDownloadingLiveData.value = false
        stageResourceDownloadProgressLiveData.value = 0
        stageResourceDownloadCompleteLiveData.value = null
    }

    /** 根据 url 与目录计算出下载文件的本地路径 */
    private fun buildDownloadPath(downloadItem: StageDownloadItem): String {
        // A URL path ending in /media/song.mp3 gives "song.mp3", and File(it).name strips any
        // directory part. An empty name, ".", or ".." falls back to a timestamp, which differs on
        // every call, so that item is never found by the exists check.
        val fileName = Uri.parse(downloadItem.url).lastPathSegment
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: System.currentTimeMillis().toString()
        // The directory string is joined directly, with no separator added. The value from
        // PathManager is expected to end with one.
        return "${downloadItem.directory}$fileName"
    }

    /**
     * Cancelling before super.onCleared stops the running task and keeps its callback from
     * starting the next item.
     */
    override fun onCleared() {
        cancelDownloadTask()
        super.onCleared()
    }

    /**
     * 单个待下载项：资源类型 key + 下载地址 + 本地目录
     */
    private data class StageDownloadItem(
        val key: String,
        val url: String,
        val directory: String,
    )
}
