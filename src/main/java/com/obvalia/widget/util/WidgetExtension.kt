/*
 * Extension helpers that convert dp values to pixels from views, contexts and fragments, plus one
 * helper that uses the system display metrics.
 */
package com.obvalia.widget.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import com.obvalia.utils.AndroidPlatformUtil

/**
 * 数值转换为适应屏幕密度的像素值
 */
fun View.dp(v: Int): Int {
    return context.dp(v)
}

fun Context.dp(v: Int): Int {
    return AndroidPlatformUtil.dpToPx(v, this)
}

fun Fragment.dp(v: Int): Int {
    // Passes the fragment's host activity as the context.
    return AndroidPlatformUtil.dpToPx(v, this.activity)
}

fun systemResourcesDp(v: Int): Int {
    // applyDimension returns a float and toInt truncates it, so 3 dp at density 1.5 gives 4.5,
    // which becomes 4.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), Resources.getSystem().displayMetrics).toInt()
}
