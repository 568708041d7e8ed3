/*
 * Shows the grading-test screen, choosing a pad or phone layout. getViews looks up the header and
 * content views by ID, and initViews then wires the back button and hands contentRoot to a
 * TestBeforeViewHelper.
 */
package com.alvevel.yueduying.ui.gradingtest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.view.TestBeforeViewHelper;

public class GradingTestActivity extends BasePortraitActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout contentRoot;
    private ViewGroup userRoot;
    private TestBeforeViewHelper beforeViewHelper;

    /**
     * Starts this activity from the given Activity, with no extras.
     */
    public static void open(Activity context){
        Intent intent = new Intent(context, GradingTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSetReqOrientation() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        // The pad layout is used when isPad is true. Either layout needs an ivBack view, or
        // initViews will dereference null.
        return isPad() ? R.layout.activity_grading_test_pad : R.layout.activity_grading_test;
    }

    @Override
    protected void initViews() {
        // ivBack and contentRoot are assigned in getViews, so getViews must already have run or
        // setOnClickListener throws NullPointerException.
        super.initViews();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The helper gets the content container and the same pad flag, and init is called
        // immediately after construction.
        beforeViewHelper = new TestBeforeViewHelper(contentRoot, isPad());
        beforeViewHelper.init();

    }

    @Override
    protected void getViews() {
        super.getViews();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        contentRoot = findViewById(R.id.contentRoot);
        userRoot = findViewById(R.id.userRoot);
    }
}
