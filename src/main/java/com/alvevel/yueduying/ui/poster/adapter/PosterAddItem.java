/*
 * Recycler item whose view is a PosterPicSelHeadView; binding only attaches the listener given at
 * construction, so that one listener handles every tap on it.
 */
package com.alvevel.yueduying.ui.poster.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.poster.view.PosterPicSelHeadView;

public class PosterAddItem extends RecyclerDataAdapter {
    private View.OnClickListener click;
    public PosterAddItem(View.OnClickListener click){
        super(PosterPicSelHeadView.class);
        this.click=click;
    }




    @Override
    public void bindItemHolder(View itemView, int position, int dataType) {
        // The cast assumes a PosterPicSelHeadView; any other view throws ClassCastException.
        bindItemHolder((PosterPicSelHeadView)itemView, position, dataType);

    }

    public void bindItemHolder(PosterPicSelHeadView itemView, int position, int dataType) {
        itemView.setOnClickListener(click);

    }
}
