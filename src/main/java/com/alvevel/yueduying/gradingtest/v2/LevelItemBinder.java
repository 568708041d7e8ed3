/*
 * An adapter whose items are LevelDetailView. Every position is bound by calling initLevel with
 * the one level given at construction.
 */
package com.alvevel.yueduying.gradingtest.v2;

import com.alvevel.business.recycler.RecyclerDataAdapter;

public class LevelItemBinder extends RecyclerDataAdapter<LevelDetailView> {

    private int level;

    public LevelItemBinder(int level) {
        super(LevelDetailView.class);
        this.level = level;
    }

    @Override
    public void bindItemHolder(LevelDetailView view, int position, int type) {
        view.initLevel(level);
    }
}
