package com.weldalor.push.vivo;

import com.weldalor.push.PushBinderManager;
import message.PushNotificationMessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String regId) {
        if (!TextUtils.isEmpty(regId)) PushBinderManager.getInstance().setPushToken(regId);
    }

    @Override
    public void onNotificationMessageClicked(Context context, PushNotificationMessage message) {
        // The skip content is parsed as a URI; a malformed value makes startActivity fail,
        // which is caught below. A null value is skipped.
        String address = message.getSkipContent();
        if (address == null) return;
        message.getMsgId();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(address));
        // Required because the context here is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
