/*
 * Shows the AR-value question. It swaps the shared content root for an eight-option layout, labels
 * each option from desArr and tags it with its 1-based level. A tap marks the option selected,
 * stores the level and its range text in the context, adds 10 to progress and builds
 * GradingV2ResultHelper to move on to the result step.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

public class ArPage {

    /**
     * Range labels in level order. Index i belongs to level i+1, so desArr[level - 1] in the click
     * handler gets back the label of the tapped option.
     */
    public static String[] desArr = {
            "0-0.9",
            "1.0-1.6",
            "1.7-2.3",
            "2.4-3.3",
            "3.4-3.9",
            "4.0-4.5",
            "4.6-5.8",
            "5.9-8.0"
    };

    /**
     * Option view ids, paired by index with desArr. The setup loop reads desArr with idArr's
     * index, so desArr needs at least as many entries.
     */
    private static int[] idArr = {
            R.id.tv1,
            R.id.tv2,
            R.id.tv3,
            R.id.tv4,
            R.id.tv5,
            R.id.tv6,
            R.id.tv7,
            R.id.tv8
    };
    private GradingV2Context gradingV2Context;

    private View contentView;
    private LevelDesViewHolder[] holders;


    public ArPage(GradingV2Context context) {
        gradingV2Context = context;
        gradingV2Context.setTitle("宝贝的AR值是多少呢？");

        LinearLayout llContentRoot = gradingV2Context.getLlContentRoot();
        LayoutInflater inflater = LayoutInflater.from(llContentRoot.getContext());
        // Inflated unattached so the old page can be cleared with removeAllViews before this view
        // is added.
        contentView = inflater.inflate(R.layout.grading_v2_item_8, llContentRoot, false);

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
                // The tag is the Integer i+1 set in the loop below, so level is 1..8. For example,
                // the third option gives 3 and the option text "1.7-2.3".
                int level = (int)v.getTag();
                gradingV2Context.setReadingAbilityLevel(level);

                gradingV2Context.addOption("AR", desArr[level - 1]);

                gradingV2Context.addProgress(10);

                // Building the helper is what advances the flow. The instance is not kept.
                new GradingV2ResultHelper(gradingV2Context);
            }
        };

        holders = new LevelDesViewHolder[idArr.length];
        for (int i = 0; i < idArr.length; i++) {
            holders[i] = new LevelDesViewHolder(contentView.findViewById(idArr[i]));
            holders[i].tvDes.setText(desArr[i]);
            holders[i].itemRoot.setOnClickListener(listener);
            holders[i].itemRoot.setTag(i + 1);
        }
    }
}
