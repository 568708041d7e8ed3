/*
 * Implementers receive one JSONObject per call; the shown code sets no rules on its keys.
 */
package cn.cydevex.web;

import org.json.JSONObject;

/**
 * 用于对 WebView 获取到的请求头信息进行拦截处理
 */
public interface OnHeadInfoInterceptor {
    void onInterceptor(JSONObject info);
}
