/*
 * Runs a landscape screen with two tabs, medals and certificates, which share one Banner pager fed
 * through AchieveMentalVPAdapter from AchieveViewModel LiveData. Every overlay (medal detail,
 * certificate card, share dialog, enlarged image, QR code) is stacked inside medalInfoContainer,
 * which is shown when something opens and cleared and hidden on close. EventBus events (MedalItem,
 * CertUpdateEvent, CertRequest) open these overlays on the main thread; registration happens in
 * prepare and is undone in onDestroy. getViews reads from whichever binding getContentView
 * inflated, so it must run after it, and registerListeners starts the first load from the flag
 * read in initData.
 */
package com.alvevel.yueduying.ui

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.page2banner.Banner
import com.alvevel.base.page2banner.BannerIndicator
import com.alvevel.base.service.model.CertRequest
import com.alvevel.base.service.model.MedalInfo
import com.alvevel.base.utils.BitmapUtils
import com.alvevel.base.utils.ImageUtils
import com.alvevel.base.utils.MainPageTracker
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.ShareDialog
import com.alvevel.business.share.ShareHelper
import com.alvevel.yueduying.adapter.AchieveMentalVPAdapter
import com.alvevel.yueduying.ui.model.CertUpdateEvent
import com.alvevel.yueduying.utils.CreateCertUtils
import com.alvevel.yueduying.viewmodule.AchieveViewModel
import com.alvevel.yueduying.widget.CertDialogView
import com.palfish.reading.camp.R
import databinding.AchievementBinding
import databinding.AchievementPadBinding
import databinding.MedalDetailBinding
import commonbinding.NoWeChatQrBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AchievementActivity : BaseLandActivity() {
    private val achieveViewModel by viewModels<AchieveViewModel> { AchieveViewModel.factory() }

    private lateinit var vpAchieve: Banner
    private lateinit var indicator: BannerIndicator
    private lateinit var medalInfoContainer: FrameLayout
    private lateinit var backTitle: BaseBackTitle2View
    /**
     * Inflated on the first medal event and reused by later ones, so the detail card is built only
     * once.
     */
    private var medalDetailBinding: MedalDetailBinding? = null

    private lateinit var mentalSelector: ImageView
    private lateinit var certificateSelector: ImageView
    private lateinit var noCertificatesTVTips: TextView
    private lateinit var noCertificatesIVTips: ImageView

    private lateinit var achieveMentalVPAdapter: AchieveMentalVPAdapter

    /**
     * Only one of these two bindings is initialised, chosen by isPad; reading the other throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var achievementBinding : AchievementBinding
    private lateinit var achievementPadBinding: AchievementPadBinding

    /**
     * Holds the image URL of the last certificate event; the enlarge action, the share fallback
     * and the short-URL observer all read it.
     */
    private var certUrl = ""

    /**
     * A value of 1 opens the certificate tab first; any other value, including the 0 default,
     * opens medals.
     */
    private var firstCreateCertificate = 0

    override fun getContentView(): View {
        return if (isPad) {
            achievementPadBinding = AchievementPadBinding.inflate(layoutInflater)
            achievementPadBinding.root
        } else {
            achievementBinding = AchievementBinding.inflate(layoutInflater)
            achievementBinding.root
        }
    }

    override fun getViews() {
        if(isPad){
            noCertificatesTVTips = achievementPadBinding.tvNoCertificates
            noCertificatesIVTips = achievementPadBinding.ivNoCertificates
            // The medal tab starts selected to match the initial load in registerListeners.
            mentalSelector = achievementPadBinding.ivAchieveSelector.apply { isSelected = true }
            certificateSelector = achievementPadBinding.ivCertificateSelector
            backTitle = achievementPadBinding.backTitle
            vpAchieve = achievementPadBinding.iVpAchieve.vpAchieve
            medalInfoContainer = achievementPadBinding.flContainer
        }else{
            noCertificatesTVTips = achievementBinding.tvNoCertificates
            noCertificatesIVTips = achievementBinding.ivNoCertificates
            mentalSelector = achievementBinding.ivAchieveSelector.apply { isSelected = true }
            certificateSelector = achievementBinding.ivCertificateSelector
            backTitle = achievementBinding.backTitle
            vpAchieve = achievementBinding.iVpAchieve.vpAchieve
            medalInfoContainer = achievementBinding.flContainer
        }
    }

    override fun initData(): Boolean {
        // A null bundle or a missing key both give 0.
        firstCreateCertificate = bundle?.getInt("common_from_key") ?: 0
        return super.initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The guard mirrors the guarded register in prepare.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(medal: MedalInfo.MedalItem) {
        // The cached binding's root may still be attached from an earlier event, and adding a view
        // that already has a parent throws, so the container is cleared first.
        medalInfoContainer.removeAllViews()
        medalDetailBinding = medalDetailBinding
                ?: MedalDetailBinding.inflate(layoutInflater).apply {
                    // The empty listener consumes taps on the card, so they do not reach a
                    // container click listener that a certificate event may have set to close the
                    // overlay.
                    root.setOnClickListener { }
                }
        medalInfoContainer.visibility = View.VISIBLE
        medalDetailBinding?.let { binding ->
            binding.ivClose.setOnClickListener {
                medalInfoContainer.removeAllViews()
                medalInfoContainer.visibility = View.GONE
            }
            binding.tvMedalName.text = medal.medal?.name
            binding.tvMedalDesc.text = medal.medal?.description
            // toInt drops any fraction, so a percent of 66.7 shows as 66.
            binding.pbMedal.progress = medal.percent.toInt()
            // Progress 3 with threshold 10 shows "3/10"; a null medal gives "3/null".
            binding.tvPercent.text = "${medal.progress}/${medal.medal?.threshold}"
            val url = medal.medal?.resource?.staticImg?.url

            ImageUtils.loadRectangleImg(
                this,
                url,
                R.drawable.achieve_default_icon,
                binding.ivMediaPic
            )

            medalInfoContainer.addView(binding.root)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(createCert: CertUpdateEvent) {
        createCert.userCert.let {
            // The certificate list is reloaded only from the completion callback, after the
            // certificate has been created.
            CreateCertUtils.createUserCert(this, it) {
                achieveViewModel.getUserCertificates()
            }
        }
    }

    /**
     * Builds the certificate overlay: the card itself, tap to enlarge, share, and tap outside to
     * close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userCert: CertRequest) {
        certUrl =  userCert.certImage
        medalInfoContainer.removeAllViews()
        medalInfoContainer.visibility = View.VISIBLE

        val certDialogView = CertDialogView(this)
        certDialogView.hideCloseButton()
        certDialogView.hideCheckCertificateButton()
        certDialogView.showCertPic(certUrl)

        // Certificates of type activity_max_rank get a different medal background; every other
        // type keeps the view's default.
        if (userCert.certType == "activity_max_rank") {
            certDialogView.setMentalBg(R.drawable.cert_rank_medal_bg)
        }

        // The enlarged image is added above the card and removes only itself when tapped, leaving
        // the card in place.
        certDialogView.onImgClickListener {
            val bigImg = ImageView(this@AchievementActivity)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            bigImg.layoutParams = layoutParams
            bigImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
            ImageUtils.loadImg(this, certUrl, bigImg)

            bigImg.setOnClickListener {
                medalInfoContainer.removeView(it)
            }

            medalInfoContainer.addView(bigImg)
        }

        // Captured by both the share lambda and the container click lambda. It stays null until
        // share is tapped with Weixin available.
        var shareDialog: ShareDialog? = null

        certDialogView.onShareClickListener {
            if (ShareHelper.isWeiXinAvailable(this@AchievementActivity)) {
                // Each share tap creates and adds a new dialog and overwrites this reference.
                shareDialog = ShareDialog(this@AchievementActivity).also {
                    it.shareWxFriends {
                        ShareHelper.instance().shareImage(
                            false,
                            BitmapUtils.createBitmapFromView(certDialogView.certView)
                        )
                    }
                    it.shareWxCircle {
                        ShareHelper.instance().shareImage(
                            true,
                            BitmapUtils.createBitmapFromView(certDialogView.certView)
                        )
                    }
                    medalInfoContainer.addView(it)
                }
            } else {
                // Without Weixin, a QR code of the URL is shown. A 45-character URL is first
                // shortened through the view model, and the QR appears from the short-URL
                // observer; a 20-character URL is encoded directly; an empty URL does nothing.
                if (!TextUtils.isEmpty(certUrl)){
                    if ( certUrl.length > 30 ){
                        achieveViewModel.changeShortUrl(certUrl)
                    }else{
                        showNoWeChatQrCode(certUrl)
                    }
                }
            }
        }

        val linearLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        medalInfoContainer.addView(certDialogView, linearLayoutParams)

        // A background tap removes the share dialog if it is still attached. Otherwise (no dialog,
        // or it is already gone) the whole overlay is cleared and hidden.
        medalInfoContainer.setOnClickListener {
            shareDialog?.takeIf { medalInfoContainer.indexOfChild(it) != -1 }?.let { share ->
                medalInfoContainer.removeView(share)
            } ?: medalInfoContainer.apply {
                removeAllViews()
                visibility = View.GONE
            }
        }
    }

    /**
     * Replaces any current overlay with a QR code of the given URL.
     */
    private fun showNoWeChatQrCode(url: String) {
        medalInfoContainer.removeAllViews()
        val noWeChatQrCodeBinding = NoWeChatQrBinding.inflate(layoutInflater, medalInfoContainer, false)
        // Both width and height evaluate to 200.
        noWeChatQrCodeBinding.ivNoWechatCode.setImageBitmap(QrCodeUtils.createBitmapFromUrl(url,400/2,400/2  ))
        noWeChatQrCodeBinding.ivClose.setOnClickListener {
            medalInfoContainer.removeAllViews()
            medalInfoContainer.visibility = View.GONE
        }
        medalInfoContainer.addView(noWeChatQrCodeBinding.root)
    }

    override fun onResume() {
        super.onResume()
        MainPageTracker.showMedalActivity()
    }

    override fun prepare() {
        super.prepare()

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // One indicator instance is reused by every adapter set on the pager, in both tabs.
        indicator = BannerIndicator(this).apply {
            setIndicatorColor(resources.getColor(R.color.c_e0e0e0))
                .setIndicatorSelectorColor(resources.getColor(R.color.c_ff5005))
        }
    }

    override fun registerListeners() {
        // This may request certificates before the observers below exist; LiveData still delivers
        // its latest value once an observer attaches.
        if (firstCreateCertificate == 1) {
            clickCertificateButton()
        } else {
            achieveViewModel.getUserMedals()
        }
        backTitle.hideTitle()
        vpAchieve.setCustomScroll(true)

        mentalSelector.setOnClickListener {
            mentalSelector.isSelected = true
            certificateSelector.isSelected = false
            // Hides the empty-state tips left over from the certificate tab.
            if (noCertificatesTVTips.visibility == View.VISIBLE) {
                noCertificatesTVTips.visibility = View.GONE
                noCertificatesIVTips.visibility = View.GONE
            }
            achieveViewModel.getUserMedals()
        }

        achieveViewModel.getUserMedalsLiveData().observe(this) {
            // A null or empty medal list leaves the current adapter in place, so pages from the
            // previous tab stay visible.
            if (!it.userMedals.isNullOrEmpty()) {
                vpAchieve.setScrollForever(false)
                achieveMentalVPAdapter = AchieveMentalVPAdapter(this, it.userMedals, null)
                vpAchieve.setIndicator(indicator).setAdapter(achieveMentalVPAdapter)
            }
        }

        certificateSelector.setOnClickListener { clickCertificateButton() }

        achieveViewModel.getUserCertificatesLiveData()
            .observe(this) {
                // A null list and an empty list both end the same way: an empty pager plus the
                // empty-state tips.
                it.items?: run {
                    achieveMentalVPAdapter = AchieveMentalVPAdapter(this, arrayListOf(), null)
                    vpAchieve.setIndicator(indicator).setAdapter(achieveMentalVPAdapter)
                    // 设置 noCertificatesTVTips 为可见
                    noCertificatesTVTips.visibility = View.VISIBLE
                    noCertificatesIVTips.visibility = View.VISIBLE
                    return@observe
                }
                it.items?.isEmpty()?.let { it1 ->
                    if (it1) {
                        achieveMentalVPAdapter = AchieveMentalVPAdapter(this, arrayListOf(), null)
                        vpAchieve.setIndicator(indicator).setAdapter(achieveMentalVPAdapter)
                        noCertificatesTVTips.visibility = View.VISIBLE
                        noCertificatesIVTips.visibility = View.VISIBLE
                        return@observe
                    }
                }
                // Certificates go in the adapter's third argument, with null for the medal list,
                // which is the reverse of the medal tab.
                vpAchieve.setScrollForever(false)
                vpAchieve.setIndicator(indicator)
                    .setAdapter(AchieveMentalVPAdapter(this, null, it.items))

            }

        // Shows the shortened URL as a QR code, or falls back to the original certUrl when no
        // encoded URL came back.
        achieveViewModel.getShortUrlLiveData().observe(this) {
            if (!TextUtils.isEmpty(it?.info?.encodedUrl)){
                showNoWeChatQrCode(it?.info?.encodedUrl!!)
            }else {
                showNoWeChatQrCode(certUrl)
            }
        }
    }

    /**
     * Only marks the tab and requests data; the certificate observer in registerListeners does the
     * rendering.
     */
    private fun clickCertificateButton() {
        mentalSelector.isSelected = false
        certificateSelector.isSelected = true
        achieveViewModel.getUserCertificates()
    }
}
