/*
 * Colour resource ids from com.alvevel.business.R, read at class initialization; resolve them
 * through a Context to get the colours.
 */
package app.res.ids;

import com.alvevel.business.R;

/**
 * Colour ids from R.color as public constants.
 */
public final class ResColor {

    private ResColor() {
    }

    public static final int c_ff5005 = R.color.c_ff5005;
    public static final int navigator_color = R.color.navigator_color;
}
