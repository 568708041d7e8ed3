/*
 * Clips the image to a rounded rectangle whose four corner radii come from XML attributes or from
 * setCorner. The constructor reads the single corner size first and reads the per-corner sizes
 * only when that size is not above zero. setCorner creates the path, the radii array and the rect,
 * and onDraw rebuilds the path at the current view size before it clips. Until setCorner runs,
 * mPath stays null and the view draws like a plain ImageView.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.ids.ResStyleable;

/**
 * 圆角ImageView
 */

public class CornerImageView extends AppCompatImageView {

    private Path mPath;
    private RectF mRect;
    /**
     * Eight values, an x and a y radius for each corner, in the order Path.addRoundRect expects:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private float[] mRound;

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.CornerImageView);
        // getDimension returns pixels as a float, and the cast truncates it, so 8.7px becomes a
        // radius of 8.
        int cornerRadius = (int)a.getDimension(ResStyleable.CornerImageView_corner, 0);
        if (cornerRadius > 0) {
            setCorner(cornerRadius);
        }
        else {
            int leftTop = (int)a.getDimension(ResStyleable.CornerImageView_left_top, 0);
            int leftBottom = (int)a.getDimension(ResStyleable.CornerImageView_left_bottom, 0);
            int rightTop = (int)a.getDimension(ResStyleable.CornerImageView_right_top, 0);
            int rightBottom = (int)a.getDimension(ResStyleable.CornerImageView_right_bottom, 0);
            if (leftTop > 0 || leftBottom > 0 || rightTop > 0 || rightBottom > 0) {
                // The arguments go clockwise from the top-left corner to match the order of
                // setCorner's parameters.
                setCorner(leftTop, rightTop, rightBottom, leftBottom);
            }
        }
        a.recycle();
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context) {
        this(context, null);
    }

    public void setCorner(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        mPath = new Path();
        // Each radius appears twice, as its x and y value; setCorner(10, 0, 0, 10) rounds only the
        // two left corners.
        mRound = new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
        mRect = new RectF();
        invalidate();
    }

    public void setCorner(int cornerRadius) {
        setCorner(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPath == null) {
            super.onDraw(canvas);
            return;
        }

        // The rect and path are rebuilt on every draw so the clip follows any change in the view's
        // size.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRound, Path.Direction.CCW);
        // Some canvases throw UnsupportedOperationException from clipPath; catching it lets the
        // image still draw, only without rounded corners.
        try {
            canvas.clipPath(mPath);
        }catch (UnsupportedOperationException e) {
            // clipping not supported on this canvas, draw unclipped
        }
        // Once corners are set, only a BitmapDrawable with a bitmap that is not recycled is drawn;
        // any other drawable leaves the view blank.
        if (null != getDrawable() && getDrawable() instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable)getDrawable()).getBitmap();
            if (null != bmp && !bmp.isRecycled()) {
                super.onDraw(canvas);
            }
        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null or recycled bitmap clears the image instead, so onDraw is not handed a recycled
        // bitmap through this setter.
        if (null == bm || bm.isRecycled()) {
            super.setImageBitmap(null);
        } else {
            super.setImageBitmap(bm);
        }
    }
}
