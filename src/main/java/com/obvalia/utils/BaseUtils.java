/*
 * Abstract base type that declares nothing beyond a public no-argument constructor.
 */
package com.obvalia.utils;

public abstract class BaseUtils {
    public BaseUtils() {
    }
}
