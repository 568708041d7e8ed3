/*
 * Shows the pre-test intro screen in the given container, replacing whatever the container held.
 * Tapping the start button hands the same container to a TestGroupViewHelper, which runs the test.
 * init must be called before anything is shown, and later calls to it do nothing.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvevel.yueduying.R;

public class TestBeforeViewHelper {

    private ViewGroup rootView;

    private View contentView;
    private TextView tvGoTest;

    private TestGroupViewHelper groupViewHelper;

    private boolean isPad;

    public TestBeforeViewHelper(@NonNull ViewGroup rootView, boolean isPad) {
        this.rootView = rootView;
        this.isPad = isPad;
    }

    public void init() {
        if (contentView != null) {
            return;
        }

        contentView = LayoutInflater.from(rootView.getContext()).inflate(isPad ? R.layout.grading_test_before_pad : R.layout.grading_test_before, rootView, false);
        tvGoTest = contentView.findViewById(R.id.tvGoTest);

        rootView.removeAllViews();
        rootView.addView(contentView);

        tvGoTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tap creates the test group; later taps return early, so the
                // question flow is never restarted from here.
                if (groupViewHelper != null) {
                    return;
                }
                groupViewHelper = new TestGroupViewHelper(rootView, isPad);
                groupViewHelper.init();
            }
        });
    }
}
