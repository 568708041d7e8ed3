/*
 * Binds a PosterBottomPicSelItemView to one picture path and a selected flag, with a shared click
 * listener. Each view is tagged with its adapter, so the listener can reach getPath() and
 * setIsSelected() through the clicked view.
 */
package com.alvevel.yueduying.ui.poster.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.poster.view.PosterBottomPicSelItemView;

public class PosterBottomPicSelItemAdapter extends RecyclerDataAdapter<PosterBottomPicSelItemView> {

    private View.OnClickListener click;
    private boolean isSelected;
    private String path;

    public PosterBottomPicSelItemAdapter(String path,boolean isSelected,View.OnClickListener click){
        super(PosterBottomPicSelItemView.class);
        this.click=click;
        this.path=path;
        this.isSelected=isSelected;
    }

    @Override
    public void bindItemHolder(PosterBottomPicSelItemView itemView, int position, int type) {
        itemView.setOnClickListener(click);
        itemView.setPicPath(path);
        itemView.setIsSelected(isSelected);
        // Lets the shared click listener recover the adapter behind the tapped item via getTag().
        itemView.setTag(this);
    }

    /**
     * Changes only the stored flag; the view shows it the next time this item is bound.
     */
    public void setIsSelected(boolean isSelected){
        this.isSelected=isSelected;
    }

    public String getPath(){
        return path;
    }
}
