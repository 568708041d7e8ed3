// Stand-in for the vivo push SDK's NotificationJsonUtil: a notification message to and from JSON.
package com.vivo.push.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import pushmodel.NotificationMessage;

public final class NotificationJsonUtil {
    private static final Gson GSON = new Gson();

    private NotificationJsonUtil() {
    }

    public static String toJson(NotificationMessage message) {
        return message == null ? null : GSON.toJson(message);
    }

    /** Returns null for text that is not a notification message. */
    public static NotificationMessage fromJson(String json) {
        try {
            return GSON.fromJson(json, NotificationMessage.class);
        } catch (JsonParseException e) {
            PushLogger.error("NotificationJsonUtil", "fromJson error", e);
            return null;
        }
    }
}
