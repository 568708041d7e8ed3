/*
 * Binds PosterBottomPicSelHeadView items by attaching the click listener given at construction to
 * each one; no other data is bound to the view.
 */
package com.alvevel.yueduying.ui.poster.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.poster.view.PosterBottomPicSelHeadView;

public class PosterBottomPicSelHeadAdapter extends RecyclerDataAdapter<PosterBottomPicSelHeadView> {

    private View.OnClickListener click;

    public PosterBottomPicSelHeadAdapter(View.OnClickListener click){
        super(PosterBottomPicSelHeadView.class);
        this.click=click;
    }

    @Override
    public void bindItemHolder(PosterBottomPicSelHeadView itemView, int position, int type) {
        itemView.setOnClickListener(click);
    }

}
