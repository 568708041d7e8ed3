/*
 * Asks the Oxford level reached, using a six-item layout where each item is tagged with its
 * 1-based position. A tap stores that position as the grade reading level and records an option
 * keyed "Oxford" with the label. It then adds 10 progress and moves to the reading-test question
 * in GradingV2Q8Helper.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

/**
 * 牛津树目前读到什么级别了？
 */
public class GradingV2Q7Helper {

    // Oxford Reading Level 1-9
    public static String[] desArr = {"1级", "2级", "3级", "4-5级", "6-7级", "8-9级"};
    /**
     * Six ids to match the six labels and the six-item layout inflated below.
     */
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};

    private View contentView;
    private GradingV2Context gradingV2Context;
    private QuesItemHolder[] holders;

    public GradingV2Q7Helper(final GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("牛津树目前读到什么级别了？");
        ViewGroup g = gradingV2Context.getLlContentRoot();
        contentView = LayoutInflater.from(g.getContext()).inflate(R.layout.grading_v2_item_6, g, false);
        g.removeAllViews();
        g.addView(contentView);
        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                // index is 1..6 here, not 1..8 as in the RAZ and Heinemann questions; tapping the
                // fourth item stores level 4 and option "Oxford" = "4-5级", a band covering two
                // levels.
                int index = (int) v.getTag();
                gradingV2Context.setGradeReadingLevel(index);
                gradingV2Context.addOption("Oxford", desArr[index - 1]);
                gradingV2Context.addProgress(10);
                new GradingV2Q8Helper(gradingV2Context);
            }

            @Override
            protected void clickBefore(View view) {
                super.clickBefore(view);
                view.setSelected(true);
            }
        };

        holders = new QuesItemHolder[idArr.length];
        for (int i = 0; i < idArr.length; i++) {
            holders[i] = new QuesItemHolder((ViewGroup) contentView.findViewById(idArr[i]));
            holders[i].tvDes.setText(desArr[i]);
            holders[i].itemRoot.setOnClickListener(listener);
            holders[i].itemRoot.setTag(i + 1);
        }

    }
}
