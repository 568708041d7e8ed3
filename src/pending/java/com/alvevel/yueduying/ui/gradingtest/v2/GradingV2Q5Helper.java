/*
 * Asks the RAZ level reached and shows eight level bands. The tapped band is stored as a 1-based
 * grade reading level, with an option keyed "Raz" holding its band text. Progress then rises by
 * 10, and the reading-test question in GradingV2Q8Helper replaces this screen.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

/**
 * RAZ系列目前读到那个级别了
 */
public class GradingV2Q5Helper {

    public static String[] desArr = {"Aa-C", "D-F", "G-l", "J-L", "M-O", "P-R", "S-T", "U-V"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8};

    private View contentView;
    private GradingV2Context gradingV2Context;
    private QuesItemHolder[] holders;

    public GradingV2Q5Helper(final GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("RAZ系列目前读到那个级别了？");
        ViewGroup g = gradingV2Context.getLlContentRoot();
        contentView = LayoutInflater.from(g.getContext()).inflate(R.layout.grading_v2_item_8, g, false);
        g.removeAllViews();
        g.addView(contentView);
        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                // Tags are i + 1 from the loop, so index runs 1..8; tapping the second item stores
                // level 2 and option "Raz" = "D-F".
                int index = (int) v.getTag();
                gradingV2Context.setGradeReadingLevel(index);

                gradingV2Context.addOption("Raz", desArr[index - 1]);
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
            // The 1-based tag is both the stored level and, minus one, the desArr index, so idArr
            // and desArr must stay in the same order.
            holders[i].itemRoot.setTag(i + 1);
        }

    }

}
