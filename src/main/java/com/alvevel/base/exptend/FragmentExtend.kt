/*
 * Extension functions let a fragment start an activity or a service whose class is the reified
 * type argument, optionally setting intent flags and attaching one Bundle. Activity variants
 * launch through the fragment itself, and each ForResult variant uses the fixed request code 2001,
 * so the result comes back to that fragment tagged 2001. Service variants go through the host
 * activity and choose a foreground or plain start by API level.
 */
package com.alvevel.base.exptend

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment

inline fun <reified T : Activity> Fragment.startKtxActivity() {
    startActivity(Intent(activity, T::class.java))
}

inline fun <reified T : Activity> Fragment.startKtxActivityForResult() {
    // All ForResult variants share request code 2001, so a result handler cannot tell their
    // targets apart by request code.
    startActivityForResult(Intent(activity, T::class.java), 2001)
}

inline fun <reified T : Activity> Fragment.startKtxActivity(flags: Int) {
    val intent = Intent(activity, T::class.java)
    // setFlags replaces any flags the intent already had rather than adding to them.
    intent.setFlags(flags)
    startActivity(intent)
}

inline fun <reified T : Activity> Fragment.startKtxActivityForResult(flags: Int) {
    val intent = Intent(activity, T::class.java)
    intent.setFlags(flags)
    startActivityForResult(intent, 2001)
}

inline fun <reified T : Activity> Fragment.startKtxActivity(extra: Bundle) {
    val intent = Intent(activity, T::class.java)
    // The bundle is nested as a single extra under the key activity_extra, so the started
    // component reads it back with getBundleExtra on that key.
    intent.putExtra("activity_extra", extra)
    startActivity(intent)
}

inline fun <reified T : Activity> Fragment.startKtxActivityForResult(extra: Bundle) {
    val intent = Intent(activity, T::class.java)
    intent.putExtra("activity_extra", extra)
    startActivityForResult(intent, 2001)
}

inline fun <reified T : Activity> Fragment.startKtxActivity(
    flags: Int? = null,
    extra: Bundle? = null
) {
    val intent = Intent(activity, T::class.java)
    // A null argument is skipped, leaving the intent with no flags or no extra.
    flags?.let { intent.setFlags(it) }
    extra?.let {
        intent.putExtra("activity_extra", extra)
    }
    startActivity(intent)
}

inline fun <reified T : Activity> Fragment.startKtxActivityForResult(
    flags: Int? = null,
    extra: Bundle? = null
) {
    val intent = Intent(activity, T::class.java)
    flags?.let { intent.setFlags(it) }
    extra?.let {
        intent.putExtra("activity_extra", extra)
    }
    startActivityForResult(intent, 2001)
}

// The intent is only built once the host activity is known to be attached
inline fun <reified T : Service> Fragment.startKtxService() {
    // From API 26 the service is started as a foreground service, and earlier versions use a plain
    // start.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        activity?.startForegroundService(Intent(activity, T::class.java))
    } else {
        activity?.startService(Intent(activity, T::class.java))
    }
}

inline fun <reified T : Service> Fragment.startKtxService(flags: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        activity?.startForegroundService(Intent(activity, T::class.java).apply { setFlags(flags) })
    } else {
        activity?.startService(Intent(activity, T::class.java).apply { setFlags(flags) })
    }
}

inline fun <reified T : Service> Fragment.startKtxService(extra: Bundle) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        activity?.startForegroundService(Intent(activity, T::class.java).apply {
            putExtra("activity_extra", extra)
        })
    } else {
        activity?.startService(Intent(activity, T::class.java).apply {
            putExtra("activity_extra", extra)
        })
    }
}

inline fun <reified T : Service> Fragment.startKtxService(
    flags: Int? = null,
    extra: Bundle? = null
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        activity?.startForegroundService(Intent(activity, T::class.java).apply {
            flags?.let { setFlags(it) }
            extra?.let { putExtra("activity_extra", it) }
        })
    } else {
        activity?.startService(Intent(activity, T::class.java).apply {
            flags?.let { setFlags(it) }
            extra?.let { putExtra("activity_extra", it) }
        })
    }
}
