/*
 * Exposes styleable arrays and attribute indexes from com.alvevel.business.R for reading custom
 * view attributes with obtainStyledAttributes.
 */
package app.res.ids;

import com.alvevel.business.R;

/**
 * Styleable ids from R.styleable as public constants.
 */
public final class ResStyleable {

    private ResStyleable() {
    }

    /**
     * Array fields hold the same array object as R, not a copy. The int fields after each array
     * are indexes into it for TypedArray getters; for example, CornerImageView_corner indexes the
     * TypedArray obtained with CornerImageView.
     */
    public static final int[] CornerImageView = R.styleable.CornerImageView;
    public static final int CornerImageView_corner = R.styleable.CornerImageView_corner;
    public static final int CornerImageView_left_bottom = R.styleable.CornerImageView_left_bottom;
    public static final int CornerImageView_left_top = R.styleable.CornerImageView_left_top;
    public static final int CornerImageView_right_bottom = R.styleable.CornerImageView_right_bottom;
    public static final int CornerImageView_right_top = R.styleable.CornerImageView_right_top;
    public static final int[] LightBaseTextview = R.styleable.LightBaseTextview;
    public static final int LightBaseTextview_duration = R.styleable.LightBaseTextview_duration;
    public static final int LightBaseTextview_light_src = R.styleable.LightBaseTextview_light_src;
    public static final int LightBaseTextview_sweep_speed = R.styleable.LightBaseTextview_sweep_speed;
    public static final int[] PictureView = R.styleable.PictureView;
    public static final int PictureView_square = R.styleable.PictureView_square;
}
