/*
 * Asks which RAZ level band the child reads at, from eight bands, and records it before moving on
 * to the ability test question. The page inflates the eight-row layout, labels rows from desArr
 * and tags each with its 1-based position. A tap stores that position as the grade reading level
 * through the same setter the Heinemann and Oxford pages use. It then logs the band label under
 * the Raz key and adds 10 to progress.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

/**
 * RAZ系列目前读到那个级别了？
 */
public class GradingV2RazLevelPage {

    private View contentView;
    public static String[] desArr = {"Aa-C", "D-F", "G-l", "J-L", "M-O", "P-R", "S-T", "U-V"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8};
    private LevelDesViewHolder[] holders;
    private GradingV2Context gradingV2Context;

    public GradingV2RazLevelPage(GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("RAZ系列目前读到那个级别了？");
        LinearLayout llRoot = gradingV2Context.getLlContentRoot();
        View contentView = LayoutInflater.from(llRoot.getContext()).inflate(R.layout.grading_v2_item_8, llRoot, false);
        llRoot.removeAllViews();
        llRoot.addView(contentView);
        this.contentView = contentView;

        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            protected void clickBefore(View v) {
                super.clickBefore(v);
                v.setSelected(true);
            }

            @Override
            protected void clickView(View v) {
                // Example: tapping "J-L", the fourth row, gives option 4, so level 4 is stored and
                // desArr[3] is logged.
                int option = (int) v.getTag();
                gradingV2Context.setGradeReadingLevel(option);
                gradingV2Context.addOption("Raz", desArr[option - 1]);
                gradingV2Context.addProgress(10);
                new GradingV2AbilityPage(gradingV2Context);
            }
        };
        holders = new LevelDesViewHolder[idArr.length];
        for (int i = 0; i < idArr.length; i++) {
            holders[i] = new LevelDesViewHolder((ViewGroup) contentView.findViewById(idArr[i]));
            holders[i].tvDes.setText(desArr[i]);
            holders[i].itemRoot.setOnClickListener(clickListener);
            holders[i].itemRoot.setTag(i+1);
        }
    }
}
