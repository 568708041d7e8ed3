/*
 * Declares an empty abstract type with no members or behaviour of its own.
 */
package cn.cydevex.webview;

public abstract class PlatformCallbackBase {
}
