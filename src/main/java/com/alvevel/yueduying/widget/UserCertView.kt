/*
 * A certificate card built from a view-binding layout. Its hosts can hide the close and
 * check-certificate controls. They can also attach their own listeners to the image, the close
 * icon and the share background. Tapping the check-certificate background opens the achievement
 * screen with a from-key of 1. The constructor casts its context to Activity for the layout
 * inflater, so it must be created with an Activity context.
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

import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.databinding.IncludeUserCertBinding
import com.alvevel.yueduying.achievement.AchievementActivity

class UserCertView : LinearLayout {
    private lateinit var includeUserCertView: IncludeUserCertBinding
    lateinit var certView: ImageView
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet){
        // The binding is inflated without attaching to this view, then added explicitly at the end
        // of the constructor.
        includeUserCertView = IncludeUserCertBinding.inflate((context as Activity).layoutInflater, this, false)
        certView = includeUserCertView.ivCert
        includeUserCertView.vCheckCertificateBg.setOnClickListener{
            val bundle = Bundle()
            bundle.putInt("common_from_key", 1)
            // The bundle travels nested under the activity_extra key, not as top-level extras.
            val intent = Intent(context, AchievementActivity::class.java)
            intent.putExtra("activity_extra", bundle)
            context.startActivity(intent)
        }
        addView(includeUserCertView.root)
    }
    /**
     * The image is loaded into certView through the shared Glide helper.
     */
    fun showCertPic(url: String) {
        GlideUtils.loadImg(context, url, certView)
    }
    fun hideCloseButton(){
        includeUserCertView.ivClose.visibility = View.GONE
    }
    /**
     * The background, icon and label are hidden together, which also removes the tap target that
     * opens the achievement screen.
     */
    fun hideCheckCertificateButton(){
        includeUserCertView.vCheckCertificateBg.visibility = View.GONE
        includeUserCertView.ivCheckCertificate.visibility = View.GONE
        includeUserCertView.tvCheckCertificate.visibility = View.GONE
    }
    fun onImgClickListener(onShareClickListener: View.OnClickListener ){
        certView.setOnClickListener (onShareClickListener)
    }
    /**
     * Despite its parameter name, this listener is attached to the close icon.
     */
    fun onCloseClickListener(onShareClickListener: View.OnClickListener ){
        includeUserCertView.ivClose.setOnClickListener (onShareClickListener)
    }

    /**
     * This listener is attached to the vShowBg background, not to the certificate image.
     */
    fun onShareClickListener(onShareClickListener: View.OnClickListener ){
        includeUserCertView.vShowBg.setOnClickListener (onShareClickListener)
    }
}
