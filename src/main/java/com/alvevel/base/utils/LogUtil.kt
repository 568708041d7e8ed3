package com.alvevel.base.utils

import android.util.Log

/**
 * Error log of the base module.
 */
object LogUtil {
    private const val TAG = "AppBase"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
