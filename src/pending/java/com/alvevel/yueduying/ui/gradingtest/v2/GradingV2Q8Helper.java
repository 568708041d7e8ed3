/*
 * Asks which reading-ability test was taken most recently and routes on the answer. The first item
 * goes to GradingV2Q9Helper, the second to the AR-range question in GradingV2Q10Helper, and the
 * third straight to GradingV2ResultHelper. Both the series-level questions and the earlier skip
 * branches lead here, so the paths join at this step.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

/**
 * 宝贝最近做过哪个阅读能力测试
 */
public class GradingV2Q8Helper {

    public static String[] desArr = {"蓝思值", "AR值", "没有测试过"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3};

    private View contentView;
    private GradingV2Context gradingV2Context;
    private QuesItemHolder[] holders;

    public GradingV2Q8Helper(final GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("宝贝最近做过哪个阅读能力测试呢？");
        ViewGroup g = gradingV2Context.getLlContentRoot();
        contentView = LayoutInflater.from(g.getContext()).inflate(R.layout.grading_v2_item_3, g, false);
        g.removeAllViews();
        g.addView(contentView);
        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                // Routing depends on the clicked view's id; an id outside tv1..tv3 does nothing.
                // The third branch adds no progress before the result step, while the AR branch
                // adds 10 here and 10 more in GradingV2Q10Helper before reaching it.
                int id = v.getId();
                if (id == R.id.tv1) {
                    // 蓝思值
                    gradingV2Context.addProgress(10);
                    new GradingV2Q9Helper(gradingV2Context);
                } else if (id == R.id.tv2) {
                    // AR
                    gradingV2Context.addProgress(10);
                    new GradingV2Q10Helper(gradingV2Context);
                } else if (id == R.id.tv3) {
                    // 没有
                    new GradingV2ResultHelper(gradingV2Context);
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
