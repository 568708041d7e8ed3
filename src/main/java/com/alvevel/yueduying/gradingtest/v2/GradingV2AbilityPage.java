/*
 * Shows the question of which reading ability test the child took most recently, with three
 * choices, and routes to the next step of the grading flow. The constructor sets the title on the
 * shared context, swaps the context's content root to a freshly inflated three-row layout and
 * wires one click listener to every row. Each step of the flow is a new page object built on the
 * same context, so the context carries the title, content area and progress from page to page.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

/**
 * 宝贝最近做过哪个阅读能力测试呢？
 */
public class GradingV2AbilityPage {

    private View contentView;
    /**
     * Row labels, matched by index to idArr; both arrays must keep the same length, since the loop
     * indexes desArr with each position of idArr.
     */
    public static String[] desArr = {"蓝思值", "AR值", "没有测试过"};
    private static int[] idArr = {R.id.tv1, R.id.tv2, R.id.tv3};
    private LevelDesViewHolder[] holders;
    private GradingV2Context gradingV2Context;

    public GradingV2AbilityPage(GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("宝贝最近做过哪个阅读能力测试呢？");
        LinearLayout llRoot = gradingV2Context.getLlContentRoot();
        View contentView = LayoutInflater.from(llRoot.getContext()).inflate(R.layout.grading_v2_item_3, llRoot, false);
        // Clearing first leaves the new layout as the root's only child, replacing whatever page
        // was shown before.
        llRoot.removeAllViews();
        llRoot.addView(contentView);
        this.contentView = contentView;

        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            protected void clickBefore(View v) {
                super.clickBefore(v);
                // Marks the tapped row as selected so it shows as the chosen answer.
                v.setSelected(true);
            }

            @Override
            protected void clickView(View v) {
                int id = v.getId();
                // The Lexile and AR rows each add 10 to progress before asking for the value; the
                // "not tested" row adds nothing and goes straight to the result step.
                if (id == R.id.tv1){
                    gradingV2Context.addProgress(10);
                    new GradingV2LexilePage(gradingV2Context);
                }else if (id == R.id.tv2){
                    gradingV2Context.addProgress(10);
                    new ArPage(gradingV2Context);
                }else if (id == R.id.tv3){
                    new GradingV2ResultHelper(gradingV2Context);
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
