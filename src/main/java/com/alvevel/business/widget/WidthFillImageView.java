/*
 * Scales the drawable with an explicit matrix so that its intrinsic width fills the padded view
 * width, or its height fills the padded height, keeping the aspect ratio and centring the other
 * axis. setFillType switches the view to the MATRIX scale type. configBounds then reruns after
 * every image change, measure, layout and frame change, so the matrix follows both the current
 * drawable and the view size. With a fill type other than the two constants, configBounds returns
 * at once and the view behaves like its parent class.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 使用Matrix缩放ImageView
 */
public class WidthFillImageView extends CornerImageView {

    /**
     * Values for setFillType; any other value, including the default 0, turns matrix fitting off.
     */
    public final static int TYPE_FILL_WIDTH = 0x01;
    public final static int TYPE_FILL_HEIGHT = 0x02;

    private int mFillType = 0;

    public WidthFillImageView(Context context) {
        super(context);
    }

    public WidthFillImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthFillImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        configBounds();
    }


    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        configBounds();
    }


    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        configBounds();
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        configBounds();
    }


    @Override
    public void invalidateDrawable(Drawable dr) {
        super.invalidateDrawable(dr);
        // Drawable invalidation, for example an animated or late-loading drawable, can change the
        // intrinsic size, so the matrix is recomputed while fitting is on.
        if (mFillType != 0) {
            configBounds();
        }
    }


    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // This runs before the frame changes, so getWidth and getHeight still report the previous
        // size; onLayout recomputes with the new one.
        configBounds();
        return super.setFrame(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        configBounds();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        configBounds();
    }

    public void setFillType(int type) {
        mFillType = type;
        // A type of 0 leaves the current scale type and matrix as they were.
        if (mFillType != 0) {
            setScaleType(ImageView.ScaleType.MATRIX);
            setAdjustViewBounds(true);
            configBounds();
        }
    }

    public void configBounds() {
        if (mFillType != TYPE_FILL_WIDTH && mFillType != TYPE_FILL_HEIGHT) {
            return;
        }

        if (getDrawable() == null) {
            return;
        }

        int dwidth = getDrawable().getIntrinsicWidth();
        int dheight = getDrawable().getIntrinsicHeight();

        int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int vheight = getHeight() - getPaddingTop() - getPaddingBottom();

        // Skips drawables with no intrinsic size, such as colour drawables that report -1, and
        // views not yet laid out, which avoids a division by zero.
        if (dwidth > 0 && dheight > 0 && vwidth > 0 && vheight > 0) {
            // Bounds equal to the intrinsic size let the matrix map drawable pixels straight onto
            // the view.
            getDrawable().setBounds(0, 0, dwidth, dheight);

            Matrix m = getImageMatrix();
            float scale = 0;
            float dx = 0;
            float dy = 0;

            if (mFillType == TYPE_FILL_WIDTH) {
                // Example: a padded view of 300x200 and a drawable of 100x50 give scale 3 and a
                // scaled height of 150, so dy = (200 - 150) * 0.5 = 25 and the image is centred
                // vertically. If the scaled height were larger than the view, dy would be negative
                // and equal parts would be cut off at top and bottom.
                scale = (float) vwidth / (float) dwidth;
                dy = (vheight - dheight * scale) * 0.5f;
            } else {
                scale = (float) vheight / (float) dheight;
                dx = (vwidth - dwidth * scale) * 0.5f;
            }

            m.setScale(scale, scale);
            // Rounding the translation to whole pixels keeps edges from being drawn on fractional
            // positions.
            m.postTranslate(Math.round(dx), Math.round(dy));
            setImageMatrix(m);
        }
    }
}
