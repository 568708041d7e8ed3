/*
 * Lays children out left to right on a single row, each with its margins, all aligned to the top
 * padding. onMeasure measures every non-GONE child, sums their widths with margins, takes the
 * tallest height with margins and remembers the last child and its width. onLayout walks every
 * child except the last until one would overflow the content width, then removes views from the
 * end of the row until the remembered last child fits and appends it. The generateLayoutParams
 * overrides make sure children carry MarginLayoutParams.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：只支持单行，多出部分自动隐藏
 */
public class FlowLabelSingleLineLayout extends ViewGroup {
    private List<View> lineViews=new ArrayList<>();
    private int lastViewWidth;
    private View lastView;

    public FlowLabelSingleLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowLabelSingleLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLabelSingleLineLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = 0, totalHeight = 0;
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Reset on each pass so a last child from an earlier measure is never reused.
        lastView = null;
        lastViewWidth = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild offers the full spec without subtracting margins; margins are added to
            // the width below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The cast relies on the generateLayoutParams overrides giving every child
            // MarginLayoutParams.
            MarginLayoutParams margin = (MarginLayoutParams) child.getLayoutParams();

            int curChildWidth = child.getMeasuredWidth() + margin.leftMargin + margin.rightMargin;

            totalWidth += curChildWidth;

            // Compares against the child index, so if the last child is GONE, lastView stays
            // null.
            if (i == childCount-1) {
                lastViewWidth = curChildWidth;
                lastView = child;
            }

            // totalWidth already includes curChildWidth, so this max has no effect. totalHeight
            // tracks the tallest child, including its margins.
            totalWidth = Math.max(totalWidth, curChildWidth);
            // Height includes each child's top and bottom margins.
            totalHeight = Math.max(totalHeight, child.getMeasuredHeight() + margin.topMargin + margin.bottomMargin);

        }
        // Without an EXACTLY spec the width is the sum of all children plus padding and is not
        // limited to an AT_MOST size; for example, children totalling 400 px report 400 plus
        // padding even under AT_MOST 300.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? measureWidth : totalWidth + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? measureHeight : totalHeight + getPaddingTop() + getPaddingBottom()
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row is rebuilt on every layout pass.
        lineViews.clear();
        int lineUsed = 0, lineHeight = 0;
        final int childCount = getChildCount();
        // Stops before the last child, which is placed only through lastView.
        for (int i = 0; i < childCount-1; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams margin = (MarginLayoutParams) view.getLayoutParams();
            // Margins are added where the width is compared and accumulated.
            int curChildWidth = view.getMeasuredWidth();
            int curChildHeight = view.getMeasuredHeight();

            // Uses the width from this layout pass. Example: content width 300, 250 used and a
            // next child of 80 overflows.
            if (curChildWidth + margin.leftMargin + margin.rightMargin + lineUsed > getContentWidth()) {
                while (true) {
                    // 放不下最后一个View时，逐个移除行尾的View
                    if (lastViewWidth + lineUsed > getContentWidth()) {
                        // Example: last child 60 wide with 250 used gives 310 > 300; removing a
                        // 70-wide row view leaves 180, and 240 fits, so the last child is
                        // appended.
                        if (lineViews.size() > 0) {
                            // Subtracts the width of the view removed from the end of the row.
                            View lastViewOfLine = lineViews.remove(lineViews.size() - 1);
                            // Width and margins are reloaded from the removed view so exactly its
                            // share is subtracted.
                            curChildWidth = lastViewOfLine.getMeasuredWidth();
                            margin = (MarginLayoutParams) lastViewOfLine.getLayoutParams();
                            lineUsed -= (curChildWidth + margin.leftMargin + margin.rightMargin);
                            Log.d("FlowLabel", "4444 view:" + i + " curChildWidth:" + curChildWidth + " size:" + lineViews.size() + " width:" + getContentWidth());
                            // Rechecks the fit with the smaller used width.
                            continue;
                        } else {
                            // When the row is empty and the last child still does not fit, the
                            // loop falls through and appends it anyway, wider than the content
                            // area.
                            Log.d("FlowLabel", "55555:");
                        }
                    }

                    // lastView is null when the last child is GONE, and then nothing is appended.
                    if (lastView != null) {
                        lineViews.add(lastView);
                    }
                    break;
                }
                // Children after the overflowing one are never considered.
                break;
            }

            lineUsed += (curChildWidth + margin.leftMargin + margin.rightMargin);
            lineHeight = Math.max(lineHeight, curChildHeight + margin.topMargin + margin.bottomMargin);
            lineViews.add(view);
            Log.d("FlowLabel", "index:" + i + " childWidth:" + curChildWidth);
        }

        // Second pass positions each row view after the previous one's width and both margins, all
        // starting at the top padding plus their own top margin.
        int curL = getPaddingLeft();
        int curT = getPaddingTop();
        final int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            View child = lineViews.get(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams margin = (MarginLayoutParams) child.getLayoutParams();
            int left = curL + margin.leftMargin;
            int top = curT + margin.topMargin;
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);

            curL += child.getMeasuredWidth() + margin.leftMargin + margin.rightMargin;

        }
    }

    private int getContentWidth() {
        // Width left for children inside the horizontal padding.
        return getWidth()-getPaddingLeft()-getPaddingRight();
    }

    /**
     * Builds margin params from XML attributes so layout_margin values are read.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);

    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts params passed to addView into margin params.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
