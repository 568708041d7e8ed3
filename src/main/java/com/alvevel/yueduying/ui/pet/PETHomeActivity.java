/*
 * Shows the landscape home screen for the PET course as three image tiles, each opening a
 * different learning screen. getViews finds the tiles, styles the back title and attaches one
 * shared click listener that tells the tiles apart by reference. Each click builds a Bundle and
 * sends it nested under the "activity_extra" key of the Intent, not as flat extras.
 */
package com.alvevel.yueduying.ui.pet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.ui.KETMockExamActivity;
import com.alvevel.yueduying.ket.ui.KETWordReinforceActivity;
import com.alvevel.yueduying.ui.LearningCourseActivity;
import com.palfish.reading.camp.R;

public class PETHomeActivity extends BaseLandActivity {
    private ImageView ivMockHouse;
    private ImageView ivLearningHouse;
    private ImageView ivCardHouse;
    private BaseBackTitle2View backTitle;

    /**
     * Static entry point; it adds no extras, so this screen needs no input.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, PETHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        // isPad picks the tablet layout; both layouts must contain every id looked up in getViews,
        // or findViewById returns null and the setup there fails.
        return isPad() ? R.layout.activity_pet_home_page_pad : R.layout.activity_pet_home_page;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ivMockHouse = findViewById(R.id.iv_mock_house);
        ivLearningHouse = findViewById(R.id.iv_learning_house);
        ivCardHouse = findViewById(R.id.iv_card_house);

        backTitle = (BaseBackTitle2View) findViewById(R.id.backTitle);
        backTitle.setBackSrc(R.drawable.ket_pet_back);
        backTitle.setTitle(getString(R.string.pet_home_name));
        backTitle.setTitleColor(getColor(R.color.white));
        backTitle.setUnBoldStyle();

        // One listener instance serves all three tiles; a view that matches none of them is
        // ignored.
        ViewClickListener clickViewListener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                Bundle bundle = new Bundle();
                if (v == ivMockHouse) {
                    // The mock exam tile sends only this flag and no course id, the learning tile
                    // only the course id, and the card tile below sends both.
                    bundle.putBoolean("activity_extra_params_key", true);
                    Intent intent = new Intent(mCurActivity, KETMockExamActivity.class);
                    intent.putExtra("activity_extra", bundle);
                    mCurActivity.startActivity(intent);
                }else if (v == ivLearningHouse){
                    // The course id is read from Constants on every click, not once when the
                    // screen is built.
                    bundle.putLong("current_course_id", Constants.INSTANCE.getPETCourseID());
                    Intent intent = new Intent(mCurActivity, LearningCourseActivity.class);
                    intent.putExtra("activity_extra", bundle);
                    mCurActivity.startActivity(intent);
                }else if (v == ivCardHouse){
                    bundle.putBoolean("activity_extra_params_key", true);
                    bundle.putLong("current_course_id", Constants.INSTANCE.getPETCourseID());
                    Intent intent = new Intent(mCurActivity, KETWordReinforceActivity.class);
                    intent.putExtra("activity_extra", bundle);
                    mCurActivity.startActivity(intent);
                }
            }
        };

        ivMockHouse.setOnClickListener(clickViewListener);
        ivLearningHouse.setOnClickListener(clickViewListener);
        ivCardHouse.setOnClickListener(clickViewListener);
    }

    @Override
    protected void initViews() {
        // Nothing beyond the base setup happens here; all wiring is done in getViews.
        super.initViews();
    }
}
