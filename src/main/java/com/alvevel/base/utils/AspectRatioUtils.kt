package com.alvevel.base.utils

import android.content.Context

object AspectRatioUtils {

    enum class AspectRatioType {
        RATIO_4_3,   // 比例约 4:3 (1.33:1)
        RATIO_3_2,   // 比例约 3:2 (1.5:1)
        RATIO_16_10, // 比例约 16:10 (1.6:1)
        RATIO_16_9,  // 比例约 16:9 (1.78:1)
        RATIO_OTHER  // 其他宽高比
    }

    /**
     * 判断给定的宽高比使用哪种比例。
     *
     * @param aspectRatio 宽高比 (width / height)
     * @return 匹配的 AspectRatioType
     */
    private fun getAspectRatioType(aspectRatio: Float): AspectRatioType {
        // Thresholds sit between the nominal ratios, so a 2:1 screen (2.0) lands in RATIO_OTHER
        // and a 1.45 screen in RATIO_3_2. Order matters: each branch relies on the earlier ones
        // having failed.
        return when {
            aspectRatio < 1.4 -> AspectRatioType.RATIO_4_3 // 1.333
            aspectRatio < 1.55 -> AspectRatioType.RATIO_3_2 // 1.5
            aspectRatio < 1.7 -> AspectRatioType.RATIO_16_10 // 1.6
            aspectRatio < 1.9 -> AspectRatioType.RATIO_16_9 // 1.777
            else -> AspectRatioType.RATIO_OTHER
        }
    }

    /**
     * 获取当前设备的宽高比。
     *
     * @param context 上下文
     * @return 宽高比 (width / height)
     */
    private fun getScreenAspectRatio(context: Context): Float {
        val displayMetrics = context.resources.displayMetrics
        // Width over height in current pixels, so a portrait screen gives a value below 1 and
        // always maps to RATIO_4_3.
        return displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels.toFloat()
    }

    /**
     * 获取当前设备的宽高比类型。
     *
     * @param context 上下文
     * @return 当前设备的 AspectRatioType
     */
    fun getAspectRatioType(context: Context): AspectRatioType {
        // The result follows the current orientation; rotating the device can change the type.
        val screenAspectRatio = getScreenAspectRatio(context)
        return getAspectRatioType(screenAspectRatio)
    }
}
