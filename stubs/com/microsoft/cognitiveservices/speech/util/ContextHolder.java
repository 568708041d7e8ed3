// Stand-in for com.microsoft.cognitiveservices.speech.util.ContextHolder (Azure speech SDK; public in
// client-sdk 1.40.0, absent from 1.34.0): holds the app context for the SDK.
package com.microsoft.cognitiveservices.speech.util;

import android.content.Context;

public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();

    private volatile Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
