/*
 * Broadcast receiver that, on any broadcast it gets, creates a WeChat open SDK API object without
 * an app id and registers the app id taken from SocialConfig.
 */
package com.alvevel.base.pay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvalia.data.SocialConfig;

/**
 * 将应用注册到微信
 */
public class WeiXinPayAppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // 将该app注册到微信
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(SocialConfig.getWeiXinAppID());
    }
}
