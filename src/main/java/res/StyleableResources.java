/*
 * Groups three attribute sets. Each int[] is the array for obtainStyledAttributes, and the int
 * constants sharing its prefix are indexes into the TypedArray that call returns, so
 * MediaBreakPoints_ indexes fit only MediaBreakPoints, and so on.
 */
package res;

/**
 * Styleable ids from R.styleable as public constants.
 */
public final class StyleableResources {

    private StyleableResources() {
    }

    public static final int[] MediaBreakPoints = R.styleable.MediaBreakPoints;
    public static final int MediaBreakPoints_media_break_points_color = R.styleable.MediaBreakPoints_media_break_points_color;
    public static final int MediaBreakPoints_media_break_points_drawable = R.styleable.MediaBreakPoints_media_break_points_drawable;
    public static final int MediaBreakPoints_media_break_points_radius = R.styleable.MediaBreakPoints_media_break_points_radius;
    /**
     * NormalBackView_android_text indexes the framework android:text attribute as declared in that
     * set.
     */
    public static final int[] NormalBackView = R.styleable.NormalBackView;
    public static final int NormalBackView_android_text = R.styleable.NormalBackView_android_text;
    /**
     * Five indexes into the RoundConstraintLayout TypedArray follow; what each one controls is
     * decided by the view that reads it.
     */
    public static final int[] RoundConstraintLayout = R.styleable.RoundConstraintLayout;
    public static final int RoundConstraintLayout_rc_lbr = R.styleable.RoundConstraintLayout_rc_lbr;
    public static final int RoundConstraintLayout_rc_ltr = R.styleable.RoundConstraintLayout_rc_ltr;
    public static final int RoundConstraintLayout_rc_r = R.styleable.RoundConstraintLayout_rc_r;
    public static final int RoundConstraintLayout_rc_rbr = R.styleable.RoundConstraintLayout_rc_rbr;
    public static final int RoundConstraintLayout_rc_rtr = R.styleable.RoundConstraintLayout_rc_rtr;
}
