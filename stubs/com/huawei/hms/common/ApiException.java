// Stand-in for the HMS Core SDK's ApiException (push SDK not available here): the error a token call throws.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
