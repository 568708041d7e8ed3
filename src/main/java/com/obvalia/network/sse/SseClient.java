package com.obvalia.network.sse;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * Opens one server-sent-events stream for a request and feeds its events to the listener.
 */
public class SseClient {
    private final Request mRequest;
    private final EventSourceListener mListener;

    public SseClient(Request request, EventSourceListener listener) {
        mRequest = request;
        mListener = listener;
    }

    public void connect(OkHttpClient client) {
        EventSources.createFactory(client).newEventSource(mRequest, mListener);
    }
}
