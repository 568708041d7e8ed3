/*
 * Two small static helpers for contexts and JSON. getJsonString builds a JSON string from
 * alternating key and value arguments. getActivityFromContext finds the Activity behind a Context,
 * unwrapping ContextWrapper layers if needed.
 */
package com.obvalia.data;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContextUtils {
    public static String getJsonString(Object... params) {
        JSONObject obj = new JSONObject();
        // An odd argument count returns "". For example, ("a", 1, "b") gives "" instead of a
        // partial object.
        if (params.length % 2 != 0) return "";

        try {
            // Each key is cast to String, so a key of another type throws and ends in the catch,
            // which returns "". A later value under a repeated key replaces the earlier one.
            for (int i = 0; i < params.length - 1; i += 2) {
                Object v = params[i + 1];
                if (v instanceof Integer) {
                    obj.put((String) params[i], (Integer) v);
                } else if (v instanceof String) {
                    obj.put((String) params[i], (String) v);
                } else if (v instanceof Boolean) {
                    obj.put((String) params[i], (Boolean) v);
                } else if (v instanceof Long) {
                    obj.put((String) params[i], (Long) v);
                } else if (v instanceof Float) {
                    obj.put((String) params[i], (Float) v);
                } else if (v instanceof JSONArray) {
                    obj.put((String) params[i], (JSONArray) v);
                } else
                    obj.put((String) params[i], v);
            }
        } catch (Exception ex) {
            return "";
        }
        return obj.toString();
    }

    public static Activity getActivityFromContext(Context context) {
        if (null == context) {
            return null;
        }

        try {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            if (!(context instanceof ContextWrapper)) {
                return null;
            }

            // Follows getBaseContext until it reaches an Activity or a context that is not a
            // wrapper. In the second case the method returns null.
            while ((!(context instanceof Activity)) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }

            if (context instanceof Activity) {
                return (Activity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
