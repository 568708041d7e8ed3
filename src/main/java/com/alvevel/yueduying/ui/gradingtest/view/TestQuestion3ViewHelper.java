/*
 * Asks whether the child has read graded English material. A yes leads to the series question, and
 * any other click leads to the recent-test question. Both helpers are created the first time they
 * are needed, cached in fields and shown through init, which replaces the shared container's
 * content and title. The clicked view is then passed to the outer listener.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.yueduying.R;

public class TestQuestion3ViewHelper implements View.OnClickListener {
    private ViewGroup rootView;
    private TestGroupViewHelper groupViewHelper;
    private View contentView;
    private TestQuestion31ViewHelper question31ViewHelper;
    private TestQuestion4ViewHelper question4ViewHelper;
    private View.OnClickListener itemClick;

    private TextView tvQ3Asw1;
    private TextView tvQ3Asw2;

    public TestQuestion3ViewHelper(TestGroupViewHelper viewHelper, View.OnClickListener itemClick) {
        this.rootView = viewHelper.getRootQuestion();
        this.groupViewHelper = viewHelper;
        this.itemClick = itemClick;
        initView();
    }

    public void init() {
        // Removing all views before addView lets init run again on the same helper without a
        // parent conflict.
        this.rootView.removeAllViews();
        rootView.addView(contentView);
        groupViewHelper.setTitle("宝宝是否读过英语【分级】教材？");
    }

    private void initView() {
        contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.grading_test_question3, rootView,
                false);

        tvQ3Asw1 = contentView.findViewById(R.id.tvQ3Asw1);
        tvQ3Asw2 = contentView.findViewById(R.id.tvQ3Asw2);

        tvQ3Asw1.setOnClickListener(this);
        tvQ3Asw2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the first answer is matched by identity. The plain else sends the second answer, or
        // any other view that carries this listener, to the recent-test question.
        if (v == tvQ3Asw1) {
            if (question31ViewHelper == null) {
                question31ViewHelper = new TestQuestion31ViewHelper(this.groupViewHelper, itemClick);
            }
            question31ViewHelper.init();
        } else {
            if (question4ViewHelper == null) {
                question4ViewHelper = new TestQuestion4ViewHelper(this.groupViewHelper, itemClick);
            }
            question4ViewHelper.init();
        }

        itemClick.onClick(v);
    }
}
