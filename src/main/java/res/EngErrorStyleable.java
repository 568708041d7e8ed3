/*
 * NavigationBar is the attribute array to pass to obtainStyledAttributes, and each NavigationBar_
 * constant is an index into the TypedArray it returns, so both must come from the same R.styleable
 * entry. The private constructor stops other classes from creating instances.
 */
package res;

/**
 * Styleable ids from R.styleable as public constants.
 */
public final class EngErrorStyleable {

    private EngErrorStyleable() {
    }

    public static final int[] NavigationBar = R.styleable.NavigationBar;
    /**
     * These are positions within the NavigationBar array, not attribute ids.
     */
    public static final int NavigationBar_nBarBackImage = R.styleable.NavigationBar_nBarBackImage;
    public static final int NavigationBar_nBarBackground = R.styleable.NavigationBar_nBarBackground;
    public static final int NavigationBar_nBarCanBack = R.styleable.NavigationBar_nBarCanBack;
    public static final int NavigationBar_nBarLeftImage = R.styleable.NavigationBar_nBarLeftImage;
    public static final int NavigationBar_nBarLeftText = R.styleable.NavigationBar_nBarLeftText;
    public static final int NavigationBar_nBarRightImage = R.styleable.NavigationBar_nBarRightImage;
    public static final int NavigationBar_nBarRightText = R.styleable.NavigationBar_nBarRightText;
    public static final int NavigationBar_nBarShowShadow = R.styleable.NavigationBar_nBarShowShadow;
}
