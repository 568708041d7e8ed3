/*
 * Shows the English-ability question of the v2 grading flow, with all the work done in the
 * constructor. It sets the title and replaces the shared content container with a phone or tablet
 * layout. It then wires eight choices, each tagged with its 1-based level. A tap marks the choice
 * selected, stores the level in the context, which also records an option, adds 10 to progress,
 * and constructs GradingV2Q3Helper for the next question.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.R;

import me.grantland.widget.AutofitTextView;

public class GradingV2EnAbityHelper {

    private GradingV2Context gradingV2Context;
    /**
     * Paired by index with idArr. Both hold eight entries, and LevelInfoConfig.EN_ABILITY_DES
     * needs at least as many.
     */
    private static int[] imgArr = {
            R.drawable.grading_v2_level1,
            R.drawable.grading_v2_level2,
            R.drawable.grading_v2_level3,
            R.drawable.grading_v2_level4,

            R.drawable.grading_v2_level5,
            R.drawable.grading_v2_level6,
            R.drawable.grading_v2_level7,
            R.drawable.grading_v2_level8
    };
    private static int[] idArr = {
            R.id.level1,
            R.id.level2,
            R.id.level3,
            R.id.level4,

            R.id.level5,
            R.id.level6,
            R.id.level7,
            R.id.level8
    };

    private View contentView;
    private ItemView[] itemViews;

    public GradingV2EnAbityHelper(GradingV2Context gradingV2Context) {
        this.gradingV2Context = gradingV2Context;
        this.gradingV2Context.setTitle("小读者的英语能力是？");
        ViewGroup llContentRoot = gradingV2Context.getLlContentRoot();
        int resId = R.layout.grading_v2_en_ability;
        if (AndroidPlatformUtil.isOver7d5InchDevice(llContentRoot.getContext())) {
            resId = R.layout.grading_v2_en_ability_pad;
        }
        // The view is inflated unattached, then the container is cleared before it is added, so
        // the previous step's view is replaced.
        contentView = LayoutInflater.from(llContentRoot.getContext()).inflate(resId, llContentRoot, false);
        llContentRoot.removeAllViews();
        llContentRoot.addView(contentView);

        ViewClickListener l = new ViewClickListener() {
            @Override
            protected void clickBefore(View v) {
                super.clickBefore(v);
                v.setSelected(true);
            }

            @Override
            protected void clickView(View view) {
                // The tag holds i+1, so levels run 1–8 and match the level-1 index used by
                // setEnAbilityLevel.
                gradingV2Context.setEnAbilityLevel((Integer) view.getTag());
                gradingV2Context.addProgress(10);
                // Built only for its constructor's effects; the reference is not kept.
                new GradingV2Q3Helper(gradingV2Context);
            }
        };

        itemViews = new ItemView[imgArr.length];
        for (int i = 0; i < imgArr.length; i++) {
            itemViews[i] = new ItemView(contentView.findViewById(idArr[i]));
            itemViews[i].ivIcon.setImageResource(imgArr[i]);
            itemViews[i].tvDes.setText(LevelInfoConfig.EN_ABILITY_DES[i]);
            itemViews[i].itemRoot.setOnClickListener(l);
            // Level 1 goes with index 0, so clickView can read the level straight from the tag.
            itemViews[i].itemRoot.setTag(i + 1);
        }

    }

    /**
     * Caches the icon and description views found inside one choice's container.
     */
    private class ItemView {
        ViewGroup itemRoot;
        ImageView ivIcon;
        AutofitTextView tvDes;

        public ItemView(ViewGroup itemRoot) {
            this.itemRoot = itemRoot;
            ivIcon = itemRoot.findViewById(R.id.ivIcon);
            tvDes = itemRoot.findViewById(R.id.tvDes);
        }
    }
}
