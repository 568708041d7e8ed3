/*
 * Extension functions let any Activity start an activity or service of a reified type T without
 * building the Intent by hand. Each one makes an explicit Intent to T's class, optionally sets
 * flags, puts a Bundle under the key "activity_extra" and sets a data Uri, then passes it to the
 * matching start call. The result-returning variants use request code 2001 unless one is passed,
 * so onActivityResult must check for that code. The service variants choose a foreground or plain
 * start by API level.
 */
package com.alvevel.base.exptend

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

/**
 * activity直接启动activity
 * @param flags Flags
 * @param extra Extra
 * @param uri Uri?
 */
inline fun <reified T : Activity> Activity.startKtxActivity(
    flags: Int? = null,  extra: Bundle?=null, uri: Uri? = null
) {
    // T is reified because the function is inline, so T::class.java is resolved at each call site;
    // a null argument simply skips its step.
    val intent = Intent(this, T::class.java)
    // setFlags replaces any flags already on the Intent rather than adding to them.
    flags?.let { intent.setFlags(it) }
    // The target reads this Bundle with getBundleExtra("activity_extra"); every helper here uses
    // the same key.
    extra?.let { intent.putExtra("activity_extra", it) }
    uri?.let { intent.data = it }
    startActivity(intent)
}

/**
 * activity直接启动activity
 * @param extra Bundle?
 * @param requesCode Int
 */
inline fun <reified T : Activity> Activity.startKtxActivityForResult(
    extra: Bundle?=null,
    requesCode:Int
) {

    val intent = Intent(this, T::class.java)
    extra?.let { intent.putExtra("activity_extra", it) }
    // The caller's requesCode comes back in onActivityResult, so several launches can be told
    // apart.
    startActivityForResult(intent,requesCode)
}
/**
 * activity直接启动activity
 * @param flags Int?
 * @param extra Bundle?
 */
inline fun <reified T : Activity> Activity.startKtxActivityForResult(
    flags:Int? = null,
    extra: Bundle?=null
) {
    val intent = Intent(this, T::class.java)
    flags?.let { intent.setFlags(it) }
    extra?.let { intent.putExtra("activity_extra", it) }
    // Every overload without a request code uses 2001, so results from different targets arrive
    // under the same code.
    startActivityForResult(intent,2001)
}

/**
 * activity直接启动service
 * @param flags Flags
 * @param extra Extra
 */
inline fun <reified T : Service> Activity.startKtxService(
    flags: Int? = null,
    extra: Bundle?=null
) {

    // From API 26 (O) the service is started as a foreground service, which must call
    // startForeground within a short time; older versions use a plain start.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val intent = Intent(this, T::class.java)
        flags?.let { intent.setFlags(it) }
        extra?.let { intent.putExtra("activity_extra", it) }
        startForegroundService(intent)
    }else{
        val intent = Intent(this, T::class.java)
        flags?.let { intent.setFlags(it) }
        extra?.let { intent.putExtra("activity_extra", it) }
        startService(intent)
    }
}


inline fun <reified T : Activity> Activity.startKtxActivityForResult(
    flags: Int
) {

    val intent = Intent(this, T::class.java)
    intent.setFlags(flags)
    startActivityForResult(intent,2001)
}
inline fun <reified T : Activity> Activity.startKtxActivityForResult(
    extra: Bundle
) {

    val intent = Intent(this, T::class.java)
    intent.putExtra("activity_extra",extra)
    startActivityForResult(intent,2001)
}
/**
 * A call with no arguments resolves to this overload rather than the all-default one, because
 * Kotlin prefers a candidate that uses no default values; both build the same Intent.
 */
inline fun <reified T : Activity> Activity.startKtxActivityForResult(

) {

    val intent = Intent(this, T::class.java)
    startActivityForResult(intent,2001)
}

inline fun <reified T : Activity> Activity.startKtxActivity(

) {

    val intent = Intent(this, T::class.java)
    startActivity(intent)
}


inline fun <reified T : Activity> Activity.startKtxActivity(
    flags: Int
) {

    val intent = Intent(this, T::class.java)
    intent.setFlags(flags)
    startActivity(intent)
}

inline fun <reified T : Activity> Activity.startKtxActivity(
    extra: Bundle
) {

    val intent = Intent(this, T::class.java)
    intent.putExtra("activity_extra",extra)
    startActivity(intent)
}


inline fun <reified T : Service> Activity.startKtxService(

) {

    // Same API-level split as the other service overloads, here with no flags or extra.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val intent = Intent(this, T::class.java)
        startForegroundService(intent)
    }else{
        val intent = Intent(this, T::class.java)
        startService(intent)
    }
}
inline fun <reified T : Service> Activity.startKtxService(

    flags: Int
) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val intent = Intent(this, T::class.java)
        intent.setFlags(flags)
        startForegroundService(intent)
    }else{
        val intent = Intent(this, T::class.java)
        intent.setFlags(flags)
        startService(intent)
    }
}

inline fun <reified T : Service> Activity.startKtxService(

    extra: Bundle
) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val intent = Intent(this, T::class.java)
        intent.putExtra("activity_extra",extra)
        startForegroundService(intent)
    }else{
        val intent = Intent(this, T::class.java)
        intent.putExtra("activity_extra",extra)
        startService(intent)
    }
}
