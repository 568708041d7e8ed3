/*
 * A concrete subclass is placed in the static instance; bindWx reports one of three outcomes
 * through WXBindListner.
 */
package cn.cydevex.web;

public abstract class BaseWXBindOperator {

    public static BaseWXBindOperator instance;

    protected abstract void bindWx(WXBindListner listner);

    public interface WXBindListner{
        void onAuthFail();
        void onBindFail(String errMsg);
        void onBindSucc();
    }
}
