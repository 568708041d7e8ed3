/*
 * Switches notification display on the chat manager, push dispatcher and dependable push handler
 * between off, the third-party-support setting and fully on. It also stores a boolean preference
 * saying whether to forbid them. The forbid and use methods never write that preference; callers
 * save it with saveForbidPalfishPushNotification and read it with the check method.
 */
package com.alvevel.base.push;

import cn.weldalor.im.chat.ChatManager;
import cn.weldalor.im.chat.DependablePushMessageHandler;
import push.PushDispatcher;

import com.alvevel.base.utils.PreferencesUtils;

/**
 * 推送通知选择辅助类
 */
public class PushChooseHelper {

    /*禁用类型 - 禁用所有*/
    public static final int FORBID_TYPE_ALL = 0;

    /*禁用类型 - 仅在支持第三方推送时禁用*/
    public static final int FORBID_TYPE_SUPPORT_THIRD = 1;

    private static final String KEY_FORBID_PALFISH_PUSH = "key_forbid_palfish_push";


    private PushChooseHelper(){};

    /**
     * The holder class creates the singleton on the first instance() call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final class HOLDER {
        public static PushChooseHelper instance = new PushChooseHelper();
    }

    public static PushChooseHelper instance(){
        return HOLDER.instance;
    }

    /**
     * 禁用推送通知
     */
    public void forbidPalfishPushNotification(int forbidType){
        // FORBID_TYPE_ALL clears the show flags. FORBID_TYPE_SUPPORT_THIRD only sets the
        // third-party flags and leaves the show flags as they were. Any other value changes
        // nothing.
        if (forbidType == FORBID_TYPE_ALL){
            ChatManager.instance().setShowMessageNotification(false);
            PushDispatcher.setShowApsNotification(false);
            DependablePushMessageHandler.instance().setShowMessageNotification(false);
        } else if (forbidType == FORBID_TYPE_SUPPORT_THIRD){
            ChatManager.instance().setShowMessageIfNotSupportThird(true);
            PushDispatcher.setShowApsIfNotSupportThird(true);
            DependablePushMessageHandler.instance().setShowNotificationOnlyIfSupportThird(true);
        }
    }

    /**
     * 重新启用推送通知
     */
    public void usePalfishPushNotification(){
        // Resets both sets of flags, so one call undoes either forbid type.
        ChatManager.instance().setShowMessageNotification(true);
        PushDispatcher.setShowApsNotification(true);
        DependablePushMessageHandler.instance().setShowMessageNotification(true);

        ChatManager.instance().setShowMessageIfNotSupportThird(false);
        PushDispatcher.setShowApsIfNotSupportThird(false);
        DependablePushMessageHandler.instance().setShowNotificationOnlyIfSupportThird(false);
    }

    /**
     * 检查是否需要禁用推送通知
     */
    public boolean checkNeedForbidPalfishPushNotification(){
        return PreferencesUtils.getBoolean(KEY_FORBID_PALFISH_PUSH);
    }

    public void saveForbidPalfishPushNotification(boolean isForbid){
        PreferencesUtils.putBoolean(KEY_FORBID_PALFISH_PUSH, isForbid);
    }
}
