/*
 * Holds a bitmap as one case of PictureResult; the bitmap may be null.
 */
package com.alvevel.business.share.path

import android.graphics.Bitmap

data class BitmapResult(val bitmap : Bitmap? = null) : PictureResult()
