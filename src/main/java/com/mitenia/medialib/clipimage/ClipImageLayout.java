/*
 * Only passes both constructors to RelativeLayout; it adds no behaviour of its own.
 */
package com.mitenia.medialib.clipimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Holds the picture being clipped on the clip screen.
 */
public class ClipImageLayout extends RelativeLayout {

    public ClipImageLayout(Context context) {
        super(context);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
