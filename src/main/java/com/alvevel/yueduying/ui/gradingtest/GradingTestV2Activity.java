/*
 * Opens the landscape start screen for the second grading test. It picks a pad or phone layout by
 * screen size, shows a start page and keeps the progress bar from being dragged. Tapping the start
 * button hides the start page and passes control to a nickname helper built on the shared
 * GradingV2Context. All wiring happens in getViews; initViews adds nothing beyond the base class.
 */
package com.alvevel.yueduying.ui.gradingtest;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.gradingtest.v2.GradingV2Context;
import com.alvevel.yueduying.gradingtest.v2.GradingV2NickNameHelper;
import com.obvalia.utils.DeviceUtils;
import com.palfish.reading.camp.R;

public class GradingTestV2Activity extends BaseLandActivity {
    private BaseBackTitle2View backTitle;
    private SeekBar seekBar;
    private ViewGroup startPage;
    private TextView tvGoTest;

    private GradingV2Context gradingV2Context;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, GradingTestV2Activity.class));
    }

    @Override
    protected int getLayoutResId() {
        // Uses the pad layout when DeviceUtils.isOver7d5InchDevice returns true, and the phone
        // layout otherwise.
        if (DeviceUtils.isOver7d5InchDevice(this)) {
            return R.layout.activity_grading_test_v2_pad;
        } else {
            return R.layout.activity_grading_test_v2;
        }
    }

    @Override
    protected void getViews() {
        super.getViews();
        seekBar = findViewById(R.id.seekBar);
        startPage = findViewById(R.id.rootStartPage);
        tvGoTest = findViewById(R.id.tvGoTest);

        backTitle= findViewById(R.id.backTitle);
        backTitle.hideTitle();
        // Returning true consumes every touch, so the user cannot move the SeekBar and it only
        // shows progress.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Created once, after the views are found and before the click listener that uses it, so
        // each helper works with the same context.
        gradingV2Context = new GradingV2Context(this);

        tvGoTest.setOnClickListener(new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                startPage.setVisibility(View.GONE);
                // The helper is not stored; whatever it does begins in its constructor.
                new GradingV2NickNameHelper(gradingV2Context);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
    }
}
