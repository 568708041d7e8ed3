// Stand-in for the older OPPO push SDK's PushAdapter: register and unregister results.
package com.heytap.mcssdk.callback;

public class PushAdapter {
    public void onRegister(int responseCode, String msg) {
    }

    public void onUnRegister(int responseCode) {
    }
}
