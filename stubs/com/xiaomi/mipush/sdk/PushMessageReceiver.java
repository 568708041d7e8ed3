// Stand-in for the Xiaomi push SDK's PushMessageReceiver: the base of the app's receiver, declared in
// the manifest for the SDK's broadcasts; it hands a register command result to onReceiveRegisterResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String KEY_COMMAND = "key_command";

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MiPushCommandMessage message = (MiPushCommandMessage) intent.getSerializableExtra(KEY_COMMAND);
        // Only register results go on here; the real receiver also hands other commands and
        // messages to their own callbacks.
        if (message != null && MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
            onReceiveRegisterResult(context, message);
        }
    }
}
