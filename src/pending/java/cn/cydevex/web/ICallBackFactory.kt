/*
 * Declares one method that creates a bridge callback, which may be null.
 */
package cn.cydevex.web

interface ICallBackFactory {
    fun newCallBack(): WebBridge.CallbackImpl?
}
