/*
 * Asks which Oxford level the child has reached, from six level groups, and records the answer
 * before going on to the ability test question. Unlike the eight-option pages it inflates the
 * six-row layout, so idArr and desArr both hold six entries. Each row is tagged with its 1-based
 * position. A tap stores that number as the grade reading level, logs the matching label under the
 * Oxford key and adds 10 to progress.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

/**
 * 牛津树目前读到什么级别了？
 */
public class GradingV2OxfordLevelPage {

    private View contentView;
    public static String[] desArr = {"1级", "2级", "3级", "4-5级", "6-7级", "8-9级"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};
    private LevelDesViewHolder[] holders;
    private GradingV2Context gradingV2Context;

    public GradingV2OxfordLevelPage(GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("牛津树目前读到什么级别了？");
        LinearLayout llRoot = gradingV2Context.getLlContentRoot();
        View contentView = LayoutInflater.from(llRoot.getContext()).inflate(R.layout.grading_v2_item_6, llRoot, false);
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
                // Example: the "4-5级" row is fourth, so its tag is 4 and desArr[3] is logged; the
                // stored level is the row position, not the book level.
                int option = (int) v.getTag();
                gradingV2Context.setGradeReadingLevel(option);
                gradingV2Context.addOption("Oxford", desArr[option - 1]);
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
