/*
 * Declares a single factory method that hands out a WebBridge.BridgeCallback.
 */
package cn.cydevex.web;

public interface CallBackFactory {
    /**
     * 生成新的网页回调接口
     *
     * @return 回调接口对象
     */
    WebBridge.BridgeCallback newCallBack();
}
