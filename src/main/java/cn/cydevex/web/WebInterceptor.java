/*
 * Declares a single hook that is handed a JSONObject to act on.
 */
package cn.cydevex.web;

import org.json.JSONObject;

public interface WebInterceptor {
    /**
     * webview拦截器
     */
    void onInterceptor(final JSONObject map);
}
