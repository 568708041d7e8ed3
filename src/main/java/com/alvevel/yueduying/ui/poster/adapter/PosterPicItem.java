/*
 * Recycler item for one selectable picture, holding its path, selected state and a shared click
 * listener.
 */
package com.alvevel.yueduying.ui.poster.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.poster.view.PosterPicSelItemView;

public class PosterPicItem extends RecyclerDataAdapter {
    private View.OnClickListener click;
    private String path;
    private boolean isSelected;

    public PosterPicItem(String path, boolean isSelected, View.OnClickListener click) {
        super(PosterPicSelItemView.class);
        this.click = click;
        this.path = path;
        this.isSelected = isSelected;
    }

    @Override
    public void bindItemHolder(View itemView, int position, int dataType) {
        bindItemHolder((PosterPicSelItemView) itemView, position, dataType);
    }

    public String getPath() {
        return path;
    }



    /**
     * Changes only the stored state; the view reflects it on the next bind.
     */
    public void setIsSelected(boolean value) {
        isSelected = value;
    }

    public void bindItemHolder(PosterPicSelItemView itemView, int position, int dataType) {
        itemView.setOnClickListener(click);
        itemView.setPicPath(path);
        itemView.setIsSelected(isSelected);
        // Tagging the view with this item lets the shared listener get the tapped item back
        // through getTag(), and with it the path and selection.
        itemView.setTag(this);
    }
}
