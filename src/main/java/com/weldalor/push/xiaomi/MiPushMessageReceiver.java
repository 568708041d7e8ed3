/*
 * Overrides only the register-result callback of the push SDK's receiver; all other callbacks keep
 * the base class behaviour.
 */
package com.weldalor.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.weldalor.push.PushBinderManager;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Receives the Xiaomi push results: the registration id of a successful register is handed on as
 * the device's push token, which is bound to the account on the server.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        List<String> arguments = message.getCommandArguments();
        // The registration id is the first command argument; a null or empty argument list yields
        // null, which the check below rejects.
        String regId = arguments != null && arguments.size() > 0 ? arguments.get(0) : null;
        // All three must hold: the command is a register, the result code is success and the id is
        // not empty; otherwise the result is ignored and no token is set.
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == ErrorCode.SUCCESS
                && !TextUtils.isEmpty(regId)) {
            PushBinderManager.getInstance().setPushToken(regId);
        }
    }
}
