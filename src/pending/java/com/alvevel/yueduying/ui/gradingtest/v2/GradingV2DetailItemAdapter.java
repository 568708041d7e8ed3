/*
 * Supplies GradingV2DetailItemView rows that are all bound to the level given at construction. The
 * position arguments are ignored, so every row shows that level.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import com.alvevel.business.recycler.RecyclerDataAdapter;

public class GradingV2DetailItemAdapter extends RecyclerDataAdapter<GradingV2DetailItemView> {
    private int level;

    public GradingV2DetailItemAdapter(int level) {
        super(GradingV2DetailItemView.class);
        this.level = level;
    }

    @Override
    public void bindItemHolder(GradingV2DetailItemView gradingDetailItemView, int i, int i1) {
        gradingDetailItemView.initLevel(level);
    }
}
