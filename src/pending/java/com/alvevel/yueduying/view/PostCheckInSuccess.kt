/*
 * Shows a full-screen card after a check-in succeeds and lets the user save it or share it to
 * WeChat. It inflates a tablet or phone layout and fills it with study statistics, a server quote,
 * today's date, a random background and a share QR code. Callers fill it through setShareInfo and
 * setDetails. setDetails reads shareData inside an async callback, so setShareInfo should run
 * first or the QR link is built with a null url. Saving and sharing both end in back(), which sets
 * result code 2004 and finishes the host activity.
 */
package com.alvevel.yueduying.view

import android.app.Activity
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.NetCallback
import com.alvevel.base.service.model.GetCheckInShareResponse
import com.alvevel.base.service.model.GetReadShareInfoResponse
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.PostAddCheckInResponse
import com.alvevel.base.service.model.UserStatus
import com.alvevel.base.utils.ImageUtils
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.business.share.WeiXinHelper
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ViewPostCheckInSuccessDlgBinding
import com.alvevel.yueduying.databinding.ViewPostCheckInSuccessDlgPadBinding
import com.alvevel.yueduying.dialog.WeChatChooseDialog
import com.obvalia.utils.AndroidPlatformUtil
import kotlin.random.Random

/**
 * Acts as the click listener for the save and WeChat buttons. It also receives the WeChat dialog's
 * choice through onWeChatItemClick.
 */
class PostCheckInSuccess(var activity: Activity, attrs: AttributeSet? = null) : FrameLayout(activity, attrs), View.OnClickListener,
    WeChatChooseDialog.OnWeChatSelect {

    /**
     * Set by setShareInfo. The QR callbacks in setDetails read it later to build the share link.
     */
    private var shareData: GetCheckInShareResponse.GetCheckInShareEnt? = null
    private var lecture: MainBookList.Lecture? = null
    /**
     * Created on the first WeChat tap and reused for later taps.
     */
    private var weChatChooseDialog: WeChatChooseDialog? = null

    private val vShowBg: ImageView
    private val ivSave: ImageView
    private val ivWechat: ImageView
    private val tvTodayReadValue: TextView
    private val tvTodayReadUnit: TextView
    private val tvTodayCountValue: TextView
    private val tvTodayCountUnit: TextView
    private val tvFinishReadValue: TextView
    private val tvFinishReadUnit: TextView
    private val tvPracticeValue: TextView
    private val tvPracticeUnit: TextView
    private val ivQrCode: ImageView
    private val tvChineseContent: TextView
    private val tvEnglishContent: TextView
    private val tvAuthor: TextView
    private val tvLectureName: TextView
    private val clShowContent: View
    private val tvMonthDay: TextView
    private val tvYearWeek: TextView
    private val ivBack: View
    /**
     * User text that replaces the server quote's Chinese line when it is non-empty.
     */
    private var comment:String = ""
    init {
        // Picks the pad layout on large devices. Both bindings expose the same views, so every val
        // is assigned in either branch. The practice fields map from the bindings' tvPracticeRead*
        // views.
        if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
            val binding:ViewPostCheckInSuccessDlgPadBinding = ViewPostCheckInSuccessDlgPadBinding.inflate(LayoutInflater.from(context),this,true)
            vShowBg = binding.vShowBg
            ivSave = binding.ivSave
            ivWechat = binding.ivWechat
            tvTodayReadValue = binding.tvTodayReadValue
            tvTodayReadUnit = binding.tvTodayReadUnit
            tvTodayCountValue = binding.tvTodayCountValue
            tvTodayCountUnit = binding.tvTodayCountUnit
            tvFinishReadValue = binding.tvFinishReadValue
            tvFinishReadUnit = binding.tvFinishReadUnit
            tvPracticeValue = binding.tvPracticeReadValue
            tvPracticeUnit = binding.tvPracticeReadUnit
            ivQrCode = binding.ivQrCode
            tvChineseContent = binding.tvChineseContent
            tvEnglishContent = binding.tvEnglishContent
            tvAuthor = binding.tvAuthor
            tvLectureName = binding.tvLectureName
            clShowContent = binding.clShowContent
            tvMonthDay = binding.tvMonthDay
            tvYearWeek = binding.tvYearWeek
            ivBack = binding.ivBack
        }else{
            val binding:ViewPostCheckInSuccessDlgBinding = ViewPostCheckInSuccessDlgBinding.inflate(LayoutInflater.from(context),this,true)
            vShowBg = binding.vShowBg
            ivSave = binding.ivSave
            ivWechat = binding.ivWechat
            tvTodayReadValue = binding.tvTodayReadValue
            tvTodayReadUnit = binding.tvTodayReadUnit
            tvTodayCountValue = binding.tvTodayCountValue
            tvPracticeValue = binding.tvPracticeReadValue
            tvPracticeUnit = binding.tvPracticeReadUnit
            tvTodayCountUnit = binding.tvTodayCountUnit
            tvFinishReadValue = binding.tvFinishReadValue
            tvFinishReadUnit = binding.tvFinishReadUnit
            ivQrCode = binding.ivQrCode
            tvChineseContent = binding.tvChineseContent
            tvEnglishContent = binding.tvEnglishContent
            tvLectureName = binding.tvLectureName
            tvAuthor = binding.tvAuthor
            clShowContent = binding.clShowContent
            tvMonthDay = binding.tvMonthDay
            tvYearWeek = binding.tvYearWeek
            ivBack = binding.ivBack
        }

        // onClick dispatches on view id, so both layouts must keep the ids ivSave and ivWechat.
        ivSave.setOnClickListener(this)
        ivWechat.setOnClickListener(this)
        ivBack.setOnClickListener {
            back()
        }
        // The date is set once at construction and is not refreshed afterwards.
        tvMonthDay.setText(TimeUtils.getCurMonthStr() + "/" + TimeUtils.getCurDayStr())
        tvYearWeek.setText(TimeUtils.getCurDayOfWeek() + "·" + TimeUtils.getCurYear())
    }

    fun setShareInfo(data:GetCheckInShareResponse.GetCheckInShareEnt?, lecture: MainBookList.Lecture?,comment:String){
        this.shareData = data
        this.lecture = lecture
        this.comment = comment

        // The request is async. The quote views change only when a non-null result arrives; on
        // failure they keep their layout text.
        CampServer.getReadSharedInfo(this, object : NetCallback<GetReadShareInfoResponse>(){
            override fun onResponse(result: GetReadShareInfoResponse?) {
                if (result != null) {
                    // With comment "" the server's Chinese quote is shown. With comment "Great
                    // day" that text is shown instead, while the English line and author still
                    // come from the server.
                    if(TextUtils.isEmpty(comment)) {
                        tvChineseContent.text = "${result.ent.quote.chineseContent}"
                    }else{
                        tvChineseContent.text = comment
                    }
                    tvEnglishContent.text = "${result.ent.quote.englishContent}"
                    tvAuthor.text = "${result.ent.quote.author}"
                }
            }

            override fun onFailure(code: Int, msg: String?) {

            }

        })

        // Random.nextInt(16) yields 0 to 15, which indexes all 16 entries of drawableIds. Adding a
        // background means changing both the list and this bound.
        vShowBg.setImageResource( drawableIds[Random.nextInt(16)])

        tvLectureName.text = lecture?.name

        // Missing statistics show as 0. The unit is TimeUtils.getNumUnit's prefix followed by 本.
        val todayBookCount = data?.studyStatistics?.todayBookCount ?:0
        tvTodayReadValue.text = TimeUtils.getNumFormat(todayBookCount)
        tvTodayReadUnit.text = TimeUtils.getNumUnit(todayBookCount) + "本"

        // A null duration leaves both views untouched. Under 3600 seconds the value is shown in
        // minutes with unit 分, so 1800 goes through secToMinStr. At 3600 or more, hour formatting
        // and getLearnTimeUnit supply the value and unit.
        val todayDurationSecs = data?.studyStatistics?.todayDurationSecs
        todayDurationSecs?.let {
            if(it < 60 * 60){
                tvTodayCountValue.text = TimeUtils.secToMinStr(it)
                tvTodayCountUnit.text = "分"
            }else{
                tvTodayCountValue.text = TimeUtils.secToHourStr(it)
                tvTodayCountUnit.text = TimeUtils.getLearnTimeUnit(it)
            }
        }
        // Practice time uses the same 3600-second split as reading time.
        val practiceDurationSecond = data?.studyStatistics?.todayPracticeSecs
        practiceDurationSecond?.let {
            if(it < 60 * 60){
                tvPracticeValue.text = TimeUtils.secToMinStr(it)
                tvPracticeUnit.text = "分"
            }else{
                tvPracticeValue.text = TimeUtils.secToHourStr(it)
                tvPracticeUnit.text = TimeUtils.getLearnTimeUnit(it)
            }
        }
        // Missing dayCount shows as 0, with the unit suffix 天.
        val dayCount = data?.studyStatistics?.dayCount?:0
        tvFinishReadValue.text = TimeUtils.getNumFormat(dayCount)
        tvFinishReadUnit.text = TimeUtils.getNumUnit(dayCount) + "天"

    }
    /**
     * Fetches the user's status so the teacher id can be embedded in the 200×200 QR link. The
     * check-in id, its lecture_id and shareData's url also come from the check-in and share data.
     */
    fun setDetails(checkIn: PostAddCheckInResponse.PostAddCheckInEnt?){
        CampServer.getUserStatus(object : HttpCallback.SimpleHttpCallback<UserStatus>(){
            override fun onResponse(result: UserStatus?) {
                val teacherStatus: UserStatus.TeacherStatus? = result?.teacherStatus
                // Without teacher status the same link is built with an empty teacher id.
                if (teacherStatus != null) {
                    ivQrCode.setImageBitmap( QrCodeUtils.createBitmapFromUrl(CampServer.getShareQrLink(shareData?.url,checkIn?.id,checkIn?.lecture_id,true,teacherStatus.teacherId),200,200) )
                }
                else{
                    ivQrCode.setImageBitmap( QrCodeUtils.createBitmapFromUrl(CampServer.getShareQrLink(shareData?.url,checkIn?.id,checkIn?.lecture_id,true,""),200,200) )
                }
            }

            // On a failed request the QR code is still drawn with an empty teacher id, so the card
            // always gets a code once the callback fires.
            override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                super.onFailure(errorCode, errorMsg, t)
                ivQrCode.setImageBitmap( QrCodeUtils.createBitmapFromUrl(CampServer.getShareQrLink(shareData?.url,checkIn?.id,checkIn?.lecture_id,true,""),200,200) )
            }
        })
    }

    /**
     * This initializer runs after the init block, following declaration order. It is read only in
     * setShareInfo, which runs after construction, so it is filled by then.
     */
    private val drawableIds = arrayListOf(
        R.drawable.edit_success_bg_1,
        R.drawable.edit_success_bg_2,
        R.drawable.edit_success_bg_3,
        R.drawable.edit_success_bg_4,
        R.drawable.edit_success_bg_5,
        R.drawable.edit_success_bg_6,
        R.drawable.edit_success_bg_7,
        R.drawable.edit_success_bg_8,
        R.drawable.edit_success_bg_9,
        R.drawable.edit_success_bg_10,
        R.drawable.edit_success_bg_11,
        R.drawable.edit_success_bg_12,
        R.drawable.edit_success_bg_13,
        R.drawable.edit_success_bg_14,
        R.drawable.edit_success_bg_15,
        R.drawable.edit_success_bg_16
    )
    override fun onClick(v: View?) {
        when(v?.id){
            // Stays open when saving the card region fails. It closes only when
            // saveViewBitmapToFile returns true.
            R.id.ivSave ->{
                if (ImageUtils.saveViewBitmapToFile(activity,clShowContent)) {
                    back()
                }
            }
            // The dialog reports the chosen target back through onWeChatItemClick.
            R.id.ivWechat ->{
                if(weChatChooseDialog == null) {
                    weChatChooseDialog = WeChatChooseDialog(activity).apply {
                        this.setOnWeChatSelect(this@PostCheckInSuccess)
                    }
                }
                weChatChooseDialog?.show()
            }
        }
    }

    /**
     * back() requests finish first, then the card is drawn to a bitmap. finish() does not remove
     * the view at once, so clShowContent can still be drawn. isZone is passed straight to the
     * share call.
     */
    override fun onWeChatItemClick(isZone: Boolean) {
        back()
        WeiXinHelper.instance().shareImage(isZone,ImageUtils.createBitmapFromView(clShowContent))
    }
    /**
     * Shared exit for saving and sharing: sets result code 2004 on the host activity, then
     * finishes it.
     */
    private fun back(){
        activity.setResult(2004)
        activity.finish()
    }
}
