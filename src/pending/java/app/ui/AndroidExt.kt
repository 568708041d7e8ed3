/*
 * Standalone extension helpers for Android UI work: screen metrics, fragment transactions, toasts,
 * process restart, package lookup, a pressed-state drawable, fragment arguments, activity
 * launching and TextView construction. No state is shared between them. Each fragment helper opens
 * its own transaction and commits it at once with commitAllowingStateLoss, then returns the
 * fragment it was given so calls can be chained.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.obvalia.utils.ToastUtils
import kotlin.reflect.KClass

/**
 * Returns the display density scale factor, such as 3.0 on a 480 dpi screen.
 */
fun Context.getDestiny(): Float = resources.displayMetrics.density

fun Context.getScreenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}


/**
 * commitAllowingStateLoss does not throw after onSaveInstanceState, but the transaction can be
 * lost if the activity state is later restored.
 */
fun FragmentActivity.addFragment(containerViewId: Int, fragment: Fragment): Fragment {
    val fragmentTransaction = this.supportFragmentManager.beginTransaction()
    fragmentTransaction.add(containerViewId, fragment)
    fragmentTransaction.commitAllowingStateLoss()
    return fragment
}

fun FragmentActivity.showFragment(
    fragment: Fragment,
    hideFragment: Fragment? = null
): Fragment {
    val fragmentTransaction = this.supportFragmentManager.beginTransaction()
    // Hides the other fragment only when it is a different instance, so the fragment being shown
    // is not also hidden in the same transaction.
    hideFragment?.let {
        if (it != fragment) fragmentTransaction.hide(it)
    }
    fragmentTransaction.show(fragment)
    fragmentTransaction.commitAllowingStateLoss()
    return fragment
}

fun FragmentActivity.hideFragment(fragment: Fragment): Fragment {
    val fragmentTransaction = this.supportFragmentManager.beginTransaction()
    fragmentTransaction.hide(fragment)
    fragmentTransaction.commitAllowingStateLoss()
    return fragment
}

fun FragmentActivity.toast(info: String?) {
    // Null or empty messages show nothing.
    if (info.isNullOrEmpty()) {
        return
    }
    Toast.makeText(this, info, Toast.LENGTH_SHORT).show()
}

/**
 * Starts the launcher activity in a cleared task and then exits the process with status 0, so the
 * app comes back in a new process. The !! throws when the package has no launch intent.
 */
fun restartApp(context: Context) {
    val intent = Intent.makeRestartActivityTask(
        context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component
    )
    context.startActivity(intent)
    Runtime.getRuntime().exit(0)
}

fun getPackageInfo(context: Context, pn: String): PackageInfo? {
    // Every failure, including an uninstalled package, yields null. Flags 0 request no optional
    // data such as activities or signatures.
    return try {
        val packageInfo = context.packageManager.getPackageInfo(pn, 0)
        if (packageInfo != null) {
            packageInfo
        } else {
            null
        }
    } catch (throwable: Throwable) {
        null
    }
}

/**
 * 添加选中和非选中背景
 */
fun Context.stateDrawable(normal: Drawable, press: Drawable): Drawable {
    val stateListDrawable = StateListDrawable()
    // The first matching state wins, so the pressed entry must come before the not-pressed one.
    stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), press)
    stateListDrawable.addState(intArrayOf(-android.R.attr.state_pressed), normal)
    return stateListDrawable
}


/**
 * Reuses any existing Bundle. Only String, Int and Boolean values are stored, and other types are
 * silently dropped: ("id" to 3, "tags" to listOf(1)) stores only "id". A later pair with a
 * repeated key overwrites the earlier one.
 */
fun <T : Fragment> T.putArguments(vararg pairs: Pair<String, Any>): T {
    return apply {
        arguments = (arguments ?: Bundle()).apply {
            for ((key, value) in pairs) {
                when (value) {
                    is String -> {
                        putString(key, value)
                    }
                    is Int -> {
                        putInt(key, value)
                    }
                    is Boolean -> {
                        putBoolean(key, value)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}

fun Context.startAct(t: Class<out Activity>, value: Pair<String, String>? = null) {
    val intent = Intent(this, t)
    value?.apply {
        intent.putExtra(this.first, this.second)
    }
    startActivity(intent)
}

/**
 * Does nothing when this Context is not an Activity.
 */
fun <T : KClass<*>> Context.startActForResult(t: T, i: Int) {
    (this as? Activity)?.startActivityForResult(Intent(this, t.java), i)
}

fun <T : KClass<*>> T.startActivityForResult(context: Activity, i: Int) {
    context.startActivityForResult(Intent(context, this.java), i)
}

fun Context.newTV(
    textSize: Int = 16,
    color: Int = ToastUtils.text_color_33,
    typeface: Boolean = false,
    gravity: Int = Gravity.CENTER,
    layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ),
) =
    TextSizeUtil.setTextViewStyle(TextView(this), textSize, color, typeface, gravity).apply {
        // The qualifier is needed because the parameter shadows the property, and without it the
        // assignment would target the read-only parameter.
        this@apply.layoutParams = layoutParams
    }

/**
 * -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values.
 */
fun Context.newMarginLP(
    width: Int = -1,
    height: Int = -2,
): ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(width, height)

/**
 * This overload takes a KClass, so Foo::class resolves here while Foo::class.java resolves to the
 * Class overload. At most one string extra is added.
 */
inline fun <T : KClass<*>> Context.startAct(
    t: T,
    value: Pair<String, String>? = null,
) {
    Intent(this, t.java).apply {
        if (value != null) {
            putExtra(value.first, value.second)
        }
    }.run {
        startActivity(this)
    }
}
