/*
 * Shows a certificate card and lets the host hide its buttons, attach click listeners, set the
 * medal background and load the certificate image. The constructor inflates the card layout and
 * adds it as this LinearLayout's child. Tapping the check-certificate area opens
 * AchievementActivity. The context is cast to Activity, so the view must be created with an
 * Activity context.
 */
package com.alvevel.yueduying.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.CertificateBinding
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.achievement.AchievementActivity

class CertificateView : LinearLayout {

    private val includeUserCertView: CertificateBinding

    var certView: ImageView
    private val vMedalBg: View

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The card is inflated with attachToRoot false, so it joins this layout only through
        // addView at the end of the constructor; if the context is not an Activity, the cast
        // throws ClassCastException.
        includeUserCertView = CertificateBinding.inflate(
            (context as Activity).layoutInflater, this,
            false
        )
        certView = includeUserCertView.ivCert
        vMedalBg = includeUserCertView.vMedalBg
        // The bundle is wrapped under "activity_extra" rather than put as separate extras, so
        // AchievementActivity has to read the bundle under that key.
        includeUserCertView.vCheckCertificateBg.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("common_from_key", 1)
            val intent = Intent(context, AchievementActivity::class.java)
            intent.putExtra("activity_extra", bundle)
            context.startActivity(intent)
        }
        addView(includeUserCertView.root)
    }

    /**
     * 隐藏查看证书按钮
     */
    fun hideCheckCertificateButton() {
        // The background, icon and label are hidden together, so no part of the button stays
        // visible or clickable.
        includeUserCertView.vCheckCertificateBg.visibility = GONE
        includeUserCertView.ivCheckCertificate.visibility = GONE
        includeUserCertView.tvCheckCertificate.visibility = GONE
    }

    /**
     * 隐藏关闭按钮
     */
    fun hideCloseButton() {
        includeUserCertView.ivClose.visibility = GONE
    }

    /**
     * 设置点击关闭监听
     */
    fun onCloseClickListener(listener: OnClickListener) {
        includeUserCertView.ivClose.setOnClickListener(listener)
    }

    /**
     * 设置证书图片监听
     */
    fun onImgClickListener(listener: OnClickListener) {
        certView.setOnClickListener(listener)
    }

    /**
     * 设置分享点击监听
     */
    fun onShareClickListener(listener: OnClickListener) {
        includeUserCertView.vShowBg.setOnClickListener(listener)
    }

    /**
     * 设置证书奖杯bg
     */
    fun setMentalBg(resId: Int) {
        vMedalBg.setBackgroundResource(resId)
    }

    /**
     * 加载证书图片
     */
    fun showCertPic(url: String) {
        GlideImageHelper.loadImg(context, url, certView)
    }
}
