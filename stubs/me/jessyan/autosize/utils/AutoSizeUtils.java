// Stand-in for me.jessyan.autosize.utils.AutoSizeUtils (AndroidAutoSize, not served on Maven here):
// unit conversion with the (possibly adapted) density of the given context.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
