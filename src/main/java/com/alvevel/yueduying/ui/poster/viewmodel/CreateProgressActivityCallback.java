/*
 * On a non-null reply, passes the reply's scene to PosterProgressApi to create the progress
 * activity; a null reply is ignored.
 */
package com.alvevel.yueduying.ui.poster.viewmodel;

import com.alvevel.base.service.HttpCallback;

import t5.ProgressActivity;
import posterapi.PosterProgressApi;

/**
 * Creates the progress activity for the scene returned by the server.
 */
public final class CreateProgressActivityCallback extends HttpCallback.SimpleHttpCallback<ProgressActivity> {

    /**
     * Package-private, so only classes in this package can create it.
     */
    CreateProgressActivityCallback() {}

    @Override
    public void onResponse(ProgressActivity response) {
        if (response != null) {
            PosterProgressApi.INSTANCE.createProgressActivity(response.getScene());
        }
    }
}
