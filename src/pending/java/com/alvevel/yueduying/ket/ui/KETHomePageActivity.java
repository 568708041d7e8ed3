/*
 * Presents the KET home screen. initViews styles the title bar, and registerListeners attaches one
 * listener that dispatches on view id to the mock exam, word reinforcement or learning course
 * screen. The two course screens receive the KET course id as current_course_id inside an
 * activity_extra bundle. The mock exam starts with no extras, unlike on the PET home screen, which
 * passes a flag.
 */
package com.alvevel.yueduying.ket.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.learningcourse.LearningCourseActivity;
import com.palfish.reading.camp.R;

public final class KETHomePageActivity extends BaseLandActivity {
    private BaseBackTitle2View backTitle;

    @Override
    protected int getLayoutResId() {
        return isPad() ? R.layout.activity_ket_home_page_pad : R.layout.activity_ket_home_page;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Looked up here rather than in getViews; each call is guarded, so a layout without
        // backTitle skips the styling instead of throwing.
        backTitle = findViewById(R.id.backTitle);
        if (backTitle != null) {
            backTitle.setBackSrc(R.drawable.ket_pet_back);
        }
        if (backTitle != null) {
            backTitle.setTitle(getString(R.string.ket_home_name));
        }
        if (backTitle != null) {
            backTitle.setTitleColor(getColor(R.color.white));
        }
        if (backTitle != null) {
            backTitle.setUnBoldStyle();
        }


    }

    @Override
    protected void registerListeners() {
        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            protected void clickView(View view) {
                // A null view does nothing, and ids not listed in the switch fall through without
                // effect.
                if (view != null){


                    switch (view.getId()) {
                        // No extras are sent here, so the mock exam receives neither a course id
                        // nor the PET flag.
                        case R.id.iv_mock_house:
                            startActivity(
                                new Intent(KETHomePageActivity.this,
                                    KETMockExamActivity.class));
                            break;
                        // The Bundle is built per click, so no state carries over between taps.
                        case R.id.iv_card_house:
                            Bundle cardBundle = new Bundle();
                            cardBundle.putLong("current_course_id",
                                Constants.INSTANCE.getKETCourseID());
                            Intent intent = new Intent(KETHomePageActivity.this, KETWordReinforceActivity.class);
                            intent.putExtra("activity_extra", cardBundle);
                            KETHomePageActivity.this.startActivity(intent);
                            break;
                        case R.id.iv_learning_house:
                            Bundle courseBundle =
                                new Bundle();
                            courseBundle.putLong("current_course_id",
                                Constants.INSTANCE
                                .getKETCourseID());
                            Intent intent1 =
                                new Intent(KETHomePageActivity.this,
                                    LearningCourseActivity.class);
                            intent1.putExtra("activity_extra", courseBundle);
                            KETHomePageActivity.this.startActivity(intent1);
                            break;
                    }
                }
            }
        };
        // These lookups are not null-checked, so both layouts must contain all three ids.
        this.findViewById(R.id.iv_mock_house).setOnClickListener(clickListener);
        this.findViewById(R.id.iv_learning_house).setOnClickListener(clickListener);
        this.findViewById(R.id.iv_card_house).setOnClickListener(clickListener);
    }
}
