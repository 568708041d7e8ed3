/*
 * Does for a LinearLayoutManager what the grid listener does for a grid. On each scroll it sends
 * the item at the first visible position when that position changes. It then sends the Y of the
 * first completely visible row when that row has the configured view type, or asks for a reset
 * otherwise. It also holds an index view height that defaults to 20 dp and can be replaced by any
 * non-zero value.
 */
package com.obvalia.widget.recyclerview;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LinearScrollListener<T> extends RecyclerView.OnScrollListener {

    /**
     * Compared with the adapter view type of the first completely visible row; it stays 0 until
     * set.
     */
    private int viewType;
    private GridScrollListener.OnIndexViewListener<T> onIndexViewListener;
    private int oldFirstVisibleItemPosition = -1;
    private List<T> list;
    private LinearLayoutManager linearLayoutManager;

    /**
     * 20 dp converted to pixels with the system display metrics rather than an app context, e.g.
     * 60 px at density 3.
     */
    private float dp20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, Resources.getSystem().getDisplayMetrics());

    public LinearScrollListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setViewType(int type) {
        this.viewType = type;
    }

    public void setOnIndexViewListener(GridScrollListener.OnIndexViewListener onIndexViewListener) {
        this.onIndexViewListener = onIndexViewListener;
    }

    /**
     * Pixel height that starts at the 20 dp value.
     */
    float indexViewHeight = dp20;

    public void setIndexViewHeight(float height) {
        // A height of 0 leaves the current value unchanged, while any other value, even a negative
        // one, is stored as given.
        if (height != 0.0f){
            indexViewHeight = height;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (list == null) {
            return;
        }
        int size = list.size();
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Stores -1 and out-of-range positions too, but sends an item only when the position is
        // inside the list.
        if (oldFirstVisibleItemPosition != firstVisiblePosition) {
            if (firstVisiblePosition >= 0 && firstVisiblePosition < size) {
                T item = list.get(firstVisiblePosition);
                if (onIndexViewListener != null) {
                    onIndexViewListener.onViewTextChange(item);
                }
            }
            oldFirstVisibleItemPosition = firstVisiblePosition;
        }

        int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // An index of -1 finds no child, so the lookup gives null and the else branch resets Y.
        View view = linearLayoutManager.findViewByPosition(firstVisibleItem);
        if (view != null) {
            if (linearLayoutManager.getItemViewType(view) == viewType) {
                if (onIndexViewListener != null) {
                    // getY is the row's top relative to the RecyclerView, translation included.
                    onIndexViewListener.onViewYChange(view.getY());
                }
            } else {
                if (onIndexViewListener != null) {
                    onIndexViewListener.shouldResetY();
                }
            }
        } else {
            if (onIndexViewListener != null) {
                onIndexViewListener.shouldResetY();
            }
        }

    }

}
