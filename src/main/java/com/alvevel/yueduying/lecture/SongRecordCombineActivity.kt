/*
 * Runs the step after a song recording: it merges the recording into one video, uploads that
 * video, reports the work to the server, and then offers saving, sharing, recording again or
 * opening the work. The input is a serialized SongRecordPreviewMedia passed in through start().
 * Progress flows from the view model's progress LiveData into the loading panel. Each outcome
 * switches among three panels: loading, error and success. The isCombining flag covers the merge
 * and the upload and stops the back button from leaving while they run.
 */
package com.alvevel.yueduying.lecture

import com.alvevel.business.isPad
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.SongRecordCombineBinding
import app.binding.SongRecordCombineBinding2
import cn.cydevex.ui.widget.XCProgressHUD as ProgressHudHelper
import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.manager.MediaUploader
import com.alvevel.base.service.model.ServerResources
import com.alvevel.base.service.model.UploadMediaResult
import com.alvevel.business.share.DouYinShareHelper
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.lecture.model.SongRecordPreviewMedia
import com.alvevel.yueduying.lecture.model.SongStageDetail
import com.alvevel.yueduying.lecture.model.UserWorkDetail
import com.alvevel.yueduying.lecture.viewmodel.SongRecordCombineViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.launch

class SongRecordCombineActivity : BaseVideoActivity() {

    /**
     * The viewModels() delegate scopes the view model to this activity, so it lives through
     * configuration changes while this activity is not finished.
     */
    private val viewModel: SongRecordCombineViewModel by viewModels()

    private lateinit var viewBinding: SongRecordCombineBinding
    /**
     * Only one of the two bindings is ever initialized, picked by isPad() in getContentView;
     * reading the other lateinit binding would throw.
     */
    private lateinit var padViewBinding: SongRecordCombineBinding2

    /**
     * These fields hold the views of whichever layout was inflated, so code after getViews never
     * has to check the device type.
     */
    private lateinit var backTitle: View
    private lateinit var loadingRoot: View
    private lateinit var pbSongCombine: ProgressBar
    private lateinit var tvSongCombineProgress: TextView
    private lateinit var errorRoot: View
    private lateinit var tvSongCombineErrorReturn: TextView
    private lateinit var tvSongCombineErrorRetry: TextView
    private lateinit var successRoot: View
    private lateinit var llSongCombineDownload: View
    private lateinit var llSongCombineShareWechatChat: View
    private lateinit var llSongCombineShareWechatCircle: View
    private lateinit var llSongCombineShareTikTok: View
    private lateinit var tvSongCombineSuccessAgain: TextView
    private lateinit var tvSongCombineSuccessWorks: TextView
    /**
     * Stays null when the launching bundle lacks a SongRecordPreviewMedia; startMerge then goes
     * straight to the error panel.
     */
    private var previewMedia: SongRecordPreviewMedia? = null
    private var selectedSongStageDetail: SongStageDetail? = null
    /**
     * Set to true for the merge and again for the upload, and cleared when the merge returns and
     * by showErrorState and showSuccessState; onBackPressed reads it.
     */
    private var isCombining = false
    /**
     * Null until a merge succeeds; after that, save, TikTok share, the work report and the work
     * detail screen all read this path.
     */
    internal var mergedOutputPath: String? = null
    /**
     * Set only when the work report succeeds, so the share links and the works button have a real
     * id only once the success panel is showing.
     */
    private var uploadedUserWorkDetail: UserWorkDetail? = null

    override fun getContentView(): View {
        return if (isPad()) {
            padViewBinding = SongRecordCombineBinding2.inflate(layoutInflater)
            padViewBinding.root
        } else {
            viewBinding = SongRecordCombineBinding.inflate(layoutInflater)
            viewBinding.root
        }
    }

    /**
     * Has to take the same isPad() branch as getContentView, because only that branch's binding
     * has been inflated.
     */
    override fun getViews() {
        super.getViews()
        if (isPad()) {
            backTitle = padViewBinding.backTitle
            loadingRoot = padViewBinding.includeSongCombineLoading.root
            pbSongCombine = padViewBinding.includeSongCombineLoading.pbSongCombine
            tvSongCombineProgress = padViewBinding.includeSongCombineLoading.tvSongCombineProgress
            errorRoot = padViewBinding.includeSongCombineError.root
            tvSongCombineErrorReturn = padViewBinding.includeSongCombineError.tvSongCombineErrorReturn
            tvSongCombineErrorRetry = padViewBinding.includeSongCombineError.tvSongCombineErrorRetry
            successRoot = padViewBinding.includeSongCombineSuccess.root
            llSongCombineDownload = padViewBinding.includeSongCombineSuccess.llSongCombineDownload
            llSongCombineShareWechatChat = padViewBinding.includeSongCombineSuccess.llSongCombineShareWechatChat
            llSongCombineShareWechatCircle = padViewBinding.includeSongCombineSuccess.llSongCombineShareWechatCircle
            llSongCombineShareTikTok = padViewBinding.includeSongCombineSuccess.llSongCombineShareTikTok
            tvSongCombineSuccessAgain = padViewBinding.includeSongCombineSuccess.tvSongCombineSuccessAgain
            tvSongCombineSuccessWorks = padViewBinding.includeSongCombineSuccess.tvSongCombineSuccessWorks
        } else {
            backTitle = viewBinding.backTitle
            loadingRoot = viewBinding.includeSongCombineLoading.root
            pbSongCombine = viewBinding.includeSongCombineLoading.pbSongCombine
            tvSongCombineProgress = viewBinding.includeSongCombineLoading.tvSongCombineProgress
            errorRoot = viewBinding.includeSongCombineError.root
            tvSongCombineErrorReturn = viewBinding.includeSongCombineError.tvSongCombineErrorReturn
            tvSongCombineErrorRetry = viewBinding.includeSongCombineError.tvSongCombineErrorRetry
            successRoot = viewBinding.includeSongCombineSuccess.root
            llSongCombineDownload = viewBinding.includeSongCombineSuccess.llSongCombineDownload
            llSongCombineShareWechatChat = viewBinding.includeSongCombineSuccess.llSongCombineShareWechatChat
            llSongCombineShareWechatCircle = viewBinding.includeSongCombineSuccess.llSongCombineShareWechatCircle
            llSongCombineShareTikTok = viewBinding.includeSongCombineSuccess.llSongCombineShareTikTok
            tvSongCombineSuccessAgain = viewBinding.includeSongCombineSuccess.tvSongCombineSuccessAgain
            tvSongCombineSuccessWorks = viewBinding.includeSongCombineSuccess.tvSongCombineSuccessWorks
        }
    }

    /**
     * The preview media is read before the base initData runs, and the base result is returned
     * unchanged.
     */
    override fun initData(): Boolean {
        previewMedia = readPreviewMedia()
        selectedSongStageDetail = previewMedia?.selectedSongStageDetail
        return super.initData()
    }

    /**
     * The loading panel is shown and progress is reset to 0 before the observer is attached, and
     * the observer is attached before the merge starts, so the first progress updates reach the
     * bar.
     */
    override fun initViews() {
        super.initViews()
        showLoadingState()
        observeViewModel()
        startMerge()
    }

    private fun observeViewModel() {
        // Updates arrive only while this activity is at least started, and values outside 0 to 100
        // are clamped by updateProgress.
        viewModel.progress.observe(this) { progress ->
            updateProgress(progress)
        }
    }

    /**
     * While a merge or upload runs, the back button shows a toast and does nothing else; in any
     * other state it finishes without calling super.
     */
    override fun onBackPressed() {
        if (isCombining) {
            ToastUtil.showLENGTH_SHORT("正在合成中，请勿退出")
            return
        }
        finish()
    }

    override fun registerListeners() {
        super.registerListeners()

        tvSongCombineErrorReturn.setOnClickListener {
            finish()
        }

        // A retry reruns the whole merge, which switches back to the loading panel at 0%.
        tvSongCombineErrorRetry.setOnClickListener {
            startMerge()
        }
        llSongCombineDownload.setOnClickListener {
            saveMergedVideoToAlbum()
        }

        llSongCombineShareWechatChat.setOnClickListener {
            val thumb = BitmapFactory.decodeResource(resources, R.drawable.camp_logo)
            // The first argument is false here and true in the Moments handler below; that is the
            // only difference between the two share calls.
            WeiXinShare.instance().shareWebPage(
                false,
                "快来看我的配音作品《${selectedSongStageDetail?.name}》",
                "下载晨光书屋App，成为小小配音师!",
                viewModel.getShareUrl(uploadedUserWorkDetail?.userWorkId),
                thumb,
                true
            )
        }

        llSongCombineShareWechatCircle.setOnClickListener {
            val thumb = BitmapFactory.decodeResource(resources, R.drawable.camp_logo)
            WeiXinShare.instance().shareWebPage(
                true,
                "快来看我的配音作品《${selectedSongStageDetail?.name}》",
                "下载晨光书屋App，成为小小配音师!",
                viewModel.getShareUrl(uploadedUserWorkDetail?.userWorkId),
                thumb,
                true
            )
        }
        llSongCombineShareTikTok.setOnClickListener {
            shareMergedVideoToTikTok()
        }

        tvSongCombineSuccessAgain.setOnClickListener {
            // This screen closes only when the new recording screen was actually launched; if the
            // resources are invalid, a toast shows and this screen stays open.
            if (startRecordAgain()) {
                finish()
            }
        }

        tvSongCombineSuccessWorks.setOnClickListener {
            // A missing work detail becomes 0, so a missing id and any id that is not positive are
            // both rejected.
            val userWorkId = uploadedUserWorkDetail?.userWorkId ?: 0L
            if (userWorkId <= 0L) {
                ToastUtil.showLENGTH_SHORT("作品信息无效")
                return@setOnClickListener
            }
            SongRecordWorkDetailActivity.start(
                this@SongRecordCombineActivity,
                userWorkId,
                mergedOutputPath
            )
            finish()
        }
    }

    /**
     * Example: with a media object present, the flag goes true and the panel shows loading at 0%;
     * on success the bar jumps to 100 and the upload starts; on failure the error panel shows.
     */
    private fun startMerge() {
        val previewMedia = this.previewMedia
        if (previewMedia == null) {
            showErrorState()
            return
        }

        isCombining = true
        showLoadingState()

        // The coroutine is tied to lifecycleScope, so it is cancelled with the activity and its
        // result handlers do not run after destroy.
        lifecycleScope.launch {
            val result = viewModel.mergeRecordVideo(previewMedia)
            // The flag is cleared before the result is checked; uploadMergedVideo sets it again
            // for the upload phase.
            isCombining = false
            result.onSuccess {
                mergedOutputPath = it
                // The bar is forced to 100 whatever value the view model last reported.
                updateProgress(100)
                uploadMergedVideo(it)
            }
            result.onFailure {
                showErrorState()
            }
        }
    }

    /**
     * The permission is checked first, so the system prompt appears only when storage access is
     * missing.
     */
    private fun shareMergedVideoToTikTok() {
        if (PermissionHelper.instance().checkStoragePermission(this)) {
            shareMergedVideoToTikTokInternal()
        } else {
            PermissionHelper.instance().requestStoragePermission(this) { isGranted ->
                if (!isGranted) {
                    ToastUtil.showLENGTH_SHORT("请开启存储权限后再分享")
                    return@requestStoragePermission
                }
                shareMergedVideoToTikTokInternal()
            }
        }
    }

    /**
     * Unlike TikTok sharing, saving always goes through requestStoragePermission, even when the
     * permission is already held.
     */
    private fun saveMergedVideoToAlbum() {
        PermissionHelper.instance().requestStoragePermission(this) { isGranted ->
            if (!isGranted) {
                ToastUtil.showLENGTH_SHORT("请开启存储权限后再保存")
                return@requestStoragePermission
            }

            ProgressHudHelper.showProgressHUB(this@SongRecordCombineActivity, "正在保存")
            lifecycleScope.launch {
                val result = viewModel.saveMergedVideoToAlbum(mergedOutputPath)
                ProgressHudHelper.dismiss(this@SongRecordCombineActivity)
                val error = result.exceptionOrNull()
                // The toast prefers the exception's message and falls back to the default failure
                // text only when that message is null.
                ToastUtil.showLENGTH_SHORT(if (error == null) "保存成功" else error.message ?: "保存失败")
            }
        }
    }

    /**
     * The work detail comes from the preview media, not from the merge; without it nothing is
     * uploaded and the error panel shows.
     */
    private fun uploadMergedVideo(videoPath: String) {
        val userWorkDetail = previewMedia?.userWorkDetail
        if (userWorkDetail == null) {
            ToastUtil.showLENGTH_SHORT("作品信息无效")
            showErrorState()
            return
        }

        // The flag is set again so that back stays blocked during the upload; it is cleared only
        // by the error or success panel.
        isCombining = true
        // The HUD text starts at 0%, and no listener method here updates it during the upload.
        ProgressHudHelper.showProgressHUB(this, "正在上传 0%")
        MediaUploader.uploadVideo(
            this,
            ServerResources.getVideo(videoPath),
            object : MediaUploader.UploadListener {
                override fun onUploadSuccess(result: UploadMediaResult) {
                    ProgressHudHelper.dismiss(this@SongRecordCombineActivity)
                    uploadRecordSongDetail(userWorkDetail, result)
                }

                // Only one video is uploaded, so the multi-file callback is ignored.
                override fun onUploadArraySuccess(results: List<UploadMediaResult>) = Unit

                override fun onUploadError(message: String) {
                    ProgressHudHelper.dismiss(this@SongRecordCombineActivity)
                    // An empty error message is replaced with the default upload-failure text.
                    ToastUtil.showLENGTH_SHORT(message.ifEmpty { "上传失败" })
                    showErrorState()
                }
            }
        )
    }

    /**
     * This is the last network step: it sends the uploaded video result and the local merged path
     * to the view model and shows success only if that call succeeds.
     */
    private fun uploadRecordSongDetail(
        userWorkDetail: UserWorkDetail,
        uploadVideoResult: UploadMediaResult
    ) {
        lifecycleScope.launch {
            val result = viewModel.uploadRecordSongDetail(
                userWorkDetail,
                uploadVideoResult,
                mergedOutputPath
            )
            result.onSuccess {
                uploadedUserWorkDetail = it
                showSuccessState()
            }
            // Any failure shows its message, or a default, and goes to the error panel; with the
            // panel shown, retry redoes the merge and the upload as well.
            result.exceptionOrNull()?.let {
                ToastUtil.showLENGTH_SHORT(it.message ?: "作品上报失败")
                showErrorState()
            }
        }
    }

    private fun shareMergedVideoToTikTokInternal() {
        DouYinShareHelper.instance().shareVideo(
            this,
            mergedOutputPath,
            selectedSongStageDetail?.name
        )
    }

    /**
     * Returns true only when SongPKRecordActivity was started, which tells the caller whether to
     * finish this screen.
     */
    private fun startRecordAgain(): Boolean {
        val recordResourceMap = buildRecordResourceMap()
        if (recordResourceMap == null) {
            ToastUtil.showLENGTH_SHORT("资源信息无效")
            return false
        }

        SongPKRecordActivity.start(
            this,
            recordResourceMap,
            selectedSongStageDetail
        )
        return true
    }

    private fun readPreviewMedia(): SongRecordPreviewMedia? {
        val bundle = bundle ?: return null
        // The safe cast gives null both when the key is absent and when the value has a different
        // type.
        return bundle.getSerializable("activity_extra_params_key") as? SongRecordPreviewMedia
    }

    /**
     * The stored map is preferred if it is valid, and it is copied into a new HashMap. If not, a
     * map is rebuilt: for example, with both downloaded paths set and only a lead vocal URL
     * present, the result has mainDisplay, accompaniment and leadVocal but no captions.
     */
    private fun buildRecordResourceMap(): Map<String, String>? {
        val previewMedia = previewMedia ?: return null

        previewMedia.recordResourceMap
            ?.takeIf { isValidRecordResourceMap(it) }
            ?.let { return HashMap(it) }

        val resourceMap = linkedMapOf<String, String>()
        if (previewMedia.downloadedVideoPath.isNotEmpty()) {
            resourceMap["mainDisplay"] = previewMedia.downloadedVideoPath
        }
        if (previewMedia.downloadedAudioPath.isNotEmpty()) {
            resourceMap["accompaniment"] = previewMedia.downloadedAudioPath
        }

        selectedSongStageDetail?.mainConfig?.leadVocal?.file?.audio?.url
            ?.takeIf { it.isNotEmpty() }
            ?.let { resourceMap["leadVocal"] = it }

        selectedSongStageDetail?.mainConfig?.captions?.file?.srt?.url
            ?.takeIf { it.isNotEmpty() }
            ?.let { resourceMap["captions"] = it }

        return resourceMap.takeIf { isValidRecordResourceMap(it) }
    }

    /**
     * Only mainDisplay and accompaniment are required; leadVocal and captions are optional.
     */
    private fun isValidRecordResourceMap(recordResourceMap: Map<String, String>): Boolean {
        return recordResourceMap["mainDisplay"].isNullOrEmpty().not() &&
                recordResourceMap["accompaniment"].isNullOrEmpty().not()
    }

    /**
     * The isCombining flag is left alone here; callers set it themselves.
     */
    private fun showLoadingState() {
        setLoadingViewsVisible(true)
        setErrorViewsVisible(false)
        setSuccessViewsVisible(false)
        updateProgress(0)
    }

    private fun showErrorState() {
        isCombining = false
        setLoadingViewsVisible(false)
        setErrorViewsVisible(true)
        setSuccessViewsVisible(false)
    }

    private fun showSuccessState() {
        isCombining = false
        setLoadingViewsVisible(false)
        setErrorViewsVisible(false)
        setSuccessViewsVisible(true)
    }

    private fun updateProgress(progress: Int) {
        // Example: 120 shows as 100%, and -5 shows as 0%.
        val safeProgress = progress.coerceIn(0, 100)
        pbSongCombine.progress = safeProgress
        tvSongCombineProgress.text = "$safeProgress%"
    }

    private fun setLoadingViewsVisible(visible: Boolean) {
        loadingRoot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setErrorViewsVisible(visible: Boolean) {
        errorRoot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setSuccessViewsVisible(visible: Boolean) {
        successRoot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The media is put under the same key that readPreviewMedia reads, inside a Bundle that is
         * attached as the "activity_extra" extra.
         */
        fun start(
            context: Context,
            media: SongRecordPreviewMedia
        ) {
            val bundle = Bundle()
            bundle.putSerializable("activity_extra_params_key", media)
            context.startActivity(
                Intent(context, SongRecordCombineActivity::class.java)
                    .putExtra("activity_extra", bundle)
            )
        }
    }
}
