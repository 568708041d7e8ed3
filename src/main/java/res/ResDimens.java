/*
 * Static copies of R.dimen ids, not pixel values: pass one to Resources.getDimension or
 * getDimensionPixelSize to get a size. The number in each name comes from the resource name and is
 * not checked here, so the actual size is whatever the dimens resources define.
 */
package res;

/**
 * Dimension ids from R.dimen as public constants.
 */
public final class ResDimens {

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private ResDimens() {
    }

    public static final int height_48 = R.dimen.height_48;
    public static final int dp_5 = R.dimen.dp_5;
    public static final int dp_8 = R.dimen.dp_8;
    public static final int dp_10 = R.dimen.dp_10;
    public static final int dp_12 = R.dimen.dp_12;
    public static final int dp_13 = R.dimen.dp_13;
    public static final int dp_15 = R.dimen.dp_15;
    public static final int dp_16 = R.dimen.dp_16;
    public static final int dp_18 = R.dimen.dp_18;
    public static final int dp_20 = R.dimen.dp_20;
    public static final int dp_25 = R.dimen.dp_25;
    public static final int dp_30 = R.dimen.dp_30;
    public static final int dp_36 = R.dimen.dp_36;
    public static final int dp_40 = R.dimen.dp_40;
    public static final int dp_44 = R.dimen.dp_44;
    public static final int dp_55 = R.dimen.dp_55;
    public static final int dp_60 = R.dimen.dp_60;
    public static final int dp_80 = R.dimen.dp_80;
    public static final int dp_87 = R.dimen.dp_87;
    public static final int dp_100 = R.dimen.dp_100;
    public static final int dp_110 = R.dimen.dp_110;
    public static final int dp_115 = R.dimen.dp_115;
    public static final int dp_120 = R.dimen.dp_120;
    public static final int dp_125 = R.dimen.dp_125;
    public static final int dp_130 = R.dimen.dp_130;
    public static final int dp_135 = R.dimen.dp_135;
    public static final int dp_140 = R.dimen.dp_140;
    public static final int dp_450 = R.dimen.dp_450;
}
