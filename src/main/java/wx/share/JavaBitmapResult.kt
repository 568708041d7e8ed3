/*
 * JavaShareResult subtype holding an in-memory bitmap, which may be null.
 */
package wx.share

import android.graphics.Bitmap

data class JavaBitmapResult(val bitmap: Bitmap? = null) : JavaShareResult() {
}
