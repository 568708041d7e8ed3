/*
 * Fills a BaseNinePicView with Picture items. getView makes each cell as a center-cropped
 * CornerImageView sized by the normal width and height, with right and bottom margins equal to the
 * spacing. bindData loads the item's downloadUrl into the cell and tags the cell with its
 * position. The default size is 75 dp square and the default spacing is 10 dp, each multiplied by
 * 1.5 on big screens. The radius and sizes are read only when a cell is created, so they must be
 * set before cells are made.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvalia.utils.AndroidPlatformUtil;
import cn.cydevex.webimage.ImageLoaderImpl;

import com.obvalia.image.Picture;

public class NinePicView extends BaseNinePicView<Picture> {
    private static final int DEFAULT_IMG_WIDTH_DP = 75;
    private static final int DEFAULT_IMG_HEIGHT_DP = 75;
    /**
     * Corner radius in pixels. It is converted from dp by setImageRadius, and 0 gives square
     * corners.
     */
    private int mRadius = 0;
    /**
     * 0 means the default is computed on first read. A value from setNormalWidth is used as pixels
     * as it stands.
     */
    private int mNormalWidth = 0;
    private int mNormalHeight = 0;
    private boolean mCanLoadImg = true;

    public NinePicView(Context context) {
        super(context);
    }

    public NinePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NinePicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        CornerImageView imageView = new CornerImageView(getContext());
        // The same radius is applied to all four corners.
        imageView.setCorner(mRadius, mRadius, mRadius, mRadius);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(getNormalWidth(), getNormalHeight());
        layoutParams.bottomMargin = getSpacing();
        layoutParams.rightMargin = getSpacing();
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    @Override
    public void bindData(View convertView, Picture data, int position) {
        ImageView imageView = (ImageView) convertView;
        ImageLoaderImpl.getInstance().displayImage(data.downloadUrl(), imageView);
        // The adapter position is stored as the cell's tag.
        imageView.setTag(position);
    }

    public void onItemClicked(View convertView, int position, Picture data) {
    }

    /**
     * 给图片设置圆角
     */
    public void setImageRadius(int dp) {
        mRadius = AndroidPlatformUtil.dpToPx(dp, getContext());
    }

    public void setNormalWidth(int normalWidth) {
        this.mNormalWidth = normalWidth;
    }

    /**
     * Computed once and cached. Example: at density 3, 75 dp is 225 px, and on a big screen 225 *
     * 1.5 = 337.5, which the compound assignment truncates to 337. Setting the width back to 0
     * triggers the computation again.
     */
    public int getNormalWidth() {
        if (mNormalWidth == 0) {
            mNormalWidth = AndroidPlatformUtil.dpToPx(DEFAULT_IMG_WIDTH_DP, getContext());
            if (AndroidPlatformUtil.isBigScreenInDp(getContext())) {
                mNormalWidth *= 1.5f;
            }
        }
        return mNormalWidth;
    }

    public int getNormalHeight() {
        if (mNormalHeight == 0) {
            mNormalHeight = AndroidPlatformUtil.dpToPx(DEFAULT_IMG_HEIGHT_DP, getContext());
            if (AndroidPlatformUtil.isBigScreenInDp(getContext())) {
                mNormalHeight *= 1.5f;
            }
        }
        return mNormalHeight;
    }

    public int getSpacing() {
        int spacing = AndroidPlatformUtil.dpToPx(10, getContext());
        if (AndroidPlatformUtil.isBigScreenInDp(getContext())) {
            // Recomputed on every call, not cached. For example, 10 dp at density 2 is 20 px, or
            // 30 px on a big screen.
            spacing *= 1.5f;
        }
        return spacing;
    }

    public void setNormalHeight(int normalHeight) {
        this.mNormalHeight = normalHeight;
    }

    public void onBindView(ImageView imageView, Picture picture) {

    }
}
