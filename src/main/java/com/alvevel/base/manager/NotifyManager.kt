package com.alvevel.base.manager

import android.app.Activity
import com.obvalia.utils.ContextHolder2
import com.weldalor.push.NotificationPremissonManager

/**
 * Notification permission for web pages: asks for it by sending the user to the settings page.
 */
object NotifyManager {
    fun requestNotify(activity: Activity) {
        if (!getPushOpen()) {
            NotificationPremissonManager.getInstance().openAppSettingPage(activity)
        }
    }

    fun getPushOpen(): Boolean =
        NotificationPremissonManager.getInstance().isNotifyEnabled(ContextHolder2.getContext())
}
