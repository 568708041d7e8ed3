// Stand-in for com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener (one-key login SDK, not
// served on Maven here): whether the login authorisation page opened.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
