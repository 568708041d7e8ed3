package com.obvalia.data;

import com.obvalia.log.IndexParam;
import com.obvalia.log.TKLog;

import java.util.Map;

/**
 * Thin static forwarders to TKLog; the three-argument IndexParam form passes null values.
 */
public class UmengTransmit {

    public static void onEvent(String eventId, String label) {
        TKLog.reportEvent(eventId, label);
    }

    public static void onEvent(String eventId, String label, Map<String, String> values) {
        TKLog.reportEvent(eventId, label, values);
    }

    public static void onEvent(String eventId, String label, IndexParam param) {
        TKLog.reportEvent(eventId, label, null, param);
    }

    public static void onEvent(String eventId, String label, Map<String, String> values, IndexParam param) {
        TKLog.reportEvent(eventId, label, values, param);
    }
}
