package cn.cydevex.splash

import android.graphics.Bitmap

/**
 * 开屏广告资源选择适配器
 */
interface ISplashResourceAdapter {

    /**
     * 图片素材图片获取适配方法
     * @param mSplashModel 初步过滤完成的开屏素材
     * @return 根据适配逻辑选择的开屏图片URL
     */
    fun adaptImageUrl(mSplashModel: SplashModel?): String?

    /**
     * 视频素材视频获取适配方法
     * @param mSplashModel 初步过滤完成的开屏素材
     * @return 根据适配逻辑选择的开屏视频URL
     */
    fun adaptVideoUrl(mSplashModel: SplashModel?, mVideoFF: Bitmap?, mVideoPadFF: Bitmap?): String?
}
