/*
 * Wraps a string-keyed map of loosely typed values and converts it to and from org.json trees. The
 * typed getters read the map and coerce values through toLong, toBool and toString, so a value
 * parsed from JSON as a String or Integer can still be read as a long or boolean. json() and the
 * static toJson overloads recurse through nested Lists, Maps and Params. fromJson runs the other
 * way through mapFromJson and listFromJson, producing plain HashMaps and ArrayLists. originalUrl
 * is a separate field that never enters the map or the JSON.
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

public class Param {
    /**
     * Kept outside the map, so it never appears in json(), toString() or getMap().
     */
    private String originalUrl;
    /**
     * The no-arg constructor, set and getMap create this map when needed; the Map constructor
     * stores the caller's reference as given, including null.
     */
    private Map<String, Object> mMap = null;

    public Param() {
        mMap = new HashMap<String, Object>();
    }

    public Param(Map<String, Object> map) {
        mMap = map;
    }

    public void set(String key, Object value) {
        if (mMap == null) {
            mMap = new HashMap<String, Object>();
        }
        mMap.put(key, value);
    }

    public Object get(String key) {
        return mMap.get(key);
    }

    /**
     * A key mapped to null and a missing key both yield defaultValue.
     */
    public Object get(String key, Object defaultValue) {
        Object value = mMap.get(key);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Narrows the long from toLong, so values outside int range wrap: 4294967297L becomes 1.
     */
    public int getInt(String key, int defaultValue) {
        Object lon = mMap.get(key);
        if (lon != null) {
            return (int)toLong(lon);
        } else {
            return defaultValue;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        Object lon = mMap.get(key);
        if (lon != null) {
            return toLong(lon);
        } else {
            return defaultValue;
        }
    }

    public boolean getBool(String key) {
        return getBool(key, false);
    }

    public boolean getBool(String key, boolean defaultValue) {
        Object value = mMap.get(key);
        if (value != null) {
            return toBool(value);
        } else {
            return defaultValue;
        }
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Values that are not Strings are rendered with their own toString, so Integer 5 gives "5".
     */
    public String getString(String key, String defaultValue) {
        Object value = mMap.get(key);
        return toString(value, defaultValue);
    }

    /**
     * A null or empty map gives a fresh empty object; otherwise toJson converts nested maps, lists
     * and Params recursively.
     */
    public JSONObject json() {
        if (mMap == null || mMap.size() == 0) {
            return new JSONObject();
        } else {
            return toJson(mMap);
        }
    }

    public String toString() {
        return json().toString();
    }

    public Map<String, Object> getMap() {
        if (mMap == null) {
            mMap = new HashMap<String, Object>();
        }
        return mMap;
    }

    /**
     * Inverse of json(): nested JSONObjects and JSONArrays become HashMaps and ArrayLists, so a
     * Param nested before serialising comes back as a plain Map.
     */
    public static Param fromJson(JSONObject jsonObject) {
        if(jsonObject == null) {
            return null;
        }

        Map<String, Object> mp = mapFromJson(jsonObject);

        return new Param(mp);
    }

    /**
     * Accepts Long, Integer and numeric String values; a String such as "12x" throws
     * NumberFormatException from parseLong, and any other type, such as Double, yields 0.
     */
    private static long toLong(Object data) {
        if (data instanceof Long) {
            return ((Long) data);
        } else if (data instanceof Integer) {
            return ((Integer) data);
        } else if (data instanceof String) {
            return Long.parseLong((String) data);
        }else {
            return 0L;
        }
    }

    /**
     * Numbers count as true when nonzero; strings follow Boolean.parseBoolean, so "TRUE" is true
     * but "yes" and "1" are false; other types are false.
     */
    private static boolean toBool(Object data) {
        if(data instanceof Boolean) {
            return (Boolean)data;
        } else if(data instanceof Integer) {
            return (Integer)data != 0;
        } else if(data instanceof Long) {
            return (Long)data != 0;
        } else if(data instanceof String){
            return Boolean.parseBoolean((String) data);
        }else {
            return false;
        }
    }

    private static String toString(Object data, String defaultValue) {
        if (data == null) {
            return defaultValue;
        } else if (data instanceof String) {
            return (String) data;
        } else {
            return data.toString();
        }
    }

    /**
     * Walks each key once, recursing into List, Map and Param values; a JSONException from put is
     * rethrown unchecked.
     */
    public static JSONObject toJson(Map<String, Object> mp) {
        JSONObject j = new JSONObject();
        try {
            for (String key : mp.keySet()) {
                Object obj = mp.get(key);
                if(obj instanceof List) {
                    j.put(key, toJson((List<Object>)obj));
                }else if(obj instanceof Map ) {
                    j.put(key, toJson((Map<String, Object>) obj));
                }else if(obj instanceof Param) {
                    j.put(key, ((Param)obj).json());
                }else {
                    j.put(key, obj);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return j;
    }

    /**
     * Same dispatch as the map form; elements keep their list order.
     */
    public static JSONArray toJson(List<Object> lst) {
        JSONArray arr = new JSONArray();
        for (Object value : lst) {
            if(value instanceof List) {
                arr.put(toJson((List<Object>)value));
            }else if(value instanceof Map) {
                arr.put(toJson((Map<String, Object>)value));
            }else if(value instanceof Param){
                arr.put(((Param)(value)).json());
            }else {
                arr.put(value);
            }
        }
        return arr;
    }

    /**
     * Builds a fresh HashMap; primitive values and JSONObject.NULL are stored unchanged, and
     * JSONException is rethrown unchecked.
     */
    private static Map<String, Object> mapFromJson(JSONObject jsonObject) {
        try {
            Map<String, Object> mp = new HashMap<String, Object>();
            for (Iterator<String> i = jsonObject.keys(); i.hasNext(); ) {
                String key = i.next();
                Object value = jsonObject.get(key);
                if (value instanceof JSONArray) {
                    mp.put(key, listFromJson((JSONArray)value));
                } else if (value instanceof JSONObject) {
                    mp.put(key, mapFromJson((JSONObject)value));
                } else {
                    mp.put(key, value);
                }
            }
            return mp;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Mirrors mapFromJson for arrays, keeping index order.
     */
    private static ArrayList<Object> listFromJson(JSONArray jsonArray) {
        try {
            ArrayList<Object> lst = new ArrayList<Object>();
            for (int i = 0; i < jsonArray.length(); i++){
                Object value = jsonArray.get(i);
                if (value instanceof JSONArray) {
                    lst.add(listFromJson((JSONArray)value));
                } else if (value instanceof JSONObject) {
                    lst.add(mapFromJson((JSONObject)value));
                } else {
                    lst.add(value);
                }
            }
            return lst;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
