/*
 * Shows the card displayed after a check-in post is published, and lets the user save it as an
 * image or share it to WeChat. The card is filled from the signed-in account, the check-in share
 * statistics and the posted entry. The init block fills the user header and routes both buttons to
 * onClick. setShareInfo stores the share data that setDetails later reads for the QR link, so it
 * must be called first or the link is built with a null url.
 */
package com.alvevel.yueduying.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.cydevex.util.AndroidPlatformUtil
import cn.cydevex.util.GeneralTimeUtil

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.model.GetCheckInShareResponse
import com.alvevel.base.service.model.PostAddCheckInResponse
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.ImageUtils
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.utils.TextStyleUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.business.share.WeiXinHelper
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ViewPostCheckInSuccessDlgBinding
import com.obvalia.account.AccountImpl
import com.obvalia.utils.extension.setRightDrawable

/**
 * 发布打卡成功界面
 */
class PostCheckInSuccessDlgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), View.OnClickListener {
    private val binding = ViewPostCheckInSuccessDlgBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Written by setShareInfo; only its url is read later, by setDetails.
     */
    private var shareData: GetCheckInShareResponse.GetCheckInShareEnt? = null

    init {
        GlideUtils.loadRoundHeadPic(
            context,
            AccountImpl.instance().avatarUrl,
            binding.ivUserAvatar
        )
        binding.ivUserName.text = AccountImpl.instance().nickName
        // Gender 1 shows the male icon and 2 the female icon; any other value passes resource id
        // 0.
        if (AccountImpl.instance().gender == 1) {
            binding.ivUserName.setRightDrawable(R.drawable.base_male)
        } else if (AccountImpl.instance().gender == 2) {
            binding.ivUserName.setRightDrawable(R.drawable.base_female)
        } else {
            binding.ivUserName.setRightDrawable(0)
        }
        binding.viewUserAge.text = GeneralTimeUtil.getAge(AccountImpl.instance().birthDay)
            .toString() + "岁"

        binding.ivSave.setOnClickListener(this)
        binding.ivWechat.setOnClickListener(this)
    }

    fun setShareInfo(data: GetCheckInShareResponse.GetCheckInShareEnt?) {
        shareData = data
        // Each statistic falls back to 0 when data or studyStatistics is null, so a null argument
        // shows zeros instead of failing.
        val dp10 = AndroidPlatformUtil.dpToPx(10f, context)
        binding.iGain.tvTodayFinishValue.text = TextStyleUtils.textSize(
            SpannableStringBuilder(
                (data?.studyStatistics?.todayBookCount
                    ?: 0).toString()
            ), "本", dp10
        )
        // The duration is in seconds and TimeUtils.getHourStr formats it for display.
        binding.iGain.tvReadingTimeValue.text = TextStyleUtils.textSize(
            SpannableStringBuilder(
                TimeUtils.getHourStr(
                    data?.studyStatistics?.todayDurationSecs
                        ?: 0L
                )
            ), "时", dp10
        )
        binding.iGain.tvReadDaysValue.text = TextStyleUtils.textSize(
            SpannableStringBuilder(
                (data?.studyStatistics?.dayCount
                    ?: 0).toString()
            ), "天", dp10
        )
    }

    fun setDetails(data: PostAddCheckInResponse.PostAddCheckInEnt?) {
        binding.tvComment.text = data
            ?.content
        // Null content leaves the text empty, so the view is hidden. Visibility is only ever set
        // to GONE here and never made visible again.
        if (binding.tvComment.text.isEmpty()) {
            binding.tvComment.visibility = GONE
        }
        binding.nglPicsGallery.setData(data?.resources)
        // createdAt is in seconds and is multiplied by 1000 to get milliseconds, so 5 becomes
        // 5000. When it is missing, the current time in seconds is used.
        binding.tvReleaseTime.text = TimeUtils.getTimeStr(
            1000 * (data?.createdAt ?: (System.currentTimeMillis() / 1000))
        )
        // Encodes the link built from the stored share url, the post id and the lecture id as a
        // 200 by 200 bitmap.
        binding.ivQrCode.setImageBitmap(
            QrCodeUtils.createBitmapFromUrl(
                CampServer.getShareQrLink(
                    shareData?.url,
                    data?.id,
                    data?.lecture_id,
                    true
                ), 200, 200
            )
        )
    }

    override fun onClick(v: View?) {
        // A null view has no id, so the click is ignored.
        val id = v?.id ?: return
        when (id) {
            R.id.ivSave -> {
                // Saves the current rendering of clShowContent, so it includes whatever the
                // setters have filled in so far.
                ImageUtils.saveViewBitmapToFile(
                    context,
                    binding.clShowContent
                )
            }
            R.id.ivWechat -> {
                WeiXinHelper.instance().shareImage(
                    false,
                    ImageUtils.createBitmapFromView(
                        binding.clShowContent
                    )
                )
            }
        }
    }
}
