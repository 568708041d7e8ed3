/*
 * Only passes both constructors to AppCompatImageView; it adds no behaviour of its own.
 */
package com.mitenia.medialib.clipimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picture being cropped on the second clip screen.
 */
public class CropImageView extends AppCompatImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
