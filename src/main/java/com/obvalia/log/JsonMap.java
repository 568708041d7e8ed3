/*
 * Wraps a string-keyed map so JSON data can be read through typed getters with defaults and
 * written back out. fromJson converts a JSONObject tree recursively into plain HashMap and
 * ArrayList values through mapFromJson and listFromJson. json() and toString() go the other way
 * through the two toJson overloads, which also expand nested JsonMap values. The typed getters
 * read the raw entry and coerce it with the private toBool, toLong and toString helpers, while
 * originalUrl travels alongside and is never written into the JSON output.
 */
package com.obvalia.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMap {
    /**
     * The map-taking constructor stores the caller's map itself rather than a copy, so later set
     * calls write into that same map.
     */
    private Map<String, Object> mMap;
    private String originalUrl; // 原始URL地址

    public JsonMap() {
        mMap = new HashMap<String, Object>();
    }

    public JsonMap(Map<String, Object> map) {
        mMap = map;
    }

    /**
     * A null input gives null, not an empty JsonMap, so callers must check the result.
     */
    public static JsonMap fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        return new JsonMap(mapFromJson(json));
    }

    /**
     * Array counterpart of mapFromJson: nested arrays become ArrayList, nested objects become
     * HashMap, and scalars, JSONObject.NULL included, are kept as they are.
     */
    private static ArrayList<Object> listFromJson(JSONArray json) {
        try {
            ArrayList<Object> outputArray = new ArrayList<>();
            int n = json.length();
            for (int i = 0; i < n; i++) {
                Object obj = json.get(i);
                if (obj instanceof JSONArray) {
                    outputArray.add(listFromJson((JSONArray) obj));
                } else if (obj instanceof JSONObject) {
                    outputArray.add(mapFromJson((JSONObject) obj));
                } else {
                    outputArray.add(obj);
                }
            }

            return outputArray;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Nested containers are converted recursively, so the result holds no org.json container
     * types. JSON null arrives as JSONObject.NULL rather than Java null, so the getters do not
     * fall back to their default for it; getString then returns "null".
     */
    private static Map<String, Object> mapFromJson(JSONObject json) {
        try {
            HashMap<String, Object> outputMap = new HashMap<>();
            for (Iterator<String> iter = json.keys(); iter.hasNext();) {
                String k = iter.next();
                Object obj = json.get(k);
                if (obj instanceof JSONArray) {
                    outputMap.put(k, listFromJson((JSONArray) obj));
                } else if (obj instanceof JSONObject) {
                    outputMap.put(k, mapFromJson((JSONObject) obj));
                } else {
                    outputMap.put(k, obj);
                }
            }

            return outputMap;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Integer and Long count as true when nonzero, and a String only when it equals "true"
     * ignoring case. Every other type, for example a Double 1.0, gives false.
     */
    private static boolean toBool(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        } else if (value instanceof Integer) {
            return ((Integer) value).intValue() != 0;
        } else if (value instanceof Long) {
            return ((Long) value).longValue() != 0L;
        } else if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }

        return false;
    }

    /**
     * List is tested before Map, JsonMap values go through their own json(), and anything else is
     * put unchanged. A JSONException is rethrown as a RuntimeException.
     */
    public static JSONObject toJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();

        try {
            for (String k : map.keySet()) {
                Object obj = map.get(k);
                if (obj instanceof List) {
                    json.put(k, toJson((List<Object>) obj));
                } else if (obj instanceof Map) {
                    json.put(k, toJson((Map<String, Object>) obj));
                } else if (obj instanceof JsonMap) {
                    json.put(k, ((JsonMap) obj).json());
                } else {
                    json.put(k, obj);
                }
            }

            return json;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONArray toJson(List<Object> list) {
        JSONArray json = new JSONArray();
        for (Object obj : list) {
            if (obj instanceof List) {
                json.put(toJson((List<Object>) obj));
            } else if (obj instanceof Map) {
                json.put(toJson((Map<String, Object>) obj));
            } else if (obj instanceof JsonMap) {
                json.put(((JsonMap) obj).json());
            } else {
                json.put(obj);
            }
        }

        return json;
    }

    /**
     * A String is parsed with Long.parseLong, so "42" gives 42, and a non-numeric string throws
     * NumberFormatException to the caller. Types other than Long, Integer and String, such as
     * Double, give 0.
     */
    private static long toLong(Object value) {
        if (value instanceof Long) {
            return ((Long) value).longValue();
        } else if (value instanceof Integer) {
            return ((Integer) value).intValue();
        } else if (value instanceof String) {
            return Long.parseLong((String) value);
        }

        return 0L;
    }

    private static String toString(Object value, String defaultValue) {
        if (value == null) {
            return defaultValue;
        } else if (value instanceof String) {
            return (String) value;
        } else {
            return value.toString();
        }
    }

    public Object get(String name) {
        return mMap.get(name);
    }

    public Object get(String name, Object defaultValue) {
        Object retval = mMap.get(name);
        if (retval == null) {
            return defaultValue;
        }

        return retval;
    }

    public boolean getBool(String name) {
        return getBool(name, false);
    }

    public boolean getBool(String name, boolean defaultValue) {
        Object retval = mMap.get(name);
        if (retval == null) {
            return defaultValue;
        }

        return toBool(retval);
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    /**
     * The default applies only to a missing or null entry. Otherwise the value goes through toLong
     * and is narrowed to int, so a stored 4294967297L comes back as 1.
     */
    public int getInt(String name, int defaultValue) {
        Object retval = mMap.get(name);
        if (retval == null) {
            return defaultValue;
        }

        return (int) toLong(retval);
    }

    public long getLong(String name) {
        return getLong(name, 0L);
    }

    public long getLong(String name, long defaultValue) {
        Object retval = mMap.get(name);
        if (retval == null) {
            return defaultValue;
        }

        return toLong(retval);
    }

    /**
     * A null backing map is replaced by an empty HashMap before it is returned, so callers can
     * mutate the result directly.
     */
    public Map<String, Object> getMap() {
        if (mMap == null) {
            mMap = new HashMap<String, Object>();
        }

        return mMap;
    }

    public String getString(String name) {
        return getString(name, null);
    }

    /**
     * Non-String values are rendered with their own toString, so a stored Integer 7 returns "7".
     */
    public String getString(String name, String defaultValue) {
        return toString(mMap.get(name), defaultValue);
    }

    public JSONObject json() {
        if (mMap == null || mMap.size() == 0) {
            return new JSONObject();
        } else {
            return toJson(mMap);
        }
    }

    public void set(String name, Object value) {
        if (mMap == null) {
            mMap = new HashMap<String, Object>();
        }

        mMap.put(name, value);
    }

    @Override
    public String toString() {
        JSONObject json = json();
        return json.toString();
    }


    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
