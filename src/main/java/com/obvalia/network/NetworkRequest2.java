/*
 * Both nested classes add nothing, so each behaves exactly like RetryTask.Builder.
 */
package com.obvalia.network;

/**
 * The builders of a retried JSON POST under this name; both build a RetryTask.
 */
public class NetworkRequest2 {
    public static class Builder extends RetryTask.Builder {
    }

    public static class RequestBuilder extends RetryTask.Builder {
    }
}
