/*
 * Singleton that turns app notification display on or off in three places together, the chat
 * manager, the push dispatcher and the dependable push message handler, and stores a forbid flag
 * in preferences. FORBID_TYPE_ALL turns off message notifications in all three.
 * FORBID_TYPE_SUPPORT_THIRD instead turns on their "third-party support" variants, and any other
 * value changes nothing. usePalfishPushNotification resets both groups of settings, so it undoes
 * either forbid type. The stored flag is only read and written here and never applied by this
 * class.
 */
package com.alvevel.base.push;

import cn.weldalor.im.chat.ChatManager;
import cn.weldalor.im.chat.DependablePushMessageHandler;

import com.alvevel.base.utils.PreferencesUtils;

import push.PushDispatcher;

public class PushNotificationSwitch {

    public static final int FORBID_TYPE_ALL = 0;
    public static final int FORBID_TYPE_SUPPORT_THIRD = 1;

    /**
     * Preferences key for the forbid flag read by checkNeedForbidPalfishPushNotification.
     */
    private static final String KEY_FORBID_PALFISH_PUSH = "key_forbid_palfish_push";

    public static PushNotificationSwitch instance() {
        return InstanceHolder.instance;
    }

    public void forbidPalfishPushNotification(int forbidType) {
        if (FORBID_TYPE_ALL == forbidType) {
            ChatManager.instance().setShowMessageNotification(false);
            PushDispatcher.setShowApsNotification(false);
            DependablePushMessageHandler.instance().setShowMessageNotification(false);
        } else if (FORBID_TYPE_SUPPORT_THIRD == forbidType) {
            ChatManager.instance().setShowMessageIfNotSupportThird(true);
            PushDispatcher.setShowApsIfNotSupportThird(true);
            DependablePushMessageHandler.instance().setShowNotificationOnlyIfSupportThird(true);
        }
    }

    public boolean checkNeedForbidPalfishPushNotification() {
        return PreferencesUtils.getBoolean(KEY_FORBID_PALFISH_PUSH);
    }

    public void saveForbidPalfishPushNotification(boolean isForbid) {
        PreferencesUtils.putBoolean(KEY_FORBID_PALFISH_PUSH, isForbid);
    }

    public void usePalfishPushNotification() {
        ChatManager.instance().setShowMessageNotification(true);
        PushDispatcher.setShowApsNotification(true);
        DependablePushMessageHandler.instance().setShowMessageNotification(true);

        // Clears the third-party variants too, so a switch made with FORBID_TYPE_SUPPORT_THIRD is
        // also undone.
        ChatManager.instance().setShowMessageIfNotSupportThird(false);
        PushDispatcher.setShowApsIfNotSupportThird(false);
        DependablePushMessageHandler.instance().setShowNotificationOnlyIfSupportThird(false);
    }

    //延迟加载，既保持单例，又实现了lazy
    private static final class InstanceHolder {
        public static PushNotificationSwitch instance = new PushNotificationSwitch();
    }

    private PushNotificationSwitch() {
    }

}
