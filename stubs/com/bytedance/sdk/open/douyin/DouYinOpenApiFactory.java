// Stand-in for com.bytedance.sdk.open.douyin.DouYinOpenApiFactory (Douyin open SDK, not served on
// Maven here). Its DouYinOpenApi behaves as a phone without Douyin: the app is not installed, so
// nothing can be shared and no reply from Douyin is ever handled.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenSDKConfig sConfig;

    public static void initConfig(DouYinOpenSDKConfig config) {
        sConfig = config;
    }

    /** Returns null until initConfig has been called. */
    public static DouYinOpenApi create(Activity activity) {
        // The activity is ignored and a new object is made on every call, unlike the SDK's create,
        // which binds the returned API to that activity.
        return sConfig == null ? null : new NoDouYinApi();
    }

    private static class NoDouYinApi implements DouYinOpenApi {
        @Override
        public boolean isAppInstalled() {
            return false;
        }

        @Override
        public boolean isAppSupportShare() {
            return false;
        }

        @Override
        public boolean isAppSupportShareToPublish() {
            return false;
        }

        @Override
        public boolean share(Share.Request request) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler handler) {
            return false;
        }
    }
}
