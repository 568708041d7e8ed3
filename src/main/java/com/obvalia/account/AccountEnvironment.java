package com.obvalia.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.obvalia.image.Picture;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import java.util.Collection;

import org.json.JSONObject;

/**
 * Supplies the platform services the account code needs, so they can be replaced without changing
 * the tasks.
 */
public interface AccountEnvironment {
    /**
     * @return 获取context
     */
    Context getContext();

    /**
     * @return 获取resources
     */
    Resources getResources();

    /**
     * @return 获取用户配置
     */
    SharedPreferences getPreferences();

    /**
     * 加载头像
     *
     * @param width 头像预期的宽
     * @param url   头像url
     */
    Picture getAvatar(int width, String url);

    /**
     * 加载方形头像
     *
     * @param width 头像预期的宽
     * @param url   头像url
     */
    Picture getRectAvatar(int width, String url);

    /**
     * url拼接规则
     */
    String getUrlSuffix(AccountUrlSuffix suffix);

    /**
     * 发送post请求
     */
    HttpTask post(String url, JSONObject json, HttpTask.TaskListener listener);

    /**
     * 上传文件
     */
    HttpTask upload(String url, Collection<HttpEngine.UploadFile> file, JSONObject json,
                    HttpTask.TaskListener listener);
}
