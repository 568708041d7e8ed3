/*
 * Declares the hooks a web view add-on implements: registering bridge handlers, pausing and
 * resuming, handling app links and sharing. newInstance acts as a factory for a given activity and
 * BaseWebView.
 */
package cn.cydevex.webview;

import android.app.Activity;

import cn.cydevex.web.WebBridge;

import com.obvalia.data.SocialConfig;
import com.obvalia.log.JsonMap;

import java.io.Serializable;

public interface WebViewPlugin{

    void setEnableDebug();

    void registerInterface();

    void registerVoiceRecorder();

    /**
     * 注册支付Handler
     */
    void registerPayHandler();


    void registerMessage();
    /**
     * 处理applink
     * @return boolean true 已被处理， false 未被处理
     */
    boolean handleAppLink(String applink);

    void release();

    WebViewPlugin newInstance(Activity activity, BaseWebView webView);

    void onPause();

    void onResume();

    void onNewPage();


    /**
     * 获取允许访问的host
     */
    String getAllowHost();

    boolean canDismissDlg();

    void share(JsonMap map, WebBridge.ShareCallback callback, SocialConfig.SocialType socialType);

    void doNavShare(Serializable data);

}
