/*
 * Shows the school-grade question with three groups of choices: preschool, primary grades and
 * middle-school grades. Every item shares one listener. It marks the tapped item selected, stores
 * the item's visible text as the grade, adds 10 to progress and builds EnAbilityPage. Items carry
 * no tag, so the label arrays are both what is shown and the value that is saved.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

public class GradePage {

    /**
     * Labels for tv1..tv6 by index. These exact strings become the stored grade and the "Grade"
     * option value.
     */
    public static String[] desPrimaryArr = {
            "一年级",
            "二年级",
            "三年级",
            "四年级",
            "五年级",
            "六年级"
    };

    private static int[] idPrimaryArr = {
            R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5,R.id.tv6
    };

    public static String[] desPreArr = {
            "学龄前"
    };

    /**
     * Shown by index on tvPre1, tvChild1, tvChild2 and tvChild3 through idChildArr, so the two
     * arrays must stay the same length and order.
     */
    public static String[] desChildArr = {
            "学龄前","小班","中班","大班"
    };

    private static int[] idChildArr = {
            R.id.tvPre1,R.id.tvChild1,R.id.tvChild2,R.id.tvChild3
    };

    /**
     * Labels for tvM1..tvM3, matched by index with idMiddleArr.
     */
    public static String[] desMiddleArr = {
            "七年级","八年级","九年级"
    };

    private static int[] idMiddleArr = {
            R.id.tvM1,R.id.tvM2,R.id.tvM3
    };

    private View contentView;

    private LevelDesViewHolder[] childHolders;
    private LevelDesViewHolder[] primaryHolders;
    private LevelDesViewHolder[] middleHolders;


    public GradePage(GradingV2Context context) {
        context.setTitle("宝宝现在上几年级啦?");

        LinearLayout llContentRoot = context.getLlContentRoot();
        // Pad and phone layouts must both contain every id in the three id arrays.
        boolean isLargeDevice = DeviceUtils.isOver7d5InchDevice(llContentRoot.getContext());
        LayoutInflater inflater = LayoutInflater.from(llContentRoot.getContext());
        int resId = isLargeDevice ? R.layout.grading_v2_grade_pad : R.layout.grading_v2_grade;
        contentView = inflater.inflate(resId, llContentRoot, false);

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
                // The grade is read back from the item's tvDes text, not from a tag or an id.
                // Editing a label string therefore changes the value passed to setGrade.
                TextView tv = v.findViewById(R.id.tvDes);
                String grade = tv.getText().toString();

                context.setGrade(grade);

                context.addProgress(10);

                new EnAbilityPage(context);
            }
        };

        //小学
        float size = isLargeDevice ? 22 : 16;
        primaryHolders = new LevelDesViewHolder[idPrimaryArr.length];
        // Each group follows the same steps: find the item by id, set its label and size, and
        // attach the shared listener.
        for (int i = 0; i < idPrimaryArr.length; i++) {
            primaryHolders[i] = new LevelDesViewHolder(contentView.findViewById(idPrimaryArr[i]));
            primaryHolders[i].tvDes.setText(desPrimaryArr[i]);
            primaryHolders[i].tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            primaryHolders[i].itemRoot.setOnClickListener(listener);
        }
        //初中
        middleHolders = new LevelDesViewHolder[idMiddleArr.length];
        for (int i = 0; i < idMiddleArr.length; i++) {
            middleHolders[i] = new LevelDesViewHolder(contentView.findViewById(idMiddleArr[i]));
            middleHolders[i].tvDes.setText(desMiddleArr[i]);
            middleHolders[i].tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            middleHolders[i].itemRoot.setOnClickListener(listener);
        }
        //学龄前
        childHolders = new LevelDesViewHolder[idChildArr.length];
        for (int i = 0; i < idChildArr.length; i++) {
            childHolders[i] = new LevelDesViewHolder(contentView.findViewById(idChildArr[i]));
            childHolders[i].tvDes.setText(desChildArr[i]);
            childHolders[i].tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            childHolders[i].itemRoot.setOnClickListener(listener);
        }
    }
}
