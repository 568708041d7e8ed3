// Stand-in for com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener (one-key login SDK, not
// served on Maven here): the outcome of fetching this phone's number ahead of login.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
