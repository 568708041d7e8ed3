/*
 * Asks for the child's Lexile value. All four answers share one handler: it reveals the name field
 * through the group helper, records the chosen answer tagged "Lexile" with the number 15, and
 * forwards the click. This helper creates no further question of its own.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestOption;

public class TestQuestion41ViewHelper implements View.OnClickListener {
    private ViewGroup rootView;
    private TestGroupViewHelper groupViewHelper;
    private View contentView;
    private View.OnClickListener itemClick;

    private TextView tvQ41Asw1;
    private TextView tvQ41Asw2;
    private TextView tvQ41Asw3;
    private TextView tvQ41Asw4;

    public TestQuestion41ViewHelper(TestGroupViewHelper viewHelper,
                                    View.OnClickListener itemClick) {
        this.rootView = viewHelper.getRootQuestion();
        this.groupViewHelper = viewHelper;
        this.itemClick = itemClick;
        initView();
    }

    public void init() {
        // A repeated init first removes this view from the container, so re-adding it does not hit
        // an existing parent.
        this.rootView.removeAllViews();
        rootView.addView(contentView);
        groupViewHelper.setTitle("宝宝的蓝思值是多少？");
    }

    private void initView() {
        contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.grading_test_question4_1, rootView,
                false);

        tvQ41Asw1 = contentView.findViewById(R.id.tvQ41Asw1);
        tvQ41Asw2 = contentView.findViewById(R.id.tvQ41Asw2);
        tvQ41Asw3 = contentView.findViewById(R.id.tvQ41Asw3);
        tvQ41Asw4 = contentView.findViewById(R.id.tvQ41Asw4);

        tvQ41Asw1.setOnClickListener(this);
        tvQ41Asw2.setOnClickListener(this);
        tvQ41Asw3.setOnClickListener(this);
        tvQ41Asw4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every answer is handled the same way. Which one was picked reaches the group helper only
        // through the view passed to createFromView.
        groupViewHelper.showName();
        groupViewHelper.addOption(GradingTestOption.createFromView(v, "Lexile", 15));
        itemClick.onClick(v);
    }
}
