/*
 * Holds the size limits, file names, FileProvider authority and WeChat package name used by
 * PictureShareManager.
 */
package com.alvevel.business.share.path

object ShareConstants {

    /**
     * 微信分享图片流程
     */
    const val BITMAP_SIZE_800K = 800 * 1024
    /**
     * Bitmaps whose memory size is at or above this value get a PNG quality below 100 in
     * PictureShareManager.
     */
    const val MAX_WEIXIN_BITMAP_SIZE = 10 * 1024 * 1024
    const val BIGGEST_WEIXIN_BITMAP_SIZE = 10475520

    const val ONE_HUNDRED = 100;
    const val NUM_ZERO = 0L;
    const val WEIXIN_PATH = "wx"
    const val PICTURE_WEIXIN = "weixin.png"
    const val PICTURE_QQ = "qq.png"
    const val PICTURE_SINA = "sina.png"
    /**
     * Passed to FileProvider.getUriForFile, so it must name a FileProvider the app declares.
     */
    const val AUTHORITIES = "com.palfish.reading.camp"
    const val WX_PACKAGE_NAME = "com.tencent.mm"
}
