/*
 * Scales ViewPager2 pages by their offset from the centre, so the current page is full size and
 * its neighbours shrink toward mMinScale. Each page's pivot is moved toward the edge facing the
 * centre page.
 */
package com.alvevel.base.page2banner;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScaleInTransformer implements ViewPager2.PageTransformer {

    private static final float DEFAULT_CENTER = 0.5f;
    private float mMinScale = 0.85f;

    public ScaleInTransformer() {
    }

    public ScaleInTransformer(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // The pivot is reset to the page centre on every call, and the branches below then move
        // only pivotX.
        page.setPivotY(pageHeight >> 1);
        page.setPivotX(pageWidth >> 1);
        // Pages more than one step away stay at the minimum scale, pinned at their right edge
        // (left of centre) or their left edge (right of centre).
        if (position < -1) {
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) {
            if (position < 0) {
                // With mMinScale 0.85 and position -0.5, scale is 0.5*0.15+0.85 = 0.925 and pivotX
                // is 0.75 of the width.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (DEFAULT_CENTER + (DEFAULT_CENTER * -position)));
            } else {
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // Mirrors the left side: at position 0.5 the scale is 0.925 and pivotX is 0.25 of
                // the width.
                page.setPivotX(pageWidth * ((1 - position) * DEFAULT_CENTER));
            }
        } else {
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }
    }
}
