/*
 * Abstract class with no members, so it is never instantiated directly.
 */
package com.alvevel.yueduying.utils;

public abstract class BaseUtils {
}
