/*
 * Contract for handling a received achievement JSON and for processing a string within an
 * Activity.
 */
package com.alvevel.business.interf.profile;

import android.app.Activity;

import org.json.JSONObject;

public interface IAchievementHandler {
    boolean handleAchievementGet(String who, JSONObject achievement);

    boolean process(String object, Activity activity);
}
