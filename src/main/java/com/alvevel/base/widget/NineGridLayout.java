/*
 * Shows up to nine media thumbnails in a grid whose shape depends on how many items there are.
 * setImagesData stores a copy of the list and picks the row and column counts, and
 * notifyDataSetChanged then rebuilds one inflated child per item, so the two must be called in
 * that order. onMeasure takes the cell size from the measured children and sizes the grid from it,
 * and onLayout places each child by its 1-based position. A click on a thumbnail is passed to the
 * registered listener with its index and item.
 */
package com.alvevel.base.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvevel.base.R;
import com.alvevel.base.service.model.MediaType;
import com.alvevel.base.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NineGridLayout extends ViewGroup {
    /**
     * Gap in pixels between neighbouring cells, both across and down.
     */
    private int imageSpacing = 10;
    private int rowCount;
    private int columnCount;
    /**
     * Cell size shared by every child; onMeasure overwrites it with each measured child, so the
     * last child's size wins.
     */
    private int imageWidth;
    private int imageHeight;

    private Context mContext;

    private OnImageItemClickListener listener;

    private List<MediaType> mImageUrls = new ArrayList<>();

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            imageWidth = childView.getMeasuredWidth();
            imageHeight = childView.getMeasuredHeight();
        }

        // With items, the width and height are rebuilt from the grid, for example 100 px cells in
        // 3 columns with spacing 10 give 320 px plus padding; with none the height stays 0.
        if (mImageUrls.size() > 0) {
            width = imageWidth * columnCount + imageSpacing * (columnCount - 1) + getPaddingStart() + getPaddingEnd();
            height = imageHeight * rowCount + imageSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImageUrls.size() == 0) {
            return;
        }
        final int count = mImageUrls.size();
        for (int j = 0; j < count; j++) {
            final View childView = getChildAt(j);
            // Positions are passed 1-based, for example the fifth item with 3 columns falls in row
            // 2, column 2, so its left edge is paddingStart plus one cell and one gap.
            int rowNum = getRowNum(j + 1);
            int columnNum = getColumnNum(j + 1);
            int left = getPaddingStart() + (imageWidth + imageSpacing) * (columnNum - 1);
            int top = getPaddingTop() + (imageHeight + imageSpacing) * (rowNum - 1);
            int right = left + imageWidth;
            int bottom = top + imageHeight;
            childView.layout(left, top, right, bottom);
        }
    }

    /**
     * Returns the 1-based row by comparing the position with multiples of columnCount, which caps
     * the result at three rows.
     */
    private int getRowNum(int order) {
        int row;
        if (order <= columnCount) {
            row = 1;
        } else if (order <= 2 * columnCount) {
            row = 2;
        } else {
            row = 3;
        }
        return row;
    }

    private int getColumnNum(int order) {
        int column;
        if (order <= columnCount) {
            column = order;
        } else if (order <= 2 * columnCount) {
            column = order - columnCount;
        } else {
            column = order - 2 * columnCount;
        }
        return column;
    }

    public void setImagesData(List<MediaType> list) {
        mImageUrls.clear();
        mImageUrls.addAll(list);
        // Sizes the grid from the new count, but no views are created here.
        generateChildrenLayout(list.size());
    }

    private void generateChildrenLayout(int length) {
        // 1 to 3 items use a single row as wide as the count, 4 use 2 by 2, 5 and 6 use 2 by 3,
        // and 7 or more use 3 by 3.
        if (length <= 3) {
            rowCount = 1;
            columnCount = length;
        } else if (length <= 6) {
            rowCount = 2;
            columnCount = 3;
            if (length == 4) {
                columnCount = 2;
            }
        } else {
            rowCount  = 3;
            columnCount= 3;
        }
    }

    public void notifyDataSetChanged() {
        if (mImageUrls.size() == 0) {
            // An empty list hides the whole view and leaves the old children in place.
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        removeAllViews();
        int count = mImageUrls.size();
        for (int i = 0; i < count; i++) {
            addView(getImageView(i));
        }
    }

    private View getImageView(final int position) {
        // Each item gets a fresh inflated layout with no parent, so its layout params come from
        // generateDefaultLayoutParams when it is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_reading_show_img, null);
        View videoLogo = view.findViewById(R.id.iv_play_button);
        ImageView ivImg = view.findViewById(R.id.iv_show_item_img);
        final MediaType type = mImageUrls.get(position);
        if (null != type) {
            // The play icon is shown only for video items, so the same layout serves both kinds.
            if (type.isVideo()) {
                if (videoLogo.getVisibility() == GONE) {
                    videoLogo.setVisibility(VISIBLE);
                }
            } else {
                if (videoLogo.getVisibility() == VISIBLE) {
                    videoLogo.setVisibility(GONE);
                }
            }
            GlideUtils.loadReadingShowImg(mContext, type.getImgUrl(), ivImg);
            ivImg.setOnClickListener(v -> {
                if (null != listener) {
                    // The context is cast to Activity, so the view must be created with an
                    // Activity context for the click to work.
                    listener.onImageItemClick((Activity) mContext, NineGridLayout.this, position, type);
                }
            });
        }
        return view;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(Activity context, NineGridLayout ngl, int index, MediaType type);
    }
}
