/*
 * Asks which graded reading test was taken recently and dispatches on three answers. The first
 * answer reveals the name field without opening another question. The second and third open the
 * Lexile and AR follow-up questions, each built once and cached. Several earlier questions in this
 * package construct this helper. Whichever branch runs, the click is then forwarded to the outer
 * listener.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.yueduying.R;

public class TestQuestion4ViewHelper implements View.OnClickListener {
    private ViewGroup rootView;
    private TestGroupViewHelper groupViewHelper;
    private View contentView;
    private TestQuestion41ViewHelper question41ViewHelper;
    private TestQuestion42ViewHelper question42ViewHelper;
    private View.OnClickListener itemClick;

    private TextView tvQ4Asw1;
    private TextView tvQ4Asw2;
    private TextView tvQ4Asw3;

    public TestQuestion4ViewHelper(TestGroupViewHelper viewHelper,
                                   View.OnClickListener itemClick) {
        this.rootView = viewHelper.getRootQuestion();
        this.groupViewHelper = viewHelper;
        this.itemClick = itemClick;
        initView();
    }

    public void init() {
        // Clearing the shared container before adding this view replaces whichever question was
        // showing, including this one on a repeat call.
        this.rootView.removeAllViews();
        rootView.addView(contentView);
        groupViewHelper.setTitle("最近做过哪个分级阅读能力测试？");
    }

    private void initView() {
        contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.grading_test_question4, rootView,
                false);

        tvQ4Asw1 = contentView.findViewById(R.id.tvQ4Asw1);
        tvQ4Asw2 = contentView.findViewById(R.id.tvQ4Asw2);
        tvQ4Asw3 = contentView.findViewById(R.id.tvQ4Asw3);

        tvQ4Asw1.setOnClickListener(this);
        tvQ4Asw2.setOnClickListener(this);
        tvQ4Asw3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first answer leaves this question in the container and records nothing here; it only
        // reveals the name field.
        if (v == tvQ4Asw1) {
            groupViewHelper.showName();
        } else if (v == tvQ4Asw2) {
            if (question41ViewHelper == null) {
                question41ViewHelper = new TestQuestion41ViewHelper(this.groupViewHelper, itemClick);
            }
            question41ViewHelper.init();
        } else if (v == tvQ4Asw3) {
            if (question42ViewHelper == null) {
                question42ViewHelper = new TestQuestion42ViewHelper(this.groupViewHelper, itemClick);
            }
            question42ViewHelper.init();
        }

        // Forwarding happens after any follow-up question has been shown, so the listener sees the
        // updated container.
        itemClick.onClick(v);
    }
}
