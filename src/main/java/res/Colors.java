/*
 * Same pattern for two R.color ids; the class only holds constants.
 */
package res;

/**
 * Colour ids from R.color as public constants.
 */
public final class Colors {

    private Colors() {
    }

    public static final int gray_disable = R.color.gray_disable;
    public static final int white = R.color.white;
}
