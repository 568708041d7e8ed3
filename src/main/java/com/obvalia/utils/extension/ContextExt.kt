/*
 * Provides Android extension helpers for screen metrics, quick TextView and drawable construction,
 * package lookup, app restart, fragment transactions and activity launching. Each fragment helper
 * opens and commits its own transaction, so hiding one fragment and then showing another takes two
 * separate commits rather than one.
 */
package com.obvalia.utils.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obvalia.utils.R
import kotlin.reflect.KClass

/**
 * Both values are in pixels and are read from the resources' display metrics on each access.
 */
val Context.screenWidth: Int get() = this.resources.displayMetrics.widthPixels
val Context.screenHeight: Int get() = this.resources.displayMetrics.heightPixels

fun Context.newTV(
    sizeDp: Int = 16,
    colorId: Int = R.color.text_color_33,
    bold: Boolean = false,
    myGravity: Int = Gravity.CENTER,
    layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
): TextView = TextView(this).setTextViewStyle(
    sizeDp, colorId, bold, myGravity
).also {
    it.layoutParams = layoutParams
}

fun Context.newMarginLP(
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
): ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(width, height)

fun Context.stateDrawable(normal: Drawable, press: Drawable): Drawable {

    val drawable = StateListDrawable()

    // StateListDrawable uses the first state set that matches, so the pressed drawable goes first
    // and the not-pressed one, marked by the negated attribute, second.
    drawable.addState(intArrayOf(android.R.attr.state_pressed), press)

    drawable.addState(intArrayOf(-android.R.attr.state_pressed), normal)

    return drawable
}

/**
 * Returns the density scale factor, e.g. 2.0 where one dp is two pixels.
 */
fun Context.getDestiny(): Float = this.resources.displayMetrics.density

fun getPackageInfo(context: Context, pn: String): PackageInfo? {
    var pinfo: PackageInfo? = null
    try {
        pinfo = context.packageManager.getPackageInfo(pn, 0)
        if (null != pinfo && pinfo.packageName == pn) {
            return pinfo
        }
    } catch (ex: Throwable) {
        // ignore
    }

    return pinfo
}

fun restartApp(context: Context) {
    val intent: Intent =
        Intent.makeRestartActivityTask(
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                .component
        )
    context.startActivity(intent)
    // Ends the process right after the restart intent is sent, so code after this call never runs.
    Runtime.getRuntime().exit(0)
}

fun FragmentActivity.addFragment(id: Int, fragment: Fragment): Fragment {
    val ft = supportFragmentManager.beginTransaction()
    ft.add(id, fragment)
    // commitAllowingStateLoss commits even after the activity has saved its state, so the change
    // can be lost if the activity is later restored.
    ft.commitAllowingStateLoss()
    return fragment
}

fun FragmentActivity.toast(s: String?) {
    if (s.isNullOrEmpty()) return
    Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
}

fun <T : KClass<*>> T.startActivityForResult(context: Activity, requestCode: Int) {
    context.startActivityForResult(
        Intent(context, this.java), requestCode
    )
}

fun <T : Fragment> T.putArguments(vararg pairs: Pair<String, Any>): T {
    // Reuses the fragment's existing bundle when there is one, so earlier arguments stay and
    // repeated keys are overwritten.
    val args = arguments ?: Bundle()

    arguments = args

    arguments?.apply {
        for (pair in pairs) {
            val value = pair.second
            // Only String, Int and Boolean values are stored; a pair with any other value type is
            // skipped without error.
            when (value) {
                is String -> putString(pair.first, value)
                is Int -> putInt(pair.first, value)
                is Boolean -> putBoolean(pair.first, value)
            }
        }
    }
    return this
}

fun FragmentActivity.hideFragment(fragment: Fragment): Fragment {
    val ft = supportFragmentManager.beginTransaction()
    ft.hide(fragment)
    ft.commitAllowingStateLoss()
    return fragment
}

fun FragmentActivity.showFragment(fragment: Fragment, oldFragment: Fragment? = null): Fragment {
    val ft = supportFragmentManager.beginTransaction()
    // The old fragment is hidden only when it differs from the target, so passing the same
    // fragment twice just shows it.
    if (oldFragment != null && oldFragment != fragment) {
        ft.hide(oldFragment)
    }
    ft.show(fragment)
    ft.commitAllowingStateLoss()
    return fragment
}

fun Context.startAct(t: Class<out Activity>, pair: Pair<String, String>? = null) {
    startActivity(Intent(this, t).apply {
        pair?.also {
            putExtra(it.first, it.second)
        }
    })
}

fun <T : KClass<*>> Context.startAct(t: T, pair: Pair<String, String>? = null) {
    startActivity(Intent(this, t.java).apply {
        pair?.also {
            putExtra(it.first, it.second)
        }
    })
}

fun <T : KClass<*>> Context.startActForResult(t: T, requestCode: Int) {
    (this as? Activity)?.startActivityForResult(
            Intent(this, t.java), requestCode
    )
}
