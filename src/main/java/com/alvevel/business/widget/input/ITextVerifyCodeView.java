/*
 * Contract for a text code field that switches between send and waiting states.
 */
package com.alvevel.business.widget.input;

import android.view.View;

/**
 * 验证码
 */

public interface ITextVerifyCodeView {
    View getView();
    void setWaitStyle(String waitTip);
    void setSendStyle();
    void registerSendClickListener(View.OnClickListener onClickListener);
    String getVerifyCode();
}
