/*
 * Backs a sung-work detail screen. It loads either the work detail or the user's work through
 * LectureModuleApi callbacks and publishes each result as LiveData. It also toggles likes,
 * downloads the work video into the video directory while reporting progress, and copies a
 * downloaded file into the album. The like count is filled in by whichever detail load finishes,
 * and setLikeOrCancelLike later reads it back. currentDownloadTask holds at most one running
 * download. downloadComplete and downloadError are one-shot signals that the UI clears through the
 * consume methods after handling them.
 */
package com.alvevel.yueduying.lecture.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.manager.PathManager
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.business.server.ServerApi
import com.alvevel.yueduying.lecture.model.RecordSongUserWork
import com.alvevel.yueduying.lecture.model.RecordSongWorkDetail
import com.obvalia.account.AccountImpl
import com.obvalia.network.FileDownloadTask
import com.obvalia.network.HttpEngine
import com.obvalia.network.HttpTask
import com.obvalia.utils.permission.MediaSaver as AlbumVideoSaver
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import torlalor.LectureModuleApi

/**
 * 演唱作品详情ViewModel
 */
class SongRecordWorkDetailViewModel(application: Application) :
    AndroidViewModel(application),
    FileDownloadTask.DownloadProgressListener {

    /** 当前下载任务（用于取消下载） */
    private var currentDownloadTask: FileDownloadTask? = null

    // 点赞状态, false 未点赞, true 已点赞
    private val _liked = MutableLiveData<Boolean>(false)
    val liked: LiveData<Boolean> = _liked

    // 点赞数
    private val _likeCount = MutableLiveData<Int>(0)
    val likeCount: LiveData<Int> = _likeCount

    private val _recordSongWorkDetailLiveData = MutableLiveData<RecordSongWorkDetail?>()
    val recordSongWorkDetailLiveData: LiveData<RecordSongWorkDetail?> = _recordSongWorkDetailLiveData

    /** 下载进度 0~100 */
    private val _downloadProgress = MutableLiveData<Int>(0)
    val downloadProgress: LiveData<Int> = _downloadProgress

    /** 下载完成回调：路径不为空表示成功，需消费后置 null */
    private val _downloadComplete = MutableLiveData<String?>()
    val downloadComplete: LiveData<String?> = _downloadComplete

    private val _downloadError = MutableLiveData<String?>()
    val downloadError: LiveData<String?> = _downloadError

    /** 消费后清掉一次性状态 */
    fun consumeDownloadComplete() {
        _downloadComplete.value = null
    }

    fun consumeDownloadError() {
        _downloadError.value = null
    }

    private val _recordRecordSongUserWorkLiveData = MutableLiveData<RecordSongUserWork?>()
    val recordRecordSongUserWorkLiveData: LiveData<RecordSongUserWork?> = _recordRecordSongUserWorkLiveData


    /**
     * workId and the current account's user id are added as query parameters by plain string
     * concatenation, with no encoding, and the fixed palfish_* flags follow them.
     */
    fun getShareUrl(workId: Long?): String {
        val shareUrl = ServerApi.httpsWebServerAddress() + "/rdc-app/exchange/ktv" +
                "?work_id=" + workId + "&user_id=" + AccountImpl.instance().getUserId() +
                "&palfish_fullscreen=1&palfish_orientation=h&palfish_immersive=1&palfish_hide_status_bar=1"
        return shareUrl
    }

    fun getRecordSongLastDetail(workId: Long, userId: Long) {
        // Bad ids are rejected before any request and set the value directly. The callbacks below
        // use postValue, so they work whichever thread they run on.
        if (workId <= 0 || userId <= 0) {
            _recordSongWorkDetailLiveData.value = null
            ToastUtil.showLENGTH_SHORT("作品不存在")
            return
        }
        LectureModuleApi.getRecordSongLastDetail(workId, userId, object :
            HttpCallback.SimpleHttpCallback<RecordSongWorkDetail>() {
            override fun onFailure(code: Int?, message: String?, error: Throwable?) {
                super.onFailure(code, message, error)
                _recordSongWorkDetailLiveData.postValue(null)
                ToastUtil.showLENGTH_SHORT(message ?: "作品详情加载失败")
            }

            override fun onResponse(response: RecordSongWorkDetail?) {
                _recordSongWorkDetailLiveData.postValue(response)
                // This fills the like count from the nested userWork, falling back to 0 when the
                // response or the field is missing.
                _likeCount.postValue(response?.userWork?.likeCount ?: 0)
            }
        })
    }

    fun getUserRecordSongDetail(workId: Long) {
        if (workId <= 0) {
            _recordSongWorkDetailLiveData.value = null
            ToastUtil.showLENGTH_SHORT("作品不存在")
            return
        }
        LectureModuleApi.getUserRecordSongDetail(workId, object :
            HttpCallback.SimpleHttpCallback<RecordSongUserWork>() {
            override fun onFailure(code: Int?, message: String?, error: Throwable?) {
                super.onFailure(code, message, error)
                _recordRecordSongUserWorkLiveData.postValue(null)
                ToastUtil.showLENGTH_SHORT(message ?: "作品详情加载失败")
            }

            override fun onResponse(response: RecordSongUserWork?) {
                _recordRecordSongUserWorkLiveData.postValue(response)
                // Same as above, but the count comes straight from the user-work response.
                _likeCount.postValue(response?.likeCount ?: 0)
            }
        })
    }

    /**
     * 下载作品视频（带进度）。成功后 downloadComplete 会收到本地路径；url 为空时发 downloadError。
     */
    fun downloadWorkMedia(url: String?) {
        if (url.isNullOrEmpty()) {
            _downloadError.value = "作品视频不存在"
            return
        }
        // Any earlier download is cancelled first, so only one task writes progress. The reset
        // values stop an observer from seeing an old path or error as the result of this call.
        cancelDownload()
        _downloadProgress.value = 0
        _downloadComplete.value = null
        _downloadError.value = null
        val destPath = buildDownloadPath(url)
        val file = File(destPath)
        // A non-empty file already at the target path counts as finished and no request is made.
        // The name comes from the URL's last path segment, so two URLs that end in the same
        // segment share one file.
        if (file.exists() && file.length() > 0) {
            _downloadProgress.value = 100
            _downloadComplete.value = destPath
            return
        }
        val httpEngine = HttpEngine.getHttpEngine(getApplication())
        val task = FileDownloadTask(url, httpEngine, destPath, null, false, false, object : HttpTask.TaskListener {
            override fun onTaskFinish(task: HttpTask) {
                // The task clears itself here so that a later cancelDownload does not act on a
                // task that has already finished.
                currentDownloadTask = null
                // Success needs both a successful task result and a non-empty file on disk. On
                // failure, any partial file is deleted so that the cache check above does not
                // later treat it as complete.
                val ok = task.m_result._succ && file.exists() && file.length() > 0
                if (ok) {
                    _downloadProgress.postValue(100)
                    _downloadComplete.postValue(destPath)
                } else {
                    file.takeIf { it.exists() }?.delete()
                    _downloadError.postValue("下载失败")
                }
            }
        })
        currentDownloadTask = task
        // The progress listener is attached before execute so that no early updates are missed.
        task.setProgressListener(this)
        currentDownloadTask?.execute()
    }

    /** 取消当前下载任务 */
    fun cancelDownload() {
        currentDownloadTask?.cancel()
        currentDownloadTask = null
    }

    /**
     * Any running download is stopped when the ViewModel goes away.
     */
    override fun onCleared() {
        cancelDownload()
        super.onCleared()
    }

    /**
     * 下载进度监听实现
     */
    override fun onDownloadProgressUpdate(total: Int, current: Int) {
        // A total of zero or less means the length is unknown, so progress is reported as 0.
        if (total <= 0) {
            _downloadProgress.postValue(0)
            return
        }
        // For example, current 500000 of total 2000000 gives 25. coerceIn keeps the result within
        // 0..100 even if current goes past total.
        val progress = (current.toFloat() / total * 100).toInt().coerceIn(0, 100)
        _downloadProgress.postValue(progress)
    }

    /** 生成下载保存路径（存到视频目录） */
    private fun buildDownloadPath(url: String): String {
        val uri = Uri.parse(url)
        // "…/x/song1" becomes song1.mp4, while "…/a.MP4" is kept as it is. The fallback name
        // carries a timestamp, so it never matches an earlier cached file.
        var name = uri.lastPathSegment?.takeIf { it.isNotEmpty() }
            ?: ("sing_song_${System.currentTimeMillis()}.mp4")
        if (!name.endsWith(".mp4", ignoreCase = true)) name += ".mp4"
        return PathManager.videoDir(getApplication()) + name
    }


    /**
     * 保存下载完成的视频到系统相册
     */
    suspend fun saveDownloadedVideoToAlbum(path: String?): Result<Unit> = withContext(Dispatchers.IO) {
        // This runs on the IO dispatcher and reports every outcome as a Result instead of
        // throwing. A missing or empty file fails before the saver is called.
        if (path.isNullOrEmpty()) return@withContext Result.failure(IllegalStateException("视频不存在"))
        val src = File(path)
        if (!src.exists() || src.length() <= 0) return@withContext Result.failure(IllegalStateException("视频文件无效"))
        // The file's own name is used only if it ends in .mp4; otherwise a timestamped name is
        // used.
        val displayName = src.name.takeIf { it.endsWith(".mp4", ignoreCase = true) } ?: "sing_song_${System.currentTimeMillis()}.mp4"
        // Any exception from the saver is treated the same as a false return, which means save
        // failed.
        val saved = runCatching {
            AlbumVideoSaver.saveVideo(src, displayName)
        }.getOrDefault(false)
        if (saved) Result.success(Unit) else Result.failure(IllegalStateException("保存失败"))
    }

    /**
     * 点赞或取消点赞
     */
    fun setLikeOrCancelLike(workId: Long) {
        if (workId <= 0) {
            ToastUtil.showLENGTH_SHORT("作品不存在")
            return
        }
        // The direction comes from the current liked state, and the count is read before the
        // request. The response then works from that snapshot: with 5 likes and liked, a cancel
        // gives 4; with 5 likes and not liked, a like gives 6.
        val isCancel = _liked.value == true
        val currentLikeCount = _likeCount.value ?: 0
        LectureModuleApi.setLikeOrCancelLike(
            workId,
            isCancel,
            object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                override fun onFailure(code: Int?, message: String?, error: Throwable?) {
                    super.onFailure(code, message, error)
                    ToastUtil.showLENGTH_SHORT(message ?: if (isCancel) "取消点赞失败" else "点赞失败")
                }

                override fun onResponse(response: EmptyModel?) {
                    if (isCancel) {
                        // 取消点赞
                        _liked.postValue(false)
                        // A cancel never drops the count below 0.
                        _likeCount.postValue((currentLikeCount - 1).coerceAtLeast(0))
                        ToastUtil.showLENGTH_SHORT("取消点赞成功")
                    } else {
                        // 点赞
                        _liked.postValue(true)
                        _likeCount.postValue(currentLikeCount + 1)
                        ToastUtil.showLENGTH_SHORT("点赞成功")
                    }
                }
            }
        )
    }
}
