/*
 * Asks for the child's Lexile range from eight bands and ends the question flow with that answer.
 * Rows are labelled from desArr and tagged with their 1-based position. A tap stores that number
 * as the reading ability level, logs the band text under the Lexile key and adds 10 to progress.
 * It then hands the context to the result step instead of another question. The page is opened by
 * the ability test page, which has already added 10 for choosing Lexile.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

/**
 * 宝贝的蓝思值是多少呢？
 */
public class GradingV2LexilePage {

    private View contentView;
    public static String[] desArr = {"BR-100L", "101L-200L", "201L-300L", "301L-450L", "451L-550L", "551L-700L", "701L-900L", "901L-1200L"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8};
    private LevelDesViewHolder[] holders;
    private GradingV2Context gradingV2Context;

    public GradingV2LexilePage(GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("宝贝的蓝思值是多少呢？");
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
                // Example: the fifth row carries tag 5, so level 5 is stored and desArr[4],
                // "451L-550L", is logged.
                int option = (int) v.getTag();
                gradingV2Context.setReadingAbilityLevel(option);
                gradingV2Context.addOption("Lexile", desArr[option - 1]);
                gradingV2Context.addProgress(10);
                new GradingV2ResultHelper(gradingV2Context);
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
