/*
 * Landscape screen that shows one zoomable image, picking a tablet or phone drawable by screen
 * size. It is started only through the static open helper, which passes no extras, so everything
 * shown comes from resources. The layout comes from getLayoutResId, and the image setup happens in
 * getViews.
 */
package com.alvevel.yueduying.gradingtest;

import android.app.Activity;
import android.content.Intent;

import cn.cydevex.util.DeviceUtils;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public class GradingV2LevelInfoActivity extends BaseLandActivity {

    private BaseBackTitle2View backTitle;
    private SubsamplingScaleImageView ivScale;
    /**
     * The intent carries no extras, so this screen needs no input from its caller.
     */
    public static void open(Activity activity){
        Intent intent = new Intent(activity, GradingV2LevelInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_grading_v2_level_info;
    }

    @Override
    protected void getViews() {
        super.getViews();

        backTitle = findViewById(R.id.backTitle);
        ivScale = findViewById(R.id.ivScale);
        backTitle.hideTitle();
        ivScale.setMinimumScaleType(3);
        // The 0.88 floor limits how far the user can zoom the image out.
        ivScale.setMinScale(0.88f);
        // Devices past the size check get the pad drawable; all others get the phone version.
        if(DeviceUtils.isOver7d5InchDevice(getApplicationContext())){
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
