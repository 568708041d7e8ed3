/*
 * Asks which graded-reader series was read most and routes to a level question for that series.
 * The first three items go to GradingV2Q5Helper, Q6Helper or Q7Helper, and the fourth skips to the
 * reading-test question in GradingV2Q8Helper. The labels come from desArr by position, while
 * routing depends only on the clicked view's id.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

/**
 * 以下哪个分级读物读的最多？
 */
public class GradingV2Q4Helper {

    public static String[] desArr = {"RAZ系列", "海尼曼系列", "牛津树", "其他系列"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};

    private View contentView;
    private GradingV2Context gradingV2Context;
    private QuesItemHolder[] holders;

    public GradingV2Q4Helper(final GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("以下那套分级读物读的最多？");
        ViewGroup g = gradingV2Context.getLlContentRoot();
        contentView = LayoutInflater.from(g.getContext()).inflate(R.layout.grading_v2_item_4, g, false);
        g.removeAllViews();
        g.addView(contentView);
        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                // Each branch adds progress before building the next helper, whose constructor
                // replaces this screen. The fourth item adds 20 where the others add 10, and it
                // skips the level step. Every route therefore reaches the test question 20 after
                // this one: 10 here plus 10 in the level helper, or 20 here.
                int id = v.getId();
                if (id == R.id.tv1) {
                    gradingV2Context.addProgress(10);
                    //raz
                    new GradingV2Q5Helper(gradingV2Context);
                } else if (id == R.id.tv2) {
                    gradingV2Context.addProgress(10);
                    //海尼曼
                    new GradingV2Q6Helper(gradingV2Context);
                } else if (id == R.id.tv3) {
                    gradingV2Context.addProgress(10);
                    //牛津树
                    new GradingV2Q7Helper(gradingV2Context);
                } else if (id == R.id.tv4) {
                    gradingV2Context.addProgress(20);
                    // other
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
        for (int i = 0; i < idArr.length; i++) {
            holders[i] = new QuesItemHolder((ViewGroup) contentView.findViewById(idArr[i]));
            holders[i].tvDes.setText(desArr[i]);
            holders[i].itemRoot.setOnClickListener(listener);
        }

    }

}
