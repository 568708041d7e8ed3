/*
 * Static helpers: one walks a Context's wrapper chain to find the Activity behind it, and the
 * other builds a JSON object string from alternating keys and values. Both return a fallback, null
 * or an empty string, instead of throwing.
 */
package com.obvalia.data;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class Util {
    /**
     * 根据Context获取所属的Activity
     */
    public static Activity getActivityFromContext(Context context){
        try{
            Activity act;
            if(context != null){
                if(context instanceof Activity){
                    act = (Activity)context ;
                }else if(context instanceof ContextWrapper){
                    // Unwraps one getBaseContext level per pass and stops at an Activity or at a
                    // context that is not a wrapper; e.g. a wrapper around an Activity yields that
                    // Activity, while a chain ending in the Application yields null.
                    while (!(context instanceof Activity) && (context instanceof ContextWrapper)){
                        ContextWrapper contextWrapper = (ContextWrapper) context;
                        //获取真实Context
                        context = contextWrapper.getBaseContext();
                    }
                    if (context instanceof Activity) {
                        act = (Activity) context;
                    } else {
                        act = null;
                    }
                }else {
                    act = null;
                }
                return act;
            }else{
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static String getJsonString(Object... objects) {
        JSONObject json = new JSONObject();
        // Arguments must come as key, value pairs; an odd count returns an empty string, and no
        // arguments at all gives an empty object.
        if (objects.length % 2 != 0) {
            return "";
        }

        try {
            // Each key must be a String, or the cast throws and the catch returns an empty string;
            // e.g. ("id", 3, "ok", true) gives an object with id 3 and ok true.
            for (int i = 0; i < objects.length -1; i = i + 2) {
                Object value = objects[i + 1];
                if (value instanceof Integer) {
                    json.put((String)objects[i], (Integer)value);
                } else if (value instanceof String) {
                    json.put((String)objects[i], (String)value);
                } else if (value instanceof  Boolean) {
                    json.put((String)objects[i], (Boolean)value);
                } else if (value instanceof Long) {
                    json.put((String)objects[i], (Long)value);
                } else if (value instanceof  Float) {
                    json.put((String)objects[i], (Float)value);
                } else if (value instanceof JSONArray) {
                    json.put((String)objects[i], (JSONArray)value);
                } else {
                    // Any other value, including null, goes through put(String, Object).
                    json.put((String)objects[i], value);
                }
            }
        }catch(Exception e) {
            return "";
        }
        return  json.toString();
    }
}
