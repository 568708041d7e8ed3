/*
 * Decides, for a given context, whether Lottie animations run with reduced or standard motion.
 */
package app.motion;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

public interface ReducedMotionChecker {
    ReducedMotionMode getCurrentReducedMotionMode(Context context);
}
