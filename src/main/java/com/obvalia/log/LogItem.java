/*
 * Holds a log record as a string-keyed map of field values, with "id" and "clientts" as the fields
 * the class reads itself. Items are built either field by field through put and the setters, which
 * create the map on first use, or from a JSON string by fromJson. toJson turns the map back into a
 * JSON string.
 */
package com.obvalia.log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.obvalia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LogItem {
    private Map<String, Object> keyValuePairs;
    private final String strCLIENTTTS = "clientts";
    private final String strID = "id";

    /**
     * Returns null for null, empty or invalid text. Numbers keep the types the JSON parser gives
     * them, which is why time() accepts Integer as well as Long.
     */
    public static LogItem fromJson(String json) {
        if (json != null && json.length() != 0) {
            try {
                JSONObject object = new JSONObject(json);
                LogItem item = new LogItem();
                Map<String, Object> map = new HashMap<>();
                Iterator<String> keys = object.keys();

                while(keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, object.get(key));
                }

                item.keyValuePairs = map;
                return item;
            } catch (JSONException e) {
                Logger.e(e.getMessage());
            }
        }

        return null;
    }

    public Object get(String key) {
        return this.keyValuePairs == null ? null : this.keyValuePairs.get(key);
    }

    /**
     * The cast throws if the stored id is not a String, for example a number read by fromJson.
     */
    public String getId() {
        return (String)this.get("id");
    }

    public void put(String key, Object value) {
        if (null == this.keyValuePairs) {
            this.keyValuePairs = new HashMap<>();
        }

        this.keyValuePairs.put(key, value);
    }

    public void setId(String id) {
        this.put("id", id);
    }

    public void setTime(long time) {
        this.put("clientts", time);
    }

    /**
     * The map must already exist. A missing clientts gives 0, and a value of any type other than
     * Integer or Long makes the cast throw.
     */
    public long time() {
        Object value = this.keyValuePairs.get("clientts");
        if (value instanceof Integer) {
            return (long)(Integer)value;
        } else {
            Long time = (Long)this.keyValuePairs.get("clientts");
            return time == null ? 0L : time;
        }
    }

    /**
     * The map must already exist; returns null if a value cannot be put into a JSON object.
     */
    public String toJson() {
        try {
            JSONObject object = new JSONObject();
            Iterator<String> keys = this.keyValuePairs.keySet().iterator();

            while(keys.hasNext()) {
                String key = keys.next();
                object.put(key, this.keyValuePairs.get(key));
            }

            return object.toString();
        } catch (JSONException e) {
            Logger.e(e.getMessage());
            return null;
        }
    }

    @Override
    public String toString() {
        return this.toJson();
    }
}
