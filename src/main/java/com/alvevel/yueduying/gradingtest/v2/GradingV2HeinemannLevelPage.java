/*
 * Asks which Heinemann level the child has reached, offering eight level ranges, and records the
 * answer in the shared grading context. The constructor swaps in an eight-row layout, labels each
 * row and tags it with its 1-based position. The shared click listener reads that tag back and
 * stores it as the grade reading level. It then logs the label under the Heinemann key, adds 10 to
 * progress and moves on to the ability test question.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

/**
 * 海尼曼目前读到什么级别了？
 */
public class GradingV2HeinemannLevelPage {

    private View contentView;
    public static String[] desArr = {"GK Level A-C", "GK Level C", "G1 Level A-E", "G1 Level F-G", "G1 Level H-I", "G2 Level C-J", "G2 Level K-L", "G2 Level M-N"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8};
    private LevelDesViewHolder[] holders;
    private GradingV2Context gradingV2Context;

    public GradingV2HeinemannLevelPage(GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("海尼曼目前读到什么级别了？");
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
                // The tag is the 1-based position, so tapping the third row gives option 3, stores
                // level 3 and logs desArr[2], "G1 Level A-E".
                int option = (int) v.getTag();
                gradingV2Context.setGradeReadingLevel(option);
                gradingV2Context.addOption("Heinemann", desArr[option - 1]);
                gradingV2Context.addProgress(10);
                new GradingV2AbilityPage(gradingV2Context);
            }
        };
        holders = new LevelDesViewHolder[idArr.length];
        for (int i = 0; i < idArr.length; i++) {
            holders[i] = new LevelDesViewHolder((ViewGroup) contentView.findViewById(idArr[i]));
            holders[i].tvDes.setText(desArr[i]);
            holders[i].itemRoot.setOnClickListener(clickListener);
            // Storing i+1 rather than i keeps option values from 1 to 8, which clickView turns
            // back into an index by subtracting 1.
            holders[i].itemRoot.setTag(i+1);
        }
    }
}
