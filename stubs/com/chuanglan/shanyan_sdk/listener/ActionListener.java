// Stand-in for com.chuanglan.shanyan_sdk.listener.ActionListener (one-key login SDK, not served on
// Maven here): taps on the authorisation page, such as its agreement checkbox.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String result);
}
