package com.alvevel.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.obvalia.utils.ContextHolder2

/**
 * Draws QR code bitmaps for share links, optionally with a logo in the middle.
 */
object QrCodeUtils {

    /**
     * Black-on-white QR code of content, width x height px; null for empty content or when
     * encoding fails.
     */
    @JvmStatic
    fun createBitmapFromUrl(content: String?, width: Int, height: Int): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return try {
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "utf-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.MARGIN to 1
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            AppLogger.e(e.message)
            null
        }
    }

    /**
     * QR code as createBitmapFromUrl, with the logo drawable drawn over its centre at a fifth of
     * its width (the high error correction keeps it readable).
     */
    @JvmStatic
    fun createQRImage(content: String?, width: Int, height: Int, logoRes: Int): Bitmap? {
        val qr = createBitmapFromUrl(content, width, height) ?: return null
        val logo = BitmapFactory.decodeResource(ContextHolder2.getContext().resources, logoRes) ?: return qr
        val result = qr.copy(Bitmap.Config.ARGB_8888, true)
        val size = width / 5
        val left = (width - size) / 2
        val top = (height - size) / 2
        Canvas(result).drawBitmap(logo, null, Rect(left, top, left + size, top + size), null)
        return result
    }
}
