/*
 * Opens a link. A string containing "://" is started as a VIEW intent, but only if some activity
 * resolves it. Any other string is treated as a package name, and that app's launch intent is
 * started. Returns true only once startActivity has been called.
 */
package cn.cydevex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UriLauncher {
    public static boolean launch(Context context, String link) {
        if (null == context) {
            return false;
        }

        if (null == link || link.isEmpty()) {
            return false;
        }

        Intent intent;
        if (link.contains("://")) { // 如果是协议
            if (!canLaunch(context, link)) {
                return false;
            }
            intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
        } else { // 试着启动
            // Null when the package is not installed or has no launch activity, which gives false
            // below.
            intent = context.getPackageManager().getLaunchIntentForPackage(link);
        }

        if (null == intent) {
            return false;
        }

        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean canLaunch(Context context, String uri) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
