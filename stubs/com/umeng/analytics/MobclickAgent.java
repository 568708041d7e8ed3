// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics). The served
// com.umeng.umsdk:common:9.5.6 can't be loaded on a desktop JVM (its classes carry no stack map
// frames, so they fail verification). Analytics is a vendor service that is not rebuilt: page
// visits and events are taken and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}
