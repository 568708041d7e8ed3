/*
 * Static entry points that pass an event id, a label, an optional string map and an optional error
 * report straight to TkLog.reportEvent. The overload taking only an error report passes null for
 * the map.
 */
package com.obvalia.data;

import com.obvalia.log.ErrorReport;
import com.obvalia.log.TkLog;

import java.util.Map;

/**
 * EventTracker 负责事件的上报，所有事件都需要经过EventTracker ，方便统一管理
 */
public class EventTracker {


    public static void onEvent(String eventId, String eventLabel) {
        TkLog.reportEvent(eventId, eventLabel);
    }

    public static void onEvent(String eventId, String eventLabel, Map<String, String> params) {
        TkLog.reportEvent(eventId, eventLabel, params);
    }

    public static void onEvent(String eventId, String eventLabel, ErrorReport errorMsg) {
        TkLog.reportEvent(eventId, eventLabel, null, errorMsg);
    }

    public static void onEvent(String eventId, String eventLabel, Map<String, String> params, ErrorReport errorMsg) {
        TkLog.reportEvent(eventId, eventLabel, params, errorMsg);
    }
}
