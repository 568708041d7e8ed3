/*
 * Wraps Gson to convert between JSON text and Java objects, building a fresh Gson on every call.
 * Empty input and parse failures are logged and turned into null or a possibly partial list, so
 * callers never see the parse exception.
 */
package com.alvevel.business.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.obvalia.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    /**
     * 将json字符串转成指定类型
     */
    public static <T> T fromJson(String json,
                             Class<T> clz) {
        // A null or empty string returns null before Gson is touched.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, clz);
        }catch (Exception e) {
            e.printStackTrace();
            Logger.e("" + e.getMessage());
        }
        return null;
    }

    public static <T> List<T> fromJsonToList(String json,
                                         Class<T> clz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The element type is only known as a runtime Class, so the array is first read as raw
        // JsonElements and each element is then bound to clz on its own.
        Type typeOfT = new TypeToken<ArrayList<JsonElement>>() { }.getType();
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();

        try {
            ArrayList<JsonElement> jsonElements = gson.fromJson(json, typeOfT);
            for (JsonElement jsonElement : jsonElements) {
                T bean = gson.fromJson(jsonElement, clz);
                list.add(bean);
            }
        }catch (Exception e) {
            e.printStackTrace();
            Logger.e("" + e.getMessage());
        }
        return list;
    }


    /**
     * Array-typed variant: the caller passes the array class, such as Foo[].class, and Gson builds
     * the whole array in one pass.
     */
    public static <T> T[] fromJsonToList(Class<T[]> classz, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, classz);
        }catch (Exception e) {
            e.printStackTrace();
            Logger.e("" + e.getMessage());
        }
        return null;
    }


    public static String toJson(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }
}
