/*
 * Declares a public class with no fields or methods.
 */
package com.weldalor.push.huawei;

public class HmsUtil {
}
