/*
 * Every constructor chains to the three-argument one, so disableWhenHorizontalMove(true) applies
 * however the layout is created, including inflation from XML through the two-argument
 * constructor.
 */
package com.alvevel.business.recycler;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame that leaves horizontal drags to its children.
 */
public class DisableHorizontalMovePtrFrameLayout extends PtrFrameLayout {

    public DisableHorizontalMovePtrFrameLayout(Context context) {
        this(context, null);
    }

    public DisableHorizontalMovePtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisableHorizontalMovePtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableWhenHorizontalMove(true);
    }
}
