/*
 * A clickable text span that opens a web page for its activity through WebManager.openPrivacy,
 * picking the address by its type code, and draws its text without underline in a resource color.
 */
package com.alvevel.yueduying.span

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alvevel.base.manager.WebManager
import com.alvevel.yueduying.R
import java.lang.ref.WeakReference

class PrivacyClickSpan(var type: Int, var activity: Activity, var urlSpan: String? = null) :
    ClickableSpan() {
    /**
     * Clicks resolve the activity through this weak reference, so a span left over after its
     * activity is gone does nothing instead of opening a page.
     */
    private val ref: WeakReference<Activity?> = WeakReference<Activity?>(activity)

    override fun onClick(widget: View) {
        when (type) {
            1 -> //用户协议
                ref.get()?.let {
                    WebManager.openPrivacy(
                        it,
                        "https://docs.example/terms-of-service/"
                    )
                }
            2 -> //隐私政策
                ref.get()?.let {
                    WebManager.openPrivacy(
                        it,
                        "https://app.example/privacy/"
                    )
                }
            // Type 3 opens the caller-supplied urlSpan; when it is null nothing happens, as for
            // any type not listed.
            3 -> {
                ref.get()?.let {
                    urlSpan?.let { url -> WebManager.openPrivacy(it, url) }
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        if (ref.get() != null) {
            ds.isUnderlineText = false
            ds.color = activity.getColor(R.color.c_ff5005)
            ds.clearShadowLayer()
        }
    }
}
