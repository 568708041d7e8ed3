/*
 * Declares the services that account code needs from its host app, on top of what
 * AccountEnvironment supplies. These are shared preferences, avatar pictures in plain and rect
 * form, the Android context and resources, JSON POST and file upload through the app's HTTP task
 * layer, and a per-type URL suffix lookup.
 */
package com.obvalia.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.obvalia.image.Picture;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import java.util.Collection;

import org.json.JSONObject;

public interface AccountHelper extends AccountEnvironment {
    public SharedPreferences getPreferences();
    public Picture getAvatar(int defaultResID, String url);
    public Picture getRectAvatar(int defaultResID, String url);
    public Context getContext();
    public Resources getResources();
    public HttpTask post(String url, JSONObject data, HttpTask.TaskListener listener);
    public HttpTask upload(String url, Collection<HttpEngine.UploadFile> files, JSONObject params, HttpTask.TaskListener listener);

    public String getUrlSuffix(AccountUrlSuffix accountUrlSuffix);
}
