package com.alvevel.base.gallery;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout (0 = horizontal, 1 = vertical) that snaps the item nearest the centre into the
 * middle. After each layout or scroll the transformer gets every child with its offset from the
 * centre in item sizes (0 = centred); when the list settles the listener gets the centred item.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation == 0 ? HORIZONTAL : VERTICAL, false);
    }

    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformChildren();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifySelected();
                }
            }
        });
        this.selectedPosition = selectedPosition;
        scrollToPosition(selectedPosition);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (recyclerView == null || getChildCount() == 0) {
            return;
        }
        // Centres the start item once its size is known, then reports it.
        if (selectedPosition != RecyclerView.NO_POSITION && selectedPosition < getItemCount()) {
            final int target = selectedPosition;
            selectedPosition = RecyclerView.NO_POSITION;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View view = findViewByPosition(target);
                    if (view != null) {
                        int[] d = snapHelper.calculateDistanceToFinalSnap(GalleryLayoutManager.this, view);
                        if (d != null) {
                            recyclerView.scrollBy(d[0], d[1]);
                        }
                    }
                    transformChildren();
                    notifySelected();
                }
            });
        }
        transformChildren();
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float fraction = size == 0 ? 0 : (childCenter - center) / size;
            itemTransformer.transformItem(this, child, fraction);
        }
    }

    private void notifySelected() {
        if (onItemSelectedListener == null || recyclerView == null) {
            return;
        }
        View view = snapHelper.findSnapView(this);
        if (view != null) {
            onItemSelectedListener.onItemSelected(recyclerView, view, getPosition(view));
        }
    }
}
