/*
 * Pairs an item with the view class that displays it and the grid span it takes;
 * BaseRecyclerAdapter groups items into view types by that class and calls bindItemHolder with a
 * view of it. verticalType tells the binder where the item sits among count neighbours, and
 * subclasses may mark themselves as sticky headers or override equality.
 */
package com.alvevel.business.recycler;

import android.view.View;

/**
 * One item of a {@link BaseRecyclerAdapter}: names the view class that shows it and binds its data
 * to that view. Items with the same view class share one view type.
 */
public abstract class RecyclerDataAdapter<V extends View> {

    /** The item is the only one of the list. */
    public static final int VERTICAL_TYPE_SINGLE = 0;
    /** The item is the first of several. */
    public static final int VERTICAL_TYPE_TOP = 1;
    /** The item has items above and below it. */
    public static final int VERTICAL_TYPE_MIDDLE = 2;
    /** The item is the last of several. */
    public static final int VERTICAL_TYPE_BOTTOM = 3;

    /** The adapter that holds this item, set when the item is added. */
    public BaseRecyclerAdapter mRecyclerAdapter;

    private final Class<V> mHolderClass;
    private final int mSpan;

    /**
     * An item made with this constructor takes one grid column.
     */
    public RecyclerDataAdapter(Class<V> holderClass) {
        this(holderClass, 1);
    }

    /**
     * @param span the number of grid columns the item takes
     */
    public RecyclerDataAdapter(Class<V> holderClass, int span) {
        mHolderClass = holderClass;
        mSpan = span;
    }

    public Class<V> getHolderClass() {
        return mHolderClass;
    }

    public int getSpan() {
        return mSpan;
    }

    /** Whether the item is a header that sticks to the top of the list while it scrolls. */
    public boolean isStickyHeader() {
        return false;
    }

    public boolean isEqual(RecyclerDataAdapter another) {
        // Identity by default; subclasses can override it so two distinct objects count as the
        // same item.
        return this == another;
    }

    /**
     * For count 3, positions 0, 1 and 2 give TOP, MIDDLE and BOTTOM; a count of 0 or 1 gives
     * SINGLE whatever the position.
     */
    public static int verticalType(int position, int count) {
        if (count <= 1) {
            return VERTICAL_TYPE_SINGLE;
        }
        if (position == 0) {
            return VERTICAL_TYPE_TOP;
        }
        return position == count - 1 ? VERTICAL_TYPE_BOTTOM : VERTICAL_TYPE_MIDDLE;
    }

    public abstract void bindItemHolder(V holder, int position, int verticalType);
}
