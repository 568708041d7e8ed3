/*
 * Receives a gray flag lookup result: the key and its value, or onError with the key when no value
 * is known yet.
 */
package cn.cydevex.gray;

public interface GrayValueCallback {
    void onValueReceived(String key, boolean value);
    void onError(String key);
}
