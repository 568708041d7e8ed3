/*
 * Opens in-app routes named by an Intent handed to the main activity. handleIntent reads one route
 * from a push extra and another from a NotifyModel inside the activity_extra bundle. When both are
 * present, both are opened, the push route first.
 */
package com.alvevel.yueduying.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvevel.base.service.model.NotifyModel;
import com.obvalia.router.Route;

import push.PushDispatcher;

public class MainActivityIntentParser {

    public static void handleIntent(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        // A push notification (PushDispatcher) carries its route as an extra of its own.
        if (!TextUtils.isEmpty(intent.getStringExtra(PushDispatcher.EXTRA_ROUTE))) {
            Route.instance().openUrl(activity, intent.getStringExtra(PushDispatcher.EXTRA_ROUTE));
        }
        // Without this bundle there is no second route to look for.
        Bundle b = intent.getBundleExtra("activity_extra");
        if (b == null) {
            return;
        }

        try {
            // A value of another type under this key throws ClassCastException, which the catch
            // below logs and swallows, so no route opens.
            NotifyModel notifyModel = (NotifyModel) b.getSerializable("activity_extra_params_key");
            if (notifyModel == null) {
                return;
            }
            String route = notifyModel.getRoute();
            if (!TextUtils.isEmpty(route)) {
                Route.instance().openUrl(activity, route);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
