/*
 * Hands back OkHttp's shared OkHostnameVerifier.INSTANCE, so every caller gets the same object.
 */
package com.obvalia.network;

import javax.net.ssl.HostnameVerifier;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Host name verifier for the shared OkHttp client: the standard certificate host check.
 */
public class HostVerifierFactory {
    public static HostnameVerifier getHostNameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
