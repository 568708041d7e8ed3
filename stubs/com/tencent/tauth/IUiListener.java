// Stand-in for com.tencent.tauth.IUiListener (QQ open SDK, not served on Maven here): the callback
// that a QQ share or login reports its outcome to.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
