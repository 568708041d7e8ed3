/*
 * Launches a barcode scan through the ZXing IntentIntegrator and reads its text back from the
 * activity result.
 */
package com.alvevel.yueduying.utils

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.google.zxing.integration.android.IntentIntegrator

object QrCodeUtils {
    /**
     * 开始扫码
     */
    fun startScanQrCode(activity:Activity) {
        val intentIntegrator = IntentIntegrator(activity).setBarcodeImageEnabled(true)
        val bundle = intentIntegrator.createScanIntent()
        // The caller's onActivityResult must watch for request code 10000 to pass the result to
        // getScanResult.
        activity.startActivityForResult(bundle, 10000);
    }

    /**
     * 获取扫码后的二维码url
     */
    fun getScanResult(requestCode:Int, resultCode:Int, data: Intent?):String?{
        val result = IntentIntegrator.parseActivityResult(resultCode, data)
        val codeUrl = result.contents;
        val barcodePath = result.barcodeImagePath
        // An empty or missing scan result, such as a cancelled scan, is returned as null.
        if (!TextUtils.isEmpty(codeUrl)) {
            return codeUrl
        }
        return null
    }
}
