/*
 * A clickable text span that passes clicks to an optional listener and sets its own link color and
 * underline.
 */
package cn.cydevex.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文本可点击区域
 */
public class PalFishClickableSpan extends ClickableSpan {

    private int mClickableColor;
    private boolean bNeedUnderLine;

    private final View.OnClickListener mOnClickListener;

    public PalFishClickableSpan(final View.OnClickListener onClickListener, final boolean bNeedUnderLine) {
        this(onClickListener, bNeedUnderLine, 0);
    }

    public PalFishClickableSpan(final View.OnClickListener onClickListener,
                                final boolean bNeedUnderLine, final int color) {
        mOnClickListener = onClickListener;
        this.bNeedUnderLine = bNeedUnderLine;
        mClickableColor = color;
    }

    @Override
    public void onClick(View widget) {
        if (null != mOnClickListener) {
            mOnClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        // Color 0 means no override, keeping the paint's link color; it is set before super, which
        // copies linkColor into the paint color.
        if (mClickableColor != 0) {
            ds.linkColor = mClickableColor;
        }
        super.updateDrawState(ds);
        // Runs after super, which turns underline on, so this flag decides.
        ds.setUnderlineText(bNeedUnderLine);
    }
}
