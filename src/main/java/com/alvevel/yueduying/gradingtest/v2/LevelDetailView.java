/*
 * A custom RelativeLayout that shows the details of one result level. Every constructor inflates a
 * pad or phone layout into itself and caches the child views. initLevel(level) then fills two
 * images, four count texts, colours and a list of description rows. All of these come from
 * GradingLevelConfig arrays at index level - 1, so level must be at least 1 and within those
 * arrays.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.TextViewUtil;
import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class LevelDetailView extends RelativeLayout {

    private ConstraintLayout rootLeft;
    private ImageView ivLeft;
    private TextView tvNum1;
    private TextView tvNum2;
    private TextView tvNum3;
    private TextView tvNum4;

    private LinearLayout llInfoRoot;
    private ImageView ivRight;

    public LevelDetailView(Context context) {
        super(context);
        initLayout();
    }




    public LevelDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public LevelDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isLargeDevice = DeviceUtils.isOver7d5InchDevice(getContext());
        int resId = isLargeDevice ? R.layout.grading_v2_level_details_pad : R.layout.grading_v2_level_details;
        // Inflates with this view as root and attached, so the layout's views become this view's
        // children and the lookups below find them.
        LayoutInflater.from(getContext()).inflate(resId, this);

        ivLeft = findViewById(R.id.ivLeft);
        tvNum1 = findViewById(R.id.tvNum1);
        tvNum2 = findViewById(R.id.tvNum2);
        tvNum3 = findViewById(R.id.tvNum3);
        tvNum4 = findViewById(R.id.tvNum4);

        llInfoRoot = findViewById(R.id.llInfoRoot);
        ivRight = findViewById(R.id.ivRight);
        rootLeft = findViewById(R.id.rootLeft);

    }

    private void initLevelDes(int level) {
        // level is 1-based. Indexes 0..3 (levels 1 to 4) use LEVEL_TITLE_ARR and higher levels use
        // LEVEL_TITLE_ARR2.
        int index = level - 1;

        // Clearing first means a second initLevel call on a reused view replaces the rows instead
        // of stacking them.
        llInfoRoot.removeAllViews();

        boolean isLargeDevice = DeviceUtils.isOver7d5InchDevice(llInfoRoot.getContext());

        String[] desStr = GradingLevelConfig.getDesArr(level);
        String[] titleStr = index < 4 ? GradingLevelConfig.LEVEL_TITLE_ARR : GradingLevelConfig.LEVEL_TITLE_ARR2;

        // The row count comes from desStr, so the chosen title array needs at least as many
        // entries.
        for (int i = 0; i < desStr.length; i++) {
            LevelDesHolder desHolder = new LevelDesHolder(llInfoRoot, isLargeDevice);

            // Wraps the title in <b>, so setHtmlText shows it bold, followed by a colon and the
            // description.
            String showStr = String.format("<b>%s</b>: %s", titleStr[i], desStr[i]);
            TextViewUtil.setHtmlText(desHolder.tvDes, showStr);

            // Every row of one level gets the same label image.
            desHolder.iv.setImageResource(GradingLevelConfig.LEVEL_TRAN_ARR[index]);

        }

    }


    public void initLevel(int level) {
        int index = level - 1;
        ivLeft.setImageResource(GradingLevelConfig.LEVEL_RIGHT_ARR[index]);
        ivRight.setImageResource(GradingLevelConfig.LEVEL_RIGHT_ARR[index]);

        tvNum1.setText(GradingLevelConfig.LEVEL_NUM_READING_ARR[index]);
        tvNum2.setText(GradingLevelConfig.LEVEL_NUM_WORDS_ARR[index]);
        tvNum3.setText(GradingLevelConfig.LEVEL_NUM_BOOK_ARR[index]);
        tvNum4.setText(GradingLevelConfig.LEVEL_NUM_THEME_ARR[index]);


        // Colours are stored as strings. Color.parseColor throws IllegalArgumentException on one
        // it cannot parse.
        int color = Color.parseColor(GradingLevelConfig.LEVEL_NUM_TEXT_COLOR_ARR[index]);
        tvNum1.setTextColor(color);
        tvNum2.setTextColor(color);
        tvNum3.setTextColor(color);
        tvNum4.setTextColor(color);

        // Tints the existing background rather than replacing it, so the background's shape is
        // kept and only its colour follows the level.
        rootLeft.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(GradingLevelConfig.LEVEL_NUM_BG_COLOR_ARR[index])));


        initLevelDes(level);
    }


    /**
     * The constructor inflates one row and adds it to parent at once, so creating a holder is
     * enough to add the row.
     */
    private class LevelDesHolder {
        View itemRoot;
        TextView tvDes;
        ImageView iv;

        public LevelDesHolder(ViewGroup parent, boolean isLargeDevice) {
            int resId = isLargeDevice ? R.layout.grading_v2_level_des_item_pad : R.layout.grading_v2_level_des_item;
            itemRoot = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            parent.addView(itemRoot);

            tvDes = itemRoot.findViewById(R.id.tvInfo);
            iv = itemRoot.findViewById(R.id.ivLabel);

        }
    }

}
