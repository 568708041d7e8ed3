/*
 * Sends like and unlike requests for a check-in through the shared CampServer instance. Each
 * request wraps the caller's runnable in a SimpleHttpCallback that overrides only onResponse.
 */
package com.alvevel.yueduying.ui.publish.helper;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.EmptyModel;

/**
 * Likes and unlikes a check-in; the given runnable runs once the server accepts the request.
 * Failures are logged and shown as a toast by the simple callback.
 */
public class PublishLikeHelper {

    /**
     * onSuccess is run without a null check, so callers must pass a runnable.
     */
    public static void like(int checkinId, Runnable onSuccess) {
        CampServer.INSTANCE.clickLike(checkinId, new HttpCallback.SimpleHttpCallback<EmptyModel>() {
            @Override
            public void onResponse(EmptyModel result) {
                // Runs only when a response arrives. A failed request goes to the callback's own
                // failure handling and never reaches onSuccess.
                onSuccess.run();
            }
        });
    }

    /**
     * This mirrors like(): the same callback shape, sent through the cancel endpoint.
     */
    public static void cancelLike(int checkinId, Runnable onSuccess) {
        CampServer.INSTANCE.cancelLike(checkinId, new HttpCallback.SimpleHttpCallback<EmptyModel>() {
            @Override
            public void onResponse(EmptyModel result) {
                onSuccess.run();
            }
        });
    }
}
