/*
 * Custom view that draws a framing rectangle centered in its own bounds, with thin left and right
 * edges plus L-shaped marks at the four corners. Sizes and color come from styled attributes read
 * once at construction. onLayout then computes the frame, which onDraw paints and getFrame
 * exposes. Until the first layout the frame is null, so nothing is drawn and getFrame returns
 * null.
 */
package com.alvevel.yueduying.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obvalia.utils.Logger;

import com.palfish.reading.camp.R;

public class BookCoverSearchView extends View {
    /**
     * Requested frame size in px; zero means unset, and initFrame overwrites it with the size it
     * settles on.
     */
    private int frameWidth;
    private int frameHeight;
    private int frameColor;
    private int cornerRectWidth;
    private int cornerRectHeight;
    private int scannerLineHeight;
    private int frameLineWidth;
    private Rect frame;
    private Paint paint;


    public BookCoverSearchView(Context context) {
        this(context,null);
    }

    public BookCoverSearchView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public BookCoverSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {


        // Attributes are read by position in this styleable array. Each getter returns the given
        // default when the attribute is not set, and the array must be recycled afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.king.zxing.R.styleable.ViewfinderView);

        frameWidth = typedArray.getDimensionPixelSize(12, 0);
        frameHeight = typedArray.getDimensionPixelSize(5, 0);

        frameColor = typedArray.getColor(3,
                ContextCompat.getColor(context, R.color.viewfinder_frame));

        // Defaults are given in dp, converted to px with the display density, then truncated; e.g.
        // 4dp at density 2.75 gives 11px.
        cornerRectWidth = (int) typedArray.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));

        cornerRectHeight = (int) typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));

        scannerLineHeight = (int) typedArray.getDimension(25, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

        frameLineWidth = (int) typedArray.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * 初始化扫描区域
     */
    private void initFrame(int canvasWidth, int canvasHeight) {
        //默认使用canvas 宽高的最小值
        int min = Math.min(canvasWidth, canvasHeight);
        // A width that is unset or wider than the view falls back to the smaller view side; for a
        // 1080x1920 px view with no sizes set, the frame becomes 1080x1080.
        if (frameWidth <= 0 || frameWidth > canvasWidth) {
            frameWidth = min;
        }
        if (frameHeight <= 0 || frameHeight > canvasHeight) {
            frameHeight = min;
        }

        // Centering that case gives left = 0 and top = (1920 - 1080) / 2 = 420, so the rect is (0,
        // 420, 1080, 1500).
        float left = (canvasWidth - frameWidth) / 2f;
        float top = (canvasHeight - frameHeight) / 2f;

        // Right and bottom add the size to the truncated origin, so the rect keeps exactly the
        // chosen width and height.
        frame = new Rect((int) left, (int) top, (int) left + frameWidth, (int) top + frameHeight);


    }


    public Rect getFrame() {
        return frame;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.d("  onDraw  "+frame);
        //3.1 绘制基本框
        if (frame == null) {
            return;
        }
        drawFrame(canvas, frame);
        //3.2 绘制四角
        drawCorner(canvas, frame);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.d("onLayout"+getWidth()+","+getHeight());
        // Recomputed on every layout pass; because the size fields were overwritten, a later
        // larger view keeps the earlier fallback size instead of growing.
        initFrame(getWidth(),getHeight());
    }

    /**
     * Each corner is two overlapping bars sharing the corner point, forming an L. One bar is
     * cornerRectWidth wide and cornerRectHeight long, and the other has the two swapped; the
     * defaults are 4dp by 16dp.
     */
    private void drawCorner(Canvas canvas, Rect frame) {
        paint.setColor(frameColor);
        //左上
        canvas.drawRect(frame.left, frame.top,
                frame.left + cornerRectWidth, frame.top + cornerRectHeight,
                paint);
        canvas.drawRect(frame.left, frame.top,
                frame.left + cornerRectHeight, frame.top + cornerRectWidth,
                paint);
        //右上
        canvas.drawRect(frame.right - cornerRectWidth, frame.top,
                frame.right, frame.top + cornerRectHeight,
                paint);
        canvas.drawRect(frame.right - cornerRectHeight, frame.top,
                frame.right, frame.top + cornerRectWidth,
                paint);
        //左下
        canvas.drawRect(frame.left, frame.bottom - cornerRectWidth,
                frame.left + cornerRectHeight, frame.bottom,
                paint);
        canvas.drawRect(frame.left, frame.bottom - cornerRectHeight,
                frame.left + cornerRectWidth, frame.bottom,
                paint);
        //右下
        canvas.drawRect(frame.right - cornerRectWidth, frame.bottom - cornerRectHeight,
                frame.right, frame.bottom,
                paint);
        canvas.drawRect(frame.right - cornerRectHeight, frame.bottom - cornerRectWidth,
                frame.right, frame.bottom,
                paint);
    }

    /**
     * Only the two vertical edges are drawn, each frameLineWidth thick and inside the frame; the
     * top and bottom edges get only the corner marks.
     */
    private void drawFrame(Canvas canvas, Rect frame) {
        paint.setColor(frameColor);
        // 左竖线
        canvas.drawRect(frame.left, frame.top, frame.left + frameLineWidth, frame.bottom,
                paint);
        // 右竖线
        canvas.drawRect(frame.right - frameLineWidth, frame.top, frame.right,
                frame.bottom, paint);
    }
}
