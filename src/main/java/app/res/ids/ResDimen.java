/*
 * Dimension ids from com.alvevel.business.R; resolve them through Resources.getDimension or
 * getDimensionPixelSize to get sizes.
 */
package app.res.ids;

import com.alvevel.business.R;

/**
 * Dimension ids from R.dimen as public constants.
 */
public final class ResDimen {

    private ResDimen() {
    }

    public static final int bar_height = R.dimen.bar_height;
    public static final int sp_4 = R.dimen.sp_4;
}
