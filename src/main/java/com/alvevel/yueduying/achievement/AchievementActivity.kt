/*
 * Shows the user's medals or certificates as pages in a Banner and opens detail, preview, share
 * and QR overlays inside one shared FrameLayout. isPad() picks one of two layouts: getContentView
 * inflates it and getViews copies its views into shared fields, so later code does not care which
 * layout is live. The two selector icons ask AchieveViewModel for data, and its three LiveData
 * streams rebuild the banner or show a QR code. EventBus events for a medal, a certificate or a
 * certificate-creation request open overlays. Registration happens in prepare and is undone in
 * onDestroy.
 */
package com.alvevel.yueduying.achievement

import com.alvevel.business.isPad
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import api.response.Certificate2
import com.alvevel.base.service.model.UserMedals
import app.binding.AchieveMedalDetailBinding
import app.binding.AchieveMedalDetailPadBinding
import app.binding.ActivityAchievementBinding
import app.binding.PadAchievementBinding
import app.binding2.NoWechatQrcodeBinding
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.page2banner.Banner
import com.alvevel.base.page2banner.BannerIndicator
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.MediaStoreHelper
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.ShareToWxView
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.achievement.adapter.AchievePageAdapter
import com.alvevel.yueduying.achievement.viewmodel.AchieveViewModel
import com.alvevel.yueduying.ui.model.UserCertHolder
import com.alvevel.yueduying.utils.CreateCertUtils
import com.alvevel.yueduying.widget.CertificateView
import com.palfish.reading.camp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  成就界面
 */
class AchievementActivity : BaseLandActivity() {

    /**
     * Created lazily through the view model's own factory; the medal, certificate and short-URL
     * LiveData observed in registerListeners all come from this one instance.
     */
    private val achieveViewModel: AchieveViewModel by viewModels(factoryProducer = {
        AchieveViewModel.factory()
    })

    /**
     * These lateinit views are filled by getViews from whichever binding is live; reading one
     * before getViews runs throws UninitializedPropertyAccessException.
     */
    private lateinit var noCertificatesTVTips: TextView
    private lateinit var noCertificatesIVTips: ImageView
    private lateinit var mentalSelector: ImageView
    private lateinit var certificateSelector: ImageView
    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var vpAchieve: Banner
    private lateinit var achieveMentalVPAdapter: AchievePageAdapter
    private lateinit var indicator: BannerIndicator
    private lateinit var medalInfoContainer: FrameLayout

    /**
     * Read from the bundle in initData; 1 makes the certificate tab load first, and any other
     * value, or no bundle, gives 0 and the medal tab.
     */
    private var firstCreateCertificate = 0
    /**
     * Image URL of the last certificate opened; the short-URL observer falls back to it when no
     * shortened URL comes back.
     */
    private var certUrl = ""

    /**
     * Only the binding that matches isPad() is ever initialized, so touching the other one throws.
     */
    private lateinit var achievementBinding: ActivityAchievementBinding
    private lateinit var achievementPadBinding: PadAchievementBinding

    override fun getContentView(): View {
        if (isPad()) {
            achievementPadBinding = PadAchievementBinding.inflate(layoutInflater)
            return achievementPadBinding.root
        }
        achievementBinding = ActivityAchievementBinding.inflate(layoutInflater)
        return achievementBinding.root
    }

    /**
     * Both branches map the same views, and the medal selector starts selected because medals are
     * the default tab.
     */
    override fun getViews() {
        if (isPad()) {
            noCertificatesTVTips = achievementPadBinding.tvNoCertificates
            noCertificatesIVTips = achievementPadBinding.ivNoCertificates
            mentalSelector = achievementPadBinding.ivAchieveSelector
            mentalSelector.isSelected = true
            certificateSelector = achievementPadBinding.ivCertificateSelector
            backTitle = achievementPadBinding.backTitle
            vpAchieve = achievementPadBinding.iVpAchieve.vpAchieve
            medalInfoContainer = achievementPadBinding.flContainer
        } else {
            noCertificatesTVTips = achievementBinding.tvNoCertificates
            noCertificatesIVTips = achievementBinding.ivNoCertificates
            mentalSelector = achievementBinding.ivAchieveSelector
            mentalSelector.isSelected = true
            certificateSelector = achievementBinding.ivCertificateSelector
            backTitle = achievementBinding.backTitle
            vpAchieve = achievementBinding.iVpAchieve.vpAchieve
            medalInfoContainer = achievementBinding.flContainer

        }
    }

    override fun initData(): Boolean {
        val intent = bundle
        firstCreateCertificate = intent?.getInt("common_from_key") ?: 0
        return super.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread for any posted UserMedal and replaces whatever overlay is showing
     * with a medal detail card inflated for the current layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(medal: UserMedals.UserMedal) {
        medalInfoContainer.removeAllViews()
        if (isPad()) {
            val binding = AchieveMedalDetailPadBinding.inflate(layoutInflater, medalInfoContainer, false)
            bindMedalDetailOverlay(medal, binding.root, binding.ivClose, binding.tvMedalName, binding.tvMedalDesc, binding.pbMedal, binding.tvPercent, binding.ivMediaPic, binding.btnShare)
        } else {
            val binding = AchieveMedalDetailBinding.inflate(layoutInflater, medalInfoContainer, false)
            bindMedalDetailOverlay(medal, binding.root, binding.ivClose, binding.tvMedalName, binding.tvMedalDesc, binding.pbMedal, binding.tvPercent, binding.ivMediaPic, binding.btnShare)
        }
    }

    /**
     * Shared by both layouts, because each medal detail binding exposes the same set of views.
     */
    private fun bindMedalDetailOverlay(
        userMedal: UserMedals.UserMedal,
        root: View,
        closeIv: ImageView,
        medalNameTv: TextView,
        medalDescTv: TextView,
        medalProgressBar: ProgressBar,
        percentTv: TextView,
        mediaIv: ImageView,
        shareBtn: TextView
    ) {
        // The empty listener consumes taps on the card. Without it they reach medalInfoContainer,
        // whose click listener, once set by the certificate handler, would close the overlay.
        root.setOnClickListener { }
        medalInfoContainer.visibility = View.VISIBLE
        closeIv.setOnClickListener {
            medalInfoContainer.removeAllViews()
            medalInfoContainer.visibility = View.GONE
        }
        medalNameTv.text = userMedal.medal?.name
        medalDescTv.text = userMedal.medal?.description
        // If percent is fractional, toInt drops the fraction, so 66.9 shows as 66.
        medalProgressBar.progress = userMedal.percent.toInt()
        // Renders progress over threshold, for example "3/10"; a missing medal prints "3/null".
        percentTv.text = "${userMedal.progress}/${userMedal.medal?.threshold}"
        GlideImageHelper.loadRectangleImg(this, userMedal.medal?.resource?.staticImg?.url,
                R.drawable.achieve_default_icon, mediaIv)
        val url = userMedal.medal?.resource?.shareLink
        // The share button appears only for a non-empty shareLink; the !! below holds because
        // TextUtils.isEmpty returns true for null.
        if (!TextUtils.isEmpty(url)) {
            shareBtn.showView()
            shareBtn.setSafeOnClickListener {
                CookieManager2.openRouterWeb(this, url!!)
            }
        } else {
            shareBtn.goneView()
        }
        medalInfoContainer.addView(root)
    }

    override fun onResume() {
        super.onResume()
        BuriedPointReporter.showMedalActivity()
    }


    /**
     * The isRegistered check keeps a second prepare from registering twice; the indicator is built
     * once here and reused by every adapter swap.
     */
    override fun prepare() {
        super.prepare()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        indicator = BannerIndicator(this)
        indicator.setIndicatorColor(resources.getColor(R.color.c_e0e0e0)).setIndicatorSelectorColor(resources.getColor(R.color.c_ff5005))
    }

    override fun registerListeners() {
        // Only one data request goes out at start: certificates when opened with flag 1, medals
        // otherwise.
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
            // Hides the empty-certificate tips left by the certificate tab when switching back to
            // medals.
            if (noCertificatesTVTips.visibility == View.VISIBLE) {
                noCertificatesTVTips.visibility = View.GONE
                noCertificatesIVTips.visibility = View.GONE
            }
            achieveViewModel.getUserMedals()
        }
        achieveViewModel.userMedalsLiveData.observe(this) { userMedals ->
            if (userMedals.userMedals != null && (userMedals.userMedals?.isEmpty() == false)) {
                vpAchieve.setScrollForever(false)
                achieveMentalVPAdapter = AchievePageAdapter(this, userMedals.userMedals, null)
                vpAchieve.setIndicator(indicator).setAdapter(achieveMentalVPAdapter)
            }
        }
        certificateSelector.setOnClickListener {
            clickCertificateButton()
        }
        achieveViewModel.userCertificatesLiveData.observe(this) {
            // A null items list counts as empty. That case installs an empty adapter, so old medal
            // pages disappear, and it shows the no-certificates tips.
            if (it.items?.isNotEmpty() == true) {
                vpAchieve.setScrollForever(false)
                vpAchieve.setIndicator(indicator).setAdapter(AchievePageAdapter(this, null, it.items))
            } else {
                achieveMentalVPAdapter = AchievePageAdapter(this, ArrayList(), null)
                vpAchieve.setIndicator(indicator).setAdapter(achieveMentalVPAdapter)
                noCertificatesTVTips.visibility = View.VISIBLE
                noCertificatesIVTips.visibility = View.VISIBLE
            }
        }
        // Gets the result of changeShortUrl: encodes encodedUrl when it is non-empty, else the
        // full certUrl.
        achieveViewModel.shortUrlLiveData.observe(this) {
            if (!TextUtils.isEmpty(it?.info?.encodedUrl)) {
                showNoWeChatQrCode(it?.info?.encodedUrl!!)
            } else {
                showNoWeChatQrCode(certUrl)
            }
        }
    }

    /**
     * Switches the tab state only; the pages change when userCertificatesLiveData delivers.
     */
    private fun clickCertificateButton() {
        mentalSelector.isSelected = false
        certificateSelector.isSelected = true
        achieveViewModel.getUserCertificates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(createCert: UserCertHolder) {
        // After the certificate is created, certificates are fetched again so the new one shows up
        // in the banner.
        CreateCertUtils.createUserCert(this, createCert.userCert) {
            achieveViewModel.getUserCertificates()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userCert: Certificate2) {
        certUrl = userCert.certImage
        medalInfoContainer.removeAllViews()
        medalInfoContainer.visibility = View.VISIBLE
        val certificateView = CertificateView(this)
        // Declared here so the container's click listener can tell whether a share panel was
        // opened later.
        var shareToWxView: ShareToWxView? = null
        certificateView.hideCloseButton()
        certificateView.hideCheckCertificateButton()
        certificateView.showCertPic(certUrl)
        // The certType "activity_max_rank" gets its own background; all other types keep the
        // view's default.
        if (userCert.certType == "activity_max_rank") {
            certificateView.setMentalBg(R.drawable.cert_rank_medal_bg)
        }
        // Tapping the certificate image stacks a full-screen preview on top; tapping the preview
        // removes only the preview.
        certificateView.onImgClickListener {
            val iv = ImageView(this)
            iv.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            GlideImageHelper.loadImg(this, certUrl, iv)
            iv.setOnClickListener {
                medalInfoContainer.removeView(it)
            }
            medalInfoContainer.addView(iv)
        }
        certificateView.onShareClickListener {
            // With WeChat available, a share panel is stacked on the overlay. Each target builds
            // the bitmap from certView at tap time, so it matches what is on screen.
            if (WeiXinShare.isWeiXinAvailable(this)) {
                shareToWxView = ShareToWxView(this)
                shareToWxView?.shareWxFriends {
                    WeiXinShare.instance().shareImage(false, MediaStoreHelper.createBitmapFromView(certificateView.certView))
                }
                shareToWxView?.shareWxCircle {
                    WeiXinShare.instance().shareImage(true, MediaStoreHelper.createBitmapFromView(certificateView.certView))
                }
                shareToWxView?.let { shareView -> medalInfoContainer.addView(shareView) }
            } else {
                // Without WeChat, the URL is shown as a QR code. A URL longer than 30 characters,
                // say 45, goes to changeShortUrl and is drawn later by the shortUrlLiveData
                // observer; 30 or fewer is encoded at once.
                if (!TextUtils.isEmpty(certUrl)) {
                    if (certUrl.length > 30) {
                        achieveViewModel.changeShortUrl(certUrl)
                    } else {
                        showNoWeChatQrCode(certUrl)
                    }
                }
            }
        }
        medalInfoContainer.addView(certificateView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        // The first tap closes an open share panel and the next tap closes the whole overlay. The
        // listener stays on the container, which is why the medal card consumes its own taps.
        medalInfoContainer.setOnClickListener {
            if (shareToWxView != null && medalInfoContainer.indexOfChild(shareToWxView) != -1) {
                medalInfoContainer.removeView(shareToWxView)
            } else {
                medalInfoContainer.removeAllViews()
                medalInfoContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Replaces the overlay content with a 200 by 200 QR bitmap. Visibility is left alone because
     * both callers run while the overlay is already visible.
     */
    private fun showNoWeChatQrCode(url: String) {
        medalInfoContainer.removeAllViews()
        val binding = NoWechatQrcodeBinding.inflate(layoutInflater, medalInfoContainer, false)
        binding.ivNoWechatCode.setImageBitmap(QrCodeUtils.createBitmapFromUrl(url, 200, 200))
        binding.ivClose.setOnClickListener {
            medalInfoContainer.removeAllViews()
            medalInfoContainer.visibility = View.GONE
        }
        medalInfoContainer.addView(binding.root)
    }


}
