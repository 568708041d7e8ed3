/*
 * Contract for an image captcha field: it shows the image from a URL and reads the typed code.
 */
package com.alvevel.business.widget.input;

import android.view.View;

/**
 * 图片验证码
 */

public interface IImageVerifyCodeView {
    View getView();
    void setOnImageClickListener(View.OnClickListener onClickListener);
    String getImageCode();
    void setImageCode(String codeurl);
    void clearInput();
}
