/*
 * A base for progress views that stay attached and switch between VISIBLE and GONE, so showing one
 * again costs no new inflation and dismissing it frees no views. GONE views take up no space and
 * receive no touches.
 */
package cn.cydevex.ui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A progress dialog drawn as a view over the activity's content (see DialogUtil): it shows a
 * message and is shown or dismissed in place.
 */
public abstract class BaseProgressDialogView extends FrameLayout {

    /**
     * For views built in code.
     */
    public BaseProgressDialogView(Context context) {
        super(context);
    }

    /**
     * For views inflated from XML.
     */
    public BaseProgressDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given text; null keeps the view's default text. */
    public abstract void updateMessage(String message);

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
