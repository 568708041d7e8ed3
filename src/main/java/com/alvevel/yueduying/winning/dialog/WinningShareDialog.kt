/*
 * Shows a share card after a successful check-in, with the streak count and a QR code, and lets
 * the user share the card as an image to WeChat Moments, to a WeChat friend, or save it. Call
 * setStreakDays before the view is built, because initViews reads the streak text and the perfect
 * flag only once. loadData observes the activity-scoped PersonalWinningViewModel's QR code
 * LiveData and then asks it to fetch the code, and Glide loads the URL it gets into ivQrCode. Each
 * button renders shareContainer to a bitmap at click time, logs the channel with WinningTracker
 * and closes the dialog.
 */
package com.alvevel.yueduying.winning.dialog

import com.alvevel.business.isPad
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alvevel.yueduying.winning.WinningTracker
import com.alvevel.base.base.BaseDialogFragment
import com.alvevel.base.exptend.invisibleView
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.MediaStoreHelper
import com.alvevel.base.widget.PathStrokeTextView
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.winning.viewmodel.PersonalWinningViewModel
import com.palfish.reading.camp.R

/**
 * 打卡成功之后的分享大弹窗
 */
class WinningShareDialog : BaseDialogFragment() {
    /**
     * Stays empty until setStreakDays is called, and is shown as given with no formatting.
     */
    private var streakDays = ""
    private val whiteInt: Int = Color.parseColor("#ffffff")
    /**
     * When true, initViews switches the card to the perfect-winning look.
     */
    private var isPerfectWinning = false


    /**
     * This is the only view turned into the shared or saved image, so content outside it never
     * appears in the picture.
     */
    private lateinit var shareContainer: View

    private lateinit var ivQrCode: ImageView
    private lateinit var btnShareMoments: LinearLayout
    private lateinit var btnShareWechat: LinearLayout
    private lateinit var btnDownload: LinearLayout
    private lateinit var tvJustGot: TextView
    private lateinit var tvDaysStreak: TextView
    private lateinit var tvAppName: TextView
    private lateinit var tvStreakNumber: PathStrokeTextView
    private lateinit var guideCardFire: ImageView


    override fun getDialogId(): String {
        return "WinningShareDialog"
    }

    override fun getLayoutResourceId(): Int {
        // Both layouts must contain every ID that initViews looks up.
        return if (isPad()) R.layout.dialog_winning_share_pad else R.layout.dialog_winning_share
    }

    override fun initViews(rootView: View) {
        tvStreakNumber = rootView.findViewById(R.id.tv_streak_number)
        ivQrCode = rootView.findViewById(R.id.iv_qr_code)
        btnShareMoments = rootView.findViewById(R.id.btn_share_moments)
        btnShareWechat = rootView.findViewById(R.id.btn_share_wechat)
        btnDownload = rootView.findViewById(R.id.btn_download)
        shareContainer = rootView.findViewById(R.id.card_winning_share)
        tvJustGot = rootView.findViewById(R.id.tv_just_got)
        tvDaysStreak = rootView.findViewById(R.id.tv_days_streak)
        tvAppName = rootView.findViewById(R.id.tv_app_name)
        guideCardFire = rootView.findViewById(R.id.guide_card_fire)

        // The value is read once here, so calling setStreakDays after the view exists will not
        // refresh the number.
        tvStreakNumber.text = streakDays


        // The default look comes from the layout, and only the perfect case is restyled here: the
        // fire icon is hidden, the texts turn white, the number stroke changes color and the card
        // gets another background.
        if (isPerfectWinning) {
            guideCardFire.invisibleView()
            tvJustGot.setTextColor(whiteInt)
            tvStreakNumber.setStrokeColor(Color.parseColor("#CA6B00"))
            tvDaysStreak.setTextColor(whiteInt)
            tvAppName.setTextColor(whiteInt)
            shareContainer.setBackgroundResource(R.drawable.winning_share_perfect_bg)
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        btnShareMoments.setOnClickListener {
            // The bitmap is taken when the user clicks, so the QR code appears in it only if it
            // has already loaded. The first argument is true for the Moments button and false for
            // the friend button.
            WeiXinShare.instance().shareImage(true, MediaStoreHelper.createBitmapFromView(shareContainer))
            WinningTracker.clickShareChannel("微信朋友圈")
            dismiss()
        }

        btnShareWechat.setOnClickListener {
            WeiXinShare.instance().shareImage(false, MediaStoreHelper.createBitmapFromView(shareContainer))
            WinningTracker.clickShareChannel("微信好友")
            dismiss()
        }

        btnDownload.setOnClickListener {
            // The dialog's context must be an Activity, or this cast throws.
            MediaStoreHelper.saveViewBitmapToFile(context as Activity, shareContainer)
            WinningTracker.clickShareChannel("保存图片")
            // Each action closes the dialog right away, whatever the share or save result.
            dismiss()
        }
    }

    /**
     * Returns the same dialog so the call can be chained before showing it, and it must run before
     * the view is created.
     */
    fun setStreakDays(days: String, isPerfectWinning: Boolean): WinningShareDialog {
        streakDays = days
        this.isPerfectWinning = isPerfectWinning
        return this
    }


    override fun loadData() {
        super.loadData()
        // The view model is scoped to the activity, so this dialog shares its instance and any QR
        // result it already holds with that activity.
        ViewModelProvider(requireActivity())[PersonalWinningViewModel::class.java].apply {
            this.shareQRCodeLiveData.observe(
                this@WinningShareDialog.viewLifecycleOwner, {
                    if (isAdded) {
                        // If the response is null, has no URL or has an empty URL, the observer
                        // returns early and ivQrCode keeps its layout default.
                        val image = it?.imageUrl ?: return@observe
                        if (image.isEmpty()) return@observe
                        GlideImageHelper.loadImg(
                            this@WinningShareDialog.contextRef,
                            image,
                            ivQrCode
                        )

                    }
                })
            // The fetch starts only after the observer is registered, so the result reaches
            // ivQrCode.
            getShareQRCode()
        }
    }


    override fun onDialogCreate(savedInstanceState: Bundle?) {
        super.onDialogCreate(savedInstanceState)
        // Wrap-content width and height let the layout decide the dialog size, and the background
        // behind it is dimmed to 0.6.
        setDialogWidth(WindowManager.LayoutParams.WRAP_CONTENT)
        setDialogHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setDimAmount(0.6f)
    }
}
