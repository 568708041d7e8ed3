/*
 * Share outcome holding an in-memory bitmap, which may be null.
 */
package wx.share

import android.graphics.Bitmap

data class BitmapResult(val bitmap : Bitmap? = null) : ShareResult()
