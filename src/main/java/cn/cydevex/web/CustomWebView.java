/*
 * A WebView that records whether destroy has been called, so owners can check hasDestroy before
 * using a view that may already be torn down.
 */
package cn.cydevex.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 记录自身是否已被 destroy 的 WebView。
 */
public class CustomWebView extends WebView {

    private boolean hasDestroy = false;

    public CustomWebView(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Set only after the parent destroy returns; if that call throws, the flag stays false.
        this.hasDestroy = true;
    }

    public boolean hasDestroy() {
        return hasDestroy;
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
