/*
 * Gives a View an outline from its own CommonViewOutlineProvider and clips the view to that
 * outline on API 21 and later. Chainable setters convert dp values through the view and write mode
 * and radius into the provider; below API 21 the provider is null and every setter only returns
 * this.
 */
package com.obvalia.widget.util;

import android.os.Build;
import android.view.View;

public class OutLiner {

    View view;

    /**
     * Null below API 21, so setMode and setRadius check it before writing.
     */
    CommonViewOutlineProvider outlineProvider;

    public OutLiner(View view) {
        this.view = view;
        outlineProvider = newCommonViewOutlineProvider();
        if (Build.VERSION.SDK_INT >= 21) {
            view.setOutlineProvider(outlineProvider);
            view.setClipToOutline(true);
        }
    }

    public OutLiner setElevation(int elevation) {
        if (Build.VERSION.SDK_INT >= 21) {
            view.setElevation(WidgetExtensionKt.dp(view,elevation));
        }
        return this;
    }

    public OutLiner setMode(int mode) {
        if(outlineProvider != null){
            outlineProvider.mode = mode;
        }
        return this;
    }

    public OutLiner setRadius(int radius) {
        if(outlineProvider != null){
            // radius is taken in dp and stored converted through dp(view, radius).
            outlineProvider.radius = WidgetExtensionKt.dp(view,radius);
        }
        return this;
    }

    public CommonViewOutlineProvider newCommonViewOutlineProvider() {
        CommonViewOutlineProvider provider = null;
        if (Build.VERSION.SDK_INT >= 21) {
            provider = new CommonViewOutlineProvider();
            provider.mode = -1;
        }
        return provider;
    }
}
