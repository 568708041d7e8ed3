/*
 * Asks whether the child has read graded readers and branches on the answer. The first item leads
 * to the series question (GradingV2Q4Helper); the second skips straight to the reading-test
 * question (GradingV2Q8Helper). The screen is swapped in by clearing the shared content root and
 * adding the new layout.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

/**
 * If you had been Leveled-Reading challenge
 */
public class GradingV2Q3Helper {

    public static String[] desArr = {"读过","没读过"};
    private static int[] idArr = {R.id.tv1, R.id.tv2};

    private View contentView;
    private GradingV2Context gradingV2Context;
    private QuesItemHolder[] holders;

    public GradingV2Q3Helper(final GradingV2Context gradingV2Context){
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("宝贝是否读过英语分级读物？");
        ViewGroup g = gradingV2Context.getLlContentRoot();
        contentView = LayoutInflater.from(g.getContext()).inflate(R.layout.grading_v2_item_2, g, false);
        g.removeAllViews();
        g.addView(contentView);

        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {

                // Branches on the clicked view's id, so a click whose id is neither tv1 nor tv2
                // does nothing. Via Q4 the test question is reached after 30 progress (10 here,
                // then 10+10 or 20); the skip branch adds 20 here and reaches it after 20.
                int id = v.getId();
                if (id == R.id.tv1) {
                    gradingV2Context.addProgress(10);
                    // read
                    new GradingV2Q4Helper(gradingV2Context);
                } else if (id == R.id.tv2) {
                    gradingV2Context.addProgress(20);
                    // no read
                    new GradingV2Q8Helper(gradingV2Context);
                }


            }

            @Override
            protected void clickBefore(View view) {
                super.clickBefore(view);
                view.setSelected(true);
            }
        };

        holders = new QuesItemHolder[idArr.length];
        for (int i = 0; i <idArr.length ; i++) {
            holders[i] = new QuesItemHolder((ViewGroup) contentView.findViewById(idArr[i]));
            holders[i].tvDes.setText(desArr[i]);
            holders[i].itemRoot.setOnClickListener(listener);
        }

    }
}
