/*
 * Shows a zoomable level-information image in a landscape screen with its title hidden. It picks a
 * tablet or phone image by device size in `getViews`. `open` starts it without waiting for a
 * result.
 */
package com.alvevel.yueduying.ui.gradingtest;

import android.app.Activity;
import android.content.Intent;

import cn.cydevex.util.DeviceUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public class GradingV2LevelInfoActivity extends BaseLandActivity {

    private BaseBackTitle2View backTitle;
    private SubsamplingScaleImageView ivScale;


    /**
     * Plain start; nothing is returned to the caller.
     */
    public static void open(Activity context) {
        Intent intent = new Intent(context, GradingV2LevelInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_grading_v2_level_info;
    }

    @Override
    protected void getViews() {
        super.getViews();
        backTitle = findViewById(R.id.backTitle);
        backTitle.hideTitle();
        ivScale = findViewById(R.id.ivScale);
        // The custom minimum scale type makes `setMinScale` decide how far out the image can be
        // zoomed, here to 0.88.
        ivScale.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        ivScale.setMinScale(0.88f);
        // Devices passing the 7.5-inch check get the pad artwork; all others get the phone image.
        if(DeviceUtil.isOver7d5InchDevice(getApplicationContext())){
            ivScale.setImage(ImageSource.resource(R.drawable.grading_v2_level_info_pad));

        }else{
            ivScale.setImage(ImageSource.resource(R.drawable.grading_v2_level_info));
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
    }
}
