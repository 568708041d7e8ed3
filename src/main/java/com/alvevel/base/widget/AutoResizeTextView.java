/*
 * TextView that shrinks its text to fit the measured content box. Every size change, text change
 * or line setting calls adjustTextSize. It binary-searches whole pixel sizes between the minimum
 * and the last maximum, asks mSizeTester whether the text fits at each size, and applies the
 * result. Results are cached by text length. Nothing is computed until onSizeChanged has run once.
 */
package com.alvevel.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {
    private static final int NO_LINE_LIMIT = -1;
    /**
     * Maps text length to the size found for it. SparseIntArray.get returns 0 for a missing key,
     * so 0 means no entry.
     */
    private SparseIntArray mTextCachedSizes;
    private TextPaint mPaint;
    /**
     * Upper bound of the search in pixels. It starts as the view's initial text size and is
     * replaced by either setTextSize overload.
     */
    private float mMaxTextSize;
    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;
    private float mMinTextSize = 4;
    /**
     * Content width, used both for the fit rectangle and for StaticLayout line wrapping;
     * adjustTextSize sets it before each search.
     */
    private int mWidthLimit;
    private int mMaxLines;
    private boolean mEnableSizeCache = true;
    /**
     * Set by onSizeChanged. Until then the measured width and height are not usable, so
     * adjustTextSize returns early.
     */
    private boolean mInitializedDimens;
    private RectF mTextRect = new RectF();
    private RectF mAvailableSpaceRect;
    private final TextSizeTester mSizeTester = new TextSizeTester() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public int onTestSize(int suggestedSize, RectF availableSpace) {
            mPaint.setTextSize((float)suggestedSize);
            String text = getText().toString();
            int maxLines;
            if (getMaxLines() == 1) {
                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                mTextRect.bottom = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading;
                mTextRect.right = mPaint.measureText(text);
            } else {
                StaticLayout layout = new StaticLayout(text, mPaint, mWidthLimit, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
                maxLines = getMaxLines();
                if (maxLines != -1 && layout.getLineCount() > maxLines) {
                    return 1;
                }

                mTextRect.bottom = (float)layout.getHeight();
                // maxLines is reused here to hold the width of the widest line.
                maxLines = -1;
                for (int i = 0; i < layout.getLineCount(); ++i) {
                    if (maxLines < layout.getLineWidth(i)) {
                        maxLines = (int)layout.getLineWidth(i);
                    }
                }
                mTextRect.right = (float)maxLines;
            }

            mTextRect.offsetTo(0.0F, 0.0F);
            return availableSpace.contains(mTextRect) ? -1 : 1;
        }
    };

    private void adjustTextSize() {
        if (mInitializedDimens) {
            int startSize = (int)mMinTextSize;
            int heightLimit = this.getMeasuredHeight() - this.getCompoundPaddingBottom() - this.getCompoundPaddingTop();
            mWidthLimit = this.getMeasuredWidth() - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();
            mAvailableSpaceRect.right = (float)mWidthLimit;
            mAvailableSpaceRect.bottom = (float)heightLimit;
            // Calls super.setTextSize to bypass the override, which would reset the maximum and
            // call back into this method.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.efficientTextSizeSearch(startSize, (int)mMaxTextSize, mSizeTester, mAvailableSpaceRect));
        }
    }

    /**
     * Tries sizes from start to end - 1 for the largest one that fits, assuming larger sizes never
     * fit better. The tester never returns 0, so the loop ends when lo passes hi. Example with
     * start 4 and end 20: mid 11 fits, so lo becomes 12. Mid 15 fails, so hi becomes 14. Mid 13
     * fails, so hi becomes 12. Mid 12 fits, so lastBest is 12 and the search returns 12.
     */
    private static int binarySearch(int start, int end, AutoResizeTextView.TextSizeTester sizeTester, RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;

        while(lo <= hi) {
            int mid = lo + hi >>> 1;
            int midValCmp = sizeTester.onTestSize(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else {
                if (midValCmp <= 0) {
                    return mid;
                }

                lastBest = mid - 1;
                hi = mid - 1;
            }
        }

        return lastBest;
    }

    private int efficientTextSizeSearch(int start, int end, AutoResizeTextView.TextSizeTester sizeTester, RectF availableSpace) {
        if (!mEnableSizeCache) {
            return binarySearch(start, end, sizeTester, availableSpace);
        } else {
            String text = this.getText().toString();
            // The key is only the text length, so any two texts of the same length share one
            // cached size.
            int key = text.length();
            int size = mTextCachedSizes.get(key);
            if (size != 0) {
                return size;
            } else {
                size = binarySearch(start, end, sizeTester, availableSpace);
                mTextCachedSizes.put(key, size);
                return size;
            }
        }
    }

    private void initialize() {
        mPaint = new TextPaint(getPaint());
        mMaxTextSize = getTextSize();
        mAvailableSpaceRect = new RectF();
        mTextCachedSizes = new SparseIntArray();
        // If no line setter reached the overrides during construction, mMaxLines is still 0; it
        // becomes -1, which means no line limit.
        if (mMaxLines == 0) {
            mMaxLines = -1;
        }

    }

    public void enableSizeCache(boolean enable) {
        mEnableSizeCache = enable;
        mTextCachedSizes.clear();
        adjustTextSize();
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    /**
     * Also drops cached sizes, because they were found for the old box.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mInitializedDimens = true;
        mTextCachedSizes.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            adjustTextSize();
        }

    }

    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        adjustTextSize();
    }

    /**
     * Keeps the stored spacing in step so StaticLayout trials measure the same line heights the
     * view draws.
     */
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        mSpacingMult = mult;
        mSpacingAdd = add;
    }

    public void setLines(int lines) {
        super.setLines(lines);
        mMaxLines = lines;
        adjustTextSize();
    }

    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        mMaxLines = maxlines;
        adjustTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        adjustTextSize();
    }

    public void setSingleLine() {
        super.setSingleLine();
        mMaxLines = 1;
        adjustTextSize();
    }

    public void setTextSize(float size) {
        mMaxTextSize = size;
        mTextCachedSizes.clear();
        adjustTextSize();
    }

    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            mMaxLines = 1;
        } else {
            mMaxLines = -1;
        }

        adjustTextSize();
    }

    public void setTextSize(int unit, float size) {
        Context c = this.getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        mMaxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        mTextCachedSizes.clear();
        adjustTextSize();
    }

    public AutoResizeTextView(Context context) {
        super(context);
        initialize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private interface TextSizeTester {
        int onTestSize(int size, RectF availableSpace);
    }
}
