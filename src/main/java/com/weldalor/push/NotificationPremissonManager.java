/*
 * Answers notification questions for the push module based on the device ROM reported by
 * PushConfig. On an OPPO ROM, the OPPO push SDK opens the notification settings and asks for
 * permission. On other ROMs, NotificationUtil opens the app settings.
 */
package com.weldalor.push;

import android.app.Activity;
import android.content.Context;

import com.weldalor.push.oppo.OppoPushUtil;
import com.weldalor.push.utils.NotificationUtil;

public class NotificationPremissonManager {
    private static NotificationPremissonManager instance;

    private NotificationPremissonManager() {
    }

    /**
     * Lazily created singleton; the class holds no state, so the instance only groups the calls.
     */
    public static NotificationPremissonManager getInstance() {
        if (instance == null) {
            instance = new NotificationPremissonManager();
        }
        return instance;
    }

    /**
     * When no third-party push channel matches this ROM, notifications are reported as enabled
     * without asking the system.
     */
    public boolean isNotifyEnabled(Context context) {
        if (!PushConfig.checkExistThirdPush()) {
            return true;
        }
        return NotificationUtil.isNotifyEnabled(context);
    }

    public void openAppSettingPage(Activity activity) {
        if (PushConfig.isOppoChannel()) {
            OppoPushUtil.openNotificationSettings();
        } else {
            NotificationUtil.openAppSetting(activity);
        }
    }

    /**
     * On any ROM other than OPPO, this does nothing.
     */
    public void requestNotificationPermission() {
        if (PushConfig.isOppoChannel()) {
            OppoPushUtil.requestNotificationPermission();
        }
    }

}
