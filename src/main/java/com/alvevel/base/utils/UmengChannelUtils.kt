/*
 * Returns the package channel reported by the app helper from AppServices.
 */
package com.alvevel.base.utils

import com.alvevel.base.app.AppServices

object UmengChannelUtils {
    fun packageChannel(): String {
        return AppServices.getAppHelper().packageChannel()
    }
}
