/*
 * Builds the Lexile question: the constructor titles the screen, replaces the content root's
 * children with the inflated layout and wires eight rows to one listener. A tap reads the row's
 * 1-based tag, stores it as the reading ability level, records the matching range under "Lexile",
 * adds 10 progress and then constructs GradingV2ResultHelper with the same context.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

public class GradingV2Q9Helper {


    private View contentView;
    private QuesItemHolder[] holders;

    /**
     * Parallel to desArr: row i shows desArr[i] and is tagged i + 1.
     */
    private static int[] idArr = {R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5,R.id.tv6,R.id.tv7,R.id.tv8};
    public static String[] desArr = {"BR-100L","101L-200L","201L-300L","301L-450L","451L-550L","551L-700L","701L-900L","901L-1200L"};

    private GradingV2Context gradingV2Context = null;
    public GradingV2Q9Helper(GradingV2Context gradingV2Context){
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("宝贝的蓝思值是多少呢？");
        ViewGroup parent = gradingV2Context.getLlContentRoot();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the view is attached only once, by addView after the old
        // children are removed.
        contentView = inflater.inflate(R.layout.grading_v2_item_8,parent,false);
        parent.removeAllViews();
        parent.addView(contentView);

        //点击监听
        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                // The tag is 1-based, hence level - 1 below: tapping tv3 gives level 3 and the
                // option 201L-300L.
                int level = (int) v.getTag();
                gradingV2Context.setReadingAbilityLevel(level);
                gradingV2Context.addOption("Lexile",desArr[level - 1]);
                gradingV2Context.addProgress(10);
                GradingV2ResultHelper helper = new GradingV2ResultHelper(gradingV2Context);
            }

            @Override
            protected void clickBefore(View v) {
                super.clickBefore(v);
                // Only the tapped row is marked selected; no other row is cleared here.
                v.setSelected(true);
            }
        };
        //holder
        holders = new QuesItemHolder[idArr.length];
        for (int i = 0;i < idArr.length;i++){
            holders[i] = new QuesItemHolder((ViewGroup) contentView.findViewById(idArr[i]));
            String des = desArr[i];
            holders[i].tvDes.setText(des);
            holders[i].itemRoot.setOnClickListener(listener);
            holders[i].itemRoot.setTag(i + 1);
        }
    }

}
