/*
 * Static entry points that let callers report an event id and label, with an optional string map
 * and an optional IndexParam, by handing them unchanged to TkLog.reportEvent.
 */
package com.obvalia.data;

import com.obvalia.log.IndexParam;
import com.obvalia.log.TkLog;

import java.util.Map;

/**
 * Thin static forwarders to TkLog; the three-argument IndexParam form passes null values.
 */
public class UmengTransmit {

    public static void onEvent(String eventId, String label) {
        TkLog.reportEvent(eventId, label);
    }

    public static void onEvent(String eventId, String label, Map<String, String> values) {
        TkLog.reportEvent(eventId, label, values);
    }

    public static void onEvent(String eventId, String label, IndexParam param) {
        TkLog.reportEvent(eventId, label, null, param);
    }

    public static void onEvent(String eventId, String label, Map<String, String> values, IndexParam param) {
        TkLog.reportEvent(eventId, label, values, param);
    }
}
