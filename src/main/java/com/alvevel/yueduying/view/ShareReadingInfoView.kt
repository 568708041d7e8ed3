/*
 * Builds a shareable reading-summary card. The init block inflates the layout and fills in the
 * signed-in account's avatar, name, gender icon and age. setData later adds the reading counts, a
 * quote and a QR code from a server response. The save button renders the card container
 * vSaveOrShareCard to a bitmap and stores it. The WeChat button opens a chooser dialog whose
 * selection calls onWeChatItemClick, which shares that same container as an image.
 */
package com.alvevel.yueduying.view

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.cydevex.util.AndroidPlatformUtil
import cn.cydevex.util.GeneralTimeUtil
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.model.GetReadShareInfoResponse
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.MediaStoreHelper
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.utils.TextStyleUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.business.share.WeiXinHelper
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ViewShareReadingInfoBinding
import com.alvevel.yueduying.dialog.WeChatChooseDialog
import com.obvalia.account.AccountImpl
import com.obvalia.utils.extension.setRightDrawable

class ShareReadingInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), View.OnClickListener, WeChatChooseDialog.OnWeChatSelect {

    private val binding: ViewShareReadingInfoBinding

    private var weChatChooseDialog: WeChatChooseDialog? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewShareReadingInfoBinding.inflate(inflater, this, true)

        // Radii are converted from dp to pixels before setCorner: 24dp for the avatar and 6dp for
        // the QR code, applied equally to all four corners.
        val corner = AndroidPlatformUtil.dpToPx(24f, context)
        val qrCodeCorner = AndroidPlatformUtil.dpToPx(6f, context)
        binding.ivAvatar.setCorner(corner, corner, corner, corner)
        binding.ivQrCode.setCorner(qrCodeCorner, qrCodeCorner, qrCodeCorner, qrCodeCorner)

        GlideUtils.loadRoundHeadPic(context, AccountImpl.instance().avatarUrl, binding.ivAvatar)

        // Gender 1 shows the male icon and 2 the female icon; any other value, including an unset
        // one, passes 0 so no right drawable is shown.
        if (AccountImpl.instance().gender == 1) {
            binding.tvName.setRightDrawable(R.drawable.base_male)
        } else if (AccountImpl.instance().gender == 2) {
            binding.tvName.setRightDrawable(R.drawable.base_female)
        } else {
            binding.tvName.setRightDrawable(0)
        }

        binding.tvName.text = AccountImpl.instance().nickName
        // The age is derived from the account birthday, and a fixed suffix character is appended.
        binding.tvAge.text =
            GeneralTimeUtil.getAge(AccountImpl.instance().birthDay).toString() + "\u5c81"

        binding.ivSave.setOnClickListener(this)
        binding.ivWechat.setOnClickListener(this)

    }

    /**
     * Every field is read null-safely, so a null response or section leaves the texts empty and
     * shows 0 for the book and day counts.
     */
    fun setData(data: GetReadShareInfoResponse.GetReadShareInfoEnt?) {
        binding.tvCardTitle.text = data?.studyStatistics?.achievement
        val textSize = AndroidPlatformUtil.dpToPx(10f, context)
        // Passes the count text, a suffix and a 10dp size converted to pixels to
        // TextStyleUtils.textSize; for example, a bookCount of 12 is passed as "12" with its
        // suffix.
        binding.tvReadNum.text = TextStyleUtils.textSize(
            SpannableStringBuilder(
                (data?.studyStatistics?.bookCount ?: 0).toString()
            ), "\u672c", textSize
        )
        // The study duration in seconds is formatted by TimeUtils.getLearnTime and passed with an
        // empty suffix.
        binding.tvReadTime.text = TextStyleUtils.textSize(
            SpannableStringBuilder(
                data?.studyStatistics?.studyDurationSecs?.let { TimeUtils.getLearnTime(it) }
                    .toString()
            ), "", textSize
        )
        binding.tvReadDay.text = TextStyleUtils.textSize(
            SpannableStringBuilder(
                (data?.studyStatistics?.dayCount ?: 0).toString()
            ), "\u5929", textSize
        )
        binding.tvQuoteContent.text = data?.quote?.content
        binding.tvQuoteAuthor.text = "- " + (data?.quote?.author ?: "")

        // The QR code encodes the share link built from data.url and is regenerated at 200x200 on
        // every setData call.
        val bitmap = QrCodeUtils.createBitmapFromUrl(
            CampServer.getShareQrLink(
                data?.url,
                null,
                null,
                false,
                ""
            ), 200, 200
        )
        binding.ivQrCode.setImageBitmap(bitmap)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSave -> {
                // Requires the view's context to be an Activity; otherwise the cast throws.
                MediaStoreHelper.saveViewBitmapToFile(context as Activity, binding.vSaveOrShareCard)
            }
            R.id.ivWechat -> {
                // The dialog is created once, on first tap, with this view as its selection
                // listener, and is reused on later taps.
                if (null == weChatChooseDialog) {
                    weChatChooseDialog = WeChatChooseDialog(context as Activity).apply {
                        onWeChatSelect = this@ShareReadingInfoView
                    }
                }
                weChatChooseDialog?.show()
            }
        }
    }

    /**
     * The card is captured at selection time, so the shared image reflects the most recent
     * setData; isZone is passed straight to the share call.
     */
    override fun onWeChatItemClick(isZone: Boolean) {
        WeiXinHelper.instance().shareImage(
            isZone, MediaStoreHelper.createBitmapFromView(
                binding.vSaveOrShareCard
            )
        )
    }
}
