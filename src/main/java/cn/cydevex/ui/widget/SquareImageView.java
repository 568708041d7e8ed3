/*
 * Forces an ImageView to measure as a square, choosing the side from the two measure specs without
 * consulting the image.
 */
package cn.cydevex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// If both modes match, the smaller size is used. If only width is UNSPECIFIED, height is
		// taken; if only height is, width is kept. Otherwise the smaller is used, e.g. width
		// EXACTLY 300 and height AT_MOST 200 give 200 × 200.
		if (widthMode != heightMode) {
			if (widthMode != MeasureSpec.UNSPECIFIED) {
				if (heightMode != MeasureSpec.UNSPECIFIED) {
					width = Math.min(width, height);
				}
			} else {
				width = height;
			}
		} else {
			width = Math.min(width, height);
		}

		setMeasuredDimension(width, width);

	}

}
