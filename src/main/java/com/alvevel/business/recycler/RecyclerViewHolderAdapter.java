/*
 * One instance serves one view type: createViewHolder builds the item view reflectively and wraps
 * it in ViewHolderProxy, whose onBindViewHolder tags the view with its position and hands it to
 * the item's bindItemHolder with the vertical type for that position. The views are made in code,
 * never inflated, so their layout params are set here.
 */
package com.alvevel.business.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the views of one view type of a {@link BaseRecyclerAdapter}: each view is an instance of
 * the item's view class, built through its (Context) constructor.
 */
public class RecyclerViewHolderAdapter {

    private final int mType;
    private final Class<? extends View> mHolderClass;

    public RecyclerViewHolderAdapter(int type, Class<? extends View> holderClass) {
        mType = type;
        mHolderClass = holderClass;
    }

    public int getType() {
        return mType;
    }

    public ViewHolderProxy createViewHolder(ViewGroup parent, boolean isViewPager2) {
        View view;
        try {
            // getConstructor finds only public constructors, so a view class without a public
            // (Context) one, or one whose constructor throws, ends in IllegalStateException
            // carrying the cause.
            view = mHolderClass.getConstructor(android.content.Context.class).newInstance(parent.getContext());
        } catch (Exception e) {
            throw new IllegalStateException("can not create " + mHolderClass.getName(), e);
        }
        // ViewPager2 pages must fill the pager; list items fill the width only.
        int height = isViewPager2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Params the view set for itself are kept in a list, but always replaced inside
        // ViewPager2.
        if (view.getLayoutParams() == null || isViewPager2) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return new ViewHolderProxy(view);
    }

    public static class ViewHolderProxy extends RecyclerView.ViewHolder {

        public ViewHolderProxy(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public void onBindViewHolder(int position, RecyclerDataAdapter item, int count) {
            // The list finds an item from its view through this tag.
            itemView.setTag(position);
            // The raw item type lets any view reach any item; a mismatched pair fails at runtime
            // with ClassCastException.
            item.bindItemHolder(itemView, position, RecyclerDataAdapter.verticalType(position, count));
        }
    }
}
