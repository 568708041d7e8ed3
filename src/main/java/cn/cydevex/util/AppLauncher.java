/*
 * Starts another app's activity from either a URI string or a package name, and reports whether an
 * activity was started. Strings with "://" are resolved as view intents, and anything else is
 * treated as a package name whose launch intent is used.
 */
package cn.cydevex.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 可以启动APP内部的类型，如：微信，qq等
 */
public class AppLauncher {

    private static boolean canLaunch(Context context, String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deepLink));
        ComponentName componemt = intent.resolveActivity(context.getPackageManager());
        return (componemt != null);
    }

    public static boolean launch(Context context, String deeplink) {
        if (context == null) {
            return false;
        }
        if (deeplink == null || deeplink.isEmpty()) {
            return false;
        }
        Intent intent;
        if (deeplink.contains("://")) {
            if (!canLaunch(context, deeplink)) {
                return false;
            }
           intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(deeplink));
        } else {
            // This returns null when the package is missing or has no launch activity, and the
            // null check below then returns false.
            intent = context.getPackageManager().getLaunchIntentForPackage(deeplink);
        }

        if (intent == null) {
            return false;
        }
        // A non-Activity context has no task to start into, so the new activity needs its own
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        return true;
    }
}
