/*
 * Copies every key of one JSON object into another, replacing values the destination already holds
 * under the same key; a null on either side makes the call do nothing, and a failed put is printed
 * and skipped.
 */
package com.obvalia.network.statistics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static void CopyJsonObject(JSONObject srcData, JSONObject destData) {
        if (srcData == null || destData == null) {
            return;
        }

        Iterator<String> iterator = srcData.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                destData.put(key, srcData.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
