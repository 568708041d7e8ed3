package com.alvevel.base.service;

import com.alvevel.base.utils.AppLogger;
import com.obvalia.utils.toast.ToastUtil;

public interface HttpCallback<T> {
    /**
     * 成功的响应
     * @param result 返回的对象
     */
    void onResponse(T result);

    /**
     * 失败
     * @param code 错误码
     * @param msg 错误信息
     * @param throwable 异常
     */
    void onFailure(Integer code, String msg, Throwable throwable);


    /**
     * Default callback: success is ignored, and failure is logged and shown to the user as a short
     * toast.
     */
    class SimpleHttpCallback<T> implements HttpCallback<T> {
        @Override
        public void onResponse(T result) {

        }

        @Override
        public void onFailure(Integer code, String msg, Throwable throwable) {
            // msg goes to both the logger and the toast unchanged, so a null or server-written
            // message is shown as is.
            AppLogger.e(msg);
            ToastUtil.showLENGTH_SHORT(msg);
        }
    }
}
