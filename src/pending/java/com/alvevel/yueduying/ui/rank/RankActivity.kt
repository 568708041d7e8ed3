/*
 * Shows a weekly reading rank page. It inflates a phone or pad layout, binds its views into shared
 * fields, asks RankViewModel for rank data in initData and again whenever the network returns, and
 * renders each LiveData result as it arrives. The curUserRankLiveData observer sets isNewRank and
 * selfIndex, and the rankLiveData observer reads them when it builds the user list, so the list
 * uses whatever user data arrived before it. The index rankViewModel.curUserRankLevel picks
 * entries from parallel ten-item arrays of level drawables, animations and names. One overlay,
 * flContainer, hosts in turn the certificate card, a full-size image, the share dialog and a QR
 * fallback.
 */
package com.alvevel.yueduying.ui.rank

import com.alvevel.business.isPad
import a9.NetworkMonitor
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.service.model.CertModel
import com.alvevel.base.service.model.CertRequest
import com.alvevel.base.service.model.ShortUrlModel
import com.alvevel.base.utils.BitmapUtils
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.ImageLoader
import com.alvevel.base.utils.MainPageTracker
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.ShareDialog
import com.alvevel.business.share.ShareHelper
import com.alvevel.yueduying.ui.rank.viewmodel.RankViewModel
import com.alvevel.yueduying.utils.CreateCertUtils
import com.alvevel.yueduying.widget.CertDialogView
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import f4.ActivityRankBinding
import f4.ActivityRankPadBinding
import g5.RankImgAdapter
import g5.UserRankAdapter
import h5.CurUserRankData
import h5.RankListData
import k3.NoWeChatQrBinding
import x8.TextDrawableUtils

/**
 * All lateinit view fields are filled by getContentView from whichever binding fits the device, so
 * the rest of the class never touches a binding directly.
 */
class RankActivity : BaseLandActivity() {

    private lateinit var rootView: View
    private lateinit var imgRv: RecyclerView
    private lateinit var remainDay: TextView
    private lateinit var rankRule: TextView
    private lateinit var curLevelImg: LottieAnimationView
    private lateinit var rvUserRank: RecyclerView
    private lateinit var ivBack: BaseBackTitle2View
    private lateinit var ivCheckOutResultBack: BaseBackTitle2View
    private lateinit var ivCheckoutResultImg: LottieAnimationView
    private lateinit var tvCheckOutResultTips: TextView
    private lateinit var tvRankContinue: TextView
    private lateinit var userAvatar: ImageView
    private lateinit var userName: TextView
    private lateinit var clCheckOutResultView: View
    private lateinit var bottomItem: LinearLayout
    private lateinit var clCheckOutView: View
    private lateinit var ivCheckoutBack: BaseBackTitle2View
    private lateinit var clRuleView: View
    private lateinit var closeRuleView: View
    private lateinit var mainView: View
    private lateinit var ivNetWorkBack: BaseBackTitle2View
    private lateinit var netWorkRoot: View

    private lateinit var tvRankNum: TextView
    private lateinit var tvRankName: TextView
    private lateinit var tvRankExp: TextView
    private lateinit var nextLevelTips: TextView
    private lateinit var rightRootView: View
    private lateinit var levelTips: TextView
    private lateinit var leftBottomTV: TextView
    private lateinit var rightBottomTV: TextView
    private lateinit var flContainer: FrameLayout

    /**
     * Only one of these two bindings is ever assigned, depending on isPad(), and reading the other
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityRankBinding: ActivityRankBinding
    private lateinit var activityRankPadBinding: ActivityRankPadBinding

    private lateinit var rankImgAdapter: RankImgAdapter

    private lateinit var userRankAdapter: UserRankAdapter

    private val rankViewModel: RankViewModel by viewModels()

    /**
     * True when the current user's totalExp is 0. It is set by the curUserRank observer and passed
     * to UserRankAdapter when the rank list is built.
     */
    private var isNewRank = false

    /**
     * Holds the URL of the certificate shown last. It is used for the full-size image and, when
     * WeChat is unavailable, as the QR content or the input to URL shortening.
     */
    private var certUrl = ""

    /**
     * Has one drawable per level, from index 0 (lowest) to 9 (highest), in the same order as
     * levelStrArray. The whole list is handed to RankImgAdapter.
     */
    private val rankLeveArray = arrayListOf(
        R.drawable.rank_level_bronze,
        R.drawable.rank_level_silver,
        R.drawable.rank_level_gold,
        R.drawable.rank_level_sapphire,
        R.drawable.rank_level_ruby,
        R.drawable.rank_level_emerald,
        R.drawable.rank_level_amethyst,
        R.drawable.rank_level_pearl,
        R.drawable.rank_level_obsidian,
        R.drawable.rank_level_diamonds
    )

    /**
     * Indexed by rankViewModel.curUserRankLevel for both the current-level animation and the KEEP
     * checkout result.
     */
    private val rankCurLeveArray = arrayListOf(
        R.raw.rank_cur_level_1,
        R.raw.rank_cur_level_2,
        R.raw.rank_cur_level_3,
        R.raw.rank_cur_level_4,
        R.raw.rank_cur_level_5,
        R.raw.rank_cur_level_6,
        R.raw.rank_cur_level_7,
        R.raw.rank_cur_level_8,
        R.raw.rank_cur_level_9,
        R.raw.rank_cur_level_10
    )

    /**
     * Indexed by lastLevel - 1 in the DOWN branch. Indices 0 and 1 both resolve to rank_decline_1.
     */
    private val rankDeclineLeveArray = arrayListOf(
        R.raw.rank_decline_1,
        R.raw.rank_decline_1,
        R.raw.rank_decline_2,
        R.raw.rank_decline_3,
        R.raw.rank_decline_4,
        R.raw.rank_decline_5,
        R.raw.rank_decline_6,
        R.raw.rank_decline_7,
        R.raw.rank_decline_8,
        R.raw.rank_decline_9
    )

    /**
     * Indexed by curUserRankLevel in the RISE branch. Indices 0 and 1 both resolve to rank_rise_1.
     */
    private val rankRiseLeveArray = arrayListOf(
        R.raw.rank_rise_1,
        R.raw.rank_rise_1,
        R.raw.rank_rise_2,
        R.raw.rank_rise_3,
        R.raw.rank_rise_4,
        R.raw.rank_rise_5,
        R.raw.rank_rise_6,
        R.raw.rank_rise_7,
        R.raw.rank_rise_8,
        R.raw.rank_rise_9
    )

    /**
     * Taken from the current user's rank data and sent with the max-rank certificate request. It
     * stays 0 until that data arrives.
     */
    private var activityId = 0L

    /**
     * Holds ten level names. Index levelStrArray.size - 1, which is 9, is the top level that earns
     * a certificate when Continue is tapped.
     */
    private val levelStrArray = arrayListOf(
        "青铜等级",
        "白银等级",
        "黄金等级",
        "蓝宝石等级",
        "红宝石等级",
        "绿宝石等级",
        "紫水晶等级",
        "珍珠等级",
        "黑曜石等级",
        "钻石等级"
    )

    // The two highest levels use the dark background with light text
    private fun setSpecLevelBg(curLevel: Int) {
        // For example, curUserRankLevel 8 or 9 enters this branch, while 0 to 7 keep the colors
        // from the layout.
        if (curLevel >= 8) {
            val white = getColor(R.color.white)
            ivBack.setTitleColor(white)
            rootView.setBackgroundResource(R.drawable.rank_bg)
            rankRule.apply {
                setTextColor(white)
                TextDrawableUtils.setRightDrawable(this, R.drawable.base_white_arrow)
            }
            levelTips.setTextColor(white)
            nextLevelTips.setTextColor(white)
            tvRankNum.setTextColor(white)
            tvRankName.setTextColor(white)
            tvRankExp.setTextColor(white)
            // Pad and phone use different corner radii for the same translucent panel background.
            rightRootView.setBackgroundResource(
                if (isPad()) R.drawable.bg_radius_28_solid_1affffff else R.drawable.bg_radius_20_solid_1affffff
            )
            bottomItem.setBackgroundResource(
                if (isPad()) R.drawable.bg_radius_28_solid_1affffff else R.drawable.bg_radius_20_solid_1affffff
            )
            val c = getColor(R.color.c_CBD3FF)
            leftBottomTV.setTextColor(c)
            rightBottomTV.setTextColor(c)
            userName.setTextColor(c)
        }
    }

    /**
     * Clears everything in the overlay, including any card, image, share dialog or QR view, and
     * then hides it.
     */
    private fun hideCertView() {
        flContainer.removeAllViews()
        flContainer.visibility = View.GONE
    }

    /**
     * Builds the certificate card for a CertModel and makes the overlay visible. The card's close,
     * image and share callbacks all operate on flContainer.
     */
    private fun showUserCert(certModel: CertModel) {
        // Clears the overlay first so an earlier card or QR view is not left stacked under the new
        // card.
        flContainer.removeAllViews()
        certUrl = certModel.url
        val certShowView = CertDialogView(this)
        certShowView.setMentalBg(R.drawable.cert_rank_medal_bg)
        certShowView.showCertPic(certUrl)
        certShowView.onCloseClickListener {
            hideCertView()
        }
        // Adds a full-screen copy of the certificate on top of the card. Tapping it removes only
        // that image, leaving the card underneath.
        certShowView.onImgClickListener {
            val iv = ImageView(this@RankActivity)
            val fl = FrameLayout.LayoutParams(-1, -1)
            iv.layoutParams = fl
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            ImageLoader.loadImg(this@RankActivity, certUrl, iv)
            iv.setOnClickListener {
                flContainer.removeView(it)
            }
            flContainer.addView(iv)
        }
        // Shared by the share callback and the container click below. It stays null until share is
        // tapped while WeChat is available.
        var shareDialog: ShareDialog? = null
        certShowView.onShareClickListener {
            // The card view is rendered to a bitmap each time a target is picked: false shares to
            // a friend and true shares to moments.
            if (ShareHelper.isWeiXinAvailable(this@RankActivity)) {
                shareDialog = ShareDialog(this@RankActivity)
                shareDialog?.shareWxFriends {
                    ShareHelper.instance().shareImage(
                        false,
                        BitmapUtils.createBitmapFromView(certShowView.getCertView())
                    )
                }
                shareDialog?.shareWxCircle {
                    ShareHelper.instance().shareImage(
                        true,
                        BitmapUtils.createBitmapFromView(certShowView.getCertView())
                    )
                }
                flContainer.addView(shareDialog)
            } else if (!TextUtils.isEmpty(certUrl)) {
                // Long URLs are shortened first so the QR code stays readable
                if (certUrl.length > 30) {
                    // The shortened URL comes back through shortUrlLiveData, whose observer then
                    // draws the QR code.
                    rankViewModel.changeShortUrl(certUrl)
                } else {
                    showNoWeChatQrCode(certUrl)
                }
            }
        }
        val fl: LinearLayout.LayoutParams = LinearLayout.LayoutParams(-1, -1)
        flContainer.addView(
            certShowView,
            fl
        )
        // A tap on the container closes only the share dialog, and only if it is still attached.
        // The certificate card stays.
        flContainer.setOnClickListener {
            if (shareDialog != null && flContainer.indexOfChild(shareDialog) != -1) {
                flContainer.removeView(shareDialog)
            }
        }
        showView(flContainer)
    }

    /**
     * Replaces the overlay content with a 200x200 QR code for the URL. It does not change
     * flContainer's visibility, so the QR only appears when the container is already visible, as
     * it is when reached from the card's share button.
     */
    private fun showNoWeChatQrCode(url: String) {
        flContainer.removeAllViews()
        val noWeChatQrView = NoWeChatQrBinding.inflate(layoutInflater, flContainer, false)
        noWeChatQrView.ivNoWechatCode.setImageBitmap(QrCodeUtils.createBitmapFromUrl(url, 200, 200))
        // Closing the QR hides the whole overlay, because the certificate card was already removed
        // above.
        noWeChatQrView.ivClose.setOnClickListener {
            flContainer.removeAllViews()
            flContainer.visibility = View.GONE
        }
        flContainer.addView(noWeChatQrView.root)
    }

    /**
     * Each branch assigns the same set of fields, rankRuleContent included. A field assigned in
     * only one branch would throw on the other device type when first read.
     */
    override fun getContentView(): View {
        return if (isPad()) {
            activityRankPadBinding = ActivityRankPadBinding.inflate(layoutInflater)
            rootView = activityRankPadBinding.rootView
            imgRv = activityRankPadBinding.rankImgRv
            remainDay = activityRankPadBinding.tvRemainDay
            rankRule = activityRankPadBinding.tvRankRule
            curLevelImg = activityRankPadBinding.curRankLevel
            levelTips = activityRankPadBinding.tvRankTips
            nextLevelTips = activityRankPadBinding.tvNextRankTips
            rvUserRank = activityRankPadBinding.rvUserRank
            ivBack = activityRankPadBinding.ivBack
            ivCheckOutResultBack = activityRankPadBinding.ivCheckoutResultBack
            clCheckOutResultView = activityRankPadBinding.clCheckoutResult
            ivCheckoutResultImg = activityRankPadBinding.ivCheckoutResultImg
            tvCheckOutResultTips = activityRankPadBinding.tvCheckoutResultTips
            tvRankContinue = activityRankPadBinding.tvRankContinue
            userAvatar = activityRankPadBinding.ivUserAvatar
            userName = activityRankPadBinding.tvUserName
            bottomItem = activityRankPadBinding.llBottomItem
            clCheckOutView = activityRankPadBinding.clCheckoutView
            ivCheckoutBack = activityRankPadBinding.ivCheckoutBack
            clRuleView = activityRankPadBinding.clRuleView
            closeRuleView = activityRankPadBinding.ivCloseRule
            mainView = activityRankPadBinding.clMainView
            ivNetWorkBack = activityRankPadBinding.ivNetworkBack
            netWorkRoot = activityRankPadBinding.clNetworkView
            tvRankNum = activityRankPadBinding.tvRankNum
            tvRankName = activityRankPadBinding.tvRankName
            tvRankExp = activityRankPadBinding.tvRankExp
            rightRootView = activityRankPadBinding.rightRootView
            leftBottomTV = activityRankPadBinding.tvBottomLeft
            rightBottomTV = activityRankPadBinding.tvBottomRight
            flContainer = activityRankPadBinding.flContainer
            rankRuleContent = activityRankPadBinding.tvRuleContent
            activityRankPadBinding.root
        } else {
            activityRankBinding = ActivityRankBinding.inflate(layoutInflater)
            rootView = activityRankBinding.rootView
            imgRv = activityRankBinding.rankImgRv
            remainDay = activityRankBinding.tvRemainDay
            rankRule = activityRankBinding.tvRankRule
            curLevelImg = activityRankBinding.curRankLevel
            levelTips = activityRankBinding.tvRankTips
            nextLevelTips = activityRankBinding.tvNextRankTips
            rvUserRank = activityRankBinding.rvUserRank
            ivBack = activityRankBinding.ivBack
            ivCheckOutResultBack = activityRankBinding.ivCheckoutResultBack
            clCheckOutResultView = activityRankBinding.clCheckoutResult
            ivCheckoutResultImg = activityRankBinding.ivCheckoutResultImg
            tvCheckOutResultTips = activityRankBinding.tvCheckoutResultTips
            tvRankContinue = activityRankBinding.tvRankContinue
            userAvatar = activityRankBinding.ivUserAvatar
            userName = activityRankBinding.tvUserName
            bottomItem = activityRankBinding.llBottomItem
            clCheckOutView = activityRankBinding.clCheckoutView
            ivCheckoutBack = activityRankBinding.ivCheckoutBack
            clRuleView = activityRankBinding.clRuleView
            closeRuleView = activityRankBinding.ivCloseRule
            mainView = activityRankBinding.clMainView
            ivNetWorkBack = activityRankBinding.ivNetworkBack
            netWorkRoot = activityRankBinding.clNetworkView
            tvRankNum = activityRankBinding.tvRankNum
            tvRankName = activityRankBinding.tvRankName
            tvRankExp = activityRankBinding.tvRankExp
            rightRootView = activityRankBinding.rightRootView
            leftBottomTV = activityRankBinding.tvBottomLeft
            rightBottomTV = activityRankBinding.tvBottomRight
            flContainer = activityRankBinding.flContainer
            rankRuleContent = activityRankBinding.tvRuleContent
            activityRankBinding.root
        }
    }

    /**
     * Starts the first rank fetch. Its results reach the observers registered in
     * registerListeners.
     */
    override fun initData(): Boolean {
        rankViewModel.getRankListData()
        return super.initData()
    }

    /**
     * The current user's position in the group list, set from CurUserRankData.index and used as
     * the scroll target for rvUserRank.
     */
    private var selfIndex = 0

    /**
     * All four title bars (main, checkout result, checkout and no-network) show the same rank
     * title.
     */
    override fun initViews() {
        super.initViews()
        val title = resources.getString(R.string.rank_title)
        ivBack.setTitle(title)
        ivCheckOutResultBack.setTitle(title)
        ivCheckoutBack.setTitle(title)
        ivNetWorkBack.setTitle(title)
    }

    /**
     * Covers the overlay with the no-network view. onNetWorkAvailable hides it again and refetches
     * the data.
     */
    override fun onNetWorkLost() {
        showView(netWorkRoot)
    }

    private lateinit var rankRuleContent: TextView

    override fun onResume() {
        super.onResume()
        MainPageTracker.showRankActivity()
    }

    override fun onNetWorkAvailable() {
        goneView(netWorkRoot)
        rankViewModel.getRankListData()
    }

    override fun registerListeners() {
        // Shows the no-network view immediately when the page opens offline.
        if (!NetworkMonitor.isNetworkAvailable(applicationContext)) {
            showView(netWorkRoot)
        }
        tvRankContinue.setSafeOnClickListener {
            goneView(clCheckOutResultView)
            // After the result panel closes, only a user at the top level (index 9) gets an
            // "activity_max_rank" certificate, created for the current activityId.
            if (rankViewModel.curUserRankLevel == levelStrArray.size - 1) {
                val certRequest = CertRequest()
                certRequest.certType = "activity_max_rank"
                certRequest.activityID = activityId
                CreateCertUtils.createUserCert(this, certRequest) {
                    showUserCert(it)
                }
            }
        }

        rankRule.setSafeOnClickListener {
            MainPageTracker.clickRankRule()
            showView(clRuleView)
            // The rule text holds literal backslash-n pairs, which are turned into real line
            // breaks. For example, "a\nb" as typed text becomes two lines. The close listener is
            // reattached on every open.
            rankRuleContent.text = rankViewModel.rankRuleContent.replace("\\n", "\n")
            closeRuleView.setOnClickListener {
                goneView(clRuleView)
            }
        }

        rankViewModel.rankLiveData.observe(this, {
            val rankData = it as RankListData
            // A countdown of zero or less shows the checkout view and skips building the list and
            // the remaining-time text.
            if (rankData.countDownSec <= 0) {
                showView(clCheckOutView)
            } else {
                remainDay.text = Html.fromHtml(
                    "剩余: " + "<font color='#FF5532'> " + DateUtils.rankCountdown(
                        rankData.countDownSec
                    ) + " </font>"
                )
                // The adapter captures curUserRankLevel and isNewRank as they stand now. If user
                // data has not arrived yet, these are still their initial values.
                userRankAdapter =
                    UserRankAdapter(
                        isPad(),
                        rankViewModel.curUserRankLevel,
                        isNewRank,
                        rankData.rankUsers
                    )
                rvUserRank.adapter = userRankAdapter
                val lm = LinearLayoutManager(this)
                rvUserRank.layoutManager = lm
                // Scrolls so the user's row sits half of mainView's height below the top. The
                // offset is 0 if mainView has not been laid out yet.
                lm.scrollToPositionWithOffset(selfIndex, mainView.height / 2)
            }
        })

        rankViewModel.curUserRankLiveData.observe(this, {
            val curUserRank = it as CurUserRankData
            isNewRank = curUserRank.totalExp == 0
            selfIndex = curUserRank.index
            activityId = curUserRank.activityId
            // New users, users without a group (groupId 0) and users in state 11 see their own
            // name and avatar in the bottom bar. Only the last two cases also get the not-open
            // toast.
            if (isNewRank || curUserRank.groupId == 0 || curUserRank.state == 11) {
                if (curUserRank.groupId == 0 || curUserRank.state == 11) {
                    ToastUtil.showLENGTH_LONG(R.string.rank_not_open)
                }
                showView(bottomItem)
                userName.text = curUserRank.userInfo?.nickName
                ImageLoader.loadRoundPic(this, curUserRank.userInfo?.avatar, userAvatar)
            }

            // The view model decides which checkout result applies. Each of RISE, DOWN and KEEP
            // sets the animation and tip text and shows the result panel, and any other status
            // shows nothing.
            rankViewModel.getCanShowCheckOut(curUserRank) { checkoutStatus ->
                when (checkoutStatus) {
                    RankViewModel.CheckOutStatus.RISE -> {
                        ivCheckoutResultImg.setAnimation(
                            rankRiseLeveArray[rankViewModel
                                .curUserRankLevel]
                        )
                        ivCheckoutResultImg.playAnimation()
                        tvCheckOutResultTips.text = getString(
                            R.string.rank_check_result_rise,
                            curUserRank.lastWeekGroupRank,
                            levelStrArray[rankViewModel.curUserRankLevel]
                        )
                        showView(clCheckOutResultView)
                    }
                    RankViewModel.CheckOutStatus.DOWN -> {
                        // lastLevel is treated as one-based here. For example, lastLevel 3 gives
                        // index 2, which selects rank_decline_2 and the third level name.
                        val level = curUserRank.lastLevel - 1
                        ivCheckoutResultImg.setAnimation(rankDeclineLeveArray[level])
                        ivCheckoutResultImg.playAnimation()
                        tvCheckOutResultTips.text = getString(
                            R.string.rank_check_result_down,
                            curUserRank.lastWeekGroupRank,
                            levelStrArray[level]
                        )
                        showView(clCheckOutResultView)
                    }
                    RankViewModel.CheckOutStatus.KEEP -> {
                        ivCheckoutResultImg.setAnimation(rankCurLeveArray[rankViewModel.curUserRankLevel])
                        ivCheckoutResultImg.playAnimation()
                        tvCheckOutResultTips.text = getString(
                            R.string.rank_check_result_keep,
                            curUserRank.lastWeekGroupRank,
                            levelStrArray[rankViewModel.curUserRankLevel]
                        )
                        showView(clCheckOutResultView)
                    }
                    else -> {

                    }
                }
            }

            // The tip depends on index. Index 0 gets the first-place text. Indices 1 to 3 show the
            // gap to first place unless equalsNum1 is set. Index 4 and above show the gap needed
            // to rise unless equalsNum5 is set. For example, index 2 with equalsNum1 false and
            // fistDiffExp 30 formats rank_user_num_3 with 30.
            if (isNewRank || curUserRank.groupId == 0) {
                nextLevelTips.text = getText(R.string.rank_user_num_6)
            } else {
                if (curUserRank.index == 0) {
                    nextLevelTips.text = getText(R.string.rank_user_num_1)
                } else if (curUserRank.index < 4) {
                    if (curUserRank.equalsNum1) {
                        nextLevelTips.text = getString(R.string.rank_user_num_2)
                    } else {
                        nextLevelTips.text =
                            getString(R.string.rank_user_num_3, curUserRank.fistDiffExp)
                    }
                } else {
                    if (curUserRank.equalsNum5) {
                        nextLevelTips.text = getString(R.string.rank_user_num_4)
                    } else {
                        nextLevelTips.text =
                            getString(R.string.rank_user_num_5, curUserRank.riseDiffExp)
                    }
                }
            }

            // The name, background style and animation all follow rankViewModel.curUserRankLevel.
            // The strip adapter below receives curUserRank.level instead.
            levelTips.text = levelStrArray[rankViewModel.curUserRankLevel]
            setSpecLevelBg(rankViewModel.curUserRankLevel)

            curLevelImg.setAnimation(rankCurLeveArray[rankViewModel.curUserRankLevel])
            curLevelImg.playAnimation()

            rankImgAdapter = RankImgAdapter(isPad(), curUserRank.level, rankLeveArray)
            imgRv.adapter = rankImgAdapter
            val lm = LinearLayoutManager(this)
            // The level strip scrolls sideways and shows every level drawable, from the lowest to
            // the highest.
            lm.orientation = LinearLayoutManager.HORIZONTAL
            imgRv.layoutManager = lm
            // Levels 0 and 1 are already visible at the start of the strip, so the strip only
            // scrolls for higher levels.
            if (rankViewModel.curUserRankLevel > 1) {
                imgRv.smoothScrollToPosition(rankViewModel.curUserRankLevel)
            }
        })

        // Shows a QR code for every short-URL response. It uses encodedUrl when that is non-empty
        // and otherwise falls back to the full certUrl, including when the model or its info is
        // null.
        rankViewModel.shortUrlLiveData.observe(this, {
            val shortUrl = (it as ShortUrlModel?)?.info
            if (shortUrl != null) {
                if (!TextUtils.isEmpty(shortUrl.encodedUrl)) {
                    showNoWeChatQrCode(shortUrl.encodedUrl!!)
                } else {
                    showNoWeChatQrCode(certUrl)
                }
            } else {
                showNoWeChatQrCode(certUrl)
            }
        })
    }
}
