/*
 * Last question on the AR branch: offers eight AR-value ranges and records the tapped one as a
 * 1-based reading ability level, plus an "AR" option with its range text. It then adds 10 progress
 * and moves on to the result step by constructing GradingV2ResultHelper.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

/**
 * AR值是多少呢
 */
public class GradingV2Q10Helper {

    public static String[] desArr = {"0-0.9", "1.0-1.6", "1.7-2.3", "2.4-3.3", "3.4-3.9", "4.0-4.5", "4.6-5.8", "5.9-8.0"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8};

    private View contentView;
    private GradingV2Context gradingV2Context;
    private QuesItemHolder[] holders;

    public GradingV2Q10Helper(final GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("宝贝的AR值是多少呢？");
        ViewGroup g = gradingV2Context.getLlContentRoot();
        contentView = LayoutInflater.from(g.getContext()).inflate(R.layout.grading_v2_item_8, g, false);
        g.removeAllViews();
        g.addView(contentView);
        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                // The tag set in the loop is i + 1, so index runs 1..8 and desArr[index - 1]
                // recovers the label; tapping the third item gives level 3 and option "AR" =
                // "1.7-2.3".
                int index = (int) v.getTag();
                gradingV2Context.setReadingAbilityLevel(index);

                gradingV2Context.addOption("AR", desArr[index - 1]);
                gradingV2Context.addProgress(10);
                new GradingV2ResultHelper(gradingV2Context);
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
            // Every item must get a tag, because clickView unboxes it without a check.
            holders[i].itemRoot.setTag(i + 1);
        }

    }

}
