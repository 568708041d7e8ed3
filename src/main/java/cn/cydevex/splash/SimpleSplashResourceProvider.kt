/*
 * Chooses between the phone and pad variants of a splash image or video by comparing each asset's
 * width-to-height ratio with the screen's ratio. Images come from the picture cache and are
 * measured from their cached files. Videos are measured from first-frame bitmaps that the caller
 * passes in.
 */
package cn.cydevex.splash

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import cn.cydevex.util.AndroidPlatformUtil
import com.obvalia.image.Picture
import com.obvalia.image.PictureImpl
import com.obvalia.image.PictureManagerImpl
import com.obvalia.utils.extension.screenHeight
import com.obvalia.utils.extension.screenWidth
import kotlin.math.abs

/**
 * 一个广告资源简单适配逻辑的适配器
 */
class SimpleSplashResourceProvider(val context: Context) : ISplashResourceAdapter {

    val isOver7d5InchDevice: Boolean = AndroidPlatformUtil.isOver7d5InchDevice(context)
    /**
     * Screen width over height. It is read once, when the provider is built.
     */
    val ratioDevice: Float = (context.screenWidth.toFloat() / context.screenHeight)

    /**
     * 当前是否为横屏
     */
    val horizontalScreen: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun adaptImageUrl(mSplashModel: SplashModel?): String? {
        return mSplashModel?.run {
            val phonePic = getPicture(image_url)
            val padPic = getPicture(image_url_ipad)
            val hasPhonePic = picAvailable(phonePic)
            val hasPadPic = picAvailable(padPic)

            // Only cached variants count. For example, if only the phone image is cached,
            // image_url is returned and nothing is measured.
            when {
                !hasPhonePic && !hasPadPic -> null
                !hasPhonePic && hasPadPic -> image_url_ipad
                hasPhonePic && !hasPadPic -> image_url
                else -> {
                    // Both are non-null here because picAvailable accepted both pictures.
                    when (computeResult(phonePic!!, padPic!!)) {
                        0 -> image_url
                        else -> image_url_ipad
                    }
                }
            }
        }
    }

    /**
     * A picture counts only when it exists, has a cache path and its local file is present.
     */
    fun picAvailable(pic: Picture?): Boolean {
        return pic != null && pic.cachePath() != null && pic.hasLocalFile()
    }

    /**
     * 根据图片宽高比与设备宽高比计算出更合适的素材
     * @return 0 表示手机图片更合适，1 表示pad图片更合适
     */
    private fun computeResult(phonePic: Picture, padPic: Picture): Int {
        // The ratio comes from the cached file's dimensions, not from the URL.
        val phoneRatio = getBitmapWH(phonePic.cachePath()).run {
            first / second.toFloat()
        }
        val padRatio = getBitmapWH(padPic.cachePath()).run {
            first / second.toFloat()
        }
        return findNiceRatio(phoneRatio, padRatio, ratioDevice)
    }

    fun findNiceRatio(
        ratio1: Float,
        ratio2: Float,
        ratioDevice: Float
    ): Int {
        return when {
            // Returns the candidate whose ratio is closer to the device's, and a tie goes to 1.
            // For example, a device ratio of 0.5625 with phone 0.5 and pad 0.75 gives gaps of
            // 0.0625 and 0.1875, so the result is 0.
            abs(ratioDevice - ratio1) < abs(ratioDevice - ratio2) -> 0
            else -> 1
        }
    }

    override fun adaptVideoUrl(
        mSplashModel: SplashModel?,
        mVideoFF: Bitmap?,
        mVideoPadFF: Bitmap?
    ): String? {
        return mSplashModel?.run {
            when {
                // The ratios can't be compared unless both first frames exist, so the pad video is
                // used even when only one frame is missing.
                mVideoFF == null || mVideoPadFF == null -> video_url_ipad
                else -> {
                    val ratioVideo = mVideoFF.width.toFloat() / mVideoFF.height
                    val ratioPadVideo = mVideoPadFF.width.toFloat() / mVideoPadFF.height
                    when (findNiceRatio(ratioVideo, ratioPadVideo, ratioDevice)) {
                        0 -> video_url
                        else -> video_url_ipad
                    }
                }
            }
        }
    }

    /**
     * 根据 bitmapFile获取宽度与高度
     */
    fun getBitmapWH(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options()
        // With this set, decoding reads only the width and height into options and allocates no
        // pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return Pair(options.outWidth, options.outHeight)
    }

    private fun getPicture(url: String): Picture? {
        // An empty URL yields null without asking the picture manager.
        if (TextUtils.isEmpty(url)) return null
        return PictureManagerImpl.instance().getPicture(
            context.applicationContext,
            PictureImpl.Type.kOrdinaryUri,
            url
        )
    }
}
