/*
 * Shows the grade-selection step of the grading flow. It swaps the shared content root for a grade
 * layout and fills four groups of option items from parallel label and id arrays, wiring them all
 * to one click listener. The chosen option's label text becomes the grade stored on the
 * GradingV2Context. Progress then rises by 10, and the next step is built by constructing
 * GradingV2EnAbityHelper on the same context, which replaces this view.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

public class GradingV2GradeHelper {
    /**
     * Each des array is read with the index of the id array beside it, so it must be at least as
     * long as that id array; position i labels the item found under id i.
     */
    public static String[] desPrimaryArr = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    private static int[] idPrimaryArr = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};

    public static String[] desPreArr = {"学龄前"};
    private static int[] idPreArr = {R.id.tvPre1};

    public static String[] desChildArr = {"小班", "中班", "大班"};
    private static int[] idChildArr = {R.id.tvChild1, R.id.tvChild2, R.id.tvChild3};

    public static String[] desMiddleArr = {"七年级", "八年级", "九年级"};
    private static int[] idMiddleArr = {R.id.tvM1, R.id.tvM2, R.id.tvM3};

    private View contentView;
    private GradingV2Context gradingV2Context;
    private QuesItemHolder[] primaryHolders;
    private QuesItemHolder[] preHolders;
    private QuesItemHolder[] childHolders;
    private QuesItemHolder[] middleHolders;


    public GradingV2GradeHelper(final GradingV2Context gradingV2Context){
        this.gradingV2Context = gradingV2Context;
        gradingV2Context.setTitle("宝宝现在上几年级啦?");
        ViewGroup g = gradingV2Context.getLlContentRoot();
        // One check decides both the layout (pad or phone) and the label size below, so the two
        // always match.
        boolean usePad = AndroidPlatformUtil.isOver7d5InchDevice(g.getContext());
        // Inflated without attaching so it can be added only after the previous step's views are
        // cleared; attaching here would add it and then lose it to removeAllViews.
        contentView = LayoutInflater.from(g.getContext()).inflate(usePad ? R.layout.grading_v2_grade_pad : R.layout.grading_v2_grade, g, false);
        g.removeAllViews();
        g.addView(contentView);
        ViewClickListener listener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                // The listener sits on each item root, so tvDes is searched inside the tapped
                // item. The stored grade is the label text, not an index: for the third primary
                // item it is the text set from desPrimaryArr[2].
                TextView tvDes = v.findViewById(R.id.tvDes);
                gradingV2Context.setGrade(tvDes.getText().toString());
                gradingV2Context.addProgress(10);
                new GradingV2EnAbityHelper(gradingV2Context);
            }

            @Override
            protected void clickBefore(View view) {
                super.clickBefore(view);
                view.setSelected(true);
            }
        };

        // Sizes are in dip: 22 on devices that pass the 7.5-inch check, 16 otherwise.
        float textSize = usePad ? 22 : 16;

        preHolders = new QuesItemHolder[idPreArr.length];
        for (int i = 0; i < idPreArr.length; i++) {
            preHolders[i] = new QuesItemHolder((ViewGroup) contentView.findViewById(idPreArr[i]));
            preHolders[i].tvDes.setText(desPreArr[i]);
            preHolders[i].tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            preHolders[i].itemRoot.setOnClickListener(listener);
        }

        primaryHolders = new QuesItemHolder[idPrimaryArr.length];
        for (int i = 0; i < idPrimaryArr.length; i++) {
            primaryHolders[i] = new QuesItemHolder((ViewGroup) contentView.findViewById(idPrimaryArr[i]));
            primaryHolders[i].tvDes.setText(desPrimaryArr[i]);
            primaryHolders[i].tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            primaryHolders[i].itemRoot.setOnClickListener(listener);
        }

        middleHolders = new QuesItemHolder[idMiddleArr.length];
        for (int i = 0; i < idMiddleArr.length; i++) {
            middleHolders[i] = new QuesItemHolder((ViewGroup) contentView.findViewById(idMiddleArr[i]));
            middleHolders[i].tvDes.setText(desMiddleArr[i]);
            middleHolders[i].tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            middleHolders[i].itemRoot.setOnClickListener(listener);
        }

        childHolders = new QuesItemHolder[idChildArr.length];
        for (int i = 0; i < idChildArr.length; i++) {
            childHolders[i] = new QuesItemHolder((ViewGroup) contentView.findViewById(idChildArr[i]));
            childHolders[i].tvDes.setText(desChildArr[i]);
            childHolders[i].tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            childHolders[i].itemRoot.setOnClickListener(listener);
        }

    }


}
