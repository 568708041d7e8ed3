/*
 * Chooses reduced motion for Lottie when the animation scale read by Lottie's Utils is zero, and
 * standard motion otherwise, including when the context is null.
 */
package app.motion;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;
import com.airbnb.lottie.utils.Utils;

public class DefaultReducedMotionChecker implements ReducedMotionChecker {
    @Override
    public ReducedMotionMode getCurrentReducedMotionMode(Context context) {
        if (context != null && Utils.getAnimationScale(context) == 0) {
            return ReducedMotionMode.REDUCED_MOTION;
        }
        return ReducedMotionMode.STANDARD_MOTION;
    }
}
