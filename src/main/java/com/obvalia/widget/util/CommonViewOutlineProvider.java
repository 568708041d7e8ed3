/*
 * Both fields are public and read on every getOutline call, so set them before the outline is
 * computed or call invalidateOutline afterwards; any mode other than MODE_OVAL, including the
 * default 0, gives the round rectangle.
 */
package com.obvalia.widget.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Outline of a view: an oval in MODE_OVAL, else a rectangle with corners of radius px. */
public class CommonViewOutlineProvider extends ViewOutlineProvider {
    public static final int MODE_OVAL = 1;

    public int mode;
    public int radius;

    @Override
    public void getOutline(View view, Outline outline) {
        if (mode == MODE_OVAL) {
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        } else {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
