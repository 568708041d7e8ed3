/*
 * Copies of R.color ids in static final fields; the private constructor stops other classes from
 * creating instances.
 */
package res;

/**
 * Colour ids from R.color as public constants.
 */
public final class ColorResources {

    private ColorResources() {
    }

    public static final int bg_66 = R.color.bg_66;
    public static final int c_ff5005 = R.color.c_ff5005;
    public static final int black_60 = R.color.black_60;
}
