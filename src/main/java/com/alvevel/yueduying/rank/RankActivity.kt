/*
 * Shows the weekly rank screen: the user's level, the group leaderboard, a countdown, a settlement
 * result overlay and certificate sharing. getContentView picks the pad or phone binding and copies
 * its views into the lateinit fields, so every other method works on whichever layout is live and
 * depends on those fields being set first. registerListeners observes three RankViewModel streams.
 * rankLiveData fills the countdown and the list. curUserRankLiveData sets the level visuals and
 * tips and may raise the settlement overlay. shortUrlLiveData turns a shortened certificate link
 * into a QR code. flContainer is a shared overlay host where the certificate, enlarged image,
 * share panel and QR views are added and removed.
 */
package com.alvevel.yueduying.rank

import com.alvevel.business.isPad
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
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
import com.alvevel.base.service.model.MediaLocation
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.MediaStoreHelper
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.ShareToWxView
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.rank.viewmodel.RankViewModel
import com.alvevel.yueduying.utils.CreateCertUtils
import com.alvevel.yueduying.widget.CertificateView
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import api.response.Certificate2
import app.binding.RankActivityBinding
import app.binding.RankPadBinding
import app.binding2.NoWechatQrcodeBinding
import com.obvalia.utils.extension.setRightDrawable
import com.alvevel.yueduying.ui.rank.adapter.RankImgAdapter
import com.alvevel.yueduying.ui.rank.adapter.UserRankAdapter
import com.obvalia.network.NetworkUtils
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class RankActivity : BaseLandActivity() {
    private lateinit var ivNetWorkBack: BaseBackTitle2View
    private lateinit var activityRankBinding: RankActivityBinding
    private lateinit var activityRankPadBinding: RankPadBinding
    private lateinit var rootView: View
    private lateinit var imgRv: RecyclerView
    private lateinit var remainDay: TextView
    private lateinit var rankRule: TextView
    private lateinit var curLevelImg: LottieAnimationView
    private lateinit var levelTips: TextView
    private lateinit var nextLevelTips: TextView
    private lateinit var rvUserRank: RecyclerView
    private lateinit var ivBack: BaseBackTitle2View
    private lateinit var ivCheckOutResultBack: BaseBackTitle2View
    private lateinit var clCheckOutResultView: View
    private lateinit var ivCheckoutResultImg: LottieAnimationView
    private lateinit var tvCheckOutResultTips: TextView
    private lateinit var tvRankContinue: TextView
    private lateinit var userAvatar: ImageView
    private lateinit var userName: TextView
    private lateinit var userRankAdapter: UserRankAdapter
    private lateinit var rankImgAdapter: RankImgAdapter
    private lateinit var bottomItem: LinearLayout
    private lateinit var clCheckOutView: View
    private lateinit var ivCheckoutBack: BaseBackTitle2View
    private lateinit var clRuleView: View
    private lateinit var closeRuleView: View
    private lateinit var mainView: View
    private lateinit var netWorkRoot: View

    private lateinit var tvRankNum: TextView
    private lateinit var tvRankName: TextView
    private lateinit var tvRankExp: TextView
    private lateinit var rightRootView: View
    private lateinit var leftBottomTV: TextView
    private lateinit var rightBottomTV: TextView
    private lateinit var flContainer:FrameLayout
    private lateinit var rankRuleContent:TextView
    /**
     * Set by showUserCert. It is the fallback QR payload when no short URL comes back, and it is
     * shown directly when 30 characters or shorter.
     */
    private var certUrl = ""
    /**
     * Written by the curUserRank observer and read by the rankLiveData observer to scroll. If the
     * list arrives first, the scroll uses 0.
     */
    private var selfIndex = 0
    private var activityId = 0L
    /**
     * True when totalExp is 0. It is handed to UserRankAdapter, so the list's mode depends on
     * whether the current-user data arrived before the list.
     */
    private var isNewRank = false

    private val rankViewModel by viewModels<RankViewModel>()

    /**
     * Ten level badges in order; index 0 is the lowest level. The whole list is handed to
     * RankImgAdapter.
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
     * Indexed directly by the 0-based curUserRankLevel, 0 to 9.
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
     * Indexed by lastLevel - 1, and the first two entries are the same animation. For example,
     * lastLevel 3 gives index 2, which is rank_decline_2, while lastLevel 1 and 2 both play
     * rank_decline_1.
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
     * Indexed by curUserRankLevel, and indexes 0 and 1 share rank_rise_1. For example, level 4
     * plays rank_rise_4.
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
     * Display names shared by all level lookups. Its last index, size - 1 = 9, marks the top level
     * checked before a certificate is created.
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

    /**
     * Clears every overlay child (certificate, image, share panel or QR) and removes the container
     * from layout.
     */
    private fun hideCertView(){
        flContainer.removeAllViews()
        flContainer.visibility = View.GONE
    }

    override fun getContentView(): View {
        // Both branches assign the same set of fields, so later code never needs to know which
        // layout is in use.
        return if (isPad()){
            activityRankPadBinding = RankPadBinding.inflate(layoutInflater)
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
        }else{
            activityRankBinding = RankActivityBinding.inflate(layoutInflater)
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

    override fun initViews() {
        super.initViews()
        val title = resources.getString(R.string.rank_title)
        // All four header views (main, settlement result, checkout and offline) share one title.
        ivBack.setTitle(title)
        ivCheckOutResultBack.setTitle(title)
        ivCheckoutBack.setTitle(title)
        ivNetWorkBack.setTitle(title)
    }

    override fun initData(): Boolean {
        // Fetches the initial data; onNetWorkAvailable fetches again after a reconnect.
        rankViewModel.getRankListData()
        return super.initData()
    }

    override fun onNetWorkAvailable() {
        // Hides the offline view and refetches, so the observers rebuild the screen with fresh
        // data.
        netWorkRoot.goneView()
        rankViewModel.getRankListData()
    }

    override fun onNetWorkLost() {
        netWorkRoot.showView()
    }

    override fun onResume() {
        super.onResume()
        BuriedPointReporter.showRankActivity()
    }

    override fun registerListeners() {
        // Only reveals the offline view when there is no connection at start-up; later changes go
        // through the network callbacks.
        if (!NetworkUtils.isNetWorkConnected(applicationContext)){
            netWorkRoot.showView()
        }

        tvRankContinue.setSafeOnClickListener {
            // Continue always closes the result overlay. A certificate is requested only at the
            // top level, index 9.
            clCheckOutResultView.goneView()
            if (rankViewModel.curUserRankLevel == levelStrArray.size - 1){
                var createCert = Certificate2()
                createCert.certType = "activity_max_rank"
                // activityId comes from the current-user observer and is still 0 if that data has
                // not arrived.
                createCert.activityID = activityId
                CreateCertUtils.createUserCert(this,createCert){
                    showUserCert(it)
                }
            }
        }

        rankRule.setSafeOnClickListener {
            BuriedPointReporter.clickRankRule()
            clRuleView.showView()
            // The rule text stores line breaks as the two characters backslash and n; they are
            // turned into real newlines before display. The close listener is set again on each
            // open, replacing the previous one.
            rankRuleContent.text = rankViewModel.rankRuleContent.replace("\\n","\n")
            closeRuleView.setOnClickListener {
                clRuleView.goneView()
            }
        }

        rankViewModel.rankLiveData.observe(this){
            // With no data or no time left, the checkout view is shown instead and the countdown
            // and list are left as they were.
            if (it == null || it.countDownSec <= 0){
                clCheckOutView.showView()
                return@observe
            }
            remainDay.text = Html.fromHtml("剩余: <font color='#FF5532'> " + DateUtils.rankCountdown(it.countDownSec) + " </font>")
            // A new adapter and layout manager are created on each emission rather than updating
            // the old list.
            userRankAdapter = UserRankAdapter(isNewRank,it.rankUsers)
            rvUserRank.adapter = userRankAdapter
            val layoutManager = LinearLayoutManager(this)
            rvUserRank.layoutManager = layoutManager
            // Scrolls the user's own row to half the main view's height. For example, a height of
            // 600 puts the row 300 px from the top; before layout the height is 0 and the row
            // lands at the top.
            val offset = mainView.height / 2
            layoutManager.scrollToPositionWithOffset(selfIndex,offset)
        }

        rankViewModel.curUserRankLiveData.observe(this){
            isNewRank = it.totalExp == 0
            selfIndex = it.index
            activityId = it.activityId.toLong()
            // New users, users without a group, and state 11 get the bottom item with their own
            // name and avatar. The "not open" toast is shown only in the last two cases.
            if (isNewRank || it.groupId == 0 || it.state == 11){
                if (it.groupId == 0 || it.state == 11){
                    ToastUtil.showLENGTH_LONG(R.string.rank_not_open)
                }
                bottomItem.showView()
                val userInfo = it.userInfo
                userName.text = userInfo?.nickName
                GlideImageHelper.loadRoundPic(this,userInfo?.avatar,userAvatar)
            }

            // The view model decides which settlement result, if any, to show. Statuses other than
            // DOWN, RISE and KEEP leave the overlay hidden.
            rankViewModel.getCanShowCheckOut(it){ status ->
                when(status){
                    RankViewModel.CheckOutStatus.DOWN -> {
                        // DOWN treats lastLevel as 1-based. For example, lastLevel 5 selects index
                        // 4 for both the animation and the level name.
                        ivCheckoutResultImg.setAnimation(rankDeclineLeveArray[it.lastLevel - 1])
                        ivCheckoutResultImg.playAnimation()
                        tvCheckOutResultTips.text = getString(R.string.rank_check_result_down,it.lastWeekGroupRank,levelStrArray[it.lastLevel - 1])
                        clCheckOutResultView.showView()
                    }
                    RankViewModel.CheckOutStatus.RISE -> {
                        // RISE and KEEP index by the 0-based current level instead.
                        ivCheckoutResultImg.setAnimation(rankRiseLeveArray[rankViewModel.curUserRankLevel])
                        ivCheckoutResultImg.playAnimation()
                        tvCheckOutResultTips.text = getString(R.string.rank_check_result_rise,it.lastWeekGroupRank,levelStrArray[rankViewModel.curUserRankLevel])
                        clCheckOutResultView.showView()
                    }
                    RankViewModel.CheckOutStatus.KEEP -> {
                        ivCheckoutResultImg.setAnimation(rankCurLeveArray[rankViewModel.curUserRankLevel])
                        ivCheckoutResultImg.playAnimation()
                        tvCheckOutResultTips.text = getString(R.string.rank_check_result_keep,it.lastWeekGroupRank,levelStrArray[rankViewModel.curUserRankLevel])
                        clCheckOutResultView.showView()
                    }
                    else -> {}
                }
            }

            // The tip depends on the 0-based group position in index. Index 0 is first place.
            // Indexes 1 to 3 use equalsNum1 or fistDiffExp. Index 4 and above use equalsNum5 or
            // riseDiffExp.
            if (isNewRank || it.groupId == 0 ){
                nextLevelTips.text = getText(R.string.rank_user_num_6)
            }else{
                if (it.index == 0){
                    nextLevelTips.text = getText(R.string.rank_user_num_1)
                }else if (it.index < 4){
                    if (it.equalsNum1){
                        nextLevelTips.text = getString(R.string.rank_user_num_2)
                    }else{
                        nextLevelTips.text = getString(R.string.rank_user_num_3,it.fistDiffExp)
                    }
                }else{
                    if (it.equalsNum5){
                        nextLevelTips.text = getString(R.string.rank_user_num_4)
                    }else{
                        nextLevelTips.text = getString(R.string.rank_user_num_5,it.riseDiffExp)
                    }
                }
            }

            // The title, background, animation and badge strip all follow curUserRankLevel, while
            // the badge adapter receives it.level.
            levelTips.text = levelStrArray[rankViewModel.curUserRankLevel]
            setSpecLevelBg(rankViewModel.curUserRankLevel)
            curLevelImg.setAnimation(rankCurLeveArray[rankViewModel.curUserRankLevel])
            curLevelImg.playAnimation()
            rankImgAdapter = RankImgAdapter(it.level,rankLeveArray)
            imgRv.adapter = rankImgAdapter
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            imgRv.layoutManager = layoutManager
            // Levels 0 and 1 are already in view at the start, so the strip scrolls only for
            // higher levels.
            if (rankViewModel.curUserRankLevel > 1){
                imgRv.smoothScrollToPosition(rankViewModel.curUserRankLevel)
            }
        }

        // A non-empty short URL is encoded. A null response or an empty URL falls back to the full
        // certUrl.
        rankViewModel.shortUrlLiveData.observe(this){
           if (it != null){
               if (!TextUtils.isEmpty(it.info?.encodedUrl)){
                   showNoWeChatQrCode(it.info?.encodedUrl!!)
               }else{
                   showNoWeChatQrCode(certUrl)
               }
           }else{
               showNoWeChatQrCode(certUrl)
           }
        }

    }

    /**
     * Levels 8 and 9 switch to the dark background with white and light text. Below 8 nothing is
     * changed here, so the layout defaults stay.
     */
    private fun setSpecLevelBg(curLevel:Int){
        if (curLevel >= 8){
            val whiteColor = getColor(R.color.white)
            ivBack.setTitleColor(whiteColor)
            rootView.setBackgroundResource(R.drawable.rank_bg)
            rankRule.setTextColor(whiteColor)
            rankRule.setRightDrawable(R.drawable.base_white_arrow)
            levelTips.setTextColor(whiteColor)
            nextLevelTips.setTextColor(whiteColor)
            tvRankNum.setTextColor(whiteColor)
            tvRankName.setTextColor(whiteColor)
            tvRankExp.setTextColor(whiteColor)
            // Pad layouts use the 28 radius background and phone layouts the 20 radius one.
            rightRootView.setBackgroundResource(if (isPad()){R.drawable.bg_radius_28_solid_1affffff}else{R.drawable.bg_radius_20_solid_1affffff})
            bottomItem.setBackgroundResource(if (isPad()){R.drawable.bg_radius_28_solid_1affffff}else{R.drawable.bg_radius_20_solid_1affffff})
            val bottomColor = getColor(R.color.c_CBD3FF)
            leftBottomTV.setTextColor(bottomColor)
            rightBottomTV.setTextColor(bottomColor)
            userName.setTextColor(bottomColor)
        }
    }

    private fun showNoWeChatQrCode(showUrl:String){
        // Replaces whatever the overlay holds with a 200 by 200 QR image of the URL, plus a close
        // button that clears the overlay.
        flContainer.removeAllViews()
        val binding = NoWechatQrcodeBinding.inflate(layoutInflater, flContainer,false)
        binding.ivNoWechatCode.setImageBitmap(QrCodeUtils.createBitmapFromUrl(showUrl,200,200))
        binding.ivClose.setOnClickListener {
            hideCertView()
        }
        flContainer.addView(binding.root)
    }

    /**
     * Stores the certificate URL and fills the overlay with a certificate view. The certificate's
     * tap handlers stack more views on top of it in flContainer.
     */
    private fun showUserCert(mediaLocation: MediaLocation){
        flContainer.removeAllViews()
        certUrl = mediaLocation.url
        val customCertView = CertificateView(this)
        customCertView.setMentalBg(R.drawable.cert_rank_medal_bg)
        customCertView.showCertPic(certUrl)
        customCertView.onCloseClickListener {
            hideCertView()
        }
        // Set only when share is tapped with WeChat available; the container tap handler below
        // reads it to remove the panel.
        var shareToWxView:ShareToWxView? = null
        customCertView.onImgClickListener {
            // The enlarged copy fills the container above the certificate, and tapping it removes
            // just that copy.
            val showImgView = ImageView(this)
            showImgView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            showImgView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            GlideImageHelper.loadImg(this,certUrl,showImgView)
            showImgView.setOnClickListener {
                flContainer.removeView(showImgView)
            }
            flContainer.addView(showImgView)
        }
        customCertView.onShareClickListener {
            if (WeiXinShare.isWeiXinAvailable(this)){
                shareToWxView = ShareToWxView(this)
                shareToWxView?.shareWxFriends {
                    // shareImage is called with false from shareWxFriends and true from
                    // shareWxCircle. Each call renders the certificate view to a bitmap at tap
                    // time.
                    WeiXinShare.instance().shareImage(false,MediaStoreHelper.createBitmapFromView(customCertView.certView))
                }
                shareToWxView?.shareWxCircle {
                    WeiXinShare.instance().shareImage(true,MediaStoreHelper.createBitmapFromView(customCertView.certView))
                }
                flContainer.addView(shareToWxView)
            }else{
                // An empty URL does nothing when WeChat is unavailable.
                if (!TextUtils.isEmpty(certUrl)){
                    // long URLs are shortened first; the QR code is shown once the short URL arrives
                    if (certUrl.length > 30){
                        rankViewModel.changeShortUrl(certUrl)
                    }else{
                        showNoWeChatQrCode(certUrl)
                    }
                }
            }
        }
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        flContainer.addView(customCertView,lp)
        // A tap on the overlay background removes only the share panel, and only if it is still
        // attached; the certificate stays.
        flContainer.setOnClickListener {
            if (shareToWxView != null){
                if (flContainer.indexOfChild(shareToWxView) != -1){
                    flContainer.removeView(shareToWxView)
                }
            }
        }
        flContainer.showView()
    }


}


/**
 * Adapts a lambda to a LiveData Observer. equals and hashCode go through the wrapped function, so
 * two wrappers of the same lambda compare equal. equals also requires the other object to be both
 * an Observer and a FunctionAdapter.
 */
private class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        val adapterCallback = other as? FunctionAdapter
        return other is Observer<*> &&
                adapterCallback != null &&
                this.getFunctionDelegate() == adapterCallback.getFunctionDelegate()
    }

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
