/*
 * Asks the Heinemann level reached, with the same flow as the other series-level questions: eight
 * items labelled from desArr, each tagged with its 1-based position. A tap stores that position as
 * the grade reading level and records an option keyed "Heinemann" with the label. It then adds 10
 * progress and moves to GradingV2Q8Helper.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

/**
 * 海尼曼目前读到什么级别了？
 */
public class GradingV2Q6Helper {

    public static String[] desArr = {"GK Level A-C","GK Level C","G1 Level A-E","G1 Level F-G","G1 Level H-I","G2 Level C-J","G2 Level K-L","G2 Level M-N"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8};

    private View contentView;
    private GradingV2Context gradingV2Context;
    private QuesItemHolder[] holders;

    public GradingV2Q6Helper(final GradingV2Context gradingV2Context){
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("海尼曼目前读到什么级别了？");
        ViewGroup g = gradingV2Context.getLlContentRoot();
        contentView = LayoutInflater.from(g.getContext()).inflate(R.layout.grading_v2_item_8, g, false);
        g.removeAllViews();
        g.addView(contentView);
        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                // index is 1..8 from the tag; tapping the sixth item stores level 6 and option
                // "Heinemann" = "G2 Level C-J". The RAZ and Oxford questions use the same setter,
                // so one level number stands for a different band in each series.
                int index = (int) v.getTag();
                gradingV2Context.setGradeReadingLevel(index);

                gradingV2Context.addOption("Heinemann", desArr[index - 1]);
                gradingV2Context.addProgress(10);
                // 进入最新的阅读能力测试
                new GradingV2Q8Helper(gradingV2Context);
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
            holders[i].itemRoot.setTag(i + 1);
        }

    }
}
