/*
 * Declares an abstract binding step that reports its outcome through WxBindCallback as
 * authorization failure, binding failure with a message, or success; callers reach an
 * implementation through the public static instance field.
 */
package cn.cydevex.web;

/**
 * 绑定微信信息
 */
public abstract class WxBinder {
    public static WxBinder instance;

    /**
     * 需要实现的绑定微信的业务走向
     *
     * @param callback
     * 回调接口
     */
    protected abstract void bindWx(final WxBindCallback callback);

    public interface WxBindCallback {

        /**
         * 微信授权失败
         */
        void onAuthFail();

        /**
         * 微信绑定失败
         *
         * @param msg
         */
        void onBindFail(String msg);

        /**
         * 微信绑定成功
         */
        void onBindSucc();
    }
}
