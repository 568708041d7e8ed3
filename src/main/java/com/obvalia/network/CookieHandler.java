/*
 * An OkHttp cookie jar that copies response cookies into the WebView CookieManager and attaches no
 * cookies to requests.
 */
package com.obvalia.network;

import android.webkit.CookieManager;

import com.obvalia.utils.LogEx;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieHandler implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        try{
            CookieManager cookie_manager = CookieManager.getInstance();
            // Cookies are stored under the bare host, not the full URL; any exception is logged
            // and swallowed so the response still proceeds.
            String url = httpUrl.host();
            cookie_manager.setAcceptCookie(true);
            for(Cookie cookie : list)
                cookie_manager.setCookie(url,cookie.toString());
        }catch(Exception e) {
            LogEx.e(e.getMessage());
        }

    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        // Always empty, so requests made through this jar never carry cookies from it.
        return Collections.emptyList();
    }
}
