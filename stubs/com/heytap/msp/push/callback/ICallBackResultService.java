// Stand-in for the OPPO (HeyTap) push SDK's ICallBackResultService: results of push manager calls.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId, String message, String extra);

    void onUnRegister(int responseCode, String message, String extra);

    void onSetPushTime(int responseCode, String s);

    void onGetPushStatus(int responseCode, int pushStatus);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int responseCode, String message, String data, String extra);
}
