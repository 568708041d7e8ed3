package com.alvevel.base.utils

import android.text.TextUtils
import java.util.Locale

object UrlUtils {
    fun isHttpHead(url: String): Boolean {
        if (!TextUtils.isEmpty(url)
            && (url.lowercase(Locale.getDefault()).startsWith("http://")
                    || url.lowercase(Locale.getDefault()).startsWith("https://"))
        ) {
            return true
        }

        return false
    }
}
