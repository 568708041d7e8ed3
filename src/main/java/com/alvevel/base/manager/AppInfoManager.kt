package com.alvevel.base.manager

import android.content.Context
import com.obvalia.utils.CommonUtils2

/**
 * Facts about the installed app package: version code/name, package name and label.
 */
object AppInfoManager {
    fun getVersionCode(context: Context): Int = CommonUtils2.getAppVersionCode(context)

    fun getVersionName(context: Context): String = CommonUtils2.getAppVersionName(context)

    fun getPackageName(context: Context): String = context.packageName

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
