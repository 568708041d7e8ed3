package com.alvevel.base.utils

import com.alvevel.base.app.AppInstances

object UmengChannelUtils {
    /**
     * Delegates to the app helper.
     */
    fun packageChannel(): String {
        return AppInstances.getAppHelper().packageChannel()
    }
}
