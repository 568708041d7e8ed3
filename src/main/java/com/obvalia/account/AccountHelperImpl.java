/*
 * Implements AccountHelper by delegating to app-wide singletons. Preferences come from
 * AppInstanceHelper, context and resources from ContextUtil, and avatars from the shared
 * PictureCache. Network calls build a PostTask or UploadTask on the HttpEngine for the app
 * context. post and upload start the task at once and return it to the caller, whose listener
 * receives the outcome.
 */
package com.obvalia.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.image.Picture;
import com.obvalia.image.PictureImpl;
import com.obvalia.image.PictureCache;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;
import com.obvalia.network.UploadTask;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;

import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

public class AccountHelperImpl implements AccountHelper {
    public SharedPreferences getPreferences() {
        return AppInstanceHelper.getAppHelper().getCommonPreferences();
    }

    /**
     * defaultResID is not used. The picture is looked up in PictureCache by URL and the kAvatar
     * type only, and getRectAvatar does the same with kRectAvatar.
     */
    public Picture getAvatar(int defaultResID, String url) {
        return PictureCache.instance().getPicture(getContext(),
                PictureImpl.Type.kAvatar, url);
    }

    @Override
    public Picture getRectAvatar(int defaultResID, String url) {
        return PictureCache.instance().getPicture(getContext(),
                PictureImpl.Type.kRectAvatar, url);
    }

    public Resources getResources() {
        return ContextUtil.getContext().getResources();
    }

    public Context getContext() {
        return ContextUtil.getContext();
    }

    public HttpTask post(String url, JSONObject data, HttpTask.TaskListener listener) {
        HttpEngine engine = HttpEngine.getHttpEngine(ContextUtil.getContext());

        PostTask task = new PostTask(url, engine, data,
                listener);
        // If the executor refuses the task, the exception is swallowed and reported as an
        // analytics event tagged with the URL. The task is still returned, but it was not started.
        try {
            task.execute();
        } catch (RejectedExecutionException ignored) {
            UMAnalyticsHelper.reportEvent(getContext(), "RejectedExecutionException", url);
        }

        return task;
    }

    public HttpTask upload(String url, Collection<HttpEngine.UploadFile> files, JSONObject params, HttpTask.TaskListener listener) {
        HttpEngine engine = HttpEngine.getHttpEngine(ContextUtil.getContext());

        UploadTask task = new UploadTask(url, engine, files, params, listener);
        try {
            task.execute();
        } catch (RejectedExecutionException ignored) {
            UMAnalyticsHelper.reportEvent(getContext(), "RejectedExecutionException", url);
        }
        return task;
    }

    public String getUrlSuffix(AccountUrlSuffix accountUrlSuffix) {
        return null;
    }
}
