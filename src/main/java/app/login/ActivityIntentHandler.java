/*
 * Opens the route carried by a notification model in an intent's extras. The Bundle under
 * activity_extra must hold a NotifyModel under activity_extra_params_key, and a non-empty route
 * goes to the Router. A null intent, a missing bundle or model, or an empty route does nothing.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvevel.base.service.model.NotifyModel;
import com.obvalia.router.Router;

public class ActivityIntentHandler {
    public static void handleIntent(Activity context, Intent intent) {
        if (intent == null) {
            return;
        }

        final Bundle activityExtras = intent
                .getBundleExtra("activity_extra");
        // 有附加参数
        if (activityExtras != null) {
            try {
                NotifyModel model = (NotifyModel) activityExtras
                        .getSerializable("activity_extra_params_key");
                if (model != null) {
                    String deeplink = model.getRoute();
                    if (!TextUtils.isEmpty(deeplink)) {
                        Router.instance().openUrl(context, deeplink);
                    }
                }
            } catch (Exception e) {
                // A stored value of another type fails the cast and is only printed here.
                e.printStackTrace();
            }
        }
    }
}
