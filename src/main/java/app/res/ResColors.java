/*
 * Exposes colour resource ids from cn.cydevex.common_lib.R under the same names, each read when
 * the class initializes. The values are ids, not colours: resolve them through a Context or
 * ContextCompat.getColor. Removing a colour from that module's resources breaks compilation here.
 */
package app.res;

import cn.cydevex.common_lib.R;

/**
 * Color resource ids from R.color as public constants.
 */
public final class ResColors {
    private ResColors() {
    }

    public static final int bg_33 = R.color.bg_33;
    public static final int bg_FBEBCD = R.color.bg_FBEBCD;
    public static final int bg_FFC66A = R.color.bg_FFC66A;
    public static final int bg_navbar_blue = R.color.bg_navbar_blue;
    public static final int black = R.color.black;
    public static final int blue = R.color.blue;
    public static final int dark_50 = R.color.dark_50;
    public static final int divide_line_day = R.color.divide_line_day;
    public static final int gray_80 = R.color.gray_80;
    public static final int main_green = R.color.main_green;
    public static final int title_532C00 = R.color.title_532C00;
    public static final int white = R.color.white;
}
