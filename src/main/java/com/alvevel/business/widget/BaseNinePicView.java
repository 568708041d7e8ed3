/*
 * A RecyclerView laid out as a vertical 3-column staggered grid whose inner Adapter creates item
 * views through getView and fills them through bindData from the list passed to setData. The grid
 * never intercepts or consumes touches itself, so item views get them and unconsumed events go
 * back to the parent. It measures with an almost unbounded height so every row is shown at once,
 * and nested scrolling is turned off.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * 9图显示通用控件
 */
public abstract class BaseNinePicView<T> extends RecyclerView {

    private static final int TOW_COLUMN_PIC_NUM = 4;
    private static final int DEFAULT_SPACING = 10;

    private List<T> mData;
    private Adapter mAdapter;

    public BaseNinePicView(Context context) {
        this(context, null);
    }

    public BaseNinePicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNinePicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Three columns, filled vertically.
        setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new Adapter();
        setAdapter(mAdapter);
        // Nested scrolling is turned off so the grid does not take part in a scrolling parent's
        // nested scroll.
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepts, so touches reach the item views first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returns false so touches the items do not take are handed back to the parent and not
        // scrolled by the grid.
        return false;
    }

    /**
     * The height spec becomes AT_MOST Integer.MAX_VALUE >> 2, which is 536870911 and still fits
     * MeasureSpec's 30-bit size field.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 高度不受父布局限制，使所有条目都能完整显示
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));

    }

    public abstract void bindData(View view, T t, int position);

    public abstract View getView();

    /**
     * Only the list reference is stored, so later changes to it are seen only after another
     * notify.
     */
    public void setData(List<T> data) {
        mData = data;
        mAdapter.notifyDataSetChanged();
        // A new layout pass is requested so the height is measured again for the new row count.
        requestLayout();
    }

    public List<T> getData() {
        return mData;
    }

    public T getDataItem(int position) {
        // Requires setData to have been called with a non-null list.
        return mData.get(position);
    }

    public int getDataSize() {
        // The count comes from the adapter, which treats null data as 0.
        return mAdapter.getItemCount();
    }

    /**
     * Inner, not static, so it can read mData and call the outer view's abstract methods.
     */
    class Adapter extends RecyclerView.Adapter<VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // getView is called once per holder, so it must return a new View each time.
            return new VH(getView());
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            bindData(holder.itemView, mData.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public T getData(int position) {
            return mData.get(position);
        }
    }

    class VH extends RecyclerView.ViewHolder {

        VH(View itemView) {
            super(itemView);
        }
    }
}
