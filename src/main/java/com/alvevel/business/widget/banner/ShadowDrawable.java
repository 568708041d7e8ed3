/*
 * Draws a rounded rectangle or a circle, filled with a solid color or a horizontal gradient, with
 * a drop shadow around it. The Builder collects shape, radius, colors, shadow width and offsets,
 * and build() sets the drawable as a view's background. setBounds shrinks the drawn shape inside
 * the bounds so the shadow has room, and draw paints the shadow pass first and the fill on top.
 */
package com.alvevel.business.widget.banner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {

    /**
     * Shape codes; draw treats any value other than SHAPE_ROUND as a circle.
     */
    public static final int SHAPE_ROUND = 1;
    public static final int SHAPE_CIRCLE = 2;
    private int mShape;
    private RectF mRect;
    private Paint mShadowPaint;
    private Paint mBackgroundPaint;
    private int[] mBackgroundColor;
    private int mShapeRadius ;
    private int mShadowWidth ;
    private int mOffsetX ;
    private int mOffsetY ;

    private ShadowDrawable(int shape,int[] backgroundColor, int shapeRadius, int shadowColor, int shadowWidth, int offsetX, int offsetY) {
        mShape = shape;
        mBackgroundColor = backgroundColor;
        mShapeRadius = shapeRadius;
        mShadowWidth = shadowWidth;
        mOffsetX = offsetX;
        mOffsetY = offsetY;

        mShadowPaint = new Paint();
        mShadowPaint.setColor(Color.TRANSPARENT);
        mShadowPaint.setAntiAlias(true);
        // The shadow comes from the paint's shadow layer, not its color, which stays transparent.
        mShadowPaint.setShadowLayer(shadowWidth,offsetX,offsetY,shadowColor);
        mShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets each side by the shadow width, then shifts the shape against the offset so the
        // shape plus its shifted shadow fit the bounds; bounds 0,0,200,100 with width 18 and
        // offsetY 6 give 18,12,182,76.
        mRect = new RectF(
                left + mShadowWidth - mOffsetX,
                top + mShadowWidth - mOffsetY,
                right - mShadowWidth - mOffsetX,
                bottom - mShadowWidth - mOffsetY
        );
    }

    /**
     * Chooses the fill on each draw: one color sets a plain color, more than one builds a
     * left-to-right gradient across the shape with evenly spaced stops. The fill is drawn after
     * the shadow pass, so it covers the shape and only the shadow around it shows.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if(mBackgroundColor !=null) {
            if(mBackgroundColor.length==1){
                mBackgroundPaint.setColor(mBackgroundColor[0]);
            }else{
                mBackgroundPaint.setShader(new LinearGradient(mRect.left, mRect.height()/2,mRect.right, mRect.height()/2, mBackgroundColor, null, Shader.TileMode.CLAMP));
            }
        }
        if(mShape==SHAPE_ROUND){
            canvas.drawRoundRect(mRect,mShapeRadius,mShapeRadius,mShadowPaint);
            canvas.drawRoundRect(mRect,mShapeRadius,mShapeRadius,mBackgroundPaint);
        }else{
            // The circle is centered in the shape rectangle, with a radius of half its shorter
            // side.
            canvas.drawCircle(mRect.centerX(),mRect.centerY(),Math.min(mRect.width(),mRect.height())/2,mShadowPaint);
            canvas.drawCircle(mRect.centerX(),mRect.centerY(),Math.min(mRect.width(),mRect.height())/2,mBackgroundPaint);
        }
    }

    /**
     * Alpha and the color filter apply only to the shadow paint; the fill is unaffected.
     */
    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int mShape;
        private View mView;
        private int mShapeRadius ;
        private int mShadowColor;
        private int mShadowWidth ;
        private int mOffsetX ;
        private int mOffsetY ;

        private int[] mBgColor;

        public Builder(View view) {
            mView = view;
            mShape = SHAPE_ROUND;
            // Defaults are a rounded shape with radius 12, a semi-transparent black shadow 18
            // wide, no offset and a transparent single-color fill, all sizes in pixels.
            mShapeRadius = 12;
            mShadowColor = Color.parseColor("#4d000000");
            mShadowWidth = 18;
            mOffsetX = 0;
            mOffsetY = 0;
            mBgColor = new int[1];
            mBgColor[0]=Color.TRANSPARENT;
        }

        public Builder setShape(int shape){
            mShape = shape;
            return this;
        }

        public Builder setShapeRadius(int shapeRadius) {
            mShapeRadius = shapeRadius;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            mShadowColor = shadowColor;
            return this;
        }

        public Builder setShadowWidth(int shadowWidth) {
            mShadowWidth = shadowWidth;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            mOffsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            mOffsetY = offsetY;
            return this;
        }

        /**
         * Writes into the first slot of whichever array is held, so after setBgColor(int[]) it
         * changes the caller's array and keeps the rest of the gradient.
         */
        public Builder setBgColor(int bgColor){
            mBgColor[0] = bgColor;
            return this;
        }

        public Builder setBgColor(int[] bgColor){
            mBgColor = bgColor;
            return this;
        }

        /**
         * Creates a new drawable from the current settings and makes it the view's background;
         * nothing is returned, and each call replaces the previous background.
         */
        public void build(){
            ShadowDrawable shadowDrawable = new ShadowDrawable(mShape, mBgColor, mShapeRadius, mShadowColor, mShadowWidth, mOffsetX, mOffsetY);
            // Puts the view on a software layer, where Paint shadow layers on shapes are rendered.
            mView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            ViewCompat.setBackground(mView, shadowDrawable);
        }

    }
}
