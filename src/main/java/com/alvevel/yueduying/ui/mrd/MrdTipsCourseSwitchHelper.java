/*
 * Shows the course-switch tip until the user taps it. The tap hides it and stores a preference
 * flag, after which the constructor leaves the view's visibility as the layout sets it.
 */
package com.alvevel.yueduying.ui.mrd;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.yueduying.R;

public class MrdTipsCourseSwitchHelper {
    private Activity activity;
    private View rootView;

    public MrdTipsCourseSwitchHelper(Activity activity){
        this.activity = activity;
        rootView = activity.findViewById(R.id.tipsCourseSwitch);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootView.setVisibility(View.GONE);
                PreferencesUtils.putBoolean("tips_course_switch", true);
            }
        });

        if (!PreferencesUtils.getBoolean("tips_course_switch")){
            rootView.setVisibility(View.VISIBLE);
        }
    }
}
