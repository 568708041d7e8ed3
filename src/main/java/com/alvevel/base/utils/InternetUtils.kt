package com.alvevel.base.utils

import android.text.TextUtils

import java.util.Locale

object InternetUtils {

    fun isHttpHead(url: String): Boolean {
        val isHttp = !TextUtils.isEmpty(url) && (url.lowercase(Locale.getDefault()).startsWith("http://")
                || url.lowercase(Locale.getDefault()).startsWith("https://"))

        return isHttp
    }
}
