/*
 * Shows the second question as six answer tiles in a phone or pad layout. Each tile is filled from
 * a parallel pair of image and description arrays. Choosing a tile swaps the shared question
 * container to a lazily created TestQuestion3ViewHelper. It then records the tile's description as
 * an option tagged "Reading" and forwards the description view to the listener, which is also
 * handed on to the next question.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestOption;

public class TestQuestion2ViewHelper implements View.OnClickListener {
    private ViewGroup rootView;
    private View.OnClickListener itemClick;
    private TestGroupViewHelper groupViewHelper;
    private ViewGroup q2Asw1;
    private ViewGroup q2Asw2;
    private ViewGroup q2Asw3;
    private ViewGroup q2Asw4;
    private ViewGroup q2Asw5;
    private ViewGroup q2Asw6;
    private View contentView;
    private TestQuestion3ViewHelper question3ViewHelper;
    /**
     * imgs and dess are parallel to views: index i fills tile q2Asw(i+1), so all three arrays must
     * keep the same length.
     */
    private int[] imgs = {
            R.drawable.grading_level1,
            R.drawable.grading_level2,
            R.drawable.grading_level3,
            R.drawable.grading_level4,
            R.drawable.grading_level5,
            R.drawable.grading_level6};
    private String[] dess = {
            "零基础",
            "认识简单的词汇",
            "读简单句子",
            "读较长的句子",
            "读较长的故事绘本",
            "读较难的科普绘本"
    };

    public TestQuestion2ViewHelper(TestGroupViewHelper groupViewHelper, View.OnClickListener onClickListener) {
        this.rootView = groupViewHelper.getRootQuestion();
        this.groupViewHelper = groupViewHelper;
        this.itemClick = onClickListener;
        initView();
    }

    public void init() {
        this.rootView.removeAllViews();
        this.rootView.addView(contentView);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.rootView.getContext());
        int layout;
        if (groupViewHelper.isPad()) {
            layout = R.layout.grading_test_question2_pad;
        } else {
            layout = R.layout.grading_test_question2;
        }
        this.contentView = inflater.inflate(layout, this.rootView, false);
        q2Asw1 = contentView.findViewById(R.id.q2Asw1);
        q2Asw2 = contentView.findViewById(R.id.q2Asw2);
        q2Asw3 = contentView.findViewById(R.id.q2Asw3);
        q2Asw4 = contentView.findViewById(R.id.q2Asw4);
        q2Asw5 = contentView.findViewById(R.id.q2Asw5);
        q2Asw6 = contentView.findViewById(R.id.q2Asw6);
        views = new ViewGroup[] {q2Asw1, q2Asw2, q2Asw3, q2Asw4, q2Asw5, q2Asw6};

        // One item helper per tile, each given its image and text once here.
        itemHelperArr = new TestQuestion2ItemHelper[views.length];

        for (int i = 0; i < views.length; i++) {
            itemHelperArr[i] = new TestQuestion2ItemHelper(views[i]);
            itemHelperArr[i].init(imgs[i], dess[i]);

            views[i].setOnClickListener(this);
        }
    }

    private ViewGroup[] views;
    private TestQuestion2ItemHelper[] itemHelperArr;
    @Override
    public void onClick(View v) {
        // The third question's helper is built on the first tap and reused afterwards. Its init
        // replaces this question's content in the shared container before the option is recorded.
        if (question3ViewHelper == null) {
            question3ViewHelper = new TestQuestion3ViewHelper(groupViewHelper, this.itemClick);
        }
        question3ViewHelper.init();
        // The option and the listener both receive the tile's tvDes child, not the tapped tile, so
        // the recorded text is the description. The number passed is 13.
        groupViewHelper.addOption(GradingTestOption.createFromView(v.findViewById(R.id.tvDes), "Reading", 13));
        itemClick.onClick(v.findViewById(R.id.tvDes));
    }
}
