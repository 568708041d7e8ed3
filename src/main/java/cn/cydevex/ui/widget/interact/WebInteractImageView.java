/*
 * An image view that drops to half opacity while pressed, driven by the framework's pressed-state
 * calls.
 */
package cn.cydevex.ui.widget.interact;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button of the web navigation bar that dims while pressed.
 */
public class WebInteractImageView extends AppCompatImageView {
    /** No feedback. */
    public static final int INTERACT_TYPE_NONE = 0;
    /** Dims to half while pressed. */
    public static final int INTERACT_TYPE_ALPHA = 2;

    /**
     * Every value other than INTERACT_TYPE_ALPHA turns the feedback off.
     */
    private int mInteractType = INTERACT_TYPE_ALPHA;

    public WebInteractImageView(Context context) {
        super(context);
    }

    public WebInteractImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInteractType(int type) {
        // Switching to NONE while pressed leaves the alpha at 0.5, because setPressed no longer
        // resets it.
        mInteractType = type;
    }

    @Override
    public void setPressed(boolean pressed) {
        // The super call comes first so the normal pressed state and drawables still update.
        super.setPressed(pressed);
        if (mInteractType == INTERACT_TYPE_ALPHA) {
            setAlpha(pressed ? 0.5f : 1f);
        }
    }
}
