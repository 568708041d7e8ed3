/*
 * Lets callers check hasDestroy before using the view after teardown; the flag only ever changes
 * from false to true.
 */
package cn.cydevex.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 记录销毁状态的 WebView
 */
public class PalfishWebView extends WebView{

    private boolean hasDestroy = false;

    public PalfishWebView(Context context) {
        super(context);
    }

    public PalfishWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalfishWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 此 WebView 是否已销毁
     */
    public boolean hasDestroy(){
        return hasDestroy;
    }

    @Override
    public void destroy() {
        // The flag is set after the parent teardown returns, so it still reads false while
        // super.destroy() runs.
        super.destroy();
        hasDestroy = true;
    }
}
