/*
 * Adds only the IRenderView marker to TextureView; the two constructors cover creation from code
 * and inflation from an XML layout.
 */
package com.alvevel.media.renderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView render target for a video player.
 */
public class TextureRenderView extends TextureView implements IRenderView {

    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
