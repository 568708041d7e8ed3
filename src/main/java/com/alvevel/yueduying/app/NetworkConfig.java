/*
 * Installs two global changes on the shared HttpEngine. One is an application interceptor that
 * raises read and write timeouts for requests whose path matches a listed suffix; the other adds
 * extra headers carrying the app type and version name. Both steps reach the engine through
 * AppInstance.getAppComponent(), so config() needs the app component to be set up first.
 */
package com.alvevel.yueduying.app;

import com.alvevel.business.app.AppInstance;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Util;
import com.obvalia.utils.helper.AppHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkConfig {

    /**
     * Seconds; applied to both the read and the write timeout of matching requests.
     */
    private static final int RECORDER_TIMEOUT_TIME = 180;

    private static final String STR_GRAY_KEY_UPLOAD_CONTENT_TYPE = "upload_content_type";

    public static void config() {
        configRecorderTimeoutInterceptor();
        addLogMessageHead();
    }

    private static ArrayList<String> longerTimeoutPath = new ArrayList<>();

    private static void configRecorderTimeoutInterceptor() {
        longerTimeoutPath.add("/upload/once/noauth");

        AppInstance.getAppComponent().getHttpEngine().addApplicationInterceptor(new HttpEngine.AppInterceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                String path = request.url().encodedPath();

                for (String longer : longerTimeoutPath) {
                    // Example: an encoded path of /api/upload/once/noauth ends with the suffix and
                    // gets 180-second timeouts, while /upload/once does not match.
                    if (path.endsWith(longer)) {
                        chain = chain.withReadTimeout(RECORDER_TIMEOUT_TIME, TimeUnit.SECONDS).withWriteTimeout(RECORDER_TIMEOUT_TIME, TimeUnit.SECONDS);
                        // Proceeds on the adjusted chain so the longer timeouts take effect; the
                        // first matching suffix ends the loop.
                        return chain.proceed(chain.request());
                    }
                }

                return chain.proceed(request);
            }
        });

    }

    private static void addLogMessageHead() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("h-src", String.valueOf(AppHelper.sAppType));
        headers.put("app-ver", Util.getAppVersionName(ContextUtil.getContext()));
        AppInstance.getAppComponent().getHttpEngine().addExtraHeaders(headers);
    }
}
