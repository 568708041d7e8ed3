/*
 * Static helpers that map a view to its activity, walk up to the outermost parent activity, and
 * find the content frame. XCProgressHUD chains getRootActivity and getRootView so that every
 * activity in a nested group shares one overlay host.
 */
package cn.cydevex.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.cydevex.util.ActivityUtils;

/**
 * Finds the activity a view lives in and the content frame that overlays are added to.
 */
public class ViewUtils {

    /** The activity behind the view's context, unwrapping context wrappers; null when there is none. */
    public static Activity getActivityFromView(View view) {
        return view == null ? null : ActivityUtils.getActivityFromContext(view.getContext());
    }

    /** The top parent of an embedded activity, or the activity itself. */
    public static Activity getRootActivity(Activity activity) {
        // Each step goes one parent up, and the loop stops at the first activity whose getParent
        // is null; a null input comes back as null.
        while (activity != null && activity.getParent() != null) {
            activity = activity.getParent();
        }
        return activity;
    }

    /** The activity's content frame, or null before it has a window or content. */
    public static ViewGroup getRootView(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        // android.R.id.content is the frame that setContentView fills.
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // instanceof is false for null, so a missing content view also gives null.
        return content instanceof ViewGroup ? (ViewGroup) content : null;
    }
}
