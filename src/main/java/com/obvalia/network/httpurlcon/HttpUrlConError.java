package com.obvalia.network.httpurlcon;

/**
 * Failure kinds of an HttpUrlConnection request; the name is the error message.
 */
public class HttpUrlConError {
    public enum ErrorCode {
        HTTP_GATEWAY_TIMEOUT,
        NETWORK_IO_ERROR,
        OUT_OF_MEMORY_ERROR,
        UNKNOWN_ERROR
    }
}
