/*
 * Lets the user pick one of up to two singing partners for a song stage, then asks for recording
 * permission, downloads the stage resources and opens SongPKRecordActivity. Views come from either
 * the pad or the phone binding, chosen by isPad in getContentView and mirrored in getViews, so
 * both branches must stay in step. initData reads the ids and asks the view model for stage
 * details. registerListeners observes the view model's LiveData to fill the partner slots, show
 * download progress and leave once the download completes. The current choice lives in
 * selectedSongStageDetail, which also drives whether the start button is enabled.
 */
package com.alvevel.yueduying.lecture

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.SongStageDetailBinding
import app.binding.SongStageDetailPadBinding
import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.service.model.ContentConf
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.lecture.model.SongStageDetail
import com.alvevel.yueduying.lecture.viewmodel.SongStageDetailViewModel
import com.alvevel.yueduying.lecture.widget.SongPKSourceDownloading
import com.palfish.reading.camp.R
import com.obvalia.utils.permission.PermissionHelper

class SongStageDetailActivity : BaseVideoActivity() {
    companion object {
        /**
         * Alpha of the start button when a partner is chosen; without a choice it drops to 0.7, so
         * the button stays visible but dimmed.
         */
        private const val START_SING_ENABLED_ALPHA = 1f
        private const val START_SING_DISABLED_ALPHA = 0.7f
    }

    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var tvSelectTip: TextView
    private lateinit var llPartnerContainer: LinearLayout
    private lateinit var clManPartner: View
    private lateinit var clWomanPartner: View
    private lateinit var vManSelected: View
    private lateinit var vWomanSelected: View
    private lateinit var ivManAvatar: ImageView
    private lateinit var ivWomanAvatar: ImageView
    private lateinit var tvStartSing: TextView
    private lateinit var clSourceDownloadContainer: View
    private lateinit var ivRotateSourceDownloadBg: ImageView
    private lateinit var rotateSourceDownload: SongPKSourceDownloading
    private lateinit var tvRotateSourceDownloadPb: TextView
    private lateinit var tvRotateSourceDownloadTips: TextView

    private val viewModel: SongStageDetailViewModel by viewModels()

    private var contentConf: ContentConf? = null
    private var lectureId = 0L
    private var moduleId = 0L
    /**
     * When non-empty, this order decides which detail fills the man slot (index 0) and which fills
     * the woman slot (index 1).
     */
    private var orderedPlatformIds: List<Long> = emptyList()
    private var manStageDetail: SongStageDetail? = null
    private var womanStageDetail: SongStageDetail? = null
    /**
     * Null means no partner is chosen, and the start button is then disabled.
     */
    private var selectedSongStageDetail: SongStageDetail? = null

    /**
     * Only the binding that matches isPad is set; reading the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SongStageDetailBinding
    private lateinit var padViewBinding: SongStageDetailPadBinding

    override fun getContentView(): View {
        return if (this.isPad) {
            padViewBinding = SongStageDetailPadBinding.inflate(layoutInflater)
            padViewBinding.root
        } else {
            viewBinding = SongStageDetailBinding.inflate(layoutInflater)
            viewBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        if (this.isPad) {
            backTitle = padViewBinding.backTitle
            tvSelectTip = padViewBinding.tvSelectTip
            llPartnerContainer = padViewBinding.llPartnerContainer
            clManPartner = padViewBinding.clManPartner
            clWomanPartner = padViewBinding.clWomanPartner
            vManSelected = padViewBinding.vManSelected
            vWomanSelected = padViewBinding.vWomanSelected
            ivManAvatar = padViewBinding.ivManAvatar
            ivWomanAvatar = padViewBinding.ivWomanAvatar
            tvStartSing = padViewBinding.tvStartSing
            clSourceDownloadContainer = padViewBinding.clSourceDownloadContainer
            ivRotateSourceDownloadBg = padViewBinding.ivRotateSourceDownloadBg
            rotateSourceDownload = padViewBinding.rotateSourceDownload
            tvRotateSourceDownloadPb = padViewBinding.tvRotateSourceDownloadPb
            tvRotateSourceDownloadTips = padViewBinding.tvRotateSourceDownloadTips
        } else {
            backTitle = viewBinding.backTitle
            tvSelectTip = viewBinding.tvSelectTip
            llPartnerContainer = viewBinding.llPartnerContainer
            clManPartner = viewBinding.clManPartner
            clWomanPartner = viewBinding.clWomanPartner
            vManSelected = viewBinding.vManSelected
            vWomanSelected = viewBinding.vWomanSelected
            ivManAvatar = viewBinding.ivManAvatar
            ivWomanAvatar = viewBinding.ivWomanAvatar
            tvStartSing = viewBinding.tvStartSing
            clSourceDownloadContainer = viewBinding.clSourceDownloadContainer
            ivRotateSourceDownloadBg = viewBinding.ivRotateSourceDownloadBg
            rotateSourceDownload = viewBinding.rotateSourceDownload
            tvRotateSourceDownloadPb = viewBinding.tvRotateSourceDownloadPb
            tvRotateSourceDownloadTips = viewBinding.tvRotateSourceDownloadTips
        }
    }

    override fun initData(): Boolean {
        // A missing bundle gives 0 for both ids through the elvis fallback; a missing key also
        // reads as 0 from Bundle.getLong.
        contentConf = bundle?.getSerializable("activity_extra_params_key") as ContentConf?
        lectureId = bundle?.getLong("lecture_id_key") ?: 0L
        moduleId = bundle?.getLong("lecture_module_id_key") ?: 0L
        orderedPlatformIds = contentConf?.videoInteractionIds ?: emptyList()
        // An empty id list is passed through as it is; the observer below then falls back to the
        // map's own order.
        viewModel.getSongStageDetail(orderedPlatformIds)
        return super.initData()
    }

    override fun initViews() {
        super.initViews()
        backTitle.setTitle(viewModel.pageTitle)
        backTitle.setTitleColor(getColor(R.color.white))
    }

    override fun onDestroy() {
        // The download is cancelled before super.onDestroy so it is stopped while this screen is
        // being torn down.
        viewModel.cancelDownloadTask()
        super.onDestroy()
    }

    override fun registerListeners() {
        super.registerListeners()
        clManPartner.setOnClickListener {
            selectedSongStageDetail = manStageDetail
            // true marks the man slot and false the woman slot; a tapped slot with no detail
            // passes null, which clears both markers and disables start.
            updatePartnerSelectedState(if (selectedSongStageDetail != null) true else null)
        }
        clWomanPartner.setOnClickListener {
            selectedSongStageDetail = womanStageDetail
            updatePartnerSelectedState(if (selectedSongStageDetail != null) false else null)
        }
        tvStartSing.setOnClickListener { requestRecordAndVideoPermissionThenStart() }

        viewModel.stageDetailLiveData.observe(this) {
            // Keep the configured platform order when one is given
            val details = if (orderedPlatformIds.isNotEmpty()) {
                // Ids missing from the map are dropped, so ids [5, 7] with only 7 present put
                // detail 7 in the man slot and leave the woman slot empty.
                orderedPlatformIds.mapNotNull { id -> it?.get(id) }
            } else {
                it?.values?.toList().orEmpty()
            }
            // Any details past the second are ignored.
            manStageDetail = details.getOrNull(0)
            womanStageDetail = details.getOrNull(1)
            // This also clears a selection that is no longer among the new details before the
            // avatars are bound.
            updatePartnerVisibility()
            bindPartnerInfo(manStageDetail, ivManAvatar)
            bindPartnerInfo(womanStageDetail, ivWomanAvatar)
        }

        viewModel.stageResourceDownloadingLiveData.observe(this) {
            // A null value counts as not downloading and hides the progress overlay.
            clSourceDownloadContainer.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.stageResourceDownloadProgressLiveData.observe(this) {
            // A null progress shows "0%".
            tvRotateSourceDownloadPb.text = "${it ?: 0}%"
        }
        viewModel.stageResourceDownloadCompleteLiveData.observe(this) {
            // Only a non-empty completion value is acted on; it is consumed, passed to the record
            // screen with the chosen detail, and this screen finishes.
            if (!it.isNullOrEmpty()) {
                viewModel.consumeStageResourceDownloadComplete()
                SongPKRecordActivity.start(this, it, selectedSongStageDetail)
                finish()
            }
        }
    }

    private fun requestRecordAndVideoPermissionThenStart() {
        PermissionHelper.instance().requestVideoRecordPermission(this) { granted ->
            if (granted) {
                // A denied permission leaves the screen as it is, with no download and no message.
                viewModel.downloadStageResources(selectedSongStageDetail)
            }
        }
    }

    private fun bindPartnerInfo(detail: SongStageDetail?, imageView: ImageView) {
        val avatar = detail?.userRole?.file?.image?.url
        // With a null or empty URL nothing is loaded, so the ImageView keeps whatever it showed
        // before.
        if (!avatar.isNullOrEmpty()) {
            GlideImageHelper.loadImg(this, avatar, imageView)
        }
    }

    private fun updatePartnerSelectedState(manSelected: Boolean?) {
        // The lecture and module ids are written into the chosen detail object itself, which is
        // the same object held in manStageDetail or womanStageDetail.
        selectedSongStageDetail?.lectureId = lectureId
        selectedSongStageDetail?.moduleId = moduleId
        vManSelected.visibility = if (manSelected == true) View.VISIBLE else View.GONE
        vWomanSelected.visibility = if (manSelected == false) View.VISIBLE else View.GONE
        // Start is enabled for either slot and disabled only when the argument is null.
        updateStartSingState(manSelected != null)
    }

    private fun updatePartnerVisibility() {
        clManPartner.visibility = if (manStageDetail == null) View.GONE else View.VISIBLE
        clWomanPartner.visibility = if (womanStageDetail == null) View.GONE else View.VISIBLE
        // Membership uses equals, so an equal detail in the new data keeps the current selection,
        // and a detail that is no longer present resets it.
        if (selectedSongStageDetail != null && selectedSongStageDetail !in listOf(manStageDetail, womanStageDetail)) {
            selectedSongStageDetail = null
            updatePartnerSelectedState(null)
        }
    }

    private fun updateStartSingState(enabled: Boolean) {
        // Both isEnabled and isClickable are set, and alpha gives the visible cue.
        tvStartSing.isEnabled = enabled
        tvStartSing.isClickable = enabled
        tvStartSing.alpha = if (enabled) START_SING_ENABLED_ALPHA else START_SING_DISABLED_ALPHA
    }
}
