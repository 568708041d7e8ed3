/*
 * put is a Map-style name that forwards unchanged to JsonMap.set.
 */
package com.obvalia.log;

/**
 * The fields of one log entry, filled key by key.
 */
public class LogParams extends JsonMap {
    public void put(String key, Object value) {
        set(key, value);
    }
}
