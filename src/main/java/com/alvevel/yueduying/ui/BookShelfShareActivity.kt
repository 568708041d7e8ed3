/*
 * Shows a shareable card with the reader's study statistics, a quote and a QR code over one of six
 * random backgrounds, and lets the user save that card to the gallery or send it as an image to
 * WeChat. getContentView picks one of two layouts and copies the same view references into
 * lateinit fields. initViews then fills the card from shareInfo, so initData must have set
 * shareInfo first. Clicks go to onClick by view id, and the WeChat dialog reports the chosen
 * target back through onWeChatItemClick.
 */
package com.alvevel.yueduying.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.binding.BookShelfShareBinding
import app.binding.BookShelfShareBinding2
import com.alvevel.base.service.CampServer
import com.alvevel.base.base.BasePortraitActivity
import com.alvevel.base.service.model.GetReadShareInfoResponse
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.MediaStoreHelper
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.dialog.WechatSelectDialog
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.toast.ToastUtil

import kotlin.random.Random

/**
 * 书架阅读数据分享页
 */

class BookShelfShareActivity : BasePortraitActivity(), View.OnClickListener, WechatSelectDialog.WeChatSelectListener {

    /**
     * Set only from the bundle in initData, and read throughout initViews, so it must be set
     * before initViews runs.
     */
    private lateinit var shareInfo: GetReadShareInfoResponse.GetReadShareInfoEnt

    private lateinit var vShowBg: ImageView
    private lateinit var ivSave: ImageView
    private lateinit var ivWechat: ImageView

    private lateinit var tvTodayReadValue: TextView
    private lateinit var tvTodayReadUnit: TextView
    private lateinit var tvTodayCountValue: TextView
    private lateinit var tvTodayCountUnit: TextView
    private lateinit var tvMoerduoCountValue: TextView
    private lateinit var tvMoerduoCountUnit: TextView
    private lateinit var tvFinishReadValue: TextView
    private lateinit var tvFinishReadUnit: TextView

    private lateinit var ivQrCode: ImageView

    private lateinit var tvChineseContent: TextView
    private lateinit var tvEnglishContent: TextView
    private lateinit var tvAuthor: TextView

    /**
     * The one view turned into a bitmap for both saving and sharing, so whatever sits inside it
     * appears in the image.
     */
    private lateinit var vSaveOrShareCard: View

    private lateinit var ivBack: View
    //弹框：微信分享选择
    private var weChatChooseDialog: WechatSelectDialog? = null
    //背景图片，共6个
    private val drawableIds = arrayListOf(R.drawable.book_shelf_share_bg_1,
            R.drawable.book_shelf_share_bg_2,
            R.drawable.book_shelf_share_bg_3,
            R.drawable.book_shelf_share_bg_4,
            R.drawable.book_shelf_share_bg_5,
            R.drawable.book_shelf_share_bg_6)

    /**
     * Both branches must assign every lateinit field, or the first later read throws
     * UninitializedPropertyAccessException. The second layout is used when
     * DeviceUtils.isOver7d5InchDevice returns true.
     */
    override fun getContentView(): View {
        if (DeviceUtils.isOver7d5InchDevice(this)) {
            val binding = BookShelfShareBinding2.inflate(layoutInflater)
            vShowBg = binding.vShowBg
            ivSave = binding.ivSave
            ivWechat = binding.ivWechat

            tvTodayReadValue = binding.tvTodayReadValue
            tvTodayReadUnit = binding.tvTodayReadUnit
            tvTodayCountValue = binding.tvTodayCountValue
            tvTodayCountUnit = binding.tvTodayCountUnit
            tvMoerduoCountValue = binding.tvMoerduoCountValue
            tvMoerduoCountUnit = binding.tvMoerduoCountUnit
            tvFinishReadValue = binding.tvFinishReadValue
            tvFinishReadUnit = binding.tvFinishReadUnit

            ivQrCode = binding.ivQrCode

            tvChineseContent = binding.tvChineseContent
            tvEnglishContent = binding.tvEnglishContent
            tvAuthor = binding.tvAuthor

            vSaveOrShareCard = binding.vSaveOrShareCard
            ivBack = binding.ivBack
            return binding.root
        } else {
            val binding = BookShelfShareBinding.inflate(layoutInflater)
            vShowBg = binding.vShowBg
            ivSave = binding.ivSave
            ivWechat = binding.ivWechat

            tvTodayReadValue = binding.tvTodayReadValue
            tvTodayReadUnit = binding.tvTodayReadUnit
            tvTodayCountValue = binding.tvTodayCountValue
            tvTodayCountUnit = binding.tvTodayCountUnit
            tvMoerduoCountValue = binding.tvMoerduoCountValue
            tvMoerduoCountUnit = binding.tvMoerduoCountUnit
            tvFinishReadValue = binding.tvFinishReadValue
            tvFinishReadUnit = binding.tvFinishReadUnit

            ivQrCode = binding.ivQrCode

            tvChineseContent = binding.tvChineseContent
            tvEnglishContent = binding.tvEnglishContent
            tvAuthor = binding.tvAuthor

            vSaveOrShareCard = binding.vSaveOrShareCard
            ivBack = binding.ivBack
            return binding.root
        }
    }

    override fun initData(): Boolean {
        bundle?.let {
            // The key must match the one the launching screen puts in its extras. A missing entry
            // gives null, and the cast to a non-null type then throws.
            this.shareInfo = it.getSerializable("activity_extra_params_key") as GetReadShareInfoResponse.GetReadShareInfoEnt
        }
        return super.initData()
    }

    override fun initViews() {

        // nextInt(6) returns 0 to 5, one index per entry of drawableIds, so this bound must change
        // if the list does.
        vShowBg.setImageResource(drawableIds[Random.nextInt(6)])
        ivSave.setOnClickListener(this)
        ivWechat.setOnClickListener(this)

        // 今日学习
        tvTodayReadValue.text = DateUtils.getNumFormat(shareInfo.studyStatistics?.bookCount ?: 0)
        // A null statistics block shows as 0, and the unit from getNumUnit is put in front of the
        // book measure word.
        tvTodayReadUnit.text = DateUtils.getNumUnit(shareInfo.studyStatistics?.bookCount ?: 0) + "本"

        // Under an hour, the value is in minutes with the fixed unit "分". Otherwise both the hour
        // string and its unit come from DateUtils. If studyStatistics is null, these two views
        // keep their layout text rather than showing 0.
        shareInfo.studyStatistics?.let {
            if (DateUtils.isOverOneHour(it.studyDurationSecs)) {
                tvTodayCountValue.text = DateUtils.secToHourStr(it.studyDurationSecs).toString()
                tvTodayCountUnit.text = DateUtils.getLearnTimeUnit(it.studyDurationSecs).toString()
            } else {
                tvTodayCountValue.text = DateUtils.secToMinStr(it.studyDurationSecs).toString()
                tvTodayCountUnit.text = "分"
            }
        }

        // The same hour-or-minute split as above, applied to the practice duration.
        shareInfo.studyStatistics?.let {
            if (DateUtils.isOverOneHour(it.praticeDurationSecs)) {
                tvMoerduoCountValue.text = DateUtils.secToHourStr(it.praticeDurationSecs).toString()
                tvMoerduoCountUnit.text = DateUtils.getLearnTimeUnit(it.praticeDurationSecs).toString()
            } else {
                tvMoerduoCountValue.text = DateUtils.secToMinStr(it.praticeDurationSecs).toString()
                tvMoerduoCountUnit.text = "分"
            }
        }
        // A day count, with the same null-to-0 fallback and unit prefix as the book count.
        tvFinishReadValue.text = DateUtils.getNumFormat(shareInfo.studyStatistics?.dayCount ?: 0)
        tvFinishReadUnit.text = DateUtils.getNumUnit(shareInfo.studyStatistics?.dayCount ?: 0)+"天"
        // 二维码
        ivQrCode.setImageBitmap(
                QrCodeUtils.createBitmapFromUrl(CampServer.getShareQrLink(shareInfo.url, isCheckin = false, teacherId = "")
                        , 200
                        , 200))

        // quote is read without a null check, unlike studyStatistics.
        tvChineseContent.text = shareInfo.quote.chineseContent.toString()
        tvEnglishContent.text = shareInfo.quote.englishContent.toString()
        tvAuthor.text = shareInfo.quote.author.toString()

        super.initViews()
    }

    override fun registerListeners() {
        // Back only closes this screen and leaves nothing saved or shared.
        ivBack.setOnClickListener { finish() }
    }

    override fun onClick(v: View?) {

        // The match is on R.id values, so both layouts must give these buttons the ids ivSave and
        // ivWechat.
        when (v?.id) {

            R.id.ivSave -> {//保存到相册
                MediaStoreHelper.saveViewBitmapToFile(this, vSaveOrShareCard)
            }
            R.id.ivWechat -> {//分享到微信

                // The dialog is built on the first tap and reused after that, and its listener is
                // attached only at creation.
                if (null == weChatChooseDialog) {
                    this@BookShelfShareActivity.let {
                        weChatChooseDialog = WechatSelectDialog(it)
                    }
                    weChatChooseDialog?.onWeChatSelect = this
                }
                weChatChooseDialog?.show()
            }
        }

    }

    /**
     * type is passed straight to shareImage, and its meaning comes from WechatSelectDialog and
     * WeiXinShare. The bitmap is drawn from the card at tap time, so it matches what is on screen.
     * If WeChat is unavailable, only a short toast appears.
     */
    override fun onWeChatItemClick(type: Boolean) {
        if (WeiXinShare.isWeiXinAvailable(this)) {
            WeiXinShare.instance().shareImage(type, MediaStoreHelper.createBitmapFromView(vSaveOrShareCard))
        } else
            ToastUtil.showLENGTH_SHORT("未安装微信")
    }

}
