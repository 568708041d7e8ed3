/*
 * Default AccountEnvironment backed by app-wide singletons. Context and resources come from
 * ContextHolder2, preferences from SessionManager's common preferences, and avatars from
 * PictureCache by picture type. It supplies no URL overrides. post and upload build a PostTask or
 * a BaseRequest on the shared HttpEngine, start it at once and return it so callers can cancel it.
 */
package com.obvalia.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.obvalia.data.EventReporter;
import com.obvalia.image.Picture;
import com.obvalia.image.PictureCache;
import com.obvalia.image.PictureImpl;
import com.obvalia.network.BaseRequest;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.SessionManager;

import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

public class DefaultAccountEnvironment implements AccountEnvironment {
    @Override
    public Context getContext() {
        return ContextHolder2.getContext();
    }

    @Override
    public Resources getResources() {
        return ContextHolder2.getContext().getResources();
    }

    @Override
    public SharedPreferences getPreferences() {
        return SessionManager.getAppHelper().getCommonPreferences();
    }

    @Override
    public Picture getAvatar(int width, String url) {
        return PictureCache.instance().getPicture(
                getContext(), PictureImpl.Type.kAvatar, url);
    }

    @Override
    public Picture getRectAvatar(int width, String url) {
        return PictureCache.instance().getPicture(
                getContext(), PictureImpl.Type.kRectAvatar, url);
    }

    @Override
    public String getUrlSuffix(AccountUrlSuffix suffix) {
        // Returning null for every suffix makes AccountUrlSuffix.value use its built-in paths when
        // this environment is the helper.
        return null;
    }

    @Override
    public HttpTask post(String url, JSONObject json, HttpTask.TaskListener listener) {
        HttpEngine engine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        HttpTask task = new PostTask(url, engine, json, listener);

        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            EventReporter.reportEvent(getContext(), "RejectedExecutionException", url);
        }
        return task;
    }

    @Override
    public HttpTask upload(String url, Collection<HttpEngine.UploadFile> file, JSONObject json,
                           HttpTask.TaskListener listener) {
        HttpEngine engine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        HttpTask task = new BaseRequest(url, engine, file, json, listener);

        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            // Same rejection handling as post.
            EventReporter.reportEvent(getContext(), "RejectedExecutionException", url);
        }

        return task;
    }

}
