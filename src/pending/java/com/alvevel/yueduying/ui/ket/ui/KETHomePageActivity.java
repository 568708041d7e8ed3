/*
 * Landscape home screen for the KET section that styles its back-title bar and routes taps on
 * three title views to other screens. The layout depends on whether the device is a pad. initViews
 * styles the bar. registerListeners attaches one shared click handler that switches on the tapped
 * view's id to start the mock exam screen, the course screen with the KET course id, or the
 * word-reinforcement screen.
 */
package com.alvevel.yueduying.ui.ket.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.LearningCourseActivity;

/**
 * KET 主页入口
 */
public final class KETHomePageActivity extends BaseLandActivity {

    private BaseBackTitle2View backTitle;

    @Override
    protected int getLayoutResId() {
        // Both layouts must contain tvTypicalQuestionTitle, tvAllCourseTitle and
        // tvWordMemoryTitle, because registerListeners calls setOnClickListener directly on the
        // findViewById results.
        return isPad() ? R.layout.activity_ket_home_pad : R.layout.activity_ket_home;
    }

    @Override
    protected void initViews() {
        super.initViews();

        backTitle = findViewById(R.id.backTitle);
        // Each setter is guarded, so a layout without backTitle leaves the bar unstyled instead of
        // throwing.
        if(null != backTitle){
            backTitle.setBackSrc(R.drawable.main_back_black);
        }
        if(null != backTitle){
            backTitle.setTitle(getString(R.string.yueduying_title));
        }
        if(null != backTitle){
            backTitle.setTitleColor(getColor(R.color.main_color));
        }
        if(null != backTitle){
            backTitle.setUnBoldStyle();
        }
    }

    @Override
    protected void registerListeners() {
        // A single listener instance serves all three views; the switch on view id decides the
        // destination.
        ViewClickListener clickHelper = new ViewClickListener() {
            @Override
            protected void clickView(View view) {
                if (null == view) {
                    return;
                }
                Activity activity = KETHomePageActivity.this;

                switch (view.getId()) {
                    case R.id.tvTypicalQuestionTitle:
                        activity.startActivity(new Intent(KETHomePageActivity.this, KETMockExamActivity.class));
                        break;
                    case R.id.tvAllCourseTitle:
                        // The course id travels nested: a Bundle under "activity_extra" holds
                        // "current_course_id", so the receiving screen has to unpack the bundle
                        // before it can read the id.
                        Bundle bundle = new Bundle();
                        bundle.putLong("current_course_id", Constants.INSTANCE.getKETCourseID());
                        Intent intent = new Intent(KETHomePageActivity.this, LearningCourseActivity.class);
                        intent.putExtra("activity_extra", bundle);
                        activity.startActivity(intent);
                        break;
                    case R.id.tvWordMemoryTitle:
                        activity.startActivity(new Intent(KETHomePageActivity.this, KETWordReinforceActivity.class));
                        break;
                    // Any other id falls through and does nothing.
                    default:
                }
            }
        };
        findViewById(R.id.tvTypicalQuestionTitle).setOnClickListener(clickHelper);
        findViewById(R.id.tvAllCourseTitle).setOnClickListener(clickHelper);
        findViewById(R.id.tvWordMemoryTitle).setOnClickListener(clickHelper);
    }
}
