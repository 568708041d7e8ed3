/*
 * A JavaPicResult case carrying a bitmap, which defaults to null.
 */
package com.alvevel.business.share.path

import android.graphics.Bitmap

data class JavaBitmapResult(val bitmap: Bitmap? = null) : JavaPicResult()
