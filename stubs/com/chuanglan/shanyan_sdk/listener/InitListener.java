// Stand-in for com.chuanglan.shanyan_sdk.listener.InitListener (one-key login SDK, not served on
// Maven here): the outcome of OneKeyLoginManager.init.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
