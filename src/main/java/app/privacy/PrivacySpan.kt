/*
 * Clickable text span that passes a fixed or caller-given URL, chosen by type, to
 * CookieManager2.openPrivacy and restyles its link text.
 */
package app.privacy

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alvevel.base.manager.CookieManager2
import com.palfish.reading.camp.R
import java.lang.ref.WeakReference

/**
 * 隐私政策点击处理
 *
 */
class PrivacySpan(var type: Int, activity: Activity, var urlSpan: String? = null) : ClickableSpan() {

    /**
     * Held weakly, so the span never keeps the activity alive; once it is collected, clicks are
     * ignored.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    override fun onClick(view: View) {
        // Types 1 and 2 ignore urlSpan; type 3 needs it non-null; any other type does nothing.
        when(type) {
            1 -> { //服务条款
                activityRef.get()?.let {
                    CookieManager2.openPrivacy(it,"https://www.app-host.example/rdc-app/reward/term-of-service")
                }
            }
            2 -> { //隐私政策
                activityRef.get()?.let{
                    CookieManager2.openPrivacy(it,"https://www.app-host.example/rdc-app/privacy/")
                }
            }
            3 -> { //其他
               // Both values are copied to locals so the null checks smart-cast the mutable
               // urlSpan.
               val activity = activityRef.get()
                val url = urlSpan
                if (activity!=null && url!=null) {
                    CookieManager2.openPrivacy(activity,url)
                }
            }
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // Without the activity, the default link style set by super stays.
        activityRef.get()?.let {
            textPaint.isUnderlineText = false
            textPaint.color = it.getColor(R.color.c_ff5005)
            textPaint.clearShadowLayer()
        }
    }
}
