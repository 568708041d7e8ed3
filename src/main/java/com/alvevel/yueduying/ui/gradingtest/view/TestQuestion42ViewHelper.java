/*
 * Asks for the child's AR value using three answers. All three answers share one handler: it
 * reveals the name field, records the chosen answer tagged "AR" with the number 15, and forwards
 * the click to the outer listener. This helper creates no further question of its own.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestOption;

public class TestQuestion42ViewHelper implements View.OnClickListener {
    private ViewGroup rootView;
    private TestGroupViewHelper groupViewHelper;
    private View contentView;
    private View.OnClickListener itemClick;

    private TextView tvQ42Asw1;
    private TextView tvQ42Asw2;
    private TextView tvQ42Asw3;

    public TestQuestion42ViewHelper(TestGroupViewHelper viewHelper,
                                    View.OnClickListener itemClick) {
        this.rootView = viewHelper.getRootQuestion();
        this.groupViewHelper = viewHelper;
        this.itemClick = itemClick;
        initView();
    }

    public void init() {
        this.rootView.removeAllViews();
        rootView.addView(contentView);
        groupViewHelper.setTitle("宝宝的AR值是多少？");
    }

    private void initView() {
        // The layout is inflated once, in the constructor. Each init then reattaches that same
        // view rather than inflating a new one.
        contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.grading_test_question4_2, rootView,
                false);

        tvQ42Asw1 = contentView.findViewById(R.id.tvQ42Asw1);
        tvQ42Asw2 = contentView.findViewById(R.id.tvQ42Asw2);
        tvQ42Asw3 = contentView.findViewById(R.id.tvQ42Asw3);

        tvQ42Asw1.setOnClickListener(this);
        tvQ42Asw2.setOnClickListener(this);
        tvQ42Asw3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // showName runs before addOption, so the name field is revealed before the answer is
        // recorded.
        groupViewHelper.showName();
        groupViewHelper.addOption(GradingTestOption.createFromView(v, "AR", 15));
        itemClick.onClick(v);
    }
}
