// Stand-in for com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener (one-key login SDK, not
// served on Maven here): the outcome of a login on the authorisation page.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
