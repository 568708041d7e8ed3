/*
 * Binds every row of a recycler list to the same text and shares one click listener across them.
 * Only the row at selIndex is marked selected. Each row's position is stored as its view tag, so
 * the listener can read which row was clicked.
 */
package com.alvevel.yueduying.ui.mrd.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.mrd.view.MrdMenuItemView;

public class MrdMenuItemAdapter extends RecyclerDataAdapter<MrdMenuItemView> {

    private int selIndex;
    private String text;
    private View.OnClickListener onClickListener;

    public MrdMenuItemAdapter(String text,int selIndex,View.OnClickListener onClickListener) {
        super(MrdMenuItemView.class);
        this.text = text;
        this.selIndex = selIndex;
        this.onClickListener = onClickListener;
    }

    @Override
    public void bindItemHolder(MrdMenuItemView holder, int position, int verticalType) {
        holder.setName(text);
        holder.setTag(position);
        holder.setItemSelected(position == selIndex);
        holder.setOnClickListener(onClickListener);
    }

    /**
     * This only stores the index. Rows redraw with the new selection once the adapter is told its
     * data changed.
     */
    public void setSelIndex(int selIndex){
        this.selIndex = selIndex;
    }
}
