/*
 * Static slot for a Context; getContext returns null until setContext has been called.
 */
package com.obvalia.utils;

import android.content.Context;

public class ContextHolder2 {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder2.context = context;
    }
}
