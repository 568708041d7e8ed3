/*
 * Shows a picture that explains one grading level, chosen by an int passed in the launching
 * Intent. open() puts the level under ARG_LEVEL. initViews reads it back, using 1 when it is
 * missing, and uses the views that getViews found. Level 5 shows a zoomable comparison chart in
 * place of the normal info area, and any other value shows a fixed picture from getLevelImg.
 */
package com.alvevel.yueduying.ui.gradingtest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alvevel.base.base.BasePortraitActivity;
import com.palfish.reading.camp.R;

public class GradingTestLevelInfoActivity extends BasePortraitActivity {
    private static final String ARG_LEVEL = "ARG_LEVEL";

    private ImageView ivBack;
    private ImageView ivInfo;
    private TextView tvTitle;
    private SubsamplingScaleImageView ivScale;
    private View infoRoot;

    private int level;

    /**
     * Levels 1 to 4 map to their own pictures; any other value, such as 0 or a negative number,
     * falls back to the level 1 picture. Level 5 never gets here because initViews checks it
     * first.
     */
    private int getLevelImg() {
        if (level == 1) {
            return R.drawable.grading_level_info1;
        } else if (level == 2) {
            return R.drawable.grading_level_info2;
        } else if (level == 3) {
            return R.drawable.grading_level_info3;
        } else if (level == 4) {
            return R.drawable.grading_level_info4;
        } else {
            return R.drawable.grading_level_info1;
        }
    }

    public static void open(Activity activity, int level) {
        Intent intent = new Intent(activity, GradingTestLevelInfoActivity.class);
        intent.putExtra(ARG_LEVEL, level);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isSetReqOrientation() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_grading_test_level_info;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ivBack = findViewById(R.id.ivBack);
        ivInfo = findViewById(R.id.ivInfo);
        tvTitle = findViewById(R.id.tvTitle);
        ivScale = findViewById(R.id.ivScale);
        infoRoot = findViewById(R.id.infoRoot);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Defaults to 1 when the extra is missing, which matches the fallback picture in
        // getLevelImg.
        level = getIntent().getIntExtra(ARG_LEVEL, 1);
        // The chart uses SubsamplingScaleImageView, which loads a large image in tiles and
        // supports zoom, and the normal info area is hidden.
        if (level == 5) {
            tvTitle.setText("书虫乐园等级对标图");
            ivScale.setVisibility(View.VISIBLE);
            infoRoot.setVisibility(View.GONE);
            ivScale.setImage(ImageSource.resource(R.drawable.grading_level_target_info));
        } else {
            ivInfo.setImageResource(getLevelImg());
        }
        if (isPad()) {
            // setTextSize(float) is in sp, so the title grows to 22sp on pads.
            tvTitle.setTextSize(22);
        }
    }
}
