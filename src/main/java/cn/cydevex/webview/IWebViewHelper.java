/*
 * Contract for a helper bound to one activity and BaseWebView: a registered instance acts as a
 * factory through newInstance, and each helper it produces registers server messages, payment, JS
 * interfaces and voice handling, answers link and dialog questions, shares, and follows pause,
 * resume, new-page and release.
 */
package cn.cydevex.webview;

import android.app.Activity;

import cn.cydevex.web.WebBridge;

import com.obvalia.data.SocialConfig;
import com.obvalia.log.Param;

import java.io.Serializable;

public interface IWebViewHelper {
    public String getAllowHost();

    //注册与服务器相关的消息
    public void registerMessage();

    //注册支付处理
    public void registerPayHandler();

    //注册JS接口
    public void registerInterface();

    //注册语音相关方法
    public void registerVoiceRecorder();

    //处理app链接
    public boolean handleAppLink(String url);

    //是否能关闭消息框（例如支付中不能关闭)
    public boolean canDismissDlg();

    //改变分享按钮状态
    public void doNavShare(Serializable params);

    public void setEnableDebug();

    public void release();

    public IWebViewHelper newInstance(Activity activity, BaseWebView webView);

    public void share(Param iMedia, WebBridge.OnShareReturnListener shareReturnListener, SocialConfig.SocialType type);

    void onPause();

    void onResume();

    void onNewPage();
}
