/*
 * Launches the zxing scanner for a result and reads back the scanned text from the returned
 * Intent.
 */
package com.alvevel.yueduying.utils

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.google.zxing.integration.android.IntentIntegrator

/**
 * zxing扫码帮助类
 */
object QrScanHelper {

    fun startScanQrCode(activity: Activity) {
        val integrator = IntentIntegrator(activity).setBarcodeImageEnabled(true)
            .createScanIntent()
        // Request code 10000: the caller's onActivityResult must pass the result on to
        // getScanResult.
        activity.startActivityForResult(integrator, 10000)
    }

    /**
     * 获取扫码的结果
     */
    fun getScanResult(requestCode: Int, resultCode: Int, data: Intent?): String? {
        // requestCode is not checked here, so the caller must make sure the result belongs to the
        // scan.
        val result = IntentIntegrator.parseActivityResult(resultCode, data)
        val contents = result.contents
        val imagePath = result.barcodeImagePath
        // A cancelled or empty scan returns null rather than an empty string.
        if (!TextUtils.isEmpty(contents)) {
            return contents
        }
        return null
    }
}
