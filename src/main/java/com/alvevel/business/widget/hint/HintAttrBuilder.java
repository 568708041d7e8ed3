/*
 * Collects the text, colors, padding, icon and sizing for a hint bubble, with defaults set in the
 * constructor and chainable setters. build runs the chosen StyleAdapter's init, which creates the
 * text layout and may replace mWidth, and then hands the builder to a HintTextView. The view keeps
 * the builder and can change mPaddingHorizontal while measuring. Text size, line space, corner and
 * padding setters take dp and convert them to pixels. Width, min width, max width and hint offset
 * are stored as given, in pixels.
 */
package com.alvevel.business.widget.hint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import androidx.core.content.ContextCompat;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;

public class HintAttrBuilder {
    /**
     * This sentinel in mWidth asks init to measure the widest text line. init then overwrites
     * mWidth, so building again from the same builder reuses that measured width.
     */
    public final static int Self_Adaption = -1;

    Context mContext;
    CharSequence mText;
    int mTextColor;
    int mLineSpace;
    int mBgColor;
    int mBgCorner;
    /**
     * Caps only a self-adapted width. A width set with setWidth is used as given.
     */
    int mMaxWidth = Integer.MAX_VALUE;
    int mWidth = Self_Adaption;
    /**
     * Zero by default, which never triggers the widening in HintTextView.onMeasure.
     */
    int mMinWidth;
    Paint mPaint;
    Layout.Alignment mGravaty;

    StyleAdapter mStyleAdater;

    int mPaddingHorizontal;
    int mPaddingVertical;

    int mHintOffset;
    Drawable mHint;
    /**
     * A fraction of the bubble's length, in the direction the icon runs along. 0.5 centres the
     * icon.
     */
    float mHintLocationByRadio;

    public HintAttrBuilder(Context context) {
        mGravaty = Layout.Alignment.ALIGN_NORMAL;
        // A one-pixel default offset of the icon from the bubble's edge.
        mHintOffset = 1;
        mContext = context;
        mText = "";
        mTextColor = ContextCompat.getColor(mContext, R.color.main_orange);
        mBgColor = Color.WHITE;
        mBgCorner = AndroidPlatformUtil.dpToPx(10, mContext);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(AndroidPlatformUtil.dpToPx(15, mContext));

        mPaddingHorizontal = AndroidPlatformUtil.dpToPx(8, mContext);
        mPaddingVertical = AndroidPlatformUtil.dpToPx(4, mContext);

        mHint = mContext.getResources().getDrawable(R.drawable.icon_hint);
        // Bounds are set at the origin so the adapters can place the icon by translating the
        // canvas alone.
        mHint.setBounds(0, 0, mHint.getIntrinsicWidth(), mHint.getIntrinsicHeight());
        mHintLocationByRadio = 0.5f;

        mStyleAdater = new BottomMultiStyleAdapter();
    }

    public HintAttrBuilder setText(CharSequence text) {
        this.mText = text;
        return this;
    }

    public HintAttrBuilder setTextSize(int size) {
        mPaint.setTextSize(AndroidPlatformUtil.dpToPx(size, mContext));
        return this;
    }

    public HintAttrBuilder setTextColor(int color) {
        this.mTextColor = color;
        return this;
    }

    public HintAttrBuilder setLineSpace(int space) {
        this.mLineSpace = AndroidPlatformUtil.dpToPx(space, mContext);
        return this;
    }

    /**
     * radioSize is the corner radius, in dp.
     */
    public HintAttrBuilder setBg(int color, int radioSize) {
        this.mBgColor = color;
        this.mBgCorner = AndroidPlatformUtil.dpToPx(radioSize, mContext);
        return this;
    }

    /**
     * Expected in the 0..1 range. For example, 0 puts the icon at the start and 1 at the far end,
     * flush with the edge.
     */
    public HintAttrBuilder setHintLocation(float locationByRadio) {
        this.mHintLocationByRadio = locationByRadio;
        return this;
    }

    /**
     * The new drawable also gets bounds at the origin, for the same canvas-translation placement.
     */
    public HintAttrBuilder setHint(int hintId) {
        mHint = mContext.getResources().getDrawable(hintId);
        mHint.setBounds(0, 0, mHint.getIntrinsicWidth(), mHint.getIntrinsicHeight());
        return this;
    }

    public HintAttrBuilder setPadding(int paddingHorizontal, int paddingVertical) {
        this.mPaddingHorizontal = AndroidPlatformUtil.dpToPx(paddingHorizontal, mContext);
        this.mPaddingVertical = AndroidPlatformUtil.dpToPx(paddingVertical, mContext);
        return this;
    }

    /**
     * Taken in pixels. onMeasure pads narrower bubbles out to this width.
     */
    public HintAttrBuilder setMinWidth(int minWidth) {
        this.mMinWidth = minWidth;
        return this;
    }

    public HintAttrBuilder setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
        return this;
    }

    /**
     * A different adapter changes where the icon sits and how the size is worked out. It must be
     * set before build.
     */
    public HintAttrBuilder setStyleAdapter(StyleAdapter adater) {
        this.mStyleAdater = adater;
        return this;
    }

    public HintAttrBuilder setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    public HintAttrBuilder setGravaty(Layout.Alignment alignment) {
        this.mGravaty = alignment;
        return this;
    }

    public HintAttrBuilder setHintOffset(int hintOffset) {
        this.mHintOffset = hintOffset;
        return this;
    }

    /**
     * The adapter must be initialised first, because the view's requestLayout leads to a measure
     * that reads the adapter's layout.
     */
    public HintTextView build(HintTextView view) {
        mStyleAdater.init(this);
        view.init(this);
        return view;
    }

    public HintTextView build() {
        HintTextView hintTextView = new HintTextView(mContext);
        mStyleAdater.init(this);
        hintTextView.init(this);
        return hintTextView;
    }

}
