/*
 * Shows the details of one reading level: matching left and right images, four figures in the
 * level's text color, a tinted left panel, and a rebuilt list of description rows. initLayout
 * inflates a phone or tablet layout and caches the views. initLevel then reads the LevelInfoConfig
 * arrays at index level-1 and calls initLevelDes to fill the rows.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.TextViewUtil;
import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class GradingV2DetailItemView extends RelativeLayout {
    private ImageView ivLeft;
    private TextView tvNum1;
    private TextView tvNum2;
    private TextView tvNum3;
    private TextView tvNum4;
    private LinearLayout llInfoRoot;
    private ImageView ivRight;
    private ConstraintLayout rootLeft;

    public GradingV2DetailItemView(Context context) {
        super(context);
        initLayout();
    }

    public GradingV2DetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public GradingV2DetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Every constructor calls this, so the cached views are set before initLevel can run.
     */
    private void initLayout() {

        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        int rootId = R.layout.grading_v2_level_details;
        if (isPad) {
            rootId = R.layout.grading_v2_level_details_pad;
        }
        View rootView = LayoutInflater.from(getContext()).inflate(rootId, this);
        ivLeft = rootView.findViewById(R.id.ivLeft);
        tvNum1 = rootView.findViewById(R.id.tvNum1);
        tvNum2 = rootView.findViewById(R.id.tvNum2);
        tvNum3 = rootView.findViewById(R.id.tvNum3);
        tvNum4 = rootView.findViewById(R.id.tvNum4);
        llInfoRoot = rootView.findViewById(R.id.llInfoRoot);
        ivRight = rootView.findViewById(R.id.ivRight);
        rootLeft = rootView.findViewById(R.id.rootLeft);
    }

    /**
     * The level is 1-based and must be within every LevelInfoConfig array used. Level 3 reads
     * index 2 of each array. Each call overwrites all content, so a recycled view can be bound
     * again.
     */
    public void initLevel(int level) {
        int imgId = LevelInfoConfig.LEVEL_RIGHT_ARR[level - 1];
        ivLeft.setImageResource(imgId);
        ivRight.setImageResource(imgId);

        tvNum1.setText(LevelInfoConfig.LEVEL_NUM_READING_ARR[level - 1]);
        tvNum2.setText(LevelInfoConfig.LEVEL_NUM_WORDS_ARR[level - 1]);
        tvNum3.setText(LevelInfoConfig.LEVEL_NUM_BOOK_ARR[level - 1]);
        tvNum4.setText(LevelInfoConfig.LEVEL_NUM_THEME_ARR[level - 1]);

        // Color.parseColor throws IllegalArgumentException if the configured string cannot be
        // parsed.
        int numColor = Color.parseColor(LevelInfoConfig.LEVEL_NUM_TEXT_COLOR_ARR[level - 1]);
        tvNum1.setTextColor(numColor);
        tvNum2.setTextColor(numColor);
        tvNum3.setTextColor(numColor);
        tvNum4.setTextColor(numColor);

        int bgColor = Color.parseColor(LevelInfoConfig.LEVEL_NUM_BG_COLOR_ARR[level - 1]);
        // Tinting keeps the existing background drawable and only recolors it.
        rootLeft.setBackgroundTintList(ColorStateList.valueOf(bgColor));

        initLevelDes(level);
    }

    private void initLevelDes(int level) {
        // Removing old rows first keeps a rebind from stacking new rows under those of the
        // previous level.
        llInfoRoot.removeAllViews();
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(llInfoRoot.getContext());
        String[] desArr = LevelInfoConfig.getDesArr(level);
        String[] titleArr;
        // Levels 1–4 use the first title set and level 5 and above the second.
        if (level < 5) {
            titleArr = LevelInfoConfig.LEVEL_TITLE_ARR;
        } else {
            titleArr = LevelInfoConfig.LEVEL_TITLE_ARR2;
        }
        // The row count follows desArr, so the chosen title array must be at least as long.
        for (int i = 0; i < desArr.length; i++) {
            DesHolder h  = new DesHolder(llInfoRoot, isPad);
            // Only the title is wrapped in bold tags. The description is inserted as is, so any
            // HTML characters it contains are interpreted.
            String des = String.format("<b>%s</b>: %s", titleArr[i], desArr[i]);
            TextViewUtil.setHtmlText(h.tvDes, des);

            // The label icon depends only on the level, so every row shows the same one.
            h.iv.setImageResource(LevelInfoConfig.LEVEL_TRAN_ARR[level - 1]);
        }
    }


    /**
     * Inflates one description row without attaching it, then appends it to the parent, so rows
     * appear in loop order with the parent's layout params.
     */
    private class DesHolder {
        View itemRoot;
        TextView tvDes;
        ImageView iv;

        public DesHolder(ViewGroup parent, boolean pad) {
            int resId = R.layout.grading_v2_level_des_item;
            if (pad) {
                resId = R.layout.grading_v2_level_des_item_pad;
            }
            itemRoot = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            parent.addView(itemRoot);

            tvDes = itemRoot.findViewById(R.id.tvInfo);
            iv = itemRoot.findViewById(R.id.ivLabel);
        }
    }
}
