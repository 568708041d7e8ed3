/*
 * Maps the device ROM, as detected by RomUtil, to push-channel facts: which channel applies and
 * the server key for its token. getServerBinderKey and checkExistThirdPush test the same four ROM
 * checks. As a result, checkExistThirdPush is true exactly when getServerBinderKey returns a
 * non-empty key. getSPKey always returns the same fixed key.
 */
package com.weldalor.push;

import android.util.Log;

import com.obvalia.utils.RomUtil;

public class PushConfig {
    //第三方推送通道名
    public static final String CHANNEL_XIAOMI = "xiaomi";
    public static final String CHANNEL_HUAWEI = "huawei";
    public static final String CHANNEL_VIVO = "vivo";
    public static final String CHANNEL_OPPO = "oppo";
    public static final String TAG = "PUSH";

    //获取第三方推送通道token在服务端对应的key
    public static String getServerBinderKey(){
        String key = "";
        // The checks run in a fixed order and the first match wins. A device for which both isEmui
        // and isMiui were true would get the EMUI key.
        if(RomUtil.isEmui()){
            key = "hmsPushtoken";
        }else if(RomUtil.isMiui()){
            key = "miPushtoken";
        }else if(RomUtil.isVivo()){
            key = "vivoPushtoken";
        }else if(RomUtil.isOppo()){
            key = "oppoPushtoken";
        }
        Log.i(TAG, "cccc:getServerBinderKey:"+key);
        return key;
    }

    public static String getSPKey(){
        return "push_token_key";
    }

    //判断是否支持第三方推送
    public static boolean checkExistThirdPush(){
        return RomUtil.isEmui() || RomUtil.isMiui() || RomUtil.isVivo() || RomUtil.isOppo();
    }

    //判断是否为oppo通道
    public static boolean isOppoChannel(){
        return RomUtil.isOppo();
    }
    //判断是否为小米通道
    public static boolean isXiaomiChannel(){
        return RomUtil.isMiui();
    }
    //判断是否为华为通道
    public static boolean isHuaWeiChannel(){
        return RomUtil.isEmui();
    }
    //判断是否为vivo通道
    public static boolean isVivoChannel(){
        return RomUtil.isVivo();
    }

}
