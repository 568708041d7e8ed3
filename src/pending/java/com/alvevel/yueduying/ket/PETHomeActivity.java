/*
 * Presents the PET home screen with three image buttons, each of which starts another screen. All
 * three share one click listener, which compares the clicked view with the stored fields and
 * builds a fresh Bundle per click under the activity_extra key. Each PET target receives the PET
 * course id, a true params flag, or both; the KET home screen never sets that flag.
 */
package com.alvevel.yueduying.ket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.ket.ui.KETMockExamActivity;
import com.alvevel.yueduying.ket.ui.KETWordReinforceActivity;
import com.alvevel.yueduying.learningcourse.LearningCourseActivity;
import com.palfish.reading.camp.R;

public class PETHomeActivity extends BaseLandActivity {

    /**
     * Uses plain startActivity, so no result comes back.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, PETHomeActivity.class);
        activity.startActivity(intent);
    }

    private BaseBackTitle2View backTitle;
    private ImageView ivMockHouse;
    private ImageView ivLearningHouse;
    private ImageView ivCardHouse;


    @Override
    protected int getLayoutResId() {
        if (isPad()) return R.layout.activity_pet_home_page_pad;
        return R.layout.activity_pet_home_page;
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void getViews() {
        super.getViews();
        ivMockHouse = findViewById(R.id.iv_mock_house);
        ivLearningHouse = findViewById(R.id.iv_learning_house);
        ivCardHouse = findViewById(R.id.iv_card_house);
        backTitle = findViewById(R.id.backTitle);

        // The title bar is styled right after the lookup, so backTitle must exist in both layouts.
        backTitle.setBackSrc(R.drawable.ket_pet_back);
        backTitle.setTitle(getString(R.string.pet_home_name));
        backTitle.setTitleColor(getColor(R.color.white));
        backTitle.setUnBoldStyle();

        ViewClickListener clickListener = new ViewClickListener() {
    @Override
    protected void clickView(View view) {
        Bundle bundle = new Bundle();
        // Identity comparison works because the fields hold the exact views the listener is
        // attached to below.
        if (view == ivMockHouse) {
            // The mock exam gets only the flag and no course id.
            bundle.putBoolean("activity_extra_params_key", true);
            Intent intent = new Intent(mCurActivity, KETMockExamActivity.class);
            intent.putExtra("activity_extra", bundle);
            mCurActivity.startActivity(intent);
        } else if (view == ivLearningHouse) {

            // The learning course gets only the PET course id.
            bundle.putLong("current_course_id", Constants.INSTANCE.getPETCourseID());
            Intent intent = new Intent(mCurActivity, LearningCourseActivity.class);
            intent.putExtra("activity_extra", bundle);
            mCurActivity.startActivity(intent);
        } else if (view == ivCardHouse) {
            // Card practice gets both the flag and the PET course id.
            bundle.putBoolean("activity_extra_params_key", true);

            bundle.putLong("current_course_id", Constants.INSTANCE.getPETCourseID());
            Intent intent = new Intent(mCurActivity, KETWordReinforceActivity.class);
            intent.putExtra("activity_extra", bundle);
            mCurActivity.startActivity(intent);
        }
    }
};
        ivMockHouse.setOnClickListener(clickListener);
        ivLearningHouse.setOnClickListener(clickListener);
        ivCardHouse.setOnClickListener(clickListener);
    }
}
