// Stand-in for me.jessyan.autosize.AutoAdaptStrategy (AndroidAutoSize, not served on Maven here):
// how a screen (activity or fragment) gets its density adapted.
package me.jessyan.autosize;

import android.app.Activity;

public interface AutoAdaptStrategy {
    /** Adapts the density for target, which is shown in activity. */
    void applyAdapt(Object target, Activity activity);
}
