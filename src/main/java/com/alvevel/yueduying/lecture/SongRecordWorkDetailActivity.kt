/*
 * Shows one recorded song work in a video player and lets the user like it, save it to the album,
 * or share it. The start overloads put ids into an "activity_extra" bundle. initData reads them
 * and asks the view model for either a specific work or the latest work of a lecture module, and
 * the observers bind whichever result arrives into the video view. Saving and TikTok sharing both
 * go through startWorkMediaDownload, which uses a valid merged local file directly or downloads
 * the work video, with pendingDownloadAction telling the download observers which action to
 * finish. WeChat sharing sends a link, not a file.
 */
package com.alvevel.yueduying.lecture

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import app.binding.ActivitySongRecordWorkDetailBinding
import app.binding.SongRecordWorkDetailPadBinding

import cn.cydevex.ui.widget.XCProgressHUD as ProgressHudHelper

import com.alvevel.base.service.model.Video
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.business.share.DouYinShareHelper
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.lecture.dialog.SongRecordWorkShareDialog
import com.alvevel.yueduying.lecture.model.RecordSongUserWork
import com.alvevel.yueduying.lecture.viewmodel.SongRecordWorkDetailViewModel
import com.alvevel.yueduying.phonics.PhonicsVideoActivity
import com.alvevel.yueduying.widget.PhonicsVideoView
import com.palfish.reading.camp.R
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil

import kotlinx.coroutines.launch

import java.io.File

class SongRecordWorkDetailActivity : PhonicsVideoActivity() {

    companion object {
        /**
         * Put into the bundle only when the path is non-empty, and read back in initData.
         */
        private const val EXTRA_MERGED_VIDEO_LOCAL_PATH = "extra_merged_video_local_path"

        /**
         * Opens the detail of a known work; a merged local video path lets playback, saving and
         * TikTok sharing skip the network download while that file exists.
         */
        @JvmStatic
        fun start(context: Activity, workId: Long, mergedVideoLocalPath: String? = null) {
            context.startActivity(Intent(context, SongRecordWorkDetailActivity::class.java).apply {
                putExtra("activity_extra", Bundle().apply {
                    putLong("lecture_work_id_key", workId)
                    if (!mergedVideoLocalPath.isNullOrEmpty()) {
                        putString(EXTRA_MERGED_VIDEO_LOCAL_PATH, mergedVideoLocalPath)
                    }
                })
            })
        }

        /**
         * Leaves the work id out, so initData reads it as 0 and loads the latest work of this
         * lecture module instead.
         */
        @JvmStatic
        fun start(context: Activity, lectureId: Long, moduleId: Long) {
            context.startActivity(Intent(context, SongRecordWorkDetailActivity::class.java).apply {
                putExtra("activity_extra", Bundle().apply {
                    putLong("lecture_id_key", lectureId)
                    putLong("lecture_module_id_key", moduleId)
                })
            })
        }
    }

    /**
     * Only the binding matching isPad is ever initialized; reading the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activitySongRecordWorkDetailBinding: ActivitySongRecordWorkDetailBinding
    private lateinit var activitySongRecordWorkDetailPadBinding: SongRecordWorkDetailPadBinding

    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var flMediaContainer: FrameLayout
    private lateinit var llSongWorkLike: LinearLayout
    private lateinit var ivSongWorkLike: ImageView
    private lateinit var tvSongWorkLikeCount: TextView
    private lateinit var ivSongWorkShare: ImageView

    private val viewModel by viewModels<SongRecordWorkDetailViewModel>()

    /**
     * Copied onto the video view that registerListeners creates.
     */
    override var needSeekToLastTime = false
    /**
     * Starts at 0 on the lecture/module path and is replaced by the loaded work's id in
     * bindRecordSongWorkDetail, so later like requests use the real id.
     */
    private var workId: Long = 0L
    private var lectureId: Long = 0L
    private var moduleId: Long = 0L

    private var recordSongWork: RecordSongUserWork? = null
    private var shareDialog: SongRecordWorkShareDialog? = null
    private var mergedVideoLocalPath: String? = null
    /**
     * Non-null while a save or TikTok download is in flight; the progress and completion observers
     * do nothing without it, and it is cleared on success, error or denied permission.
     */
    private var pendingDownloadAction: DownloadAction? = null

    private enum class DownloadAction {
        SAVE,
        SHARE_TIK_TOK,
    }

    /**
     * The branch chosen here must match the one in getViews, since each initializes only one
     * binding.
     */
    override fun getContentView(): View {
        return if (isPad) {
            activitySongRecordWorkDetailPadBinding =
                SongRecordWorkDetailPadBinding.inflate(layoutInflater)
            activitySongRecordWorkDetailPadBinding.root
        } else {
            activitySongRecordWorkDetailBinding =
                ActivitySongRecordWorkDetailBinding.inflate(layoutInflater)
            activitySongRecordWorkDetailBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        if (isPad) {
            backTitle = activitySongRecordWorkDetailPadBinding.backTitle
            flMediaContainer = activitySongRecordWorkDetailPadBinding.flMediaContainer
            llSongWorkLike = activitySongRecordWorkDetailPadBinding.llSongWorkLike
            ivSongWorkLike = activitySongRecordWorkDetailPadBinding.ivSongWorkLike
            tvSongWorkLikeCount = activitySongRecordWorkDetailPadBinding.tvSongWorkLikeCount
            ivSongWorkShare = activitySongRecordWorkDetailPadBinding.ivSongWorkShare
        } else {
            backTitle = activitySongRecordWorkDetailBinding.backTitle
            flMediaContainer = activitySongRecordWorkDetailBinding.flMediaContainer
            llSongWorkLike = activitySongRecordWorkDetailBinding.llSongWorkLike
            ivSongWorkLike = activitySongRecordWorkDetailBinding.ivSongWorkLike
            tvSongWorkLikeCount = activitySongRecordWorkDetailBinding.tvSongWorkLikeCount
            ivSongWorkShare = activitySongRecordWorkDetailBinding.ivSongWorkShare
        }
        // Hands the media container to the base class; registerListeners adds the video view to
        // it.
        flContainer = flMediaContainer
    }

    override fun initData(): Boolean {
        // getLong returns 0 for a missing key, so absent ids become 0.
        workId = bundle?.getLong("lecture_work_id_key") ?: 0L
        lectureId = bundle?.getLong("lecture_id_key") ?: 0L
        moduleId = bundle?.getLong("lecture_module_id_key") ?: 0L
        mergedVideoLocalPath = bundle?.getString(EXTRA_MERGED_VIDEO_LOCAL_PATH)

        // A positive work id selects that exact work; otherwise lectureId and moduleId are used,
        // even if both are 0.
        if (workId > 0L) {
            ProgressHudHelper.showProgressHUB(this)
            viewModel.getUserRecordSongDetail(workId)
        } else {
            ProgressHudHelper.showProgressHUB(this)
            viewModel.getRecordSongLastDetail(lectureId, moduleId)
        }
        return true
    }

    override fun onDestroy() {
        // Drops the dialog reference so it is not reused after the activity is gone.
        shareDialog?.dismiss()
        shareDialog = null
        super.onDestroy()
    }

    override fun registerListeners() {
        backTitle.setBackSrc(R.drawable.green_back)
        // The video view exists only from here on, which is why observeViewModel is called last:
        // binding a work calls methods on expVideoView.
        expVideoView = PhonicsVideoView(this)
        expVideoView.needSeekToLastTime = needSeekToLastTime
        flContainer.addView(expVideoView)
        llSongWorkLike.setOnClickListener {
            viewModel.setLikeOrCancelLike(workId)
        }
        ivSongWorkShare.setOnClickListener {
            showSongWorkShareDialog()
        }

        observeViewModel()
    }

    private fun bindRecordSongWorkDetail(recordSongWork: RecordSongUserWork?) {
        this.recordSongWork = recordSongWork
        // Keeps the previous id when the loaded work has none.
        workId = recordSongWork?.id ?: workId
        // With no media the work is still stored for sharing, but the player stays unconfigured.
        buildVideoInfo(recordSongWork)?.let {
            expVideoView.setVideoInfo(it)
            expVideoView.initVideoAndData()
            expVideoView.setStartPos(0)
            expVideoView.setBackVisible(false)
            expVideoView.setInteractionVisible(false)
            expVideoView.setFeedbackEntranceVisible(false)
            expVideoView.setPlayImageResource(R.drawable.record_song_play_button_selector)
            expVideoView.changeToRecordSongVideoController()
        }
    }

    // Prefers the merged local video, falling back to the work's video or audio url.
    private fun buildVideoInfo(work: RecordSongUserWork?): Video? {
        if (work == null) return null
        // Video wins over audio; a work with neither yields no player info.
        val mediaSource = work.work?.video ?: work.work?.audio ?: return null
        return Video().apply {
            url = getValidMergedVideoLocalPath() ?: mediaSource.url.orEmpty()
            durationSec = mediaSource.durationSecs
            lectureId = work.id
        }
    }

    private fun observeViewModel() {
        // Each of the two load paths reports through its own LiveData; both dismiss the HUD even
        // when the value is null.
        viewModel.recordSongWorkDetailLiveData.observe(this) {
            ProgressHudHelper.dismiss(this)
            it?.let {
                bindRecordSongWorkDetail(it.userWork)
            }
        }
        viewModel.recordRecordSongUserWorkLiveData.observe(this) {
            ProgressHudHelper.dismiss(this)
            it?.let {
                bindRecordSongWorkDetail(it)
            }
        }
        viewModel.likeCount.observe(this) {
            tvSongWorkLikeCount.text = it.toString()
        }
        viewModel.liked.observe(this) {
            ivSongWorkLike.isSelected = it
            // A liked work shows at full opacity, an unliked one at 0.7.
            ivSongWorkLike.alpha = if (it) 1f else 0.7f
        }
        viewModel.downloadProgress.observe(this) {
            // Progress is shown only during a save or share, clamped to 0..100, so a reported 120
            // displays as 100%.
            if (pendingDownloadAction != null) {
                ProgressHudHelper.updateMessage(this, "正在下载 ${it.coerceIn(0, 100)}%")
            }
        }
        viewModel.downloadComplete.observe(this) { filePath ->
            val action = pendingDownloadAction ?: return@observe
            if (filePath.isNullOrEmpty()) {
                return@observe
            }
            // Tells the view model the result has been handled before acting on it.
            viewModel.consumeDownloadComplete()
            when (action) {
                DownloadAction.SAVE -> saveDownloadedVideoToAlbum(filePath)
                DownloadAction.SHARE_TIK_TOK -> shareDownloadedVideoToTikTok(filePath)
            }
        }
        viewModel.downloadError.observe(this) { errorMessage ->
            if (errorMessage.isNullOrEmpty()) {
                return@observe
            }
            // Clears the pending action so later progress or completion values do not reopen the
            // flow.
            pendingDownloadAction = null
            ProgressHudHelper.dismiss(this)
            ToastUtil.showLENGTH_SHORT(errorMessage)
            viewModel.consumeDownloadError()
        }
    }

    private fun showSongWorkShareDialog() {
        // Each tap builds a new dialog and replaces the stored reference.
        shareDialog = SongRecordWorkShareDialog()
            .setOnSave {
                downloadVideoToAlbum()
            }
            .setOnWechatChat {
                shareToWechat(false)
            }
            .setOnWechatCircle {
                shareToWechat(true)
            }
            .setOnTikTok {
                downloadVideoToTikTok()
            }
        shareDialog?.showSafely(this)
    }

    private fun downloadVideoToAlbum() {
        // Saving asks for storage permission before any download; TikTok sharing asks only after
        // the file is ready.
        PermissionHelper.instance().requestStoragePermission(this) {
            if (!it) {
                ToastUtil.showLENGTH_SHORT("请开启存储权限后再保存")
                return@requestStoragePermission
            }
            startWorkMediaDownload(DownloadAction.SAVE)
        }
    }

    private fun downloadVideoToTikTok() {
        startWorkMediaDownload(DownloadAction.SHARE_TIK_TOK)
    }

    private fun startWorkMediaDownload(action: DownloadAction) {
        // A usable merged local file skips the download, and the return leaves the whole method.
        getValidMergedVideoLocalPath()?.let {
            when (action) {
                DownloadAction.SAVE -> saveDownloadedVideoToAlbum(it)
                DownloadAction.SHARE_TIK_TOK -> shareDownloadedVideoToTikTok(it)
            }
            return
        }
        // Only the video url is used here, so a work that has only audio shows the "not exist"
        // toast.
        val mediaUrl = getWorkVideoUrl()
        if (mediaUrl.isNullOrEmpty()) {
            ToastUtil.showLENGTH_SHORT("作品视频不存在")
            return
        }

        // Set before the request starts so the completion and error observers know which step to
        // run.
        pendingDownloadAction = action
        ProgressHudHelper.showProgressHUB(this, "正在下载 0%")
        viewModel.downloadWorkMedia(mediaUrl)
    }

    private fun saveDownloadedVideoToAlbum(filePath: String) {
        // Runs in the activity's lifecycle scope; the pending action and the HUD are cleared
        // whatever the result.
        lifecycleScope.launch {
            val result = viewModel.saveDownloadedVideoToAlbum(filePath)
            pendingDownloadAction = null
            ProgressHudHelper.dismiss(this@SongRecordWorkDetailActivity)
            val message = if (result.isSuccess) {
                "保存成功"
            } else {
                // Uses the exception's message when present, otherwise a generic failure text.
                result.exceptionOrNull()?.message ?: "保存失败"
            }
            ToastUtil.showLENGTH_SHORT(message)
        }
    }

    private fun shareDownloadedVideoToTikTok(filePath: String) {
        // If permission is already granted, the file is shared at once; otherwise the HUD is
        // closed before the permission prompt appears.
        if (PermissionHelper.instance().checkStoragePermission(this)) {
            doShareDownloadedVideoToTikTok(filePath)
            return
        }
        ProgressHudHelper.dismiss(this)
        PermissionHelper.instance().requestStoragePermission(this) {
            if (!it) {
                // On denial the pending action is cleared so the download observers go idle.
                pendingDownloadAction = null
                ToastUtil.showLENGTH_SHORT("请开启存储权限后再分享")
                return@requestStoragePermission
            }
            doShareDownloadedVideoToTikTok(filePath)
        }
    }

    private fun doShareDownloadedVideoToTikTok(filePath: String) {
        // Ends the download flow before handing the file to the DouYin helper, with the work name
        // passed along.
        pendingDownloadAction = null
        ProgressHudHelper.dismiss(this)
        DouYinShareHelper.instance().shareVideo(
            this,
            filePath,
            recordSongWork?.name
        )
    }

    private fun shareToWechat(toMoments: Boolean) {
        // The app logo is decoded again on every share to serve as the link cover.
        val cover = BitmapFactory.decodeResource(resources, R.drawable.camp_logo)
        // Falls back to workId when no work has been loaded.
        val url = viewModel.getShareUrl(recordSongWork?.id ?: workId)
        WeiXinShare.instance().shareWebPage(
            toMoments,
            "快来看我的配音作品《${recordSongWork?.name}》",
            "下载星河绘本App，成为小小配音师!",
            url,
            cover,
            true
        )
    }

    private fun getWorkVideoUrl(): String? {
        // An empty url becomes null, so the caller needs only one check.
        return recordSongWork?.work?.video?.url?.takeIf { it.isNotEmpty() }
    }

    private fun getValidMergedVideoLocalPath(): String? {
        val path = mergedVideoLocalPath ?: return null
        val file = File(path)
        // A path counts only if its file exists and is non-empty; a zero-byte file returns null
        // and sends callers to the remote url.
        return path.takeIf { file.exists() && file.length() > 0L }
    }
}
