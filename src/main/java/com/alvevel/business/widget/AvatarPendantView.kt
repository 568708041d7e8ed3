/*
 * Shows an avatar pendant as either a looping Lottie animation or a static image, hiding whichever
 * view is not used. checkAndShowPendant picks the mode: a non-empty Lottie URL wins, otherwise the
 * image URL is loaded through the app's image loader. The last Lottie URL is remembered, so
 * showing the same URL again only resumes playback instead of reloading it. Animation is cancelled
 * when the view leaves the window.
 */
package com.alvevel.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.cydevex.ui.widget.LottieFixView
import com.alvevel.business.R
import com.alvevel.business.app.AppInstance

class AvatarPendantView : ConstraintLayout {
    private var ivPendant: ImageView? = null
    private var lottiePendant: LottieFixView? = null
    /**
     * Last URL handed to the Lottie view; it is never cleared, even when the image branch runs, so
     * a later call with the same URL takes the resume path.
     */
    private var lottieUrl: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        View.inflate(context, R.layout.avatar_pendant_view, this)
        lottiePendant = findViewById(R.id.lottiePendant)
        ivPendant = findViewById(R.id.ivPendant)
    }

    fun checkAndShowPendant(lottieUrl: String?,imgUrl: String?) {
        // A whitespace-only lottieUrl passes this check, hides the image, and is then rejected by
        // the blank check below, so neither view is shown.
        if (!lottieUrl.isNullOrEmpty()) {
            ivPendant?.setVisibility(GONE)
            this.setAndShowPendantLottieByUrl(lottieUrl);
        } else {
            lottiePendant?.setVisibility(GONE)
            setAndShowImageByUrl(imgUrl);
        }
    }


    private fun setAndShowPendantLottieByUrl(url: String?) {
        if (!url.isNullOrBlank()) {
            // Same URL as last time: reuse the loaded composition and only restart it if it
            // stopped, for example after onDetachedFromWindow cancelled it.
            if (url == lottieUrl) {
                lottiePendant?.let {
                    it.setVisibility(VISIBLE)
                    if (it.isAnimating() == false) {
                        it.playAnimation()
                    }
                }
                return
            }
            lottieUrl = url
            lottiePendant?.let {
                it.setVisibility(VISIBLE)
                if (it.isAnimating()) {
                    // Stop the old animation before loading a different URL.
                    it.cancelAnimation()
                }
                it.setAnimationFromUrl(url)
                // A repeat count of -1 makes the animation loop.
                it.repeatCount = -1
                it.playAnimation()
            }
        } else {
            lottiePendant?.setVisibility(GONE)
        }
    }

    /**
     * Public and usable on its own, but unlike checkAndShowPendant it leaves the Lottie view's
     * visibility unchanged.
     */
    fun setAndShowImageByUrl(url: String?) {
        if (!url.isNullOrBlank()) {
            ivPendant?.let {
                it.setVisibility(VISIBLE)
                AppInstance.getAppComponent().getImageLoader().displayImage(url, it);
            }
        } else {
            ivPendant?.setVisibility(GONE)
        }
    }

    /**
     * Only cancels playback; lottieUrl is kept, so a reattached view resumes through the same-URL
     * path.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //停止正在播放的Lottie动画
        lottiePendant?.let {
            if (it.isAnimating()) {
                it.cancelAnimation()
            }
        }
    }
}
