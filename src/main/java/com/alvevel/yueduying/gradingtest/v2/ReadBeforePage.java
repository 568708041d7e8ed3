/*
 * Asks whether the child has read graded readers and branches on the answer. "Read" adds 10 to
 * progress and opens GradingV2SeriesPage. "Not read" adds 20 and opens GradingV2AbilityPage.
 * Nothing is stored in the context here; the choice only affects progress and the next page.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

public class ReadBeforePage {

    /**
     * Labels matched by index with idArr, so tv1 is the "read" choice and tv2 the "not read"
     * choice.
     */
    public static String[] desArr = {
            "读过", "没读过"
    };

    private static int[] idArr = {
            R.id.tv1,
            R.id.tv2
    };
    private View contentView;
    private LevelDesViewHolder[] holders;

    public ReadBeforePage(GradingV2Context context) {
        context.setTitle("宝贝是否读过英语分级读物？");

        LinearLayout llContentRoot = context.getLlContentRoot();
        LayoutInflater inflater = LayoutInflater.from(llContentRoot.getContext());
        contentView = inflater.inflate(R.layout.grading_v2_item_2, llContentRoot, false);

        llContentRoot.removeAllViews();
        llContentRoot.addView(contentView);

        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickBefore(View v) {
                super.clickBefore(v);
                v.setSelected(true);
            }

            @Override
            protected void clickView(View v) {
                // Branches on the view id instead of a tag. The click branches test tv1 and tv2,
                // the same ids the items are looked up with below.
                int id = v.getId();
                if (id == R.id.tv1) {
                    context.addProgress(10);
                    new GradingV2SeriesPage(context);
                } else if (id == R.id.tv2) {
                    context.addProgress(20);
                    new GradingV2AbilityPage(context);
                }

            }
        };

        holders = new LevelDesViewHolder[idArr.length];
        for (int i = 0; i < idArr.length; i++) {
            holders[i] = new LevelDesViewHolder(contentView.findViewById(idArr[i]));
            holders[i].tvDes.setText(desArr[i]);
            holders[i].itemRoot.setOnClickListener(listener);
        }
    }
}
