/*
 * Single-method callback that receives an exception described as a String.
 */
package cn.cydevex.util.exception;

public interface OnBeforeHandleException {
    void onBeforeHandleException(String exception);
}
