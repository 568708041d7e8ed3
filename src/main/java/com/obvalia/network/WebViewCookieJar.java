/*
 * Acts as an OkHttp cookie jar that sends no cookies with requests and copies every response
 * cookie into the WebView CookieManager under the request host.
 */
package com.obvalia.network;

import android.webkit.CookieManager;

import com.obvalia.utils.Logger;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public  class WebViewCookieJar implements CookieJar {

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            String host = url.host();
            cookieManager.setAcceptCookie(true);
            for (Cookie cookie : cookies) {
                // Cookie.toString gives the Set-Cookie form, so the cookie's attributes are kept;
                // any error is logged and the remaining cookies are skipped.
                cookieManager.setCookie(host, cookie.toString());
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


}
