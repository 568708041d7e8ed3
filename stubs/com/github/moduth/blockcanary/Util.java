// Stand-in for com.github.moduth.blockcanary.Util (BlockCanary fork helper, in no served artifact):
// names the activity on top of the app's task for the FPS and CPU reports.
package com.github.moduth.blockcanary;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

final class Util {
    private Util() {
    }

    /** Class name of the app's top activity, or "" when none is known. */
    @SuppressWarnings("deprecation")
    static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am != null ? am.getRunningTasks(1) : null;
        ComponentName top = tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        return top != null ? top.getClassName() : "";
    }
}
