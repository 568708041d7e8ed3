/*
 * Holds a single process-wide session id, zero until something assigns it.
 */
package com.obvalia.utils;

public class Session {
    public static long sessionId;
}
