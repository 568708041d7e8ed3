/*
 * Drives an index view from a RecyclerView laid out by a GridLayoutManager. On each scroll
 * callback it sends the list item at the first visible position whenever that position changes. It
 * then sends the Y of the first completely visible row if that row has the configured view type,
 * and asks for a Y reset otherwise. Until a list is set, scrolling reports nothing.
 */
package com.obvalia.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GridScrollListener<T> extends RecyclerView.OnScrollListener {

    /**
     * Receives the item to show, a Y position to follow, or a request to reset that Y.
     */
    public interface OnIndexViewListener<T> {
        void onViewTextChange(T item);

        void onViewYChange(float y);

        void shouldResetY();
    }

    /**
     * Compared with the adapter view type of the first completely visible row; it stays 0 until
     * set.
     */
    private int viewType;
    private OnIndexViewListener<T> onIndexViewListener;
    /**
     * Starts at -1, so the first valid position seen on a scroll counts as a change.
     */
    private int oldFirstVisibleItemPosition = -1;
    private List<T> list;
    private GridLayoutManager gridLayoutManager;


    public GridScrollListener(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setViewType(int type) {
        this.viewType = type;
    }

    public void setOnIndexViewListener(OnIndexViewListener onIndexViewListener) {
        this.onIndexViewListener = onIndexViewListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (list == null) {
            return;
        }
        int size = list.size();
        int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
        // An out-of-range position, such as -1 with no visible child, is still stored but sends no
        // item.
        if (oldFirstVisibleItemPosition != firstVisiblePosition) {
            if (firstVisiblePosition >= 0 && firstVisiblePosition < size) {
                T item = list.get(firstVisiblePosition);
                if (onIndexViewListener != null) {
                    onIndexViewListener.onViewTextChange(item);
                }
            }
            oldFirstVisibleItemPosition = firstVisiblePosition;
        }
        int firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        // A position of -1 matches no child, so the lookup gives null and the reset branch runs.
        View view = gridLayoutManager.findViewByPosition(firstVisibleItem);
        if (view != null) {
            if (gridLayoutManager.getItemViewType(view) == viewType) {
                if (onIndexViewListener != null) {
                    // getY is the row's top in the RecyclerView's coordinates, translation
                    // included.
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
