/*
 * Receives HMS push callbacks. Only a non-empty new token is acted on, passed to PushBinderManager
 * as getToken does. Send errors print their stack trace, and the other callbacks do nothing.
 */
package com.weldalor.push.huawei;

import com.weldalor.push.PushBinderManager;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHmsMessageService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        if (!TextUtils.isEmpty(token)) PushBinderManager.getInstance().setPushToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public void onMessageSent(String msgId) {
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public void onDeletedMessages() {
    }

}
