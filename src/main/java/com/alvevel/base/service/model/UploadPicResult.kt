/*
 * Holds the outcome of an image upload; every field starts as an empty string.
 */
package com.alvevel.base.service.model

/**
 * 上传到图片结果
 */
class UploadPicResult {
    var url: String = ""
    var uri: String = ""
    var md5: String = ""

    /**
     * 原始数据的md5值
     */
    var ori_md5: String = ""
    /**
     * Prints only url and uri, so the two md5 values stay out of logs.
     */
    override fun toString(): String {
        return "UploadPicResult(url='$url', uri='$uri')"
    }


}
