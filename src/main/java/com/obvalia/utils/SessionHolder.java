/*
 * Holds one process-wide session id in a mutable static field.
 */
package com.obvalia.utils;

public class SessionHolder {
    public static long sessionId;
}
