/*
 * Shows the English-ability question. It picks a pad or phone layout by screen size, fills eight
 * level items with an icon and a description, and tags each with its 1-based level. A tap marks
 * the item selected, records the level in the shared GradingV2Context, adds 10 to progress and
 * builds ReadBeforePage. That page replaces this content. Recording the level also appends a
 * "Reading" option inside the context.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cydevex.util.DeviceUtils;

import com.alvevel.base.viewhelper.ViewClickListener;
import com.palfish.reading.camp.R;

import me.grantland.widget.AutofitTextView;

public class EnAbilityPage {

    /**
     * Holds one level item's root and the icon and text views found by fixed ids inside that root.
     */
    private class EnAbilityItemHolder {

        ViewGroup itemRoot;
        ImageView ivIcon;
        AutofitTextView tvDes;

        public EnAbilityItemHolder(ViewGroup itemRoot) {
            this.itemRoot = itemRoot;
            ivIcon = itemRoot.findViewById(R.id.ivIcon);
            tvDes = itemRoot.findViewById(R.id.tvDes);
        }
    }

    /**
     * Icons for levels 1..8 by index. imgArr, idArr and GradingLevelConfig.EN_ABILITY_DES are all
     * read with the same loop index, so each needs at least imgArr.length entries.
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
    private GradingV2Context gradingV2Context;
    private View contentView;
    private EnAbilityItemHolder[] itemViews;

    public EnAbilityPage(GradingV2Context context) {
        gradingV2Context = context;
        gradingV2Context.setTitle("小读者的英语能力是？");

        LinearLayout llContentRoot = gradingV2Context.getLlContentRoot();
        LayoutInflater inflater = LayoutInflater.from(llContentRoot.getContext());

        // Screens over the 7.5-inch threshold get the pad layout. Both layouts must contain
        // level1..level8, each with ivIcon and tvDes.
        boolean isLargeDevice = DeviceUtils.isOver7d5InchDevice(llContentRoot.getContext());
        int resId = isLargeDevice ? R.layout.grading_v2_en_ability_pad : R.layout.grading_v2_en_ability;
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
                // The tag is i+1, so level is 1..8. setEnAbilityLevel reads EN_ABILITY_DES[level -
                // 1], which is the same text this item shows.
                int level = (int)v.getTag();
                gradingV2Context.setEnAbilityLevel(level);
                gradingV2Context.addProgress(10);

                new ReadBeforePage(gradingV2Context);
            }
        };

        // The holder count follows imgArr, and idArr is read with the same index.
        itemViews = new EnAbilityItemHolder[imgArr.length];
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i] = new EnAbilityItemHolder(contentView.findViewById(idArr[i]));
            itemViews[i].ivIcon.setImageResource(imgArr[i]);
            itemViews[i].tvDes.setText(GradingLevelConfig.EN_ABILITY_DES[i]);
            itemViews[i].itemRoot.setOnClickListener(listener);
            itemViews[i].itemRoot.setTag(i + 1);
        }
    }

}
