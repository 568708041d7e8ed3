/*
 * Asks which graded reading series the child has read most and branches the flow on the answer.
 * The first three rows open the level question for RAZ, Heinemann or Oxford, and each of those
 * then leads to the ability test question. The fourth row goes straight to that question. The
 * answer itself is not stored here; only the route and the progress added differ.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

/**
 * 以下那套分级读物读的最多？
 */
public class GradingV2SeriesPage {

    private View contentView;
    public static String[] desArr = {"RAZ系列", "海尼曼系列", "牛津树", "其他系列"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
    private LevelDesViewHolder[] holders;
    private GradingV2Context gradingV2Context;

    public GradingV2SeriesPage(GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("以下那套分级读物读的最多？");
        LinearLayout llRoot = gradingV2Context.getLlContentRoot();
        View contentView = LayoutInflater.from(llRoot.getContext()).inflate(R.layout.grading_v2_item_4, llRoot, false);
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
                // Dispatch is on the clicked view's id, matched against the ids the rows were
                // found by; rows get no tag on this page.
                int id = v.getId();
                if (id == R.id.tv1){
                    gradingV2Context.addProgress(10);
                    new GradingV2RazLevelPage(gradingV2Context);
                }else if (id == R.id.tv2){
                    gradingV2Context.addProgress(10);
                    new GradingV2HeinemannLevelPage(gradingV2Context);
                }else if (id == R.id.tv3){
                    gradingV2Context.addProgress(10);
                    new GradingV2OxfordLevelPage(gradingV2Context);
                }else if (id == R.id.tv4){
                    // Adding 20 here matches the other branches, which add 10 here and 10 on their
                    // level page, so each branch has added 20 when it reaches the ability
                    // question.
                    gradingV2Context.addProgress(20);
                    new GradingV2AbilityPage(gradingV2Context);
                }
            }
        };
        holders = new LevelDesViewHolder[idArr.length];
        for (int i = 0; i < idArr.length; i++) {
            holders[i] = new LevelDesViewHolder((ViewGroup) contentView.findViewById(idArr[i]));
            holders[i].tvDes.setText(desArr[i]);
            holders[i].itemRoot.setOnClickListener(clickListener);
        }
    }
}
